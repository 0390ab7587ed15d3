package com.ads.sdk.common.core.channel;

import java.util.EnumMap;

/**
 * One adapter per channel; null stands for the default channel.
 */
public class ChannelRegistry
{
	private static final EnumMap<AdChannel, AdAdapter> adapters = new EnumMap<AdChannel, AdAdapter>(AdChannel.class);

	/**
	 * Both adapters exist from class load, so forChannel never returns null.
	 */
	static
	{
		adapters.put(AdChannel.Null, new DefaultAdapter());
		adapters.put(AdChannel.Partner, new PartnerAdapter());
	}

	public static AdAdapter forChannel(AdChannel channel)
	{
		return adapters.get(channel == null ? AdChannel.Null : channel);
	}
}
