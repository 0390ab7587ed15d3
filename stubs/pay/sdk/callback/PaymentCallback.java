// Stand-in for the billing SDK's result callback (not served here).
package pay.sdk.callback;

public interface PaymentCallback {

	void onPayResult(int paycode, boolean paid);
}
