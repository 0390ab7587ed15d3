package com.ads.sdk.common.core.channel;

/**
 * Where an ad comes from: Null is the SDK's own default ads, Partner the partner network.
 */
public enum AdChannel
{
	/**
	 * The order here is the order loadAll and hasAd visit the channels.
	 */
	Null, Partner
}
