/*
 * Exposes static payment entry points and forwards each one's arguments unchanged to the
 * UnityPayment method of the same name. This class keeps no state of its own, so any setup order
 * or shared state lives in UnityPayment.
 */
package selredex;

import android.app.Activity;

import pay.unity.UnityPayment;

public class PaymentBridge {

	/**
	 * This onCreate overload passes a pay code along with the activity; the one below passes only
	 * the activity.
	 */
	public static void onCreate(Activity activity, String payCode){
		UnityPayment.onCreate(activity, payCode);
	}
	public static void setHandleName(String _paymentName,
			String _paymentClassName) {
		UnityPayment.setHandleName(_paymentName, _paymentClassName);
	}
	public static void onCreate(Activity activity){
		UnityPayment.onCreate(activity);
	}
	public static void doCharge(int paycode) {
		UnityPayment.doCharge(paycode);
	}
	
	/**
	 * Callback handle and method names are passed through without checks, so null or empty values
	 * reach UnityPayment as given.
	 */
	public static void doCharge(int paycode, String eventCallbackHandleName, String callbackMethodName) {
		UnityPayment.doCharge(paycode,eventCallbackHandleName, callbackMethodName);
	}
	public static void doCharge(final int paycode, String userID){
		UnityPayment.doCharge(paycode, userID);
	}
	/**
	 * user_id is an int here, unlike the String userID in the other overloads.
	 */
	public static void newDoCharge(String g_callback_name_for_doplay, int paycode, int user_id){
		UnityPayment.newDoCharge(g_callback_name_for_doplay, paycode, user_id);
	}
	
	public static void offerCharge(final int paycode, String eventCallbackHandleName) {
		UnityPayment.offerCharge(paycode, eventCallbackHandleName);
	}
	public static void doChargeForString(String jsonString) {
		UnityPayment.doChargeForString(jsonString);
	}
	public static void setHandleName(String eventCallbackHandleName) 
	{
		UnityPayment.setHandleName(eventCallbackHandleName);
	}
	/**
	 * Returns UnityPayment's callback object as is, null included.
	 */
	public static pay.sdk.callback.PaymentCallback getPaymentCb()
	{
		return UnityPayment.getPaymentCb();
	}
	public static void doCharge(final int paycode, String userID, int order) {
		UnityPayment.doCharge(paycode, userID, order);
	}
	public static void offerCharge(final int paycode, String userID, int order) {
		UnityPayment.offerCharge(paycode, userID, order);
	}
	
}
