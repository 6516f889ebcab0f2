/*
 * Copies two entries out of the raw result map; a getter returns null for any entry the map lacks.
 */
package com.weldatra.alilibrary;

import java.util.Map;

/**
 * 支付宝 SDK payV2 返回结果：resultStatus 为状态码（9000 成功），result 为结果内容
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
