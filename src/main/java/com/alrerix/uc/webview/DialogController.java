/*
 * show and dismiss only post tasks to the main looper, so they may be called from any thread. The
 * tasks read and replace the dialog field through the static accessors. handleTimeout runs the
 * dismiss task inline instead of posting it.
 */
package com.alrerix.uc.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A loading dialog shown and dismissed on the main thread. Once shown it closes itself after
 * 10 seconds (message 1 on the DialogHandler).
 */
public class DialogController {

    private final Context context;
    private final boolean cancelable;
    private final Handler handler;
    // DialogHandler treats every message as the timeout, so the tasks are posted on their own
    // handler.
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until a show task stores a dialog through setDialog.
     */
    private LoadingDialog dialog;

    public DialogController(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.handler = new DialogHandler(this, Looper.getMainLooper());
    }

    public void show() {
        uiHandler.post(new ShowDialogTask(this));
    }

    public void dismiss() {
        uiHandler.post(new DismissDialogTask(this));
    }

    void handleTimeout() {
        new DismissDialogTask(this).run();
    }

    public class LoadingDialog extends Dialog {

        public LoadingDialog(Context context) {
            super(context);
            // requestWindowFeature must run before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(new ProgressBar(context));
            // A transparent window background leaves only the spinner visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * These static accessors give the task and handler classes in this package access to the
     * private fields.
     */
    static LoadingDialog getDialog(DialogController controller) {
        return controller.dialog;
    }

    static void setDialog(DialogController controller, LoadingDialog dialog) {
        controller.dialog = dialog;
    }

    static Context getContext(DialogController controller) {
        return controller.context;
    }

    static boolean isCancelable(DialogController controller) {
        return controller.cancelable;
    }

    static Handler getHandler(DialogController controller) {
        return controller.handler;
    }
}
