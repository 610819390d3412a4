// Stand-in for the Alipay payment SDK's PayTask (a billing service; there is no real payment here).
// Every payment answers unpaid (resultStatus 6001) unless a test has called setNextPaid(): that one
// payment is then reported to the order's notify_url, as the payment service notifies the
// merchant's server, and answers paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean nextPaid;

    /** For tests only: the next payment is paid. */
    public static void setNextPaid() {
        nextPaid = true;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order (key="value" pairs joined by &amp;); blocks, so call it off the main thread. */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (!nextPaid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        nextPaid = false;
        Map<String, String> order = new LinkedHashMap<String, String>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
        }
        try {
            StringBuilder body = new StringBuilder("trade_status=TRADE_SUCCESS");
            for (String k : new String[] { "out_trade_no", "total_fee", "subject" }) {
                body.append('&').append(k).append('=').append(URLEncoder.encode(String.valueOf(order.get(k)), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
