/*
 * Encodes a JSON payload on the caller's thread, then sends it from a new thread and ignores the
 * answer; encoding errors are logged, not thrown.
 */
package com.ads.sdk.core.engine.net;

import android.content.Context;

import com.ad.sdk.base.core.util.HttpHelper;
import com.ad.sdk.base.core.util.RequestEncoder;
import com.ads.sdk.core.AdLog;

import org.json.JSONObject;

/**
 * Posts a payload to the server on a background thread, without waiting for the answer.
 */
public class HttpPoster {

	private static final HttpPoster instance = new HttpPoster();

	private Context context;

	public static HttpPoster getInstance(Context context) {
		// Each call overwrites the context on the one shared instance, so a post encodes with the
		// context passed most recently.
		instance.context = context;
		return instance;
	}

	public void post(final String url, JSONObject json) {
		try {
			final String request = RequestEncoder.encode(json, context);
			new Thread() {
				@Override
				public void run() {
					HttpHelper.post(url, request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.logError(e);
		}
	}
}
