// Stand-in for the Flurry analytics SDK (not served here): "sends" by writing one line to android.util.Log
// under the tag "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context) {
		Log.i(TAG, "session start " + context.getPackageName());
	}

	public static void logEvent(String eventName, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventName + " " + parameters);
	}
}
