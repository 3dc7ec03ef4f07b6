/*
 * Declares the contract a game SDK backend fulfils. Init, login, real-name and logout report back
 * through ICallback, while role reporting, payment, exit and the user-centre and customer-service
 * screens return nothing. The host activity forwards its lifecycle, result and permission events
 * through the trailing callbacks so the implementation can react to them.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;

/**
 * Most calls receive the Activity, but logout and setLogoutCallback need only a Context.
 */
public interface ISdkMethodInvoke {

    /**
     * H5初始化
     * @param callback 回调对象必须实现
     */
    void h5Init(Activity activity, ICallback<Bundle> callback);

    /**
     * 初始化
     * @param callback 回调对象必须实现
     */
    void init(Activity activity, ICallback<Void> callback);

    /**
     * 是否需要请求权限
     */
    boolean needRequirePermission();

    /**
     * 设置是否需要请求权限
     */
    void setNeedRequirePermission(boolean needState);

    /**
     * 登录
     */
    void login(Activity activity, ICallback<SWUser> callback);

    /**
     * 上报角色信息
     */
    void sendRole(Activity activity, SWRole role);

    /**
     * 支付
     */
    void pay(Activity activity, SWPay pay);

    /**
     * 登出
     */
    void logout(Context context, ICallback<Void> callback);

    /**
     * 设置退出监听
     */
    void setLogoutCallback(Context context, ICallback<Void> callback);

    /**
     * 判断是否有退出的dialog
     *
     * @return 有dialog返回true，没有dialog返回false
     */
    boolean hasExitGameDialog(Activity activity);

    /**
     * 退出游戏
     */
    void exit(Activity activity);

    /**
     * 实名认证
     */
    void getRealNameInfo(Activity activity, ICallback<Bundle> callback);

    /**
     * 打开用户中心
     */
    void openUserCenter(Activity activity);

    /**
     * 打开客服
     */
    void openCustomerService(Activity activity);

    // Activity生命周期回调

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    /**
     * Unlike the other lifecycle hooks, this and the two result hooks below get no Activity, so an
     * implementation that needs one must keep the one passed to onCreate.
     */
    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed(Activity activity);
}
