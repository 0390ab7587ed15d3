// Stand-in for the billing SDK's Unity front (not served here): every charge answers unpaid, through the one
// PaymentCallback, which tells the Unity object by UnityPlayer.UnitySendMessage "<paycode>|fail".
package pay.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.callback.PaymentCallback;

public class UnityPayment {

	private static final String DEFAULT_METHOD = "onPayResult";

	private static String handleObject;
	private static String handleMethod = DEFAULT_METHOD;
	private static String replyObject;
	private static String replyMethod;

	private static final PaymentCallback paymentCb = new PaymentCallback() {
		public void onPayResult(int paycode, boolean paid) {
			UnityPlayer.UnitySendMessage(replyObject, replyMethod, paycode + (paid ? "|success" : "|fail"));
		}
	};

	public static void onCreate(Activity activity, String payCode) {
		System.out.println("UnityPayment.onCreate(" + activity + ", " + payCode + ")");
	}

	public static void onCreate(Activity activity) {
		onCreate(activity, null);
	}

	public static void setHandleName(String object, String method) {
		handleObject = object;
		handleMethod = method;
	}

	public static void setHandleName(String object) {
		setHandleName(object, DEFAULT_METHOD);
	}

	public static PaymentCallback getPaymentCb() {
		return paymentCb;
	}

	public static void doCharge(int paycode) {
		charge(paycode, handleObject, handleMethod);
	}

	public static void doCharge(int paycode, String handle, String method) {
		charge(paycode, handle, method);
	}

	public static void doCharge(int paycode, String userID) {
		charge(paycode, handleObject, handleMethod);
	}

	public static void doCharge(int paycode, String userID, int order) {
		charge(paycode, handleObject, handleMethod);
	}

	public static void newDoCharge(String handle, int paycode, int userId) {
		charge(paycode, handle, handleMethod);
	}

	public static void offerCharge(int paycode, String handle) {
		charge(paycode, handle, handleMethod);
	}

	public static void offerCharge(int paycode, String userID, int order) {
		charge(paycode, handleObject, handleMethod);
	}

	public static void doChargeForString(String json) {
		try {
			doCharge(new JSONObject(json).getInt("paycode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void charge(int paycode, String handle, String method) {
		replyObject = handle;
		replyMethod = method;
		paymentCb.onPayResult(paycode, false);
	}
}
