/*
 * Shows a share-target picker from the bok_dialog_rebate_share layout and reports the chosen
 * target to a ShareListener as an integer. The layout id is resolved in the constructor; onCreate
 * inflates it, looks up the five target views and registers this dialog as their click listener.
 * onClick maps the clicked view to a code, then dismisses.
 */
package com.alrerix.uc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrerix.uc.util2.ResourceHelper;

public class ShareDialog extends Dialog implements View.OnClickListener
{
    private Context context;
    private int layoutId;
    private ShareListener shareListener;
    FrameLayout qqButton;
    FrameLayout qqZoneButton;
    FrameLayout wechatButton;
    FrameLayout weiboButton;
    TextView copyButton;

    public ShareDialog(Context context, ShareListener shareListener)
    {
        super(context, Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.shareListener = shareListener;
        // Resolved by name at construction; onCreate inflates it.
        this.layoutId = ResourceHelper.getLayoutId(this.context, "bok_dialog_rebate_share");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        qqButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_rebate_share_to_qq"));
        qqZoneButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_rebate_share_to_qqZone"));
        wechatButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_rebate_share_to_weChat"));
        weiboButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_rebate_share_to_weiBo"));
        copyButton = findViewById(ResourceHelper.getIdResId(context, "sw_id_rebate_share_to_copy"));
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    @Override
    public void onClick(View v)
    {
        // Codes: qqButton 1, qqZoneButton 2, wechatButton 3, weiboButton 4; copyButton and any
        // other view give 0.
        if(v == qqButton)
            shareListener.onShareTarget(1);
        else if (v == qqZoneButton)
            shareListener.onShareTarget(2);
        else if (v == wechatButton)
            shareListener.onShareTarget(3);
        else if (v == weiboButton)
            shareListener.onShareTarget(4);
        else
            shareListener.onShareTarget(0);
        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    /**
     * Receives one of the codes 0 to 4 assigned in onClick.
     */
    public interface ShareListener
    {
        void onShareTarget(int target);
    }
}
