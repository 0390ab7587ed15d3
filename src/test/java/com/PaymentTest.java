/*
 * Checks that doCharge reports "id|fail" to Unity. It goes to the object set by setHandleName with
 * onPayResult, or to the object and method passed as arguments.
 */
package com;

import org.junit.Test;

import selredex.PaymentBridge;

public class PaymentTest extends SdkTestSupport {

	@Test
	public void doChargeReportsTheChargeUnpaidToTheNamedUnityObject() throws Exception {
		PaymentBridge.onCreate(activity, "1001");
		PaymentBridge.setHandleName("Shop");
		PaymentBridge.doCharge(3);
		awaitPrinted("UnitySendMessage(Shop, onPayResult, 3|fail)");
		PaymentBridge.doCharge(4, "Store", "onCharged");
		awaitPrinted("UnitySendMessage(Store, onCharged, 4|fail)");
	}
}
