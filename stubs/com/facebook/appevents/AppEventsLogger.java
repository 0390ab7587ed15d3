// Stand-in for the Facebook SDK's app event logger (not served here): "sends" by writing one line to
// android.util.Log under the tag "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.i("AppEventsLogger", "event " + eventName + " " + parameters);
	}
}
