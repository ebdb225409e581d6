/*
 * Copies the resultStatus, result and memo entries out of a raw result map into fields; other keys
 * are ignored, and a null map leaves all three null.
 */
package com.evdavik.caocaoclient.activity.cehi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 answers, read by key.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A key that is absent leaves its field null; TextUtils.equals compares by content and
        // accepts null on either side.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
