/*
 * Shows a notice page full-screen in a WebView and reports its closing to an ActionAdapter.
 * onCreate builds a WebViewContainer and calls loadNoticePage, which configures the WebView the
 * same way as the exit prompt, attaches this dialog's web and chrome clients, and loads the notice
 * portal page with session parameters and flags from manifest meta-data. handleNoticeCall parses a
 * method name from a URL, and only noticeEnsure acts, through dismissAndCancel. onStart stretches
 * the window to the full display size.
 */
package com.alrerix.uc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SdkLog;

public class NoticeDialog extends Dialog {

    private final Context context;
    private final ActionAdapter listener;
    private com.alrerix.uc.webview2.WebViewContainer contentView;
    WebView webView;
    /**
     * Created at construction with a reference back to this dialog; loadNoticePage installs it on
     * the WebView.
     */
    WebViewClient webViewClient = new NoticeWebViewClient(this);

    public NoticeDialog(Context context, ActionAdapter listener) {
        super(context, Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar : android
                .R
                .style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        // Built from getContext(), the dialog's themed context, rather than the stored context
        // field.
        contentView = new com.alrerix.uc.webview2.WebViewContainer(getContext());
        setContentView(contentView);
        webView = contentView.webView;

        // Relies on webView having been assigned on the line above.
        loadNoticePage();

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadNoticePage() {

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
        // Strictly greater than 21, so this applies only from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new NoticeChromeClient(this));

//h5 参数集合
        String h5urlLink = "https://sdk-h5.sdk-host.example/portal/index.html?type=notice241206&rebateOpen=false&param=%s";
        // Session JSON, URI-encoded so it fits in the param query value.
        String h5Param = Uri.encode(SessionManager.getInstance().buildH5NeedParamsJson());
        String sw_rebate_open = MetaDataReader.getMetaData(getContext(), "SW_Rebate_Open");
        // Only the exact string true selects rebateOpen=true here; null or any other value keeps
        // false.
        if ("true".equals(sw_rebate_open)) {
            h5urlLink = "https://sdk-h5.sdk-host.example/portal/index.html?type=notice241206&rebateOpen=true&param=%s";
        }

        String swCpId = MetaDataReader.getMetaData(getContext(), "SW_CP_ID");
        // A non-empty SW_CP_ID overrides the earlier choice and always yields rebateOpen=true plus
        // a gamecpid value, whatever SW_Rebate_Open says.
        if (!TextUtils.isEmpty(swCpId)) {
            h5urlLink = "https://sdk-h5.sdk-host.example/portal/index.html?type=notice241206&rebateOpen=true&gamecpid=" + swCpId + "&param=%s";
        }
        // Only the last chosen template is formatted. h5Param fills its single %s, URL-encoded.
        String h5SdkLink = String.format(h5urlLink, h5Param);
        // 调试模式下加载测试页面
        if (MetaDataReader.isDebug(getContext())) {
            // Every /portal/ becomes /portal/test/.
            h5SdkLink = h5SdkLink.replace("/portal/", "/portal/test/");
        }
        webView.loadUrl(h5SdkLink);
        SdkLog.logDebug("open url -> " + h5SdkLink);
    }


    /**
     * Same parsing as the exit dialog: the text between the first ':' and the first '?' names the
     * method, so x:noticeEnsure?a=1 dismisses. Other names are logged and ignored, as are empty
     * URLs and ones lacking ':' or '?'.
     */
    final void handleNoticeCall(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(":") && url.contains("?")) {
                String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));

                switch (methodName) {
                    case "noticeEnsure":
                        //  确定按钮
                        dismissAndCancel();
                        break;
                    default:
                        Log.e("调用无效的方法名=", methodName);
                        break;
                }


            }
        }
    }


    /**
     * Dismisses before notifying, so the listener runs after the dialog is closed; onConfirm is
     * never called in this class.
     */
    final void dismissAndCancel() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }


    /**
     * No-op defaults; callers override onCancel to learn that the notice was closed.
     */
    public static abstract class ActionAdapter implements ActionListener {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Uses the system Resources display metrics, so the window gets the whole screen size in
        // pixels, for example 1080 by 2340, instead of the theme's default dialog size.
        DisplayMetrics displayMetrics = Resources.getSystem()
                .getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams =
                getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        // The attributes must be set back for the new width and height to take effect.
        getWindow().setAttributes(layoutParams);
    }

    private interface ActionListener {
        void onConfirm();

        void onCancel();
    }

}
