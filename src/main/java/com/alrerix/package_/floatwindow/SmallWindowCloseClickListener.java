/*
 * Handles a click on the small window's close control. It hides the view by zeroing its alpha,
 * then opens a CustomDialog whose SmallWindowDialogListener2 either restores the view or removes
 * the small window.
 */
package com.alrerix.package_.floatwindow;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.agetype.AgeTypeFloatingWindowSmallView2;

public class SmallWindowCloseClickListener implements View.OnClickListener {

    public final AgeTypeFloatingWindowSmallView2 smallView;
    public final Activity activity;

    public SmallWindowCloseClickListener(AgeTypeFloatingWindowSmallView2 smallView, Activity activity) {
        this.smallView = smallView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Alpha 0 leaves the view in place but invisible while the dialog is shown;
        // SmallWindowDialogListener2 sets it back to 1 on click.
        this.smallView.setAlpha(0.0f);
        // The dialog body comes from the runtime cache's SDK content. This listener is passed
        // along so the dialog callbacks can reach the view.
        new CustomDialog(true, this.activity, RuntimeCacheHelper.getInstance().getSdkContent(), "关闭", "不再提示", "适龄提示", new SmallWindowDialogListener2(this), true).show();
    }
}
