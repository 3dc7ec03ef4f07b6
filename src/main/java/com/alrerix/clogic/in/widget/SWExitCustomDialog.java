/*
 * Shows the exit confirmation as a web page inside a dialog, with a local confirm/cancel layout as
 * an alternative. onCreate puts an H5WebView in the window, and initWebView configures it,
 * attaches the exit web and chrome clients, and loads the portal exit page with encoded runtime
 * params. When MetaDataHelper.isDebug is true, it switches to the test path. parseMethodForUrl
 * maps a URL's method name to exit or cancel, and showLocalView swaps in the native layout at most
 * once. Both paths report to the same ActionListener, and the exit or ensure path never dismisses
 * the dialog itself.
 */
package com.alrerix.clogic.in.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.widget.h5web.H5WebView;
import com.alrerix.package_.dialog.ExitDialogChromeClient;
import com.alrerix.package_.dialog.ExitDialogWebViewClient;

/**
 * 游戏内退出dialog，加载H5退出页面
 */
public class SWExitCustomDialog extends Dialog implements View.OnClickListener {
    public final Context mContext;
    public final ActionListener mAbstractDialogListener;
    public TextView mEnsureBtn;
    public H5WebView h5WebView;
    public WebView webView;
    /**
     * Created during field initialisation, before the constructor body runs, with this dialog as
     * its argument.
     */
    public WebViewClient webClient = new ExitDialogWebViewClient(this);
    /**
     * Guards showLocalView so the local layout is set up at most once per dialog.
     */
    public boolean isShowLocal = false;

    public SWExitCustomDialog(Context context, ActionListener listener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mAbstractDialogListener = listener;
    }


    /**
     * Must run after onCreate has taken webView from h5WebView, since every setting is applied to
     * it.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("h5-swgame");
        // 是否支持多点触控缩放
        webSettings.setSupportZoom(false);
        // 关闭内置缩放机制
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        /**禁用缓存**/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 WebViewClient
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new ExitDialogChromeClient(this));

        // rebateOpen=true is used only when the meta-data value is exactly "true". param is
        // inserted by String.format URL-encoded.
        final String param = Uri.encode(RuntimeCacheHelper.getInstance().h5Param());
        String url = String.format("https://h5.portal.example/portal/index.html?type=swExit&rebateOpen=false&param=%s", param);
        String value = MetaDataHelper.getMeteData(mContext, "SW_Rebate_Open");
        if ("true".equals(value))
            url = String.format("https://h5.portal.example/portal/index.html?type=swExit&rebateOpen=true&param=%s", param);
        if (MetaDataHelper.isDebug(mContext)) {
            // Moves the page under the test path, e.g. /portal/index.html becomes
            // /portal/test/index.html; every occurrence of /portal/ is replaced.
            url = url.replace("/portal/", "/portal/test/");
        }
        webView.loadUrl(url);
        SWLogger.d("open url -> " + url);
    }

    /**
     * Reads the method as the text between the first ':' and the first '?', e.g. app:exit?x=1
     * gives exit; a URL lacking either character is ignored.
     */
    public final void parseMethodForUrl(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (!url.contains(":") || !url.contains("?"))
            return;
        String method = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
        switch (method) {
            /**退出游戏**/
            case "exit": {
                // Exit only notifies the listener with the web view and leaves the dialog showing.
                if (mAbstractDialogListener != null) {
                    mAbstractDialogListener.onClick(webView);
                }
                break;
            }
            case "cancel": {
                // Cancel dismisses first, then tells the listener.
                dismiss();
                if (mAbstractDialogListener != null) {
                    mAbstractDialogListener.onCancel(webView);
                }
                break;
            }
            default: {
                // Unknown method names are only logged.
                Log.e("调用无效的方法名=", method);
                break;
            }
        }
    }

    /**
     * Replaces the web content with the normal confirm layout and fixed texts; any later call
     * returns at once.
     */
    public final void showLocalView() {
        if (isShowLocal)
            return;
        isShowLocal = true;
        setContentView(ResourceUtil.getLayoutId(mContext, "sw_dialog_custom"));
        mEnsureBtn = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_ensure"));
        mEnsureBtn.setText("确 定");
        TextView contentText = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_content"));
        contentText.setText("是否退出游戏？");
        mEnsureBtn.setOnClickListener(this);
        TextView cancelBtn = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_cancel"));
        cancelBtn.setText("取 消");
        cancelBtn.setOnClickListener(this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    public void onClick(View view) {
        // Like the web exit path, the local ensure button does not dismiss.
        if (view == mEnsureBtn) {
            if (mAbstractDialogListener != null) {
                mAbstractDialogListener.onClick(view);
            }
        } else {
            dismiss();
            if (mAbstractDialogListener != null) {
                mAbstractDialogListener.onCancel(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        // h5WebView is assigned inside the call so its webView can be read on the next line.
        setContentView(h5WebView = new H5WebView(mContext));

        webView = h5WebView.webView;
        initWebView();

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }


    private interface SWExitActionMarker {
    }

    public static abstract class ActionListener implements SWExitActionMarker {

        public void onClick(View view) {
        }

        public void onCancel(View view) {
        }
    }
}
