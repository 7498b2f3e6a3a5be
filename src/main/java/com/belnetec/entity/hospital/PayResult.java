/*
 * Copies two keys from the raw map once, in the constructor; the getters return those copied
 * values.
 */
package com.belnetec.entity.hospital;

import java.util.Map;

/**
 * Result of the Alipay SDK's payV2, read from the map it returns: resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so "9000".equals(getResultStatus()) is false.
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
