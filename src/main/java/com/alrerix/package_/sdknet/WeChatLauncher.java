/*
 * Opens a WeChat URL in the external app by firing an ACTION_VIEW intent from the activity of the
 * NetWebViewClient that posted this runnable to the UI thread.
 */
package com.alrerix.package_.sdknet;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class WeChatLauncher implements Runnable {
    public final NetWebViewClient client;
    public final String mUrl;

    public WeChatLauncher(NetWebViewClient m, String url) {
        client = m;
        mUrl = url;
    }

    @Override
    public void run() {
        Log.i("dev-test", "调起微信: ");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        client.activity.startActivity(intent);
    }
}
