/*
 * Dialog action listener that, on click, fires the positive branch of the logout callback kept in
 * the runtime cache, passing null as the result.
 */
package com.alrerix.package_.antiaddiction;

import android.view.View;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;

public class LogoutClickListener extends CustomDialog.ActionListener {

    public final RealNameCheckCallback owner;

    public LogoutClickListener(RealNameCheckCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        RuntimeCacheHelper.getInstance().getLogoutCallback().onPositive(null);
    }
}
