// Stand-in for the Alipay mobile RPC factory (com.alipay.android.phone.mrpc.core.h), which can't
// be had: there is no RPC gateway here, so it gives no service proxy (null).
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

public class h implements w {

    public final Context context;

    public h(Context context) {
        this.context = context;
    }

    @Override
    public <T> T a(Class<T> service, aa config) {
        return null;
    }
}
