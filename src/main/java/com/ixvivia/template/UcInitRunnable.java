/*
 * Builds the UC SDK init parameters and calls initSdk. The game id comes from the SWUCGameId
 * meta-data, the orientation from SWUCSdk.isLandscape, and the pull-up info from the activity's
 * intent. A non-integer SWUCGameId makes Integer.parseInt throw before initSdk is reached.
 */
package com.ixvivia.template;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.alrerix.uc.util2.MetaDataReader;

class UcInitRunnable implements Runnable {
    private final SWUCSdk sdk;
    private final Activity activity;

    UcInitRunnable(SWUCSdk sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 创建初始化参数类
        ParamInfo gameParamInfo = new ParamInfo();
        // 设置游戏ID(必须为整型)
        gameParamInfo.setGameId(Integer.parseInt(MetaDataReader.getMetaData(activity, "SWUCGameId")));
        // 设置游戏接入的游戏横竖屏方向
        boolean screenOrientation = sdk.isLandscape(activity);
        // True selects LANDSCAPE and false selects PORTRAIT; no other orientation is set.
        if (screenOrientation) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }

        // 创建初始化参数对象
        SDKParams sdkParams = new SDKParams();
        // 将业务参数类对象传入初始化参数对象
        sdkParams.put("gameParams", gameParamInfo);

        // The intent is read when run() executes, so the value reflects whatever intent the
        // activity holds at that moment.
        String url = sdk.getPullupInfo(activity.getIntent());
        sdkParams.put("pullup_info", url);

        try {
            // 调用SDK初始化接口
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            // A missing-activity error is only printed, and initSdk is not retried here.
            e.printStackTrace();
        }
    }
}
