package com.ads.sdk.common.core.model;

import com.ads.sdk.common.core.channel.AdChannel;
import com.ads.sdk.common.core.listener.AdListener;

/**
 * One request to show the ad of a position.
 */
public class AdRequest
{
	public AdListener listener;
	public int adId;
	/**
	 * When true, an interstitial goes straight to the default channel.
	 */
	public boolean fallback;
	public AdChannel channel;
	public AdType.Kind kind;
}
