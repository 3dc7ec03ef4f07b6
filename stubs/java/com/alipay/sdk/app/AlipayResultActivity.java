// Stand-in for the Alipay SDK's result activity (com.alipay.sdk.app.AlipayResultActivity), which
// can't be had: only the nested result listener that uc/device/AlipayResultCallback implements.
package com.alipay.sdk.app;

import android.app.Activity;

public class AlipayResultActivity extends Activity {

    public interface cpclsaaa {
        void do_(int resultCode, String payResult, String resultStatus);
    }
}
