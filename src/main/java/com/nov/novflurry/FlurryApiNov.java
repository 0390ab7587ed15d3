package com.nov.novflurry;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.flurry.android.FlurryAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's Flurry events: while switched on, each method sends one event named after it with its arguments.
 */
public class FlurryApiNov {

	/**
	 * Starts false, so no event is logged until flurrySwitch(true) is called.
	 */
	private static boolean enabled;

	public static void flurrySwitch(boolean on) {
		enabled = on;
	}

	/** Flurry can't be reached from mainland China (MCC 460): switches it off there, else starts the session. */
	public static void judgeMcc(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// A null operator is treated as outside 460 and starts the session.
		if (operator != null && operator.startsWith("460")) {
			flurrySwitch(false);
		} else {
			FlurryAgent.onStartSession(context);
		}
	}

	public static void reflowUser() {
		send("reflowUser");
	}

	public static void connectNum(String id) {
		send("connectNum", "id", id);
	}

	public static void gotoGameLevels(String car, int point, int n2o, int level) {
		send("gotoGameLevels", "car", car, "point", point, "n2o", n2o, "level", level);
	}

	public static void getGoods(String name, int level, int left, int top) {
		send("getGoods", "name", name, "level", level, "left", left, "top", top);
	}

	public static void buttonClick(String name, int position) {
		send("buttonClick", "name", name, "position", position);
	}

	public static void userCar(String car, int userLevel) {
		send("userCar", "car", car, "userLevel", userLevel);
	}

	public static void consumeGoods(String mapId, int startId, int endId, int indexItem) {
		send("consumeGoods", "mapId", mapId, "startId", startId, "endId", endId, "indexItem", indexItem);
	}

	/** keysAndValues: parameter name, value, name, value, ... */
	private static void send(String event, Object... keysAndValues) {
		// Checked on every call, so switching off stops later events even after the session has
		// started.
		if (!enabled) {
			return;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		// keysAndValues needs an even length with a String name at each even index. An odd count
		// throws ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException.
		// Values pass through String.valueOf, so null becomes "null".
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
		}
		FlurryAgent.logEvent(event, params);
	}
}
