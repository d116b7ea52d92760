/*
 * Billing stand-in for the Alipay SDK (com.alipay.sdk.app), written for this app: only the members
 * the app calls. No payment is made: every payment answers unpaid (resultStatus "6001", the user
 * left the payment), unless a test sets the next answer with setNextResultStatusForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment the user left unpaid. */
    public static final String STATUS_UNPAID = "6001";

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payV2 call answers (once), e.g. "9000".
     */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : STATUS_UNPAID;
        nextResultStatus = null;
        return status;
    }

    /**
     * Answers the payment of orderInfo with the keys resultStatus, result and memo. Call it off
     * the main thread, as the app does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
