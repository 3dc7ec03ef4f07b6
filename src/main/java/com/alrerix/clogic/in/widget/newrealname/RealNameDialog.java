/*
 * Shows the real-name verification form in a dialog that neither the back key nor an outside tap
 * can cancel. The form view is built in onCreate, after which its close and verify buttons receive
 * listeners defined outside this class. doVerify sends the entered name and ID number through
 * NetworkExecutor, with a callback that holds this dialog.
 */
package com.alrerix.clogic.in.widget.newrealname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.realname.RealNameVerifyRequest;
import com.alrerix.package_.realname.RealNameConfirmClickListener;
import com.alrerix.package_.realname.RealNameSubmitClickListener;
import com.alrerix.package_.realname.RealNameVerifyCallback;

public class RealNameDialog extends Dialog {

    public ActionListener actionListener;

    public final Activity activity;

    public RealNameView realNameView;

    public boolean forceRealName;

    public RealNameDialog(Activity activity, boolean forceRealName, ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.forceRealName = forceRealName;
        this.actionListener = actionListener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void doVerify(String username, String credential_no) {
        NetworkExecutor.execute(new RealNameVerifyRequest(
                activity, username, credential_no), new RealNameVerifyCallback(this));
    }

    /**
     * This needs realNameView, which stays null until onCreate builds it, so it can only run after
     * setContentView.
     */
    private void init() {
        realNameView.closeView.setOnClickListener(new RealNameConfirmClickListener(this));
        realNameView.verifyView.setOnClickListener(new RealNameSubmitClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the window background so that only the form's own drawn panel shows.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        super.onCreate(savedInstanceState);
        realNameView = new RealNameView(activity);
        setContentView(realNameView);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        init();
    }

    private interface ActionCallback {
    }

    /**
     * All methods default to empty, so a caller overrides only the events it needs.
     */
    public static abstract class ActionListener implements ActionCallback {

        public void onClose(View v) {
        }

        public void onRealNameDone() {
        }
    }

}
