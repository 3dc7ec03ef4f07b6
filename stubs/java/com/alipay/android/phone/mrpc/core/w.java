// Stand-in for the Alipay mobile RPC factory type (com.alipay.android.phone.mrpc.core.w), which
// can't be had.
package com.alipay.android.phone.mrpc.core;

public interface w {

    <T> T a(Class<T> service, aa config);
}
