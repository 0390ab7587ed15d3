package com.ad.sdk.base.core.util;

import android.content.Context;
import android.provider.Settings;

import com.ads.core.AdController;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a payload into the request text: the payload plus the app and device that send it.
 */
public class RequestEncoder {

	public static String encode(JSONObject json, Context context) throws JSONException {
		// A copy, so the caller's payload gains no device fields. A payload key with one of these
		// names is overwritten.
		JSONObject request = new JSONObject(json.toString());
		request.put("app_code", AdController.appCode);
		request.put("sdk_mode", AdController.sdkMode);
		request.put("package", context.getPackageName());
		request.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// The country comes from the default locale, not from the network.
		request.put("country", Locale.getDefault().getCountry());
		return request.toString();
	}
}
