/*
 * Handler on the given looper that treats every message, whatever its what code, as a dialog
 * timeout and passes it to the controller.
 */
package com.alrerix.uc.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DialogHandler extends Handler {

    public final DialogController dialogHolder;

    public DialogHandler(DialogController dialogHolder, Looper looper) {
        super(looper);
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void dispatchMessage(Message msg) {
        dialogHolder.handleTimeout();
    }
}
