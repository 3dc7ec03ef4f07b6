/*
 * Handles the server's init response and fans it out. The JSON becomes InitReturnData, and a
 * status of "0" shows a blocking dialog whose only action exits the process. Otherwise the data is
 * cached, each non-null init callback is told of success, and AlreRix.afterInitStart continues
 * startup. Either callback may be null, so one response can serve the native init, the H5 init or
 * both.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.init.InitReturnData;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;

/**
 * 刚开始获取sw的初始化数据的请求的callback
 * 在此处可看到哪里有对 初始化数据model类 处理
 *
 */
public class InitResponseCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback sdkInitCallback;
    public final ICallback h5InitCallback;

    public InitResponseCallback(AlreRix sdk, Activity activity, ICallback sdkInit, ICallback h5Init) {
        this.sdk = sdk;
        this.activity = activity;
        this.sdkInitCallback = sdkInit;
        this.h5InitCallback = h5Init;
    }

    @Override
    public void onPositive(String results) {
        Log.i("xqx-test", "BOkSdk  realInitStart: onPositive ...");
        InitReturnData data = NetworkExecutor.gson.fromJson(results, InitReturnData.class);
        // Only the literal string "0" bans login; any other status, null included, proceeds to
        // caching.
        if ("0".equals(data.getInitStatus())) {
            String content = data.getInitStatusMsg();
            if (TextUtils.isEmpty(content)) {
                // Fallback text when the server gives no message.
                content = "游戏已禁止登陆";
            }
            CustomDialog dialog = new CustomDialog(this.activity
                    , content, "确定", true, new ExitClickListener(this), false);
            dialog.show();
            // Returning here skips caching, both callbacks and afterInitStart, so startup stops at
            // the dialog.
            return;
        }
        //缓存初始化返回数据
        RuntimeCacheHelper.getInstance().setInitReturnData(data);
        if (this.sdkInitCallback != null) {
            // The native side receives null as its result.
            this.sdkInitCallback.onPositive(null);
        }
        if (this.h5InitCallback != null) {
            // The H5 side gets only the login link, under the key "h5LoginLink".
            String h5LoginLink = data.getH5LoginLink();
            Bundle bundle = new Bundle();
            bundle.putString("h5LoginLink", h5LoginLink);
            this.h5InitCallback.onPositive(bundle);
        }

        // Runs after both callbacks, whatever they did.
        this.sdk.afterInitStart();
    }

    @Override
    public void onNegative(Bundle bundle) {
        // On failure, both callbacks get the same bundle and afterInitStart is not called.
        Log.e("xqx-test", "初始化错误返回->" + bundle.toString());

        if (this.sdkInitCallback != null) {
            this.sdkInitCallback.onNegative(bundle);
        }
        if (this.h5InitCallback != null) {
            this.h5InitCallback.onNegative(bundle);
        }
    }
}
