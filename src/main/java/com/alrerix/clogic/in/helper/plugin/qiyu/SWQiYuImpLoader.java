/*
 * Chooses the SWQiyuSdk to use on every call, preferring whatever SWReflectHelper finds.
 */
package com.alrerix.clogic.in.helper.plugin.qiyu;

import com.alrerix.clogic.in.helper.reflect.SWReflectHelper;

/**
 * Returns the customer-service plug-in SWQiyuSdkImp when it is packaged, otherwise the empty
 * implementation, so callers never get null.
 */
public class SWQiYuImpLoader {
    private static SWQiyuSdk emptySdk;

    public static SWQiyuSdk getTargetSdk() {
        // A found SDK always wins, and it is asked for again on each call.
        SWQiyuSdk qiyuSdk = SWReflectHelper.getQiyuSdk();
        if (qiyuSdk != null) {
            return qiyuSdk;
        }
        // The fallback is created on the first miss and the same instance is reused afterwards.
        if (emptySdk == null) {
            emptySdk = new SWQiyuEmptyImp();//默认空实现基于保底
        }
        return emptySdk;
    }
}
