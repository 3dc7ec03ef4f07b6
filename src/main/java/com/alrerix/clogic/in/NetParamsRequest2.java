/*
 * Runnable that sends the entry-address request built from the login activity. It hands the reply
 * to a NetParamsCallback, which reaches the login state through loginRunnable.
 */
package com.alrerix.clogic.in;

import com.alrerix.uc.info.IntroRequest;
import com.alrerix.uc.net.NetworkManager;

/**
 * 内部类：获取入口地址请求
 * 说明：网络请求 SDK入口地址接口
 */
class NetParamsRequest2 implements Runnable {
    final LoginRunnable loginRunnable;

    NetParamsRequest2(LoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void run() {
        NetworkManager.send(new IntroRequest(loginRunnable.activity), new NetParamsCallback(this));
    }
}
