/*
 * Stand-in for the partner ad network's SDK (not served here): it fills every load at once and shows
 * each ad as a plain dialog; closing it completes the ad, backing out of it skips it.
 */
package partner.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class PartnerAds
{
	public static final String INTERSTITIAL = "interstitial";
	public static final String REWARDED = "rewarded";

	public interface Listener
	{
		void onLoaded(String format);

		void onShown(String format);

		void onShowFailed(String format, String reason);

		void onClosed(String format, boolean completed);
	}

	private static final HashSet<String> ready = new HashSet<String>();
	private static AlertDialog dialog = null;

	public static void load(final String format, final Listener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				synchronized (ready) {
					ready.add(format);
				}
				listener.onLoaded(format);
			}
		});
	}

	public static boolean isReady(String format)
	{
		synchronized (ready) {
			return ready.contains(format);
		}
	}

	public static void show(Activity activity, final String format, final Listener listener)
	{
		synchronized (ready) {
			if (activity == null || activity.isFinishing() || !ready.remove(format)) {
				listener.onShowFailed(format, "no " + format + " ad ready");
				return;
			}
		}
		final boolean[] skipped = { false };
		dialog = new AlertDialog.Builder(activity)
				.setTitle("Partner ad")
				.setMessage("A " + format + " ad from the partner network.")
				.setNegativeButton("close", null)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						skipped[0] = true;
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						dialog = null;
						listener.onClosed(format, !skipped[0]);
					}
				})
				.create();
		dialog.show();
		listener.onShown(format);
	}

	public static void dismiss()
	{
		if (dialog != null)
			dialog.dismiss();
	}
}
