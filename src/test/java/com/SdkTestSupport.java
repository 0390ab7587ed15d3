package com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;

import com.a.a.a.a.share.AppInfoHelper;
import com.a.a.a.a.share.ShareManager;
import com.a.a.a.a.share.ShareManager2;
import com.ads.core.AdController;
import com.ads.sdk.common.core.channel.AdAdapterHolder;
import com.ads.store.AdInfoStore;
import com.nov.novflurry.FlurryApiNov;
import com.obveVio.AdManager;
import com.sun.net.httpserver.HttpServer;

import adserver.StubAdServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Properties;

/**
 * Starts each test as a game would meet the SDK: a new activity, the SDK's static state as at a new
 * start, the stand-in ad server from stubs/ on the port of assets/host, and what it and Unity print
 * kept for the test to read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {

	private static final StringBuffer printed = new StringBuffer();
	static HttpServer server;
	protected Activity activity;

	static {
		// Keeps the real System.out, so output still reaches the console while a copy goes into
		// printed. Installed once, when the class loads.
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				// Single bytes go through the array path so that both targets receive them.
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				printed.append(new String(b, off, len, StandardCharsets.UTF_8));
			}
		}, true));
	}

	@Before
	public void newStart() throws Exception {
		// Started once and kept for every later test in the same run.
		if (server == null) {
			startServer();
		}
		set(AdManager.class, "initDone", false);
		set(AdManager.class, "adDataRequested", false);
		set(AdManager.class, "resultCallback", null);
		// Static SDK state outlives each test, so every flag a start sets is cleared here. A new
		// static flag in the SDK needs resetting here too.
		AdManager.vip = false;
		set(AdController.class, "initStarted", false);
		set(AdController.class, "currentActivity", null);
		set(AdInfoStore.class, "prefs", null);
		set(AppInfoHelper.class, "evaluateShown", false);
		set(ShareManager2.class, "instance", null);
		ShareManager.shareCount = 0;
		AdAdapterHolder.current = null;
		FlurryApiNov.flurrySwitch(false);
		unlock();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A fixed ANDROID_ID makes every test look like the same device.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// Cleared last, so nothing printed during the reset counts for the test.
		printed.setLength(0);
	}

	static void startServer() throws Exception {
		Properties hosts = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/host")) {
			hosts.load(in);
		}
		// Only the port of the "ad" host is used. The server answers with the ad data from the
		// stubs file.
		server = StubAdServer.start(new URL(hosts.getProperty("ad")).getPort(), "stubs/adserver/ad_data.json");
	}

	/** The game's start: init, its Unity object's name, then the ad data from the server. */
	protected void start() throws Exception {
		GameSdkFacade.init(activity);
		GameSdkFacade.setHandleName(activity, "Game");
		// Waits at most five seconds (100 x 50 ms) for the ad data, judged by the config of
		// position 14. If nothing arrives, it carries on without failing.
		for (int i = 0; i < 100 && ShareManager2.getInstance().getConfig(14) == null; i++) {
			Thread.sleep(50);
		}
		idle();
	}

	/** The last interstitial and video showed long ago. */
	protected static void noCooldowns() {
		AdManager.lastInterstitialTime = 0;
		AdManager.lastVideoTime = 0;
	}

	/** The 1-2 second locks against repeated calls have run out. */
	protected static void unlock() throws Exception {
		for (String lock : new String[] { "adLocked", "bannerLocked", "fullAdLocked", "videoLocked", "shareLocked" }) {
			set(AdManager.class, lock, false);
		}
		for (String lock : new String[] { "interstitialBusy", "videoBusy", "bannerBusy" }) {
			set(AdController.class, lock, false);
		}
	}

	protected static void idle() {
		// Runs the main-looper tasks that fall due within 100 ms of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A latest dialog that is dismissed or hidden counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	protected static String printed() {
		return printed.toString();
	}

	/** Waits up to five seconds for the server or Unity to print this. */
	protected static void awaitPrinted(String text) throws InterruptedException {
		for (int i = 0; i < 100 && !printed.toString().contains(text); i++) {
			Thread.sleep(50);
		}
		// On failure, the message carries everything printed so far.
		assertTrue("printed: " + text + "\n---\n" + printed, printed.toString().contains(text));
	}

	static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		// Static fields only, so the target is null. setAccessible lets private fields be set.
		field.setAccessible(true);
		field.set(null, value);
	}
}
