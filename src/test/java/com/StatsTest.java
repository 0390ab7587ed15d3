/*
 * Checks that GameSdkFacade statistic calls reach the stub server as /game/message posts and reach
 * the stub analytics loggers as "event" log lines, with Flurry getting events only when sdkMode is
 * "03".
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.ads.core.AdController;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StatsTest extends SdkTestSupport {

	/**
	 * Joins, in log order, each info message under the tag that starts with "event ", ending each
	 * one with ';'; the result is "" when there are none.
	 */
	private static String events(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == Log.INFO && item.msg.startsWith("event ")) {
				text.append(item.msg).append(';');
			}
		}
		return text.toString();
	}

	@Test
	public void eachStatisticPostsItsValuesUnderItsOwnKey() throws Exception {
		start();
		// Arguments map to the posted fields by position: gotoGameLevels("map1", 1, 2, 3) must
		// post car map1, point 1, n2o 2 and level 3.
		GameSdkFacade.gotoGameLevels("map1", 1, 2, 3);
		GameSdkFacade.getGoods("coin", 10, 2, 5);
		GameSdkFacade.buttonClick("play", 4);
		GameSdkFacade.userCar("red", 7);
		GameSdkFacade.consumeGoods("map1", 1, 2, 30);
		awaitPrinted("POST /game/message {\"level_log\":{\"car\":\"map1\",\"point\":1,\"n2o\":2,\"level\":3}");
		awaitPrinted("POST /game/message {\"get_goods_log\":{\"name\":\"coin\",\"amount\":10,\"position\":2,\"level\":5}");
		awaitPrinted("POST /game/message {\"button_log\":{\"name\":\"play\",\"position\":4}");
		awaitPrinted("POST /game/message {\"user_log\":{\"car\":\"red\",\"user_level\":7}");
		awaitPrinted("POST /game/message {\"consume_goods_log\":{\"name\":\"map1\",\"result\":1,\"level\":2,\"cost\":30}");
	}

	@Test
	public void flurryGetsTheEventsOnlyInSdkMode03AndFacebookAlways() throws Exception {
		try {
			AdController.sdkMode = "06";
			start();
			GameSdkFacade.userCar("red", 7);
			assertEquals("", events("FlurryAgent"));
			assertTrue(events("AppEventsLogger").contains("event connNum"));

			newStart();
			// Clearing the log keeps only the events from the "03" start, so the exact Flurry
			// string below can hold.
			ShadowLog.clear();
			AdController.sdkMode = "03";
			start();
			noCooldowns();
			GameSdkFacade.userCar("red", 7);
			GameSdkFacade.showVideo(activity, "2");
			assertEquals("event connectNum {id=device-1};event reflowUser {};event userCar {car=red, userLevel=7};",
					events("FlurryAgent"));
			assertTrue(events("AppEventsLogger").contains("event clickVideoButton"));
		} finally {
			// sdkMode is static, so it is reset to "06" even when an assertion fails, and later
			// tests start in that mode.
			AdController.sdkMode = "06";
		}
	}
}
