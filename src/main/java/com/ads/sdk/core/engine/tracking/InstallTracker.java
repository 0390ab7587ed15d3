/*
 * Posts the package name and its first install time to the install address, using a private
 * preferences flag so that later calls return at once.
 */
package com.ads.sdk.core.engine.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.core.AdLog;
import com.ads.sdk.core.engine.net.HttpPoster;
import com.urlnov.ConfigNov;

import org.json.JSONObject;

/**
 * Posts the install record (package and first install time) once per install.
 */
public class InstallTracker {

	private static final InstallTracker instance = new InstallTracker();

	public static InstallTracker getInstance() {
		return instance;
	}

	public void track(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
		if (prefs.getBoolean("install_posted", false)) {
			return;
		}
		try {
			String pkg = activity.getPackageName();
			long installTime = activity.getPackageManager().getPackageInfo(pkg, 0).firstInstallTime;
			HttpPoster.getInstance(activity).post(ConfigNov.getInstance().getURL_INSTALL(),
					new JSONObject().put("package", pkg).put("install_time", installTime));
			// The flag is set as soon as the background post has started, whatever its outcome. If
			// getPackageInfo or a JSON put throws first, the flag stays unset and the next call
			// tries again.
			prefs.edit().putBoolean("install_posted", true).apply();
		} catch (Exception e) {
			AdLog.logError(e);
		}
	}
}
