/*
 * Checks SDK start-up against the stub ad server by matching the lines it prints as "METHOD path
 * body": the /ad/data answer must be applied, launch, connect and install logs posted, and a dead
 * server must leave the game running.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.a.a.a.a.share.ShareManager2;
import com.ad.sdk.base.core.config.remote.RemoteConfig;
import com.obveVio.AdManager;

import org.junit.Test;

public class StartTest extends SdkTestSupport {

	@Test
	public void initLoadsTheAdDataAndPostsTheLaunchLog() throws Exception {
		// Both fields are set to values that start() must overwrite, so the assertions below prove
		// the values came from the server's data and not from defaults.
		RemoteConfig.getInstance().shareEnabled = false;
		AdManager.videoCooldown = -1;
		start();
		assertNotNull(ShareManager2.getInstance().getConfig(2));
		assertEquals(2, AdManager.videoCooldown);
		assertEquals(600, AdManager.evaluateDelay);
		assertEquals(true, RemoteConfig.getInstance().shareEnabled);
		awaitPrinted("POST /stat/log {\"type\":1,");
		awaitPrinted("POST /stat/connect");
	}

	@Test
	public void theInstallIsPostedOnceOverTwoStarts() throws Exception {
		start();
		awaitPrinted("POST /stat/install");
		newStart();
		start();
		awaitPrinted("POST /stat/log");
		// The pause gives a late install request time to be printed; without it, the check could
		// pass before the second start had posted anything.
		Thread.sleep(300);
		assertFalse(printed().contains("/stat/install"));
	}

	@Test
	public void aServerThatDoesNotAnswerLeavesTheGameRunning() throws Exception {
		server.stop(0);
		server = null;
		GameSdkFacade.init(activity);
		Thread.sleep(500);
		idle();
		assertNull(ShareManager2.getInstance().getConfig(14));
		assertFalse(activity.isFinishing());
	}
}
