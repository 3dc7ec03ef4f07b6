/*
 * Builds a confirm/cancel dialog whose message, button labels, title and behaviour are fixed by
 * whichever constructor is used. Each constructor stores its options in fields and calls
 * inflateLayoutView to pick the normal or big layout id, but nothing is inflated until onCreate.
 * onCreate then binds the ensure, cancel, content and optional title views from those fields.
 * onStart resizes the window only for the big layout, and onClick routes taps to the
 * ActionListener. Options must be set before the dialog is first shown, because the views read
 * them only once in onCreate.
 */
package com.alrerix.clogic.in.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;

public class CustomDialog extends Dialog implements View.OnClickListener {
    public final Context mContext;
    /**
     * May be null; onClick checks it before each callback.
     */
    public final ActionListener mAbstractDialogListener;
    public String mMessage;
    /**
     * Layout resource id chosen by inflateLayoutView and passed to setContentView in onCreate.
     */
    public int mViewId;
    /**
     * Null until onCreate runs; onClick compares the clicked view against it to tell ensure from
     * cancel.
     */
    public TextView mEnsureBtn;
    /**
     * A null or empty text leaves the layout's own label, and an empty title leaves the title view
     * as the layout defines it.
     */
    public String ensureText, cancelText, titleText;
    public boolean hideCancel;
    /**是否重置内容对齐方式**/
    public boolean resetContentDirection = false;
    /**
     * Only the ensure button honours this; the cancel path always dismisses.
     */
    public boolean needCloseDialog = true;//点击确定后是否关闭dialog
    /**
     * Set only by inflateLayoutView; when true, onStart sizes the window from the screen.
     */
    public boolean isBig = false;

    /**
     * The trailing isBigInfo selects the big layout only in the single-true case checked by
     * inflateLayoutView.
     */
    public CustomDialog(Context context, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mAbstractDialogListener = listener;
        inflateLayoutView(isBigInfo);
    }

    public CustomDialog(Context context, String message, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        inflateLayoutView(isBigInfo);
    }

    public CustomDialog(Context context, String message, String ensureText, String cancelText,
                        String titleText, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        inflateLayoutView(isBigInfo);
    }

    /**
     * Takes resetContentDirection as its first argument and also blocks back-key and outside-touch
     * cancel.
     */
    public CustomDialog(boolean resetContentDirection, Context context, String message,
                        String ensureText, String cancelText, String titleText, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.resetContentDirection = resetContentDirection;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        inflateLayoutView(isBigInfo);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public CustomDialog(Context context, String message, String ensureText, boolean hideCancel,
                        ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        inflateLayoutView(isBigInfo);
    }

    /**
     * Java prefers this non-varargs overload when exactly one trailing boolean is passed, so that
     * boolean means outside-cancel here, not big layout, and the normal layout is always used.
     */
    public CustomDialog(Context context, String message, String ensureText, boolean hideCancel,
                        ActionListener listener, boolean isOutsideCancel) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        inflateLayoutView(null);
        if (!isOutsideCancel) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 提示对话框，点击确定后不消失
     **/
    public CustomDialog(Context context, String message, String ensureText, ActionListener listener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        hideCancel = true;
        needCloseDialog = false;
        inflateLayoutView(null);
        // Besides hiding cancel, back-key and outside-touch cancel are blocked, so nothing in this
        // class closes the dialog; the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Takes a plain boolean[] rather than varargs, so callers pass an array or null; content is
     * start-aligned, cancel hidden and the dialog non-cancelable.
     */
    public CustomDialog(Context context, String message, String ensureText,
                        ActionListener listener, boolean[] isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        hideCancel = true;
        resetContentDirection = true;
        inflateLayoutView(isBigInfo);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void inflateLayoutView(boolean[] isBigInfo) {
        // Requires length exactly 1: {true} gives the big layout and sets isBig, while null, {},
        // {false} or {true, true} all give the normal one.
        if (isBigInfo != null && isBigInfo.length == 1 && isBigInfo[0]) {
            isBig = true;
            mViewId = ResourceUtil.getLayoutId(mContext, "sw_dialog_custom_big");
        } else {
            mViewId = ResourceUtil.getLayoutId(mContext, "sw_dialog_custom");
        }
    }

    public CustomDialog(Context context, String message, String ensureText, boolean hideCancel,
                        String titleText, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        this.titleText = titleText;
        inflateLayoutView(isBigInfo);
    }

    /**
     * 兼容是否关闭dialog
     **/
    public CustomDialog(Context context, String message, String ensureText, String cancelText,
                        boolean needCloseDialog, ActionListener listener, boolean... isBigInfo) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        mContext = context;
        mMessage = message;
        mAbstractDialogListener = listener;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.needCloseDialog = needCloseDialog;
        inflateLayoutView(isBigInfo);
    }

    @Override
    public void onClick(View view) {
        if (view == mEnsureBtn) {
            // When false the dialog stays open and the listener decides what happens next.
            if (needCloseDialog) {
                dismiss();
            }
            if (mAbstractDialogListener != null) {
                mAbstractDialogListener.onClick(view);
            }
        } else {
            // Every non-ensure click lands here; it always dismisses before onCancel, whatever
            // needCloseDialog says.
            dismiss();
            if (mAbstractDialogListener != null) {
                mAbstractDialogListener.onCancel(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the theme's window background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(mViewId);
        // Ids are looked up by name at runtime, so both layout variants must provide these ids.
        mEnsureBtn = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_ensure"));
        if (!TextUtils.isEmpty(ensureText)) {
            mEnsureBtn.setText(ensureText);
        }
        TextView contentText = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_content"));
        // Only switches the content to START; otherwise the layout's own gravity stays.
        if (resetContentDirection)
            contentText.setGravity(Gravity.START);
        mEnsureBtn.setOnClickListener(this);
        TextView cancelBtn = findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_custom_cancel"));
        if (!TextUtils.isEmpty(cancelText))
            cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(this);
        // A null or empty message shows a fixed fallback text instead of a blank body.
        if (TextUtils.isEmpty(mMessage)) {
            contentText.setText("无具体信息提示");
        } else {
            contentText.setText(mMessage);
        }
        // Hiding cancel also hides the center divider. It re-centres the ensure button; 0 clears
        // ALIGN_PARENT_RIGHT.
        if (hideCancel) {
            cancelBtn.setVisibility(View.GONE);
            findViewById(ResourceUtil.getId(mContext, "sw_id_dialog_view_center")).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEnsureBtn.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            mEnsureBtn.setLayoutParams(params);
        }
        if (!TextUtils.isEmpty(titleText)) {
            final int titleId = ResourceUtil.getId(mContext, "sw_id_dialog_custom_title");
            // Only the title lookup is checked against -1, so a layout without a title view keeps
            // its default state.
            if (titleId != -1) {
                ((TextView) findViewById(titleId)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(titleId)).setText(titleText);
            }
        }
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs in onStart, after the window exists, and repeats on every show.
        if (isBig) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int orientation = getContext().getResources().getConfiguration().orientation;
            // System display metrics give the long and short screen sides whatever the current
            // rotation, so orientation alone decides which side each factor applies to.
            int maxPixels = Math.max(Resources.getSystem().getDisplayMetrics().heightPixels,
                    Resources.getSystem().getDisplayMetrics().widthPixels);
            int minPixels = Math.min(Resources.getSystem().getDisplayMetrics().heightPixels,
                    Resources.getSystem().getDisplayMetrics().widthPixels);
            int width, heigh;
            // On a 1080x2400 screen in portrait, width is 1080*0.85=918 and height is
            // 2400*0.55=1320; in landscape, height is 918 and width is 2400*0.45=1080.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = (int) (minPixels * .85f);
                heigh = (int) (maxPixels * .55f);
            } else {
                heigh = (int) (minPixels * .85f);
                width = (int) (maxPixels * .45f);
            }
            WindowManager.LayoutParams widgetParams = getWindow().getAttributes();
            widgetParams.width = width;
            widgetParams.height = heigh;
            getWindow().setAttributes(widgetParams);

        }
    }


    private interface DialogActionMarker {
    }

    /**
     * Abstract with empty bodies so callers override only what they need; onClick receives the
     * ensure button and onCancel the clicked view.
     */
    public static abstract class ActionListener implements DialogActionMarker {

        public void onClick(View view) {
        }

        public void onCancel(View view) {
        }
    }
}
