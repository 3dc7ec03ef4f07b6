/*
 * Shows an uncancelable auto-login dialog for one account and ends it one of two ways: a
 * TimeoutTask scheduled for 2 seconds after onCreate dismisses it and reports onPositive, or the
 * switch button's CancelClickListener dismisses it and reports onNegative. Both helpers reach the
 * package-visible callback and executor fields.
 */
package com.alrerix.uc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alrerix.clogic.out.ICallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AutoLoginDialog2 extends Dialog {
    private String accountName;
    ScheduledExecutorService executor;

    ICallback<Void> callback;
    public AutoLoginDialog2(@NonNull Context context, String accountName, ICallback<Void> callback) {
        super(context);
        // Back and outside touches cannot close the dialog, so only the timeout or the switch
        // button ends it and the callback always learns which.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.accountName = accountName;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        AutoLoginView autoLoginView=new AutoLoginView(getContext());
        setContentView(autoLoginView);
        autoLoginView.setLoginName(accountName);
        autoLoginView.switchButton.setOnClickListener(new CancelClickListener(this));
        // A new single-thread executor per onCreate; CancelClickListener calls shutdownNow on it,
        // so it must exist before the button can be pressed.
        executor=Executors.newScheduledThreadPool(1);
        executor.schedule(new TimeoutTask(this),2, TimeUnit.SECONDS);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
