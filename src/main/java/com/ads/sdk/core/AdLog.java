/*
 * Sends every message to android.util.Log under one tag. log, info and logInfo write at info
 * level, debug and logDebug at debug level, and error and logError write the exception at error
 * level. init only logs the package name and keeps no reference to the context.
 */
package com.ads.sdk.core;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's one log: every level goes to android.util.Log under one tag.
 */
public class AdLog
{
	private static final String TAG = "AdSdk";

	public static void init(Context context)
	{
		Log.i(TAG, "log ready for " + context.getPackageName());
	}

	public static void log(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void info(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void logInfo(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void debug(String msg)
	{
		Log.d(TAG, msg);
	}

	public static void logDebug(String msg)
	{
		Log.d(TAG, msg);
	}

	public static void logWarn(String msg)
	{
		Log.w(TAG, msg);
	}

	public static void error(Exception e)
	{
		Log.e(TAG, "error", e);
	}

	public static void logError(Exception e)
	{
		Log.e(TAG, "error", e);
	}
}
