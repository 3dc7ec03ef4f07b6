/*
 * Completes login after the register picture has been saved. It reports the
 * RegisterPictureDialogListener's user to the cached login callback, then closes that user-center
 * activity.
 */
package com.alrerix.package_.web;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;

public class LoginSuccessRunnable implements Runnable {

    public final RegisterPicturePermissionCallback parent;

    public LoginSuccessRunnable(final RegisterPicturePermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The user is reported before the screen is closed.
        RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(parent.parent.user);
        parent.parent.activity.closeCurrentActivity();
    }

}
