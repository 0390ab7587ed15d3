/*
 * Robolectric tests for the share and rate prompts. They check which activity shareFb and showAd
 * start, the isSharedToday timestamps, and the share-log posts. They also check the conditions
 * under which nothing opens: cooldown, cap, a share already today, sharing switched off, and a
 * rating already given.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.a.a.a.a.share.AppInfoHelper;
import com.a.a.a.a.share.ShareManager;
import com.ad.sdk.base.core.config.remote.RemoteConfig;
import com.obveVio.AdManager;
import com.obveVio.uinterfacenovabsolute.EvaluateActNovOnlineAbsolute;
import com.obveVio.uinterfacenovabsolute.FbShareActNovOnlineAbsolute;
import com.organze.goply.letag.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShareAndRateTest extends SdkTestSupport {

	/**
	 * Lets the main looper run, then takes the next intent the test activity started, or null if
	 * none was started.
	 */
	private Intent started() {
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private Activity open(Class<? extends Activity> screen, Intent intent) {
		// Requires the intent to target the expected screen before building that activity from it.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private SharedPreferences shared() {
		return activity.getSharedPreferences("isSharedToday", Context.MODE_PRIVATE);
	}

	@Test
	public void shareFbOpensTheSharePromptThatSharesAndPostsTheLog() throws Exception {
		start();
		GameSdkFacade.shareFb(activity);
		Activity prompt = open(FbShareActNovOnlineAbsolute.class, started());
		// After shareFb, a share log with share_type 0 is expected, and the prompt's onCreate has
		// stamped sharetime.
		awaitPrinted("POST /game/share {\"share_type\":0");
		assertTrue(shared().getLong("sharetime", 0) > 0);
		prompt.findViewById(R.id.share_send).performClick();
		// Send must start a chooser, stamp share_suctime and post share_type 1.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(prompt).getNextStartedActivity().getAction());
		assertTrue(shared().getLong("share_suctime", 0) > 0);
		awaitPrinted("POST /game/share {\"share_type\":1");
	}

	@Test
	public void shareFbOpensNothingInItsCooldownPastItsCapOrAfterAShareToday() throws Exception {
		start();
		// A sharetime of now keeps shareFb inside its cooldown, so no prompt starts.
		shared().edit().putLong("sharetime", System.currentTimeMillis()).commit();
		GameSdkFacade.shareFb(activity);
		assertNull(started());

		unlock();
		shared().edit().putLong("sharetime", 0).commit();
		// shareCount at maxShares reaches the cap; the cast is needed because maxShares is a long.
		ShareManager.shareCount = (int) AdManager.maxShares;
		GameSdkFacade.shareFb(activity);
		assertNull(started());

		unlock();
		ShareManager.shareCount = 0;
		// A share_suctime of now means a share already happened today: no prompt, only the
		// completed toast.
		shared().edit().putLong("share_suctime", System.currentTimeMillis()).commit();
		GameSdkFacade.shareFb(activity);
		assertNull(started());
		assertEquals("Completed today’s sharing!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareFbOpensNothingWhenTheAdDataTurnsSharingOff() throws Exception {
		start();
		// shareEnabled false alone keeps the prompt from opening.
		RemoteConfig.getInstance().shareEnabled = false;
		GameSdkFacade.shareFb(activity);
		assertNull(started());
	}

	@Test
	public void theRatePromptTakesOneInterstitialsPlaceUntilRated() throws Exception {
		start();
		noCooldowns();
		// Backdates the start by evaluateDelay+1 seconds to get past the rate delay. For example,
		// with evaluateDelay 60, startTime lies 61000 ms in the past.
		AdManager.startTime = System.currentTimeMillis() - (AdManager.evaluateDelay + 1) * 1000;
		GameSdkFacade.showAd(14);
		// The first interstitial request opens the rate prompt instead of showing a dialog.
		Activity prompt = open(EvaluateActNovOnlineAbsolute.class, started());
		assertNull(shownDialog());

		unlock();
		GameSdkFacade.showAd(14);
		idle();
		// Before any rating, the next request already shows an ordinary interstitial.
		assertNotNull(shownDialog());
		shownDialog().dismiss();

		prompt.findViewById(R.id.evaluate_rate).performClick();
		// Rate must open the market: listing of this package.
		assertEquals("market://details?id=com.organze.goply.letag", shadowOf(prompt).getNextStartedActivity().getDataString());
		set(AppInfoHelper.class, "evaluateShown", false);
		// With evaluateShown reset, only the isSubmit flag can keep the prompt away. The
		// interstitial then shows and no activity starts.
		unlock();
		noCooldowns();
		GameSdkFacade.showAd(14);
		assertNull(started());
		assertNotNull(shownDialog());
	}
}
