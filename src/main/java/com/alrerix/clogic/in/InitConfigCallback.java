/*
 * Parses the init reply into an InitConfig and acts on its status. A blocked status shows a dialog
 * whose only button kills the app; otherwise the config goes into SessionManager before anything
 * else reads it. Whichever of the two caller callbacks is set is then answered, and the AlreRix's
 * post-init chain starts last. On failure the error goes to the set callbacks and no post-init
 * request is sent.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.dialog.CustomDialog2;
import com.alrerix.uc.init.InitConfig;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.ProcessUtil;
import com.alrerix.uc.util2.SessionManager;

/**
 * Init reply of the default SDK. initstatus "0" blocks the game with a dialog that exits it;
 * otherwise the config is stored, both callbacks are answered and the post-init requests start.
 */
class InitConfigCallback implements ICallback<String> {

    final AlreRix sdk;
    final Activity activity;
    final ICallback sdkInitCallback;
    final ICallback h5InitCallback;

    InitConfigCallback(AlreRix sdk, Activity activity, ICallback sdkInit, ICallback h5Init) {
        this.sdk = sdk;
        this.activity = activity;
        this.sdkInitCallback = sdkInit;
        this.h5InitCallback = h5Init;
    }

    @Override
    public void onPositive(String result) {
        Log.i("xqx-test", "init: onPositive ...");
        InitConfig config = NetworkManager.gson.fromJson(result, InitConfig.class);
        // Only the exact string "0" blocks; any other status, null included, lets init go on.
        if ("0".equals(config.getInitStatus())) {
            String content = config.getInitStatusMsg();
            // A missing server message falls back to a built-in text.
            if (TextUtils.isEmpty(content)) {
                content = "游戏已禁止登陆";
            }
            new CustomDialog2(activity, content, "确定", true, new CustomDialog2.ActionListener() {
                @Override
                public void onClick(View view) {
                    // The only way out of the dialog kills the app's processes, so the game cannot
                    // go on past a blocked init.
                    ProcessUtil.killAppProcesses(activity);
                }
            }, false).show();
            // On this path neither callback is answered and afterInit never runs.
            return;
        }
        // Stored before the callbacks run, so anything they start (for example checkAdultAndShow
        // or pay) finds the config.
        SessionManager.getInstance().setInitReturnData(config);
        // Either slot may be null: init fills only this one and h5Init only the other.
        if (sdkInitCallback != null) {
            sdkInitCallback.onPositive(null);
        }
        if (h5InitCallback != null) {
            Bundle bundle = new Bundle();
            // H5 callers read the login link from the Bundle under the key h5LoginLink.
            bundle.putString("h5LoginLink", config.getH5LoginLink());
            h5InitCallback.onPositive(bundle);
        }
        // Post-init requests start only after the callbacks have been answered.
        sdk.afterInit();
    }

    @Override
    public void onNegative(Bundle error) {
        Log.e("xqx-test", "初始化错误返回->" + error);
        // Errors reach whichever slot is set, and afterInit is not called.
        if (sdkInitCallback != null) {
            sdkInitCallback.onNegative(error);
        }
        if (h5InitCallback != null) {
            h5InitCallback.onNegative(error);
        }
    }
}
