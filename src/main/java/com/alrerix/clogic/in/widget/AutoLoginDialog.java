/*
 * Shows a small dialog naming the account being signed in, with a switch control that passes the
 * dialog to AutoLoginCancelListener. When the dialog is created, it schedules AutoLoginDismissTask
 * on a one-thread executor to run two seconds later. onStart then sizes the window from dimension
 * resources.
 */
package com.alrerix.clogic.in.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.package_.dialog.AutoLoginCancelListener;
import com.alrerix.package_.dialog.AutoLoginDismissTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AutoLoginDialog extends Dialog {

    public String accountName;

    public ICallback<Void> actionCallback;

    /**
     * Created fresh in each onCreate; the scheduled task runs on this executor's thread, not the
     * UI thread.
     */
    public ScheduledExecutorService service;

    public AutoLoginDialog(Context context, String accountName, ICallback<Void> callback) {
        super(context);
        // Back presses and outside touches cannot dismiss it, so closing is left to the switch
        // listener and the scheduled task.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.accountName = accountName;
        this.actionCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = getLayoutInflater().inflate(ResourceUtil.getLayoutId(getContext(), "bok_dialog_auto_login"), null);
        setContentView(view);
        ((TextView) view.findViewById(ResourceUtil.getId(getContext(), "sw_id_auto_login_account_name"))).setText(accountName);
        view.findViewById(ResourceUtil.getId(getContext(), "sw_id_auto_login_switch")).setOnClickListener(new AutoLoginCancelListener(this));
        service = Executors.newScheduledThreadPool(1);
        service.schedule(new AutoLoginDismissTask(this), 2, TimeUnit.SECONDS);
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) ResourceUtil.getDimension(getContext(), "bok_dimen_auto_login_page_width");
        params.height = (int) ResourceUtil.getDimension(getContext(), "bok_dimen_auto_login_page_height");
        getWindow().setAttributes(params);
    }

}
