package com.alrerix.package_.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.widget.CustomDialog;

/**
 * Dialog action that opens a download URL in a browser the user picks. When no app can view the
 * link, it falls back to a toast asking the user to install a browser.
 */
public class DownloadClickListener extends CustomDialog.ActionListener {
    public final AlreRix sdk;
    public final String url;
    public final Activity activity;

    public DownloadClickListener(AlreRix sdk, String url, Activity activity) {
        this.sdk = sdk;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String url = this.url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // A null from resolveActivity means no installed app can view the URL, so the toast is
        // shown instead of a chooser.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            Log.d("xqx-test", "componentName = " + intent.resolveActivity(this.activity.getPackageManager()).getClassName());
            activity.startActivity(Intent.createChooser(intent, "请选择下载包的浏览器"));
        } else {
            ToastUtil.showRawMsg(this.activity, "请下载浏览器后再试");
        }
    }
}
