package com.a.a.a.a.stats;

import android.app.Activity;

import com.ads.sdk.core.engine.net.LogEntry;
import com.ads.sdk.core.engine.net.LogUploader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The play session: start remembers when it began, stop posts its length as a log entry (type 2).
 */
public class AdStarter {

	private static Activity activity;
	private static long startMillis;

	public static void start(Activity activity) {
		AdStarter.activity = activity;
		startMillis = System.currentTimeMillis();
	}

	/**
	 * The entry's time text is when the session ended, its millis the session's length.
	 */
	public static void stop() {
		long now = System.currentTimeMillis();
		LogEntry entry = new LogEntry();
		entry.setType(2);
		entry.setTimeText(new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(now)));
		entry.setTimeMillis(now - startMillis);
		LogUploader.upload(activity, entry);
	}
}
