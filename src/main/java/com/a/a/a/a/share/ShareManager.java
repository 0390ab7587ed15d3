/*
 * Decides whether to launch the share screen and, when it does, posts a share-click log to the
 * server. The gate combines a remote on/off switch, a 24-hour window since the last recorded
 * successful share ("share_suctime"), an in-memory per-process cap and a cooldown measured from
 * the "sharetime" preference. isSharedToday also copies the stored success time into the public
 * static lastSharedTime as a side effect. Apart from the preferences, all state lives in public
 * static fields.
 */
package com.a.a.a.a.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ads.sdk.core.AdLog;
import com.ad.sdk.base.core.AppContext;
import com.ad.sdk.base.core.config.remote.RemoteConfig;
import com.ads.sdk.core.engine.net.HttpPoster;
import com.obveVio.AdManager;
import com.obveVio.uinterfacenovabsolute.FbShareActNovOnlineAbsolute;
import com.urlnov.ConfigNov;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {
	
	public static int shareCount = 0;
	public static boolean shareFlag = false;
	
	private static ShareManager instance = null;
	public static long lastSharedTime = 0;
    	
	private ShareManager() {}
	
	public static ShareManager getInstance() {
		if (instance == null){
			instance = new ShareManager();
		}
		return instance;
	}
	
	/**
	 * Integer division truncates, so a success 23 h 59 min ago gives 23 and counts as today, while
	 * exactly 24 h gives 24 and does not. A stored 0 means never shared. A future timestamp makes
	 * the difference negative and also counts as today.
	 */
	public boolean isSharedToday() {
		SharedPreferences preferences = AppContext.getContext().getSharedPreferences("isSharedToday", Context.MODE_PRIVATE);
		long sharedtime = preferences.getLong("share_suctime", 0);
		lastSharedTime = sharedtime;
		if(sharedtime != 0 && ((System.currentTimeMillis() - sharedtime) / (1000 * 3600) < 24)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Returns true only when the share activity was launched. A disabled config, the daily window,
	 * the cap, an active cooldown or any exception all give false.
	 */
	public boolean shareIfAllowed() {
		if (RemoteConfig.getInstance().shareEnabled) {
			try {
				// shareCount is static and only in memory, so the per-process cap of
				// AdManager.maxShares resets when the process restarts.
				if (!isSharedToday() && shareCount < AdManager.maxShares) {

					SharedPreferences p = AppContext.getContext().getSharedPreferences("isSharedToday",Context.MODE_PRIVATE);
					long lastSharedTimeMillis = p.getLong("sharetime", 0);
					if (lastSharedTimeMillis != 0) {
						// AdManager.shareCooldown is in seconds since
						// "sharetime". This method only reads that key and never writes it.
						if (System.currentTimeMillis() - lastSharedTimeMillis >= AdManager.shareCooldown * 1000L) {
							
							// With shareCooldown 600, a sharetime 5 minutes old gives 300000 ms,
							// which is under 600000 ms, so this launch is skipped and the else
							// branch only logs.
							Intent share = new Intent(AppContext.getContext(),
									FbShareActNovOnlineAbsolute.class);
							AppContext.getContext().startActivity(share);
							// Counted as soon as the activity starts, before the log is built and
							// sent.
							shareCount++;
							JSONObject shareLog = new JSONObject();
							try {
								// Both branches send the same payload with share_type 0.
								shareLog.put("share_type", 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							AdLog.debug("上传分享信息，点击");
							HttpPoster.getInstance(AppContext.getContext()).post(
									ConfigNov.getInstance().getURL_FB_SHARE_LOG(),
									shareLog);
							return true;
						}
						else {
							AdLog.debug("上传分享冷却中" + AdManager.shareCooldown);
						}
					}
					else {
						// No "sharetime" is stored yet, so no cooldown applies and the screen
						// opens at once.
						Intent share = new Intent(AppContext.getContext(),
								FbShareActNovOnlineAbsolute.class);
						AppContext.getContext().startActivity(share);
						JSONObject shareLog = new JSONObject();
						try {
							shareLog.put("share_type", 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						AdLog.debug("上传分享信息：点击");
						HttpPoster.getInstance(AppContext.getContext()).post(
								ConfigNov.getInstance().getURL_FB_SHARE_LOG(),
								shareLog);
						// Here the count rises only after the post call returns, so an exception
						// from the post leaves shareCount unchanged even though the activity
						// already started.
						shareCount++;
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
}
