/*
 * Runnable that opens its URL with an ACTION_VIEW intent from the web view client's activity.
 * SdkWebViewClient posts it through runOnUiThread from the UI thread, so it runs at once, and a
 * startActivity failure reaches that caller's catch.
 */
package com.alrerix.clogic.in.sdknet;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class AlipayLauncher implements Runnable {
    final SdkWebViewClient client;
    final String url;

    AlipayLauncher(SdkWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }
    @Override
    public void run() {
        Log.i("xqx-test", "调起支付宝: ");
        client.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
