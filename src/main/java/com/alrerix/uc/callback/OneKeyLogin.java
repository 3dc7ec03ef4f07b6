/*
 * Contract for one-key login, implemented by OneKeyLoginManager through init, login and quit.
 */
package com.alrerix.uc.callback;

import android.app.Activity;

public interface OneKeyLogin {

    void init(Activity context);

    void login(Activity context, LoginCallback loginBack);

    void quit(boolean fullQuit);
}
