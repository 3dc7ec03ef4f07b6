/*
 * A dialog that the user cannot cancel. It shows an InfoView with a title, a scrolling explanation
 * text and an agree button. onCreate builds infoView, so setContent, setEnsureText and setTitle do
 * nothing if they are called before it runs. The text shown is the constructor's content when that
 * is non-empty, and the fixed infoStr otherwise. A click on the agree button goes to an
 * InfoDialogConfirmListener, which is given this dialog. The caller's callbacks sit in the public
 * actionListener field.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.package_.clicklisteners.InfoDialogConfirmListener;

public class InfoDialog extends Dialog {

    public InfoView infoView;
    /**
     * Default explanation text. It is shown only when content is null or empty at onCreate time.
     */
    public final String infoStr = "设备权限，用于收集当前设备号等数据，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失";
    public final Activity activity;
    public String content;
    public ActionListener actionListener;

    public InfoDialog(Activity activity, ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.actionListener = actionListener;
        // Together with the next line, this stops the back key and outside touches from dismissing
        // the dialog, so it closes only through code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the window paints no themed background of its own
        // around the content view.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        this.infoView = new InfoView(activity.getApplicationContext());
        setContentView(infoView);
        // The default text is set first and then replaced only by non-empty content, so both null
        // and "" keep infoStr.
        infoView.contentView.setText(infoStr);
        if (!TextUtils.isEmpty(content)) {
            infoView.contentView.setText(content);
        }
        infoView.agreeView.setOnClickListener(new InfoDialogConfirmListener(this));
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public InfoDialog(Activity activity, String content, ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.actionListener = actionListener;
        this.content = content;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Null or empty text is ignored, and so is any call made before onCreate has created infoView.
     * The same guard applies in setEnsureText and setTitle.
     */
    public void setContent(final String info) {
        if (TextUtils.isEmpty(info)) return;
        if (infoView != null) {
            infoView.contentView.setText(info);
        }
    }
    public void setEnsureText(final String info) {
        if (TextUtils.isEmpty(info)) return;
        if (infoView != null) {
            infoView.agreeView.setText(info);
        }
    }

    public void setTitle(final String info) {
        if (TextUtils.isEmpty(info)) return;
        if (infoView != null) {
            infoView.titleView.setText(info);
        }
    }

    private interface ListenerContract {}

    /**
     * Both callbacks have empty default bodies, so a subclass overrides only the one it needs.
     */
    public static abstract class ActionListener implements ListenerContract {
        public void onClick(View view) {}
        public void onCancel(View view) {}
    }

}
