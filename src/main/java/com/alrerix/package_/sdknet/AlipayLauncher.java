/*
 * Hands a payment URL to whichever installed app claims its scheme, by firing an ACTION_VIEW
 * intent from the activity of the NetWebViewClient that scheduled it through runOnUiThread.
 */
package com.alrerix.package_.sdknet;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class AlipayLauncher implements Runnable {
    public final NetWebViewClient client;
    public final String mUrl;

    public AlipayLauncher(NetWebViewClient client, String url) {
        this.client = client;
        mUrl = url;
    }

    @Override
    public void run() {
        Log.i("dev-test", "调起支付宝: ");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        client.activity.startActivity(intent);
    }
}
