package com.alrerix.clogic.in;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

class LoginCallback implements ICallback<SWUser> {

    final LoginRunnable outer;

    LoginCallback(LoginRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive(SWUser swUser) {
        // With no caller callback, the user cache, afterLogin and the adult check are all skipped
        // as well.
        if (outer.callback == null) return;
        // 缓存一下用户信息
        SpUtils.setUserId(outer.activity, swUser.getUserId());
        SpUtils.setUsername(outer.activity, swUser.getUserName());

        // 登录成功回调
        outer.callback.onPositive(swUser);
        // 登录成功后的后续SDK操作
        outer.sdk.afterLogin(outer.activity);
        // 记录是否成年
        SessionManager.getInstance().setAdultVerified(swUser.getAdult() == 1);
        // 检查成年状态
        outer.sdk.checkAdultAndShow(outer.activity);
    }

    @Override
    public void onNegative(Bundle data) {
        if (outer.callback == null) return;
        outer.callback.onNegative(data);
    }
}
