/*
 * Returns the pixel width and height of the display metrics of the activity behind AppContext,
 * through one lazily created instance.
 */
package com.a.a.a.a.share;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.ad.sdk.base.core.AppContext;

/**
 * The display size of the SDK's activity.
 */
public class ScreenHelper {

	private static ScreenHelper instance = null;
	private ScreenHelper() {}

	public static ScreenHelper getInstance() {
		if (instance == null) {
			instance = new ScreenHelper();
		}
		return instance;
	}

	public Point getScreenSize() {
		DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
