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
			String answer = HttpHelper.post(ConfigNov.getInstance().getURL_AD_DATA(),
					RequestEncoder.encode(new JSONObject(), AppContext.getContext()));
			if (answer == null) {
				AdLog.logWarn("no ad data from the ad server");
				return;
			}
			JSONObject data = new JSONObject(answer);
			AdManager.adLevel = data.optInt("adLevel", AdManager.adLevel);
			AdManager.shareLevel = data.optInt("shareLevel", AdManager.shareLevel);
			AdManager.lastAdTime = data.optLong("lastAdTime", AdManager.lastAdTime);
			AdManager.sessionCount = data.optLong("sessionCount", AdManager.sessionCount);
			AdManager.sessionCountB = data.optLong("sessionCountB", AdManager.sessionCountB);
			AdManager.multiplier = data.optLong("multiplier", AdManager.multiplier);
			RemoteConfig.getInstance().shareEnabled = data.optBoolean("shareEnabled", RemoteConfig.getInstance().shareEnabled);
			StatSwitch.getInstance().setEnabled(data.optBoolean("statEnabled", StatSwitch.getInstance().isEnabled()));
			ShareManager2.getInstance().setAdData(data);
		} catch (JSONException e) {
			AdLog.logError(e);
		}
	}
}
