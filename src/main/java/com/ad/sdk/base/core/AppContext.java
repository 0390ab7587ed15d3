package com.ad.sdk.base.core;

import android.content.Context;

import com.ads.core.AdController;

/**
 * The context the SDK works in: the activity it was started with.
 */
public class AppContext {

	/**
	 * Whatever activity AdController holds now, so the context follows it.
	 */
	public static Context getContext() {
		return AdController.getActivity();
	}
}
