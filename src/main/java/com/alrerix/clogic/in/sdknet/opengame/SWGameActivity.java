/*
 * Shows a web page for one role. start stores the role and passes its role and server ids as
 * extras. onCreate builds the page URL from those extras plus the session's H5 parameters.
 * JavaScript and DOM storage are on, caching is off, and JavaScript dialogs go to
 * GameJsAlertChromeClient.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.webview2.WebViewContainer;

/**
 * Mini-game page for the role handed in by openGame.
 */
public class SWGameActivity extends Activity {

    private static SWRoleEntity roleEntity;

    WebView webView;
    private WebViewContainer container;

    public static void start(Activity activity, SWRoleEntity role) {
        roleEntity = role;
        Intent intent = new Intent(activity, SWGameActivity.class);
        // The ids travel as string extras, which onCreate copies into the URL query unchanged.
        intent.putExtra("roleid", String.valueOf(role.getRoleId()));
        intent.putExtra("serverid", String.valueOf(role.getServerId()));
        activity.startActivity(intent);
    }

    /**
     * Another name for start, with the same behavior.
     */
    public static void startActivity(Activity activity, SWRoleEntity role) {
        start(activity, role);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new WebViewContainer(this);
        setContentView(container);
        // The page loads in the WebView the container created, not in a new one.
        webView = container.webView;
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("h5-swgame");
        settings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE the page is fetched from the network on every open.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new GameJsAlertChromeClient(this));

        // The JSON is percent-encoded so that it fits as the value of a single query parameter.
        String h5Param = Uri.encode(SessionManager.getInstance().buildH5NeedParamsJson());
        String roleId = getIntent().getStringExtra("roleid");
        String serverId = getIntent().getStringExtra("serverid");
        // With roleid 1001 and serverid 7, the query reads
        // type=swMiniGame&roleid=1001&serverid=7&param= followed by the encoded JSON. The ids
        // themselves are not encoded.
        String url = String.format("https://h5.game-sdk.example/portal/index.html?type=swMiniGame&roleid=%s&serverid=%s&param=%s",
                roleId, serverId, h5Param);
        // When isDebug holds, the /portal/ path segment becomes /portal/test/ and the rest of the
        // URL stays the same.
        if (MetaDataReader.isDebug(this))
            url = url.replace("/portal/", "/portal/test/");
        webView.loadUrl(url);
        // The logged URL includes the encoded session parameters.
        SdkLog.logDebug("open url -> " + url);
    }
}
