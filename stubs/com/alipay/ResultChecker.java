// Stand-in for the Alipay secure-pay SDK (billing, not rebuilt): a result counts as paid only with the
// success status 9000, which the stand-in payer never gives.
package com.alipay;

public final class ResultChecker {
    private final String result;

    public ResultChecker(String result) {
        this.result = result;
    }

    public boolean a() {
        return result != null && result.contains("resultStatus={9000}");
    }
}
