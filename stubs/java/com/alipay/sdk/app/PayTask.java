// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): not served by any registry here.
// Billing: payV2 answers "6001" (the user left the payment) unless a test's own call to
// setNextResultForTest chose the status of the next payment. The "result" of a paid order is built from
// the order string's own fields (app_id, biz_content's out_trade_no and total_amount).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    private static volatile String nextResultStatus;
    private final Activity activity;
    private boolean loading;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payV2 call (of any PayTask) answers with this status, e.g. "9000" (paid). */
    public static void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public void showLoading() {
        loading = true;
    }

    /**
     * isShowPayLoading is ignored and the call returns at once; the SDK runs its payment screens
     * and blocks the calling thread until they end.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus == null ? "6001" : nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付未完成");
        result.put("result", "9000".equals(status) ? paidResult(orderInfo) : "");
        loading = false;
        return result;
    }

    private static String paidResult(String orderInfo) {
        // "key=value&..." with raw or %-encoded values (the values may hold ':' and '{', so no Uri parsing)
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
        }
        try {
            JSONObject biz = new JSONObject(order.get("biz_content") == null ? "{}" : order.get("biz_content"));
            JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                    .put("app_id", order.get("app_id"))
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("total_amount", biz.optString("total_amount"));
            return new JSONObject().put("alipay_trade_app_pay_response", response)
                    .put("sign_type", order.get("sign_type")).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
