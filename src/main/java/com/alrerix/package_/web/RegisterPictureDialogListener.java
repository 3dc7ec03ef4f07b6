/*
 * Confirm handler for an InfoDialog on the user-center screen. A click asks for write-storage
 * permission and passes the outcome to a RegisterPicturePermissionCallback, which reads this
 * listener's activity and user.
 */
package com.alrerix.package_.web;

import android.view.View;

import com.alrerix.clogic.in.h5.UserCenterActivity;
import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.clogic.out.SWUser;

public class RegisterPictureDialogListener extends InfoDialog.ActionListener {

    public final UserCenterActivity activity;
    /**
     * This user is passed to the login callback on both permission outcomes.
     */
    public final SWUser user;

    public RegisterPictureDialogListener(final UserCenterActivity activity, final SWUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        PermissionUtil.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE",
                new RegisterPicturePermissionCallback(this));
    }

}
