package com.alrerix.clogic.in.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.uc.dialog2.AgreementDialog;
import com.alrerix.uc.dialog2.PermissionDialog;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.webview2.WebViewContainer;

public class SWStarterActivity extends Activity {

    private WebViewContainer contentView;

    WebView webView;
    WebViewClient webViewClient = new StarterWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean hadShowInfoAgree = SpUtils.getBoolean(getApplicationContext(), "HadShowInfoAgree");
        if (hadShowInfoAgree) {
            launchGame();
            // Go to game page
        } else {
            contentView = new WebViewContainer(this);
            setContentView(contentView);
            webView = contentView.webView;
            loadHomePage();
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        String value = MetaDataReader.getMetaData(this, "SW_FetchClipboardText");
        if ("true".equalsIgnoreCase(value)) {
            String paste = com.alrerix.uc.util2.ClipboardHelper.getClipboardText(this);
            SdkLog.logDebug("SWStarterActivity onWindowFocusChanged  剪切板内容 = " + paste);
            SessionManager.getInstance().setClipboardText(paste);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void loadHomePage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("h5-swgame");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new StarterChromeClient(this));

        String h5SdkLinkTemplate = "https://sdk-h5.game-portal.example/portal/index.html?type=swStartInfo&rebateOpen=false&param=%s";
        String param = Uri.encode(SessionManager.getInstance().buildH5NeedParamsJson());
        String rebateOpen = MetaDataReader.getMetaData(this, "SW_Rebate_Open");
        String cpId = MetaDataReader.getMetaData(this, "SW_CP_ID");
        if ("true".equals(rebateOpen)) {
            h5SdkLinkTemplate = "https://sdk-h5.rebate-portal.example/rebate/index.html?type=swStartInfo&rebateOpen=true&param=%s";
            if (!TextUtils.isEmpty(cpId)) {
                h5SdkLinkTemplate = "https://sdk-h5.game-portal.example/portal/index.html?type=swStartInfo&rebateOpen=true&gamecpid=" + cpId + "&param=%s";
            }
        } else {
            if (!TextUtils.isEmpty(cpId)) {
                h5SdkLinkTemplate = "https://sdk-h5.game-portal.example/portal/index.html?type=swStartInfo&rebateOpen=false&gamecpid=" + cpId + "&param=%s";
            }
        }

        String h5SdkLink = String.format(h5SdkLinkTemplate, param);
        if (MetaDataReader.isDebug(this)) {
            h5SdkLink = h5SdkLink.replace("/portal/", "/portal/test/");
        }
        webView.loadUrl(h5SdkLink);
        SdkLog.logDebug("open url -> " + h5SdkLink);
    }


    final void checkInfoAgreement() {
        if (initialized) {
            return;
        }
        initialized = true;
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        boolean hadShowInfoAgree = SpUtils.getBoolean(getApplicationContext(), "HadShowInfoAgree");
        if (hadShowInfoAgree) {
            launchGame();
            return;
        }
        AgreementDialog privacyDialog = new AgreementDialog(this, new InfoAgreeListener(this));
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }


    final void handleJsCommand(String code) {
        String methodName;
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.contains(":") && code.contains("?")) {
            int startIndex = code.indexOf(":");
            int endIndex = code.indexOf("?");
            methodName = code.substring(startIndex + 1, endIndex);
        } else {
            return;
        }
        switch (methodName) {
            case "noAgree": {
                SpUtils.setOkNeedShowFetchAndroidIdAndMac(this);
                SpUtils.putBoolean(getApplicationContext(), "HadShowInfoAgree", true);
                SWOutSdk.getInstance().setNeedRequirePermission(false);
                launchGame();
                break;
            }
            case "agree": {
                SpUtils.setOkNeedShowFetchAndroidIdAndMac(this);
                SpUtils.putBoolean(getApplicationContext(), "HadShowInfoAgree", true);
                SWOutSdk.getInstance().setNeedRequirePermission(true);
                launchGame();
                break;
            }
            default: {
                Log.e("调用无效的方法名=", methodName);
                break;
            }
        }
    }

    private boolean initialized = false;

    public final void showDeviceInfoDialog(boolean agreed) {
        boolean ok = SpUtils.isOkNeedShowFetchAndroidIdAndMac(this);
        if (!ok) {
            PermissionDialog deviceInfoDialog = new PermissionDialog(this, new PermissionDialogListener(this, agreed));
            deviceInfoDialog.show();
        } else {
            runOnUiThread(new PermissionRunnable(this, agreed));
        }
    }

    /**
     * Launches the game portal, displays the game page.
     */
    public final void launchGame() {
        Intent intent = new Intent();
        String className = getMetaDataString("SW.To.GameActivity", "");
        boolean empty = TextUtils.isEmpty(className);
        if (!empty) {
            intent.setClassName(this, className);
            startActivity(intent);

            SessionManager.getInstance().invokeCallback();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        SessionManager.getInstance().invokeCpsAttachBaseContextCallback();
        SessionManager.getInstance().invokeCpsOnCreateCallback();

        finish();
    }

    /**
     * Retrieves string meta data of this activity.
     */
    private String getMetaDataString(String metaKey, String defaultValue) {
        PackageManager packageManager = getPackageManager();
        ComponentName componentName = getComponentName();
        Bundle metaData = getMetaDataBundle(packageManager, componentName);
        if (metaData != null && metaData.containsKey(metaKey)) {
            return metaData.getString(metaKey);
        }
        return defaultValue;
    }

    /**
     * Retrieves meta data of the given activity component.
     */
    private Bundle getMetaDataBundle(PackageManager packageManager, ComponentName componentName) {
        Bundle metaData = null;
        try {
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            metaData = activityInfo.metaData;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("getMetaDataBundle", ex.getMessage());
        }
        return metaData;
    }


}
