/*
 * Runnable that sends a NetParamsRequest for the login activity and hands the reply to a
 * NetParamsCallback, which reads the activity back through loginContext.
 */
package com.alrerix.package_.login;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsRequest;

public class NetParamsRequestTask implements Runnable {
    public final LoginTask loginContext;

    public NetParamsRequestTask(LoginTask c) {
        loginContext = c;
    }

    @Override
    public void run() {
        NetworkExecutor.execute(new NetParamsRequest(loginContext.activity),new NetParamsCallback(this));
    }

}
