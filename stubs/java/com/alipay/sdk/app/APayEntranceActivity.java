// Stand-in for the Alipay SDK's entrance activity (com.alipay.sdk.app.APayEntranceActivity), which
// can't be had: only the nested result listener that uc/device/AlipayEntranceCallback implements.
package com.alipay.sdk.app;

import android.app.Activity;

public class APayEntranceActivity extends Activity {

    public interface cpclsaaa {
        void a(String resultStatus);
    }
}
