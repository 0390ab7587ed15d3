/*
 * Maps a LogEntry's type, text time and millisecond time to the JSON keys type, time and millis,
 * then posts it to the configured log address without waiting.
 */
package com.ads.sdk.core.engine.net;

import android.app.Activity;

import com.ads.sdk.core.AdLog;
import com.urlnov.ConfigNov;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a LogEntry to the server's log address.
 */
public class LogUploader {

	public static void upload(Activity activity, LogEntry entry) {
		try {
			JSONObject json = new JSONObject().put("type", entry.type).put("time", entry.timeText).put("millis", entry.timeMillis);
			HttpPoster.getInstance(activity).post(ConfigNov.getInstance().getURL_LOG(), json);
		} catch (JSONException e) {
			AdLog.logError(e);
		}
	}
}
