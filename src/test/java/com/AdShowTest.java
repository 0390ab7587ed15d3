/*
 * Robolectric tests that start the SDK through the shared start() and drive ads through
 * GameSdkFacade. They then check the shown dialog, the latest toast, the content view, the
 * listener calls and the lines printed by the server and Unity.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.common.core.channel.AdChannel;
import com.ads.sdk.common.core.channel.ChannelRegistry;
import com.ads.sdk.common.core.listener.AdListener;
import com.ads.sdk.common.core.model.AdType;
import com.obveVio.AdCallback;
import com.obveVio.AdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdShowTest extends SdkTestSupport {

	/** Keeps the listener calls that the game's listener would get. */
	static class Recorder implements AdListener {
		/**
		 * Each call appends "name kind;", so a whole sequence compares as one string, such as
		 * "playing 0;success 0;limit 0;".
		 */
		final StringBuilder calls = new StringBuilder();

		public void onFail(int kind) { calls.append("fail " + kind + ";"); }
		public void onLimit(int kind) { calls.append("limit " + kind + ";"); }
		public void onNoData(int kind) { calls.append("nodata " + kind + ";"); }
		public void onPlaying(int kind) { calls.append("playing " + kind + ";"); }
		public void onSuccess(int kind) { calls.append("success " + kind + ";"); }
	}

	/**
	 * Reads the message through the Robolectric shadow; String.valueOf turns a null message into
	 * "null" instead of throwing.
	 */
	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/**
	 * Shows a video, lets the main looper run so its dialog appears, then presses the negative
	 * button, after which the callers expect the video's completion.
	 */
	private void showAndClose(String position) {
		GameSdkFacade.showVideo(activity, position);
		idle();
		((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
	}

	@Test
	public void aCompletedRewardedVideoReachesUnityOrTheCallback() throws Exception {
		start();
		noCooldowns();
		showAndClose("2");
		awaitPrinted("UnitySendMessage(Game, handleResult, 1)");
		awaitPrinted("POST /ad/show {\"type\":\"completion\",\"ad_type\":\"video\"");

		// newStart resets the static SDK state, so this second round checks that completion
		// reaches the AdCallback passed to initJava.
		newStart();
		final boolean[] completed = { false };
		GameSdkFacade.initJava(activity, new AdCallback() {
			public void onComplete() {
				completed[0] = true;
			}
		});
		start();
		noCooldowns();
		showAndClose("2");
		assertTrue(completed[0]);
	}

	@Test
	public void anInterstitialShowsAndItsShowIsPosted() throws Exception {
		start();
		noCooldowns();
		GameSdkFacade.showAd(14);
		idle();
		assertTrue(message((AlertDialog) shownDialog()).length() > 0);
		awaitPrinted("POST /ad/show {\"type\":\"show\",\"ad_type\":\"full\"");
		// The interval post is expected as well as the show post after an interstitial.
		awaitPrinted("POST /ad/interval");
	}

	@Test
	public void aPositionMissingFromTheAdDataFailsAndIsReported() throws Exception {
		start();
		Recorder recorder = new Recorder();
		AdManager.adListener = recorder;
		GameSdkFacade.showAd(99);
		// Position 99 is not in the ad data, so onFail with kind 0 has already fired when showAd
		// returns, without any idle, and a report with reason 1 follows.
		assertEquals("fail 0;", recorder.calls.toString());
		awaitPrinted("POST /ad/report {\"reason\":1,\"position\":99");
	}

	@Test
	public void aCappedPositionAnswersOnLimit() throws Exception {
		start();
		noCooldowns();
		Recorder recorder = new Recorder();
		AdManager.adListener = recorder;
		GameSdkFacade.showAd(5);
		idle();
		((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Clearing the repeat locks and time gaps leaves the position's cap as the only reason to
		// refuse. The first show records playing and success; the second records limit.
		unlock();
		noCooldowns();
		GameSdkFacade.showAd(5);
		idle();
		assertEquals("playing 0;success 0;limit 0;", recorder.calls.toString());
	}

	@Test
	public void aVideoInsideItsCooldownAsksToTryLater() throws Exception {
		start();
		// lastVideoTime set to now keeps the video inside its cooldown: no dialog, a "please try
		// later!" toast, and a report with reason 2.
		AdManager.lastVideoTime = System.currentTimeMillis();
		GameSdkFacade.showVideo(activity, "2");
		idle();
		assertNull(shownDialog());
		assertEquals("please try later!", ShadowToast.getTextOfLatestToast());
		awaitPrinted("POST /ad/report {\"reason\":2,\"position\":2");
	}

	@Test
	public void afterSetVipNoInterstitialOrBannerShows() throws Exception {
		start();
		noCooldowns();
		GameSdkFacade.setVip();
		GameSdkFacade.showAd(14);
		GameSdkFacade.showBanner(activity, "3");
		idle();
		assertNull(shownDialog());
		// After setVip, neither showAd nor showBanner adds anything: no dialog, and the content
		// view keeps zero children.
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void closeBannerAdRemovesTheShownBanner() throws Exception {
		start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		GameSdkFacade.showBanner(activity, "3");
		idle();
		// The banner is expected as the content view's first child: a TextView with non-empty
		// text.
		assertTrue(((TextView) content.getChildAt(0)).getText().length() > 0);
		GameSdkFacade.closeBannerAd(activity);
		idle();
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void aChannelPastItsFailLimitFallsBackToTheDefaultChannel() throws Exception {
		start();
		noCooldowns();
		GameSdkFacade.showVideo(activity, "4");
		idle();
		assertTrue(message((AlertDialog) shownDialog()).contains("partner network"));
		shownDialog().dismiss();
		// Three video load timeouts on the Partner channel take it past its fail limit, so the
		// next video at position 4 must no longer mention the partner network.
		for (int i = 0; i < 3; i++) {
			ChannelRegistry.forChannel(AdChannel.Partner).onLoadTimeout(AdType.Kind.Video);
		}
		unlock();
		noCooldowns();
		GameSdkFacade.showVideo(activity, "4");
		idle();
		assertFalse(message((AlertDialog) shownDialog()).contains("partner network"));
	}
}
