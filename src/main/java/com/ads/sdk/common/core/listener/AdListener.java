package com.ads.sdk.common.core.listener;

/**
 * What happened to one ad request; each call carries the ad kind's value (AdType.Kind.value).
 */
public interface AdListener
{
	/**
	 * onFail means a channel could not play. onNoData means no channel had the kind loaded.
	 */
	void onFail(int kindValue);

	void onLimit(int kindValue);

	void onNoData(int kindValue);

	void onPlaying(int kindValue);

	void onSuccess(int kindValue);
}
