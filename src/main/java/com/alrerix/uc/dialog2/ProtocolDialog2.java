/*
 * Non-cancelable dialog that shows a title and loads a URL into the WebView of a ProtocolView; the
 * view's back button closes it through CloseClickListener. The title and URL are fixed at
 * construction, and onCreate builds the view, configures the WebView and then starts the load.
 */
package com.alrerix.uc.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ProtocolDialog2 extends Dialog {

    private final Context context;
    private final String title;
    private final String url;

    public ProtocolDialog2(Context context,String title,String url) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.title = title;
        this.url = url;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent window background lets the view's own rounded background show without the
        // theme's frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        ProtocolView contentView = new ProtocolView(context);
        setContentView(contentView);
        contentView.titleView.setText(title);
        contentView.backButton.setOnClickListener(new CloseClickListener(this));
        // The settings are applied before loadUrl, so the first load already uses them.
        configureWebView(contentView.webView);
        contentView.webView.loadUrl(url);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView){
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // The cache is bypassed, so each open fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE,null);
        // Page text renders at 50 percent of its normal size.
        webSettings.setTextZoom(50);
    }
}
