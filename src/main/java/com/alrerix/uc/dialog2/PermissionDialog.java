/*
 * A non-cancelable permission prompt that builds a PermissionView in onCreate and fills its
 * message from the optional content, falling back to a built-in default. Its confirm and cancel
 * buttons are wired to delegates that receive this dialog. The public setters change the shown
 * text only after onCreate has built the view, and they ignore empty input.
 */
package com.alrerix.uc.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

public class PermissionDialog extends Dialog {

    private final Activity activity;
    private PermissionView contentView;
    /**
     * Caller-supplied callbacks; DefaultButtonListener gives empty onClick and onCancel bodies, so
     * a caller overrides only the ones it needs.
     */
    DefaultButtonListener listener;
    private String content;
    private final String defaultMessage = "设备权限，用于收集当前设备号等数据，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失";

    public PermissionDialog(Activity activity,DefaultButtonListener defaultButtonListener) {
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        listener = defaultButtonListener;
        // Back presses and touches outside the window leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public PermissionDialog(Activity activity,String content,DefaultButtonListener defaultButtonListener) {
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        listener = defaultButtonListener;
        this.content = content;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window draws no frame around the view's own rounded
        // white background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        contentView = new PermissionView(activity.getApplicationContext());
        setContentView(contentView);
        // The default text goes in first and is replaced only when non-empty content was passed
        // in, so null or "" keeps the default.
        contentView.contentText.setText(defaultMessage);
        if(!TextUtils.isEmpty(content)) {
            contentView.contentText.setText(content);
        }
        contentView.ensureButton.setOnClickListener(new ConfirmClickDelegate(this));
        contentView.cancelButton.setOnClickListener(new CancelClickDelegate(this));
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String title) {
        // Null or empty titles are ignored, and before onCreate contentView is still null, so
        // earlier calls change nothing.
        if(TextUtils.isEmpty(title))return;
        if (contentView != null) {
            contentView.titleView.setText(title);
        }
    }

    /**
     * 设置内容
     */
    public void setContentText(String content) {
        if(TextUtils.isEmpty(content))return;
        if (contentView != null) {
            contentView.contentText.setText(content);
        }
    }

    /**
     * 设置确认按钮内容
     */
    public void setEnsureText(String ensure) {
        if(TextUtils.isEmpty(ensure))return;
        if (contentView != null) {
            contentView.ensureButton.setText(ensure);
        }
    }

    private interface ButtonListener {
        void onClick(View view);

        void onCancel(View view);
    }

    public static abstract class DefaultButtonListener implements ButtonListener {

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onCancel(View view) {

        }
    }
}
