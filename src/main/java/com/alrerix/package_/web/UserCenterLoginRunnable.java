/*
 * Completes login from the user-center screen. It passes the stored user to the login callback
 * cached in RuntimeCacheHelper and then closes the activity.
 */
package com.alrerix.package_.web;

import com.alrerix.clogic.in.h5.UserCenterActivity;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.out.SWUser;

public class UserCenterLoginRunnable implements Runnable {

    public final UserCenterActivity activity;
    public final SWUser user;

    public UserCenterLoginRunnable(final UserCenterActivity activity, final SWUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        // The callback is called first, so it runs while the activity is still open.
        RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(user);
        activity.closeCurrentActivity();
    }

}
