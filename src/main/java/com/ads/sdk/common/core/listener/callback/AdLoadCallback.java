/*
 * Logs each channel's load outcome, successes at info level and failures at warning level with
 * their reason; it keeps no state, so one instance can serve every channel.
 */
package com.ads.sdk.common.core.listener.callback;

import com.ads.sdk.core.AdLog;
import com.ads.sdk.common.core.channel.AdChannel;
import com.ads.sdk.common.core.model.AdType;

/**
 * Receives each channel's load results.
 */
public class AdLoadCallback
{
	public void onLoaded(AdChannel channel, AdType.Kind kind)
	{
		AdLog.logInfo(channel + " 加载成功 " + kind);
	}

	public void onFailed(AdChannel channel, AdType.Kind kind, String reason)
	{
		AdLog.logWarn(channel + " 加载失败 " + kind + ": " + reason);
	}
}
