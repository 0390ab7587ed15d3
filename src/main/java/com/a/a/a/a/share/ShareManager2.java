/*
 * Keeps the ad data that setAdData loads (positions by id, default ads and the forceShow flag) and
 * turns a request into a show on a channel's adapter. show uses the request's channel, or the
 * default channel when a fallback is asked for or nothing is loaded; if the default channel has
 * nothing either, the listener gets onNoData. Adapters call back onShown, onClosed and onFailed.
 * These forward to the request's listener, count the day's shows in AdInfoStore, report stats and
 * stamp AdManager's last show times.
 */
package com.a.a.a.a.share;

import android.app.Activity;

import com.a.a.a.a.stats.AdStatReporter;
import com.ad.sdk.base.core.AppContext;
import com.ads.core.AdController;
import com.ads.sdk.common.core.channel.AdAdapter;
import com.ads.sdk.common.core.channel.AdAdapterHolder;
import com.ads.sdk.common.core.channel.AdChannel;
import com.ads.sdk.common.core.channel.ChannelRegistry;
import com.ads.sdk.common.core.listener.callback.AdLoadCallback;
import com.ads.sdk.common.core.model.AdConfig;
import com.ads.sdk.common.core.model.AdRequest;
import com.ads.sdk.common.core.model.AdType;
import com.ads.sdk.core.AdLog;
import com.ads.sdk.core.engine.net.HttpPoster;
import com.ads.store.AdInfoStore;
import com.obveVio.AdManager;
import com.urlnov.ConfigNov;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The ad manager: the positions and default ads of the ad data, each position's shows of the day, and
 * showing a request through its channel.
 */
public class ShareManager2 {

	private static ShareManager2 instance = null;

	public boolean forceShow = false;
	/**
	 * DefaultAdapter reads this list: any entry makes it count as loaded.
	 */
	public final ArrayList<JSONObject> defaultAds = new ArrayList<JSONObject>();
	private final HashMap<Integer, AdConfig> configs = new HashMap<Integer, AdConfig>();

	private ShareManager2() {}

	public static synchronized ShareManager2 getInstance() {
		if (instance == null) {
			instance = new ShareManager2();
		}
		return instance;
	}

	public synchronized void setAdData(JSONObject data) throws JSONException {
		// New data replaces the old wholesale, and a missing array leaves that part empty. An
		// unknown kind or channel name throws IllegalArgumentException, and a position without an
		// id throws JSONException, partway through the loop.
		configs.clear();
		JSONArray positions = data.optJSONArray("positions");
		for (int i = 0; positions != null && i < positions.length(); i++) {
			JSONObject p = positions.getJSONObject(i);
			AdConfig config = new AdConfig();
			// Missing keys take AdConfig's own defaults: kind AD, channel Null, probability 1000,
			// maxShows 0 and order 0.
			config.kind = AdType.Kind.valueOf(p.optString("kind", "AD"));
			config.channel = AdChannel.valueOf(p.optString("channel", "Null"));
			config.probability = p.optInt("probability", 1000);
			config.maxShows = p.optInt("maxShows", 0);
			config.order = p.optInt("order", 0);
			// If two positions share an id, the later one wins.
			configs.put(p.getInt("id"), config);
		}
		defaultAds.clear();
		JSONArray ads = data.optJSONArray("defaultAds");
		for (int i = 0; ads != null && i < ads.length(); i++) {
			defaultAds.add(ads.getJSONObject(i));
		}
		forceShow = data.optBoolean("forceShow", false);
	}

	public synchronized AdConfig getConfig(int adId) {
		return configs.get(adId);
	}

	private static String shownKey(int adId) {
		// The key carries the local date as year, month and day digits, so each position's count
		// starts again at 0 on a new day.
		return "shown_" + adId + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public int getShownCount(int adId) {
		return AdInfoStore.loadInt(shownKey(adId), 0);
	}

	/**
	 * Posts why a position did not show: 1 turned off on the server, 2 cooling down.
	 */
	public void report(int reason, int adId, String detail) {
		JSONObject json = new JSONObject();
		try {
			json.put("reason", reason);
			json.put("position", adId);
			json.put("detail", detail);
		} catch (JSONException e) {
			AdLog.logError(e);
		}
		// If building the JSON fails, the error is logged and the post still goes out with
		// whatever fields were set.
		HttpPoster.getInstance(AppContext.getContext()).post(ConfigNov.getInstance().getURL_AD_REPORT(), json);
	}

	public void showInterstitial(AdRequest request) {
		// Only interstitials can be sent straight to the default channel; videos and banners try
		// their own channel first.
		show(request, request.fallback);
	}

	public void showVideo(AdRequest request) {
		show(request, false);
	}

	public void showBanner(AdRequest request) {
		show(request, false);
	}

	private void show(AdRequest request, boolean toDefault) {
		AdAdapter adapter = ChannelRegistry.forChannel(request.channel);
		// ChannelRegistry maps a null channel to the default adapter as well.
		if (toDefault || !adapter.isLoaded(request.kind)) {
			adapter = ChannelRegistry.forChannel(AdChannel.Null);
		}
		// The default channel is checked again; with no default ads, the request ends in onNoData.
		if (!adapter.isLoaded(request.kind)) {
			AdLog.logInfo("位置" + request.adId + "没有可显示的广告");
			if (request.listener != null) {
				request.listener.onNoData(request.kind.value);
			}
			return;
		}
		// Set before show so that onClosed can clear it again.
		AdAdapterHolder.current = adapter;
		// The ad is shown on AdController's activity, whatever activity loadAll was given.
		adapter.show(AdController.getActivity(), request);
	}

	public void loadAll(Activity activity) {
		// One callback serves every channel's load.
		AdLoadCallback callback = new AdLoadCallback();
		for (AdChannel channel : AdChannel.values()) {
			ChannelRegistry.forChannel(channel).load(callback);
		}
	}

	/**
	 * Whether any channel has an ad of this kind loaded; Kind.Null asks for any kind.
	 */
	public boolean hasAd(AdType.Kind kind) {
		for (AdChannel channel : AdChannel.values()) {
			for (AdType.Kind k : AdType.Kind.values()) {
				// Kind.Null is never asked about itself; asking for Null matches any real kind.
				// DefaultAdapter ignores the kind, so any default ad makes every kind true.
				if (k != AdType.Kind.Null && (kind == AdType.Kind.Null || kind == k)
						&& ChannelRegistry.forChannel(channel).isLoaded(k)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isReady() {
		return hasAd(AdType.Kind.Video);
	}

	public static String typeName(AdType.Kind kind) {
		// AD and Null both report as full.
		return kind == AdType.Kind.Video ? "video" : kind == AdType.Kind.Banner ? "banner" : "full";
	}

	/** An adapter's ad is on screen. */
	public void onShown(AdRequest request, String adName) {
		if (request.listener != null) {
			request.listener.onPlaying(request.kind.value);
		}
		// Today's count for the position goes up by one, for example from 2 to 3.
		AdInfoStore.saveInt(shownKey(request.adId), getShownCount(request.adId) + 1);
		AdStatReporter.reportShow(typeName(request.kind), adName);
		// Only interstitials and videos record a play duration and AdManager's last show time;
		// banners do neither.
		if (request.kind == AdType.Kind.AD) {
			AdStatReporter.reportPlayDuration(String.valueOf(request.adId), "full", adName);
			AdManager.lastInterstitialTime = System.currentTimeMillis();
		} else if (request.kind == AdType.Kind.Video) {
			AdStatReporter.reportPlayDuration(String.valueOf(request.adId), "video", adName);
			AdManager.lastVideoTime = System.currentTimeMillis();
		}
	}

	/** An adapter's ad has gone: completed, or skipped. */
	public void onClosed(AdRequest request, String adName, boolean completed) {
		// Cleared only when the closing request's channel is the current one, since a show on
		// another channel may already have replaced it.
		if (AdAdapterHolder.current != null && AdAdapterHolder.current.channel == request.channel) {
			AdAdapterHolder.current = null;
		}
		// Only a completed ad reaches the listener, as onSuccess; a skip is just reported.
		if (completed) {
			AdStatReporter.reportCompletion(typeName(request.kind), adName);
			if (request.listener != null) {
				request.listener.onSuccess(request.kind.value);
			}
		} else {
			AdStatReporter.reportSkip(typeName(request.kind), adName);
		}
	}

	/** An adapter could not play the request's ad. */
	public void onFailed(AdRequest request) {
		if (request.listener != null) {
			request.listener.onFail(request.kind.value);
		}
	}
}
