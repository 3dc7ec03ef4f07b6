package com.alrerix.clogic.in;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.util2.SpUtils;

class LoginCallback implements ICallback<SWUser> {

    final LoginRunnable outer;

    LoginCallback(LoginRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive(SWUser swUser) {
        // With no caller callback, the user cache and the real-name gate are skipped as well.
        if (outer.callback == null) return;
        // 缓存一下用户信息
        SpUtils.setUserId(outer.activity, swUser.getUserId());
        SpUtils.setUsername(outer.activity, swUser.getUserName());

        // The real-name gate answers the login: at once, or when its dialog closes.
        outer.sdk.checkRealName(outer.activity, outer.callback, swUser);
    }

    @Override
    public void onNegative(Bundle data) {
        if (outer.callback == null) return;
        outer.callback.onNegative(data);
    }
}
