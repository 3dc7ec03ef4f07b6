/*
 * Dialog inflated from a layout looked up by name, either the normal or the big variant, whose
 * confirm, cancel, message and optional title views are also found by name. The constructors only
 * store texts and flags. onCreate applies them to the views, onStart sizes the big variant from
 * the screen, and onClick sends taps to ActionListener.onClick or onCancel. The trailing boolean
 * array chooses the big layout only when it holds exactly one true value.
 */
package com.alrerix.uc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.uc.util2.ResourceHelper;

public class CustomDialog2 extends Dialog implements View.OnClickListener {
    private final ActionListener listener;
    private final Context context;
    private String message;

    /**
     * When true, onCreate aligns the message to the start edge.
     */
    private boolean contentLeftAligned = false;
    /**
     * Confirm dismisses the dialog only when this is true; cancel always dismisses.
     */
    private boolean closeOnAction = true;
    /**
     * When true, onCreate hides the cancel button and centres the confirm button.
     */
    private boolean hideCancel;
    private String ensureText;
    private String cancelText;
    private String titleText;
    private int layoutId;
    private boolean bigLayout = false;
    private TextView confirmButton;

    public CustomDialog2(Context context, ActionListener clickListener, boolean... isBigLayout) {
        // Uses the Material no-action-bar dialog theme from Lollipop on and the older dialog theme
        // below that.
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = clickListener;
        resolveLayout(isBigLayout);
    }

    public CustomDialog2(Context context, String message, ActionListener clickListener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = clickListener;
        resolveLayout(isBigLayout);
    }

    public CustomDialog2(Context context, String message, String ensureText, String cancelText, String titleText, ActionListener listener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        resolveLayout(isBigLayout);
    }

    /**
     * Same as the title overload, but it can set start-aligned content and cannot be closed by
     * back or outside touches.
     */
    public CustomDialog2(boolean left, Context context, String message, String ensureText, String cancelText, String titleText, ActionListener listener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.contentLeftAligned = left;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        resolveLayout(isBigLayout);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public CustomDialog2(Context context, String message, String ensureText, boolean hideCancel, ActionListener listener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        resolveLayout(isBigLayout);
    }

    /**
     * A call with five arguments and a boolean literal picks this overload over the varargs one,
     * because Java tries non-varargs overloads first. The dialog then always gets the normal
     * layout and is uncancelable when the flag is false.
     */
    public CustomDialog2(Context context, String message, String ensureText, boolean hideCancel, ActionListener listener, boolean isCancelable) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        resolveLayout(null);
        if (!isCancelable) {
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Confirm-only dialog that stays open after confirm and cannot be cancelled, so the listener
     * or caller must dismiss it.
     */
    public CustomDialog2(Context context, String message, String ensureText, ActionListener listener) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.hideCancel = true;
        this.closeOnAction = false;
        resolveLayout(null);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Takes the array directly as the layout choice and always hides cancel, aligns content to the
     * start and blocks cancelling.
     */
    public CustomDialog2(Context context, String message, String ensureText, ActionListener listener, boolean[] left) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.hideCancel = true;
        this.contentLeftAligned = true;
        resolveLayout(left);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * needCloseDialog sets whether confirm dismisses the dialog.
     */
    public CustomDialog2(Context context, String message, String ensureText, String cancelText, boolean needCloseDialog, ActionListener listener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.closeOnAction = needCloseDialog;
        resolveLayout(isBigLayout);
    }

    public CustomDialog2(Context context, String message, String ensureText, boolean hideCancel, String titleText, ActionListener listener, boolean... isBigLayout) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.ensureText = ensureText;
        this.hideCancel = hideCancel;
        this.titleText = titleText;
        resolveLayout(isBigLayout);
    }


    /**
     * Examples: null, {}, {false} and {true, true} all give the normal layout; only {true} gives
     * the big one and sets bigLayout for onStart.
     */
    private void resolveLayout(boolean[] isBigLayout) {
        if (isBigLayout == null || isBigLayout.length != 1 || !isBigLayout[0]) {
            this.layoutId = ResourceHelper.getLayoutId(context, "sw_dialog_custom");
        } else {
            bigLayout = true;
            this.layoutId = ResourceHelper.getLayoutId(context, "sw_dialog_custom_big");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        confirmButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_dialog_custom_ensure"));
        // An empty or null ensureText keeps the layout's own button text; the same applies to
        // cancelText below.
        if (!TextUtils.isEmpty(ensureText)) {
            this.confirmButton.setText(ensureText);
        }
        TextView mTextMessage = findViewById(ResourceHelper.getIdResId(context, "sw_id_dialog_custom_content"));
        if (contentLeftAligned) {
            mTextMessage.setGravity(Gravity.START);
        }
        this.confirmButton.setOnClickListener(this);
        final TextView mCancelBtn = findViewById(ResourceHelper.getIdResId(context, "sw_id_dialog_custom_cancel"));
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelBtn.setText(cancelText);
        }
        mCancelBtn.setOnClickListener(this);
        // An empty or null message is replaced by a fixed fallback text.
        if (TextUtils.isEmpty(message)) {
            mTextMessage.setText("无具体信息提示");
        } else {
            mTextMessage.setText(message);
        }
        // Hides cancel and the centre view, then recentres confirm by adding CENTER_HORIZONTAL and
        // clearing ALIGN_PARENT_RIGHT. The cast requires confirm's parent to be a RelativeLayout.
        if (hideCancel) {
            mCancelBtn.setVisibility(View.GONE);
            findViewById(ResourceHelper.getIdResId(context, "sw_id_dialog_view_center")).setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            confirmButton.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(titleText)) {
            int titleId = ResourceHelper.getIdResId(context, "sw_id_dialog_custom_title");
            // The title is shown only when the lookup does not return -1.
            if (titleId != -1) {
                ((TextView) findViewById(titleId)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(titleId)).setText(titleText);
            }
        }
        // Makes the window an ordinary application window.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button counts as confirm; any other clicked view, here the cancel
        // button, dismisses and reports onCancel. The dialog closes before the listener runs.
        if (v == confirmButton) {
            if (closeOnAction) {
                dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancel(v);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Portrait sizes the window to 55% of the longer side tall by 85% of the shorter side
        // wide; landscape uses 85% of the shorter by 45% of the longer. For 1080x1920 that is
        // 1056x918 in portrait and 918x864 in landscape.
        if (bigLayout) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int orientation = getContext().getResources().getConfiguration().orientation;
            Resources resources = Resources.getSystem();
            float width;
            float height;
            int heightPixels = resources.getDisplayMetrics().heightPixels;
            int widthPixels = resources.getDisplayMetrics().widthPixels;
            int tempMax = Math.max(heightPixels, widthPixels);
            int tempMin = Math.min(heightPixels, widthPixels);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = tempMax * 0.55f;
                width = tempMin * 0.85f;
            } else {
                height = tempMin * 0.85f;
                width = tempMax * 0.45f;
            }
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = (int) width;
            attributes.height = (int) height;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * The two callbacks onClick routes to: confirm goes to onClick and every other tap goes to
     * onCancel.
     */
    private interface ClickCallback {
        void onClick(View view);
        void onCancel(View view);

    }

    /**
     * Gives both callbacks empty bodies, so callers override only the one they need.
     */
    public static abstract class ActionListener implements ClickCallback {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onCancel(View view) {

        }
    }


}
