package com.ads.sdk.common.core.channel;

/**
 * The adapter whose ad is on screen now.
 */
public class AdAdapterHolder
{
	/**
	 * Set by ShareManager2 just before an ad shows. Cleared when an ad of that channel closes.
	 */
	public static AdAdapter current = null;
}
