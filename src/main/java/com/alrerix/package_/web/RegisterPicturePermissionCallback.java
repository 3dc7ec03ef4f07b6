/*
 * Completes login after the storage request, either directly or after the register picture has
 * been saved.
 */
package com.alrerix.package_.web;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;

public class RegisterPicturePermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final RegisterPictureDialogListener parent;

    public RegisterPicturePermissionCallback(final RegisterPictureDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionDenied() {
        // On denial the picture is not saved: login completes at once and the screen closes.
        RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(parent.user);
        parent.activity.closeCurrentActivity();
    }

    @Override
    public void onPermissionGranted() {
        // On grant the picture is saved first, and LoginSuccessRunnable then reports the user and
        // closes the screen, so both outcomes end the same way.
        parent.activity.saveRegisterPictureAndLogin(new LoginSuccessRunnable(this));
    }

}
