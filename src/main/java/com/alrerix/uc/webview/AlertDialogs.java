/*
 * Builds an alert dialog with optional positive and negative buttons and shows it at once.
 * createDialog takes its button setup from createBuilder, adds the title and message, blocks
 * dismissal by outside touch and by the back key, then shows and returns the dialog.
 */
package com.alrerix.uc.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import com.alrerix.uc.util2.SdkLog;

public class AlertDialogs {

    public static Dialog createDialog(Context context, String title, String message,
            String cancelButtonName, DialogInterface.OnClickListener cancelListener,
            String okButtonName, DialogInterface.OnClickListener okListener) {

        AlertDialog.Builder builder = createBuilder(
                context, title, cancelButtonName, cancelListener, okButtonName, okListener);
        builder.setTitle(title);
        builder.setMessage(message);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // BackKeyListener consumes the back key, so the user has to pick one of the buttons to
        // close the dialog.
        dialog.setOnKeyListener(new BackKeyListener());
        
        // A failure in show is logged rather than thrown, and the dialog is still returned to the
        // caller even though it never appeared.
        try {
            dialog.show();
        } catch (Throwable t) {
            SdkLog.logError("mspl", "showDialog ", t);
        }

        return dialog;
    }

    public static AlertDialog.Builder createBuilder(
            Context context, String confirmHint, String cancelButtonName,
            DialogInterface.OnClickListener cancelListener, String okButtonName, DialogInterface.OnClickListener okListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its label is non-empty and its listener is non-null; if
        // either is missing, that button is left out.
        if (!TextUtils.isEmpty(okButtonName) && okListener != null) {
            builder.setPositiveButton(okButtonName, okListener);
        }
        if (!TextUtils.isEmpty(cancelButtonName) && cancelListener != null) {
            builder.setNegativeButton(cancelButtonName, cancelListener);
        }
        return builder;
    }
}
