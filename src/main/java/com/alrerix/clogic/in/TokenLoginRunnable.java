/*
 * Posted by TokenLoginCallback on success, it reaches the SDK and Activity through the chain of
 * outer references and logs in with the stored login name and token.
 */
package com.alrerix.clogic.in;

class TokenLoginRunnable implements Runnable {

    final TokenLoginCallback outer;

    TokenLoginRunnable(TokenLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // 通过外层回调取得登录任务中的SDK和Activity
        outer.outer.request.loginRunnable.sdk.loginWithCredentials(
                outer.outer.request.loginRunnable.activity,
                outer.loginName,
                outer.loginToken
        );
    }
}
