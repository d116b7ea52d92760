/*
 * Billing stand-in for the Alipay SDK (com.alipay.sdk.app), written for this app: only the members
 * the app calls. No payment is made: every payment answers unpaid (resultStatus "6001", the user
 * left the payment), unless a test sets the next answer with setNextResultStatusForTest. A paid
 * answer ("9000") first posts Alipay's payment notice (out_trade_no of the order string's biz_content,
 * trade_status TRADE_SUCCESS) to the order string's notify_url, as Alipay tells the backend; an
 * unpaid answer sends nothing.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment the user left unpaid. */
    public static final String STATUS_UNPAID = "6001";

    private static String nextResultStatus;

    /**
     * The activity is ignored here, whereas the Alipay SDK's PayTask uses it to show its payment
     * screens.
     */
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

    /** Posts the notice that orderInfo (key=value&..., values URL-encoded) is paid to its notify_url. */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> fields = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String tradeNo = new JSONObject(fields.get("biz_content")).getString("out_trade_no");
            HttpURLConnection http = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (Exception e) {
            // A failed notice makes payV2 throw here; the Alipay SDK returns a result map and does
            // not post notices from the device.
            throw new IllegalStateException("payment notice not delivered", e);
        }
    }

    /**
     * Answers the payment of orderInfo with the keys resultStatus, result and memo. Call it off
     * the main thread, as the app does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResultStatus();
        if ("9000".equals(status)) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
