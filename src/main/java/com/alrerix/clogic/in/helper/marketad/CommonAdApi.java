/*
 * Declares the calls an ad-tracking integration receives: a single init with an untyped object,
 * activity lifecycle hooks, register, payment and login events, a user id setter and permission
 * results.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.app.Activity;

public interface CommonAdApi {

    void init(Object object);
    void activateApp(Activity activity);

    void startApp(Activity activity);

    void registerEvent(Activity activity);

    void payEvent(String money);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void loginEvent(Activity activity);

    void setUserUniqueID(String id);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
