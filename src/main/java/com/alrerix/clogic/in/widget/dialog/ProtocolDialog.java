/*
 * A dialog that the user cannot cancel. It shows a ProtocolView whose title is set from title and
 * whose WebView loads url. Clicking the back image goes to a ProtocolDialogDismissListener, which
 * is given this dialog. The WebView is configured before loadUrl, so the first page load already
 * uses those settings.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alrerix.package_.clicklisteners.ProtocolDialogDismissListener;

public class ProtocolDialog extends Dialog {

    public final Context mContext;
    public final String title;
    public final String url;

    public ProtocolDialog(Context context, String title, String url) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.mContext = context;
        this.title = title;
        this.url = url;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the window adds no themed background around the view.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        ProtocolView protocolView = new ProtocolView(mContext);
        setContentView(protocolView);
        protocolView.titleView.setText(title);
        protocolView.protocolBackView.setOnClickListener(new ProtocolDialogDismissListener(this));
        // The settings must be applied before the loadUrl call below, or the first load would run
        // without JavaScript and DOM storage.
        initWebView(protocolView.contentWebView);
        protocolView.contentWebView.loadUrl(url);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // A text zoom of 50 percent renders page text at half the default size of 100.
        webSettings.setTextZoom(50);
    }

}
