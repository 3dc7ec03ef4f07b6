/*
 * Login result handler: on success it stores the returned uid in MainActivity.userId and then
 * blocks the calling thread; failures are ignored.
 */
package com.ixvivia.template;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;

class LoginDataCallback implements SWCallback<ResponseLoginData> {

    private final MainActivity activity;
    LoginDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseLoginData data) {
        activity.userId = data.getUid();

        data.getTime();
        data.getVsign();
        data.getAge();

        try {
            // Sleeps 5000 ms on whichever thread delivers the callback; an interrupt is only
            // printed, and the method returns normally.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(SWError error) {
    }

}
