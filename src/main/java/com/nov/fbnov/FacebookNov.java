/*
 * Logs Facebook app events through a new AppEventsLogger on the SDK's app context, each with a
 * single string parameter.
 */
package com.nov.fbnov;

import android.os.Bundle;

import com.ad.sdk.base.core.AppContext;
import com.facebook.appevents.AppEventsLogger;

/**
 * The game's Facebook app events.
 */
public class FacebookNov {

	public static void connNum(String id) {
		send("connNum", "id", id);
	}

	public static void clickVideoButton(String adId) {
		send("clickVideoButton", "adId", adId);
	}

	/**
	 * For example, clickVideoButton("7") logs the event clickVideoButton with adId=7 as its only
	 * parameter.
	 */
	private static void send(String event, String key, String value) {
		Bundle params = new Bundle();
		params.putString(key, value);
		AppEventsLogger.newLogger(AppContext.getContext()).logEvent(event, params);
	}
}
