/*
 * Shows the exit prompt as a WebView page and turns that page's requests into callbacks on an
 * ExitActionAdapter. onCreate builds a WebViewContainer, takes its WebView and calls loadExitPage,
 * which configures the WebView, attaches this dialog's web and chrome clients, and loads the
 * portal page with session parameters and flags read from manifest meta-data. handleExitCall
 * parses a method name out of a URL and maps cancel to dismiss plus onCancelled, and exit to
 * onClick. initViews can instead swap in a native layout with confirm and cancel buttons, whose
 * clicks arrive in onClick.
 */
package com.alrerix.uc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SdkLog;

public class ExitDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final ExitActionAdapter listener;
    private TextView confirmButton;
    /**
     * Set by the first initViews call, so the native layout is inflated and wired at most once per
     * dialog.
     */
    private boolean initialized = false;
    private com.alrerix.uc.webview2.WebViewContainer contentView;
    WebView webView;
    /**
     * Created at construction with a reference back to this dialog; loadExitPage installs it on
     * the WebView.
     */
    WebViewClient webViewClient = new ExitWebViewClient(this);

    public ExitDialog(Context context, ExitActionAdapter listener) {
        // Material no-action-bar dialog theme from API 21 on, the older dialog theme below it.
        super(context, Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar :
                android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent window background is set before super.onCreate, so the dialog frame adds
        // no background of its own around the page.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        contentView = new com.alrerix.uc.webview2.WebViewContainer(context);
        setContentView(contentView);
        // webView must be assigned here, before loadExitPage, which dereferences it.
        webView = contentView.webView;

        loadExitPage();

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadExitPage() {

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("h5-swgame");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        // Strictly greater than 21, so mixed content is allowed only from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ExitChromeClient(this));

        // Session parameters as JSON, URI-encoded so they fit in the single param query value.
        String h5Param = Uri.encode(SessionManager.getInstance().buildH5NeedParamsJson());

        String h5SdkLink = String.format("https://sdk-h5.sdk-host.example/portal/index.html?type=swExit&rebateOpen" +
                        "=false&param=%s",
                h5Param);

        // Only the exact string true in SW_Rebate_Open switches to the rebateOpen=true link;
        // anything else, null included, keeps false.
        String sw_rebate_open = MetaDataReader.getMetaData(context, "SW_Rebate_Open");
        if ("true".equals(sw_rebate_open)) {
            h5SdkLink = String.format("https://sdk-h5.sdk-host.example/portal/index.html?type=swExit&rebateOpen=true" +
                            "&param=%s",
                    h5Param);
        }

        // 调试模式下加载测试页面
        if (MetaDataReader.isDebug(context)) {
            // Replaces every /portal/ occurrence, so .../portal/index.html becomes
            // .../portal/test/index.html.
            h5SdkLink = h5SdkLink.replace("/portal/", "/portal/test/");
        }
        webView.loadUrl(h5SdkLink);
        SdkLog.logDebug("open url -> " + h5SdkLink);
    }


    @Override
    public void onClick(View v) {
        // The confirm button reports onClick without dismissing; any other view, such as the
        // cancel button, dismisses first and then reports onCancelled.
        if (v == confirmButton) {
            if (listener != null) {
                listener.onClick(v);
            }
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancelled(v);
            }
        }
    }

    /**
     * Replaces the WebView content with the sw_dialog_custom layout, sets its texts and makes this
     * dialog the click listener of both buttons.
     */
    final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        setContentView(ResourceHelper.getLayoutId(context, "sw_dialog_custom"));
        confirmButton = findViewById(ResourceHelper.getIdResId(context,
                "sw_id_dialog_custom_ensure"));
        confirmButton.setText("确 定");
        TextView mContentTx = findViewById(ResourceHelper.getIdResId(context,
                "sw_id_dialog_custom_content"));
        mContentTx.setText("是否退出游戏？");
        confirmButton.setOnClickListener(this);
        TextView mCancelBtn = findViewById(ResourceHelper.getIdResId(context,
                "sw_id_dialog_custom_cancel"));
        mCancelBtn.setText("取 消");
        mCancelBtn.setOnClickListener(this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }


    //处理退出页面的方法调用
    final void handleExitCall(String url) {
        // Null or empty URLs, and URLs missing either ':' or '?', are ignored.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(":") && url.contains("?")) {
                String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));

                switch (methodName) {
                    case "cancel":
                        //返回游戏 取消返回
                        dismiss();
                        if (listener != null) {
                            listener.onCancelled(webView);
                        }
                        break;
                    // Exit only reports to the listener; the dialog stays shown.
                    case "exit":
                        //确定退出游戏
                        if (listener != null) {
                            listener.onClick(webView);
                        }
                        break;
                    default:
                        Log.e("调用无效的方法名=", methodName);
                        break;
                }


            }
        }
    }


    /**
     * Empty implementations let callers override only the callback they need.
     */
    public abstract static class ExitActionAdapter implements ExitClickListener {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onCancelled(View view) {

        }
    }


    private interface ExitClickListener {
        void onClick(View view);

        void onCancelled(View view);
    }
}
