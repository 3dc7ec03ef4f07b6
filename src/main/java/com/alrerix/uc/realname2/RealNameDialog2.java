/*
 * Shows a non-cancellable dialog that holds a RealNameLayout and submits the entered name and ID
 * number through NetworkManager. onCreate builds the layout and wires its close and submit buttons
 * to listener classes that read this dialog's package-private fields. The submit listener calls
 * submitRealName, whose callback closes the dialog on success. forceRealName only changes which
 * ActionAdapter method the close button calls.
 */
package com.alrerix.uc.realname2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.realname.RealNameRequest;

public class RealNameDialog2 extends Dialog {
    final Activity activity;
    boolean forceRealName;
    ActionAdapter actionListener;
    RealNameLayout layout;

    public RealNameDialog2(Activity activity, boolean forceRealName, ActionAdapter listener) {
        // Uses the Material no-action-bar dialog theme on API 21 and later, and the older dialog
        // theme below that.
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? android.R.style.Theme_Material_Dialog_NoActionBar
                : android.R.style.Theme_Dialog);
        this.activity = activity;
        this.forceRealName = forceRealName;
        this.actionListener = listener;
        // Back presses and outside touches do not dismiss it; in this code it is dismissed by the
        // close button or by a successful submission.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the window background so that only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        layout = new RealNameLayout(activity);
        setContentView(layout);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        // Must follow the layout creation above, because bindButtons reads the buttons from
        // layout.
        bindButtons();
    }

    private interface RealNameDialogListener {
        void onClosed();

        void onCloseClicked(View v);
    }

    /**
     * Empty bodies let a caller override only the callback it needs.
     */
    public abstract static class ActionAdapter implements RealNameDialogListener {
        @Override
        public void onClosed() {
        }

        @Override
        public void onCloseClicked(View v) {
        }
    }

    private void bindButtons() {
        layout.closeButton.setOnClickListener(new RealNameCloseListener(this));

        layout.submitButton.setOnClickListener(new RealNameSubmitListener(this));
    }

    /**
     * Builds the request from the activity and both strings; the reply is handled by
     * RealNameCallback.
     */
    final void submitRealName(String realName, String idCard) {
        RealNameRequest request = new RealNameRequest(activity, realName, idCard);
        NetworkManager.send(request, new RealNameCallback(this));
    }
}
