/*
 * Reads this app's label and launcher icon from the package manager, and opens the rating screen
 * at most once per process unless a stored flag says a rating was already submitted. A lazily
 * created singleton gives access to the methods but holds no instance state. The once-per-process
 * guard is a static flag shared by every caller. The label and rating methods catch exceptions and
 * fall back to null or false.
 */
package com.a.a.a.a.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ad.sdk.base.core.AppContext;
import com.obveVio.uinterfacenovabsolute.EvaluateActNovOnlineAbsolute;

public class AppInfoHelper {
	
	/**
	 * Set before the preference is read, so later calls in the same process return false even if
	 * the first call threw or found no submitted rating.
	 */
	private static boolean evaluateShown = false;
	private static AppInfoHelper instance = null;
	private AppInfoHelper() {}
	
	/**
	 * Not synchronized, but the helper holds no instance state, so which instance a caller gets
	 * makes no difference.
	 */
	public static AppInfoHelper getInstance() {
		if (instance == null){
			instance = new AppInfoHelper();
		}
		return instance;
	}
	
	 public String getAppName(Context context) {
	       // Stays null when the lookup throws, so callers must handle a null name.
	       String appName = null;
		   try {
	         PackageManager packageManager = context.getPackageManager();
	         PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	         appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
	      return appName;
	    }

	 /**
	  * Returns true only when it actually started the rating activity; an absent "isSubmit" key
	  * counts as not submitted.
	  */
	 public boolean showEvaluateIfNeeded() {
		    try {
				if (!evaluateShown) {
			    	evaluateShown = true;
			    	boolean submitted = AppContext.getContext().getSharedPreferences("type_Evaluate", Context.MODE_PRIVATE)
							.getBoolean("isSubmit", false);
					if (!submitted) {
				    	Intent eval = new Intent(AppContext.getContext(), EvaluateActNovOnlineAbsolute.class);
				    	AppContext.getContext().startActivity(eval);
				    	return true;
					}
			    }
		    }
		    catch (Exception e) {
		  	  e.printStackTrace();
		    }
		    return false;
     }
	 
	 public Bitmap getAppIcon(Context context) {
		  android.content.pm.ApplicationInfo applicationInfo = null;
		  PackageManager packageManager = null;
		  try {
		   packageManager = context.getApplicationContext().getPackageManager();
		   applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);   
		  } catch (final PackageManager.NameNotFoundException e) {
		   applicationInfo = null; 
		  }  final Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
		   // A BitmapDrawable's own bitmap is returned as is, without allocating a new one.
		   if (drawable instanceof BitmapDrawable) {
			   return ((BitmapDrawable) drawable).getBitmap();
		   }
		   // Adaptive or vector icons are drawn into a bitmap of their own size.
		   Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				   Bitmap.Config.ARGB_8888);
		   Canvas canvas = new Canvas(icon);
		   // Bounds match the bitmap so the drawable fills all of it; for example, a 108×108
		   // adaptive icon yields a 108×108 ARGB bitmap.
		   drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		   drawable.draw(canvas);
		   return icon;
		}
	 
}
