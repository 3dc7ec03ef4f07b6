/*
 * Confirm action of the anti-addiction dialog. When the owning task was created with
 * logoutRequired set, it fires the logout callback cached in RuntimeCacheHelper; otherwise the
 * click does nothing here.
 */
package com.alrerix.package_.login;

import android.view.View;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;

public class LogoutClickListener extends CustomDialog.ActionListener {
    public final AntiAddictionDialogTask owner;

    public LogoutClickListener(AntiAddictionDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.logoutRequired) {
            return;
        }
        // The callback is read at click time, not when the dialog was built; if none is
        // registered, the click has no effect.
        ICallback<Void> logoutCallback = RuntimeCacheHelper.getInstance().getLogoutCallback();
        if (logoutCallback != null) {
            logoutCallback.onPositive(null);
        }
    }
}
