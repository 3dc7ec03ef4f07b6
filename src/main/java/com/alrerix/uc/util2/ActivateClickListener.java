/*
 * Deferred trigger that ensureActivated registers while init data is missing; its click runs
 * doActivate, which clears this listener again.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.view.View;

/**
 * 激活点击监听
 */
final class ActivateClickListener implements View.OnClickListener {

    final Context context;

    ActivateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ActivateFlagHelper.doActivate(context);
    }
}
