// Stand-in for the Alipay mobile RPC config (com.alipay.android.phone.mrpc.core.aa), which can't
// be had: a() sets the gateway it points at.
package com.alipay.android.phone.mrpc.core;

public class aa {

    public String gateway;

    public void a(String gateway) {
        this.gateway = gateway;
    }
}
