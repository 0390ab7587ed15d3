package com.ads.sdk.core.engine.fetch;

import com.a.a.a.a.share.ShareManager2;
import com.ad.sdk.base.core.AppContext;
import com.ad.sdk.base.core.StatSwitch;
import com.ad.sdk.base.core.config.remote.RemoteConfig;
import com.ad.sdk.base.core.util.HttpHelper;
import com.ad.sdk.base.core.util.RequestEncoder;
import com.ads.sdk.core.AdLog;
import com.obveVio.AdManager;
import com.urlnov.ConfigNov;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad server for the ad data and hands it to the SDK; keys missing from it leave the
 * current values.
 */
public class AdFetcher {

	/**
	 * Blocks on the network, so callers run it on a background thread.
	 */
	public static void fetch() {
		try {
			// The request body is an encoded empty JSON object. A null answer is logged and leaves
			// every value as it was.
			String answer = HttpHelper.post(ConfigNov.getInstance().getURL_AD_DATA(),
					RequestEncoder.encode(new JSONObject(), AppContext.getContext()));
			if (answer == null) {
				AdLog.logWarn("no ad data from the ad server");
				return;
			}
			// Each opt call falls back to the field's current value, so a key missing from the
			// answer changes nothing. An answer that is not a JSON object throws, and the throw is
			// only logged.
			JSONObject data = new JSONObject(answer);
			AdManager.newPlayerAdDelay = data.optInt("adLevel", AdManager.newPlayerAdDelay);
			AdManager.interstitialCooldown = data.optInt("shareLevel", AdManager.interstitialCooldown);
			AdManager.videoCooldown = data.optLong("lastAdTime", AdManager.videoCooldown);
			AdManager.shareCooldown = data.optLong("sessionCount", AdManager.shareCooldown);
			AdManager.evaluateDelay = data.optLong("sessionCountB", AdManager.evaluateDelay);
			AdManager.maxShares = data.optLong("multiplier", AdManager.maxShares);
			RemoteConfig.getInstance().shareEnabled = data.optBoolean("shareEnabled", RemoteConfig.getInstance().shareEnabled);
			StatSwitch.getInstance().setEnabled(data.optBoolean("statEnabled", StatSwitch.getInstance().isEnabled()));
			ShareManager2.getInstance().setAdData(data);
		} catch (JSONException e) {
			AdLog.logError(e);
		}
	}
}
