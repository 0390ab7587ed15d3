/*
 * Bridges the partner SDK: interstitials map to its INTERSTITIAL format and videos to REWARDED,
 * and the adapter itself is the listener for loads and shows. load asks for both formats. show
 * remembers the request so that the later onShown, onShowFailed and onClosed callbacks can be tied
 * to it. After each close, the same format is loaded again.
 */
package com.ads.sdk.common.core.channel;

import android.app.Activity;

import com.a.a.a.a.share.ShareManager2;
import com.ads.sdk.common.core.listener.callback.AdLoadCallback;
import com.ads.sdk.common.core.model.AdRequest;
import com.ads.sdk.common.core.model.AdType;

import partner.ads.PartnerAds;

/**
 * The partner network's channel, through its SDK: interstitials and rewarded videos, no banners.
 */
public class PartnerAdapter extends AdAdapter implements PartnerAds.Listener
{
	private static final String NAME = "partner";

	/**
	 * Replaced by each load; before the first load, this instance receives the results.
	 */
	private AdLoadCallback callback = new AdLoadCallback();
	/**
	 * Only one request is tracked; a second show before the first one's callbacks replaces it.
	 */
	private AdRequest showing = null;

	PartnerAdapter()
	{
		super(AdChannel.Partner);
	}

	private static String format(AdType.Kind kind)
	{
		// Every kind except Video maps to interstitial; isLoaded filters out unsupported kinds
		// through supports.
		return kind == AdType.Kind.Video ? PartnerAds.REWARDED : PartnerAds.INTERSTITIAL;
	}

	private static AdType.Kind kindOf(String format)
	{
		return PartnerAds.REWARDED.equals(format) ? AdType.Kind.Video : AdType.Kind.AD;
	}

	@Override
	public void load(AdLoadCallback callback)
	{
		this.callback = callback;
		PartnerAds.load(PartnerAds.INTERSTITIAL, this);
		PartnerAds.load(PartnerAds.REWARDED, this);
	}

	@Override
	public boolean supports(AdType.Kind kind)
	{
		return kind == AdType.Kind.AD || kind == AdType.Kind.Video;
	}

	@Override
	public boolean isLoaded(AdType.Kind kind)
	{
		return supports(kind) && PartnerAds.isReady(format(kind));
	}

	@Override
	public void show(Activity activity, AdRequest request)
	{
		showing = request;
		PartnerAds.show(activity, format(request.kind), this);
	}

	@Override
	public void close()
	{
		PartnerAds.dismiss();
	}

	public void onLoaded(String format)
	{
		callback.onLoaded(channel, kindOf(format));
	}

	public void onShown(String format)
	{
		// shown resets this kind's fail count and lets ShareManager2 count the show.
		shown(showing, NAME);
	}

	public void onShowFailed(String format, String reason)
	{
		// Adds to the kind's fail count toward AdAdapter's limit and tells the request's listener
		// onFail.
		failed(showing, reason);
	}

	public void onClosed(String format, boolean completed)
	{
		ShareManager2.getInstance().onClosed(showing, NAME, completed);
		// Loads the same format again so the next show has an ad ready.
		PartnerAds.load(format, this);
	}
}
