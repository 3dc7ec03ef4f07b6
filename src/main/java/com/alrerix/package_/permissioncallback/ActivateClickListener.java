/*
 * Click listener that starts activation by passing its stored context to
 * SWActivateFlagUtil.invokeActivite each time the view is tapped, whichever view it is.
 */
package com.alrerix.package_.permissioncallback;

import android.content.Context;
import android.view.View;

import com.alrerix.clogic.in.helper.SWActivateFlagUtil;

public final class ActivateClickListener implements View.OnClickListener {

    public final Context context;

    public ActivateClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        SWActivateFlagUtil.invokeActivite(context);
    }

}
