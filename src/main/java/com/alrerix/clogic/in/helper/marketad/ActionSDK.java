package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;

/**
 * Description: 上报Action SDK
 */
public interface ActionSDK {
    /**
     * sdk初始化
     * @param objList 初始化所需参数
     */
    void init(Object objList);

    /**
     * 用户激活
     */
    void activateApp(Activity act);

    /**
     * 游戏启动
     */
    void startApp(Activity act);

    /**
     * 游戏注册
     */
    void registerEvent(Activity act);

    /**
     * 游戏支付
     * @param price 价格
     */
    void payEvent(String price);

    /**
     * 游戏恢复
     */
    void onResume(Activity act);

    /**
     * 游戏暂停
     */
    void onPause(Activity act);

    /**
     * 游戏退出
     */
    void onDestroy(Activity act);

    /**
     * 设置用户ID
     */
    void setUserId(String user);

    /**
     * 登录
     */
    void onLogin(Activity act);

    /**
     * 权限返回
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
