package com.ads.sdk.common.core.model;

import com.ads.sdk.common.core.channel.AdChannel;

/**
 * One ad position of the ad data.
 */
public class AdConfig
{
	/**
	 * These defaults match the ones setAdData uses when the ad data leaves a field out.
	 */
	public AdType.Kind kind = AdType.Kind.AD;
	public AdChannel channel = AdChannel.Null;
	/** Chance to show an interstitial, per mille. */
	public int probability = 1000;
	/** Shows a day; 0 or less is unlimited. */
	public int maxShows = 0;
	/** Below 0 an interstitial falls back to the default channel. */
	public int order = 0;

	public static class AdConfigKeys
	{
		/** The asset that AdInfoStore reads. */
		public static final String CONFIG_FILE = "ad_config.properties";
	}
}
