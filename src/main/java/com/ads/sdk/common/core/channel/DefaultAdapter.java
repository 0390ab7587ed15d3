/*
 * Shows ads picked at random from ShareManager2's defaultAds. A banner is a TextView added at the
 * bottom of the activity's content and counts as shown at once. Any other kind is an AlertDialog
 * whose dismissal reports the close, counted as completed unless the dialog was cancelled first.
 * Tapping the banner or the open button reports a click and starts a view intent for the ad's
 * link. close dismisses the dialog and removes the banner; a banner's close is always reported as
 * completed.
 */
package com.ads.sdk.common.core.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a.a.a.a.share.ShareManager2;
import com.a.a.a.a.stats.AdStatReporter;
import com.ads.sdk.common.core.listener.callback.AdLoadCallback;
import com.ads.sdk.common.core.model.AdRequest;
import com.ads.sdk.common.core.model.AdType;
import com.ads.sdk.core.AdLog;

import org.json.JSONObject;

import java.util.Random;

/**
 * The default channel: the SDK's own ads listed in the ad data. An interstitial or a video is a dialog
 * with the ad's text, an open button and a close button; a banner is a strip at the bottom of the
 * activity. Closing a shown ad completes it, backing out of it skips it.
 */
public class DefaultAdapter extends AdAdapter
{
	/**
	 * Non-null while a dialog shows; the dismiss listener clears it.
	 */
	private AlertDialog dialog = null;
	private TextView banner = null;
	/**
	 * Kept so that close can report the banner's close for the request that showed it.
	 */
	private AdRequest bannerRequest = null;
	private String bannerName = null;

	DefaultAdapter()
	{
		super(AdChannel.Null);
	}

	@Override
	public void load(AdLoadCallback callback)
	{
		// The result is reported under Kind.Null, since the default ads serve every kind.
		if (isLoaded(AdType.Kind.Null))
			callback.onLoaded(channel, AdType.Kind.Null);
		else
			callback.onFailed(channel, AdType.Kind.Null, "no default ads");
	}

	@Override
	public boolean supports(AdType.Kind kind)
	{
		return true;
	}

	@Override
	public boolean isLoaded(AdType.Kind kind)
	{
		// The kind is ignored: any default ad counts for every kind.
		return !ShareManager2.getInstance().defaultAds.isEmpty();
	}

	@Override
	public void show(final Activity activity, final AdRequest request)
	{
		// The list must not be empty, because nextInt(0) throws; ShareManager2.show reaches this
		// only after isLoaded is true.
		final JSONObject ad = ShareManager2.getInstance().defaultAds.get(new Random().nextInt(ShareManager2.getInstance().defaultAds.size()));
		final String name = ad.optString("name");
		if (request.kind == AdType.Kind.Banner) {
			// Any earlier banner or dialog is removed first, and its close is reported, so at most
			// one banner shows.
			close();
			banner = new TextView(activity);
			banner.setText(ad.optString("text"));
			banner.setTextColor(Color.WHITE);
			banner.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
			banner.setPadding(16, 16, 16, 16);
			banner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(activity, request, ad);
				}
			});
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			bannerRequest = request;
			bannerName = name;
			shown(request, name);
			return;
		}
		// An array so that the anonymous listeners can both set and read the flag.
		final boolean[] skipped = { false };
		dialog = new AlertDialog.Builder(activity)
				.setMessage(ad.optString("text"))
				.setPositiveButton("open", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// AlertDialog buttons also dismiss the dialog, so opening the ad ends it
						// as completed.
						open(activity, request, ad);
					}
				})
				.setNegativeButton("close", null)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					// Back cancels before the dismiss, so onDismiss then sees skipped and reports
					// a skip.
					public void onCancel(DialogInterface d) {
						skipped[0] = true;
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						dialog = null;
						ShareManager2.getInstance().onClosed(request, name, !skipped[0]);
					}
				})
				.create();
		// Touches outside cannot cancel the dialog, so back is the only way to skip.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		shown(request, name);
	}

	private void open(Activity activity, AdRequest request, JSONObject ad)
	{
		AdStatReporter.reportClick(ShareManager2.typeName(request.kind), ad.optString("name"));
		try {
			// If no app can view the link, the failure is logged rather than thrown.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link"))));
		} catch (Exception e) {
			AdLog.logError(e);
		}
	}

	@Override
	public void close()
	{
		if (dialog != null)
			dialog.dismiss();
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
			banner = null;
			ShareManager2.getInstance().onClosed(bannerRequest, bannerName, true);
		}
	}
}
