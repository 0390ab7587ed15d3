package com.ads.sdk.common.core.channel;

import android.app.Activity;

import com.a.a.a.a.share.ShareManager2;
import com.ads.sdk.common.core.listener.callback.AdLoadCallback;
import com.ads.sdk.common.core.model.AdRequest;
import com.ads.sdk.common.core.model.AdType;
import com.ads.sdk.core.AdLog;

/**
 * One channel's ads: loads them, shows a request's ad and hands the outcome to ShareManager2. After
 * FAIL_LIMIT failed plays of a kind in a row the channel is fail-limited for that kind.
 */
public abstract class AdAdapter
{
	private static final int FAIL_LIMIT = 3;

	public final AdChannel channel;
	/**
	 * One count per kind, indexed by ordinal.
	 */
	private final int[] failCounts = new int[AdType.Kind.values().length];

	protected AdAdapter(AdChannel channel)
	{
		this.channel = channel;
	}

	public abstract void load(AdLoadCallback callback);

	public abstract boolean supports(AdType.Kind kind);

	public abstract boolean isLoaded(AdType.Kind kind);

	public abstract void show(Activity activity, AdRequest request);

	public abstract void close();

	public boolean isFailLimited(AdType.Kind kind)
	{
		// With FAIL_LIMIT 3, the third failure in a row limits the kind. A shown ad resets the
		// count to 0.
		return failCounts[kind.ordinal()] >= FAIL_LIMIT;
	}

	public void onLoadTimeout(AdType.Kind kind)
	{
		AdLog.logWarn(channel + " 加载超时 " + kind);
		// A load timeout counts the same as a failed play.
		failCounts[kind.ordinal()]++;
	}

	protected void shown(AdRequest request, String adName)
	{
		// Reset before ShareManager2 hears of the show.
		failCounts[request.kind.ordinal()] = 0;
		ShareManager2.getInstance().onShown(request, adName);
	}

	protected void failed(AdRequest request, String reason)
	{
		AdLog.logWarn(channel + " 播放失败 " + request.kind + ": " + reason);
		failCounts[request.kind.ordinal()]++;
		ShareManager2.getInstance().onFailed(request);
	}
}
