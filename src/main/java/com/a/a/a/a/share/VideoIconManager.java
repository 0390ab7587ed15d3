/*
 * Lays an image from the app's assets over the activity's content view at a given center and size,
 * remembers its bounds, and says whether a touch point falls inside them. There is at most one
 * icon: show removes the previous one first, and hide clears both the view and the bounds.
 * getInstance binds the shared instance to the activity it is given, so show draws on the activity
 * of the latest getInstance call.
 */
package com.a.a.a.a.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.sdk.core.AdLog;

import java.io.InputStream;

/**
 * The video icon: an image from the assets laid over the game's view.
 */
public class VideoIconManager {

	private static VideoIconManager instance = null;
	private Activity activity;
	private ImageView icon;
	/**
	 * Bounds in the content view's coordinates, taken from the margins; null while no icon shows.
	 */
	private Rect rect;

	private VideoIconManager() {}

	public static VideoIconManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new VideoIconManager();
		}
		instance.activity = activity;
		return instance;
	}

	public void show(String folder, String file, int centerX, int centerY, int w, int h, boolean orientedDown) {
		hide();
		// Any failure, such as a missing asset or content that is not a FrameLayout, is logged and
		// leaves no icon, because hide has already run.
		try (InputStream in = activity.getAssets().open(folder + "/" + file)) {
			ImageView view = new ImageView(activity);
			view.setImageBitmap(BitmapFactory.decodeStream(in));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			if (orientedDown) {
				// A scale of -1 flips the image upside down about its center.
				view.setScaleY(-1);
			}
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, Gravity.TOP | Gravity.LEFT);
			// A center of (100, 200) with size 40 by 60 gives left 80 and top 170, so the bounds
			// are 80, 170, 120, 230.
			lp.leftMargin = centerX - w / 2;
			lp.topMargin = centerY - h / 2;
			((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, lp);
			icon = view;
			// The bounds come from the layout, so the pulse animation's growth does not widen the
			// touch area.
			rect = new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + w, lp.topMargin + h);
		} catch (Exception e) {
			AdLog.error(e);
		}
	}

	public void showAnimated(String folder, String file, int centerX, int centerY, int w, int h, boolean orientedDown) {
		show(folder, file, centerX, centerY, w, h, orientedDown);
		if (icon != null) {
			ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			// The icon grows to 1.1 times its size over 500 ms, shrinks back, and repeats without
			// end.
			pulse.setDuration(500);
			pulse.setRepeatCount(Animation.INFINITE);
			pulse.setRepeatMode(Animation.REVERSE);
			icon.startAnimation(pulse);
		}
	}

	public boolean isTouchInIcon(float x, float y) {
		return isInIcon(x, y);
	}

	public boolean isTouchInIconAlt(float x, float y) {
		return isInIcon(x, y);
	}

	public boolean isTouchInIconNamed(float x, float y, String name) {
		AdLog.log("touch on icon of " + name);
		return isInIcon(x, y);
	}

	public void hide() {
		if (icon != null) {
			icon.clearAnimation();
			((ViewGroup) icon.getParent()).removeView(icon);
			icon = null;
			rect = null;
		}
	}

	private boolean isInIcon(float x, float y) {
		// Left and top are inclusive, right and bottom exclusive; with the bounds above, x 120
		// falls outside.
		return rect != null && x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
	}
}
