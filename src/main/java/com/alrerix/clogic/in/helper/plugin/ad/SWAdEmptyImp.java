/*
 * No-op AdApi used when no ad SDK class is configured or when creating one fails. init only logs
 * and setAdCallback ignores its argument. playAd logs and at most shows a configuration hint.
 */
package com.alrerix.clogic.in.helper.plugin.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.ToastUtils;

/**
 * 空实现：空实现基于保底作用
 */
public class SWAdEmptyImp implements AdApi {
    private static final String TAG = "SWAdEmptyImp";

    @Override
    public void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init ");
    }

    @Override
    public void playAd(Activity activity, String placementId) {
        // 空实现基于保底作用
        Log.d(TAG, "show ");
        // The hint toast only appears when the platform meta-data contains "lorvovo". Otherwise
        // playing an ad only logs.
        String platform = MetaDataReader.getPlatform(activity);
        if(!TextUtils.isEmpty(platform)&& platform.contains("lorvovo")){
            String tip = "未配置广告实现类，请检查母包的打包参数(params)中是否配置了广告参数";
            ToastUtils.showToast(activity, tip);
        }
    }

    /**
     * The callback is discarded, so no IAdCallback event ever fires from this implementation.
     */
    @Override
    public void setAdCallback(IAdCallback adCallback) {
    }
}
