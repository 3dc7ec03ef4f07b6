// Stand-in for the Alipay SDK's pay result holder (com.alipay.sdk.app.cpclsiii), which can't be
// had: do__4 builds a result from its parts, do__3 an empty one, do_ records the last result
// handed back.
package com.alipay.sdk.app;

public class cpclsiii {

    public static cpclsiii last;

    public final int resultCode;
    public final String payResult;
    public final String resultStatus;

    public cpclsiii(int resultCode, String payResult, String resultStatus) {
        this.resultCode = resultCode;
        this.payResult = payResult;
        this.resultStatus = resultStatus;
    }

    public static cpclsiii do__4(int resultCode, String payResult, String resultStatus) {
        return new cpclsiii(resultCode, payResult, resultStatus);
    }

    public static cpclsiii do__3() {
        return new cpclsiii(0, null, null);
    }

    public static void do_(cpclsiii result) {
        last = result;
    }
}
