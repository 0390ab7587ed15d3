/*
 * Sends ad event statistics to the server: show, click, skip and completion events, a
 * country/connection ping keyed by the device's ANDROID_ID, and play-timing reports. Each report
 * first checks StatSwitch and builds a JSON body. It then encodes the body with RequestEncoder on
 * the calling thread and posts it from a new background thread, so the caller never waits on the
 * network and gets no result. Exceptions while building are logged and dropped. Play timing keeps
 * separate counters, last-start times and interval lists for "full" and "video" ads in static
 * fields that last for the process.
 */
package com.a.a.a.a.stats;

import android.provider.Settings;

import com.ads.sdk.core.AdLog;
import com.ad.sdk.base.core.AppContext;
import com.ad.sdk.base.core.StatSwitch;
import com.ad.sdk.base.core.util.HttpHelper;
import com.ad.sdk.base.core.util.RequestEncoder;
import com.nov.fbnov.FacebookNov;
import com.nov.novflurry.FlurryApiNov;
import com.obveVio.AdManager;
import com.urlnov.ConfigNov;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdStatReporter {
	
	
	/**
	 * 1-based index of the next full-screen report; it is sent as ad_index and then incremented.
	 */
	private static int showCount = 1;
	private static int videoCount = 1;
	
	/**
	 * Time in ms of the most recently counted full ad; 0 until the first one.
	 */
	private static long fullStartMillis  = 0;
	private static long videoStartMillis = 0;

	/**
	 * Interval lengths in seconds. Each report adds one entry for the life of the process, and the
	 * average covers all entries, including the first gap measured from AdManager.startTime.
	 */
	private static ArrayList<Integer> fullIntervals  = new ArrayList<Integer> ();
	private static ArrayList<Integer> videoIntervals = new ArrayList<Integer> ();
	
	/**
	 * The show, click, skip and completion reports differ only in the "type" value, and all four
	 * post to the same ad-show URL.
	 */
	public static void reportShow(String adType, String adName) {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("type", "show");
			json.put("ad_type", adType);
			json.put("ad_name", adName);
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			// The body is encoded before the thread starts, so the thread only sends a finished
			// string.
			new Thread() {
				@Override
				public void run() {
					super.run();
					HttpHelper.post(ConfigNov.getInstance().getURL_AD_SHOW(), request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	public static void reportClick(String adType, String adName) {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("type", "click");
			json.put("ad_type", adType);
			json.put("ad_name", adName);
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			new Thread() {
				@Override
				public void run() {
					super.run();
					HttpHelper.post(ConfigNov.getInstance().getURL_AD_SHOW(), request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	
	public static void reportCountry() {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		// When ANDROID_ID is null or empty nothing is reported, including the two connect calls
		// below.
		String identifyID = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		if (identifyID == null || "".equals(identifyID)) {
			return;
		}
		
		FlurryApiNov.connectNum(identifyID);
		FacebookNov.connNum(identifyID);
		try {
			AdLog.debug("统计国家数");
			JSONObject json = new JSONObject();
			// The JSON body carries no fields of its own.
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			new Thread() {
				@Override
				public void run() {
					super.run();
					// The server's response is only logged.
					AdLog.debug("统计国家结果" + HttpHelper.post(ConfigNov
							.getInstance()
							.getURL_CHECK_CONNECT(), request));
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	public static void reportSkip(String adType, String adName) {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("type", "skip");
			json.put("ad_type", adType);
			json.put("ad_name", adName);
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			new Thread() {
				@Override
				public void run() {
					super.run();
					HttpHelper.post(ConfigNov.getInstance().getURL_AD_SHOW(), request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	public static void reportCompletion(String adType, String adName) {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		try {
			
			JSONObject json = new JSONObject();
			json.put("type", "completion");
			json.put("ad_type", adType);
			json.put("ad_name", adName);
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			new Thread() {
				@Override
				public void run() {
					super.run();
					HttpHelper.post(ConfigNov.getInstance().getURL_AD_SHOW(), request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	// first ad: seconds since start; later ads: average seconds between ads
	public static void reportPlayDuration(String position, String adType, String adName) {
		if (!StatSwitch.getInstance().isEnabled()) {
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("start_flag", AdManager.startTime);
			if ("full".equals(adType)) {
				
				// Example with startTime at 0 s. The first full ad at 30 s sends average 30. The
				// second at 90 s adds 60 and sends (30+60)/2 = 45. The third at 100 s adds 10 and
				// sends (30+60+10)/3 = 33.
				json.put("ad_index", showCount);
				if (showCount == 1) {
					if (fullStartMillis == 0) {
						fullStartMillis = System.currentTimeMillis(); 
					}
					// AdManager.startTime is used here as epoch milliseconds, the same clock as
					// currentTimeMillis.
					int duration = (int) ((fullStartMillis - AdManager.startTime) / 1000);
					fullIntervals.add(duration);
					json.put("average_time", duration);
				} else {
					long lastStartMillis = System.currentTimeMillis();
					if (fullStartMillis > 0) {
						int secondsDuration = (int) ((lastStartMillis - fullStartMillis) / 1000);
						// Moved to now so the next interval runs from this ad rather than from the
						// first one.
						fullStartMillis = lastStartMillis;
						fullIntervals.add(secondsDuration);
						int avg = averageOf(fullIntervals);
						json.put("average_time", avg);
					}
				}
				// Advanced on both branches, so ad_index counts every full report.
				showCount ++;
				
			} else if ("video".equals(adType)) {
				
				json.put("ad_index", videoCount);
				if (videoCount == 1) {
					if (videoStartMillis == 0) {
						videoStartMillis = System.currentTimeMillis(); 
					}
					int duration = (int) ((videoStartMillis - AdManager.startTime) / 1000);
					videoIntervals.add(duration);
					json.put("average_time", duration);
				} else {
					long lastStartMillis = System.currentTimeMillis();
					if (videoStartMillis > 0) {
						int secondsDuration = (int) ((lastStartMillis - videoStartMillis) / 1000);
						videoIntervals.add(secondsDuration);
						videoStartMillis = lastStartMillis;
						int avg = averageOf(videoIntervals);
						json.put("average_time", avg);
					}
				}
				videoCount ++;
			}
			
			json.put("position", "position");
			// Any adType other than "full" or "video" skips the timing fields but still sends
			// start_flag, ad_type, ad_name and position.
			json.put("ad_type", adType);
			json.put("ad_name", adName);
			json.put("position", position);
			final String request = RequestEncoder.encode(json, AppContext.getContext());
			new Thread() {
				@Override
				public void run() {
					super.run();
					HttpHelper.post(ConfigNov.getInstance().getURL_STAT_ADPLAY_TIMEINTERVEL(), request);
				}
			}.start();
		} catch (Exception e) {
			AdLog.error(e);
		}
	}
	
	/**
	 * Integer mean that truncates, e.g. 10 and 11 give 10. An empty list returns 0 instead of
	 * dividing by zero.
	 */
	private static int averageOf(ArrayList<Integer> intervals) {
		int avg = 0;
		if (intervals.size() > 0) {
			int sum = 0;
			for (int n : intervals) {
				sum += n;
			}
			avg = sum / intervals.size();
		}
		return avg;
	}
	
}
