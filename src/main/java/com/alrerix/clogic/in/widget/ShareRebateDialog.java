/*
 * Shows a share picker with four share targets and a copy option, and reports the choice to a
 * ShareListener as an int code. The constructor resolves the layout id, onCreate inflates it and
 * binds the five clickable views, and each click maps to a code and then dismisses the dialog.
 */
package com.alrerix.clogic.in.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;

public class ShareRebateDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public FrameLayout mShareQQ, mShareQQZone, mShareWeiChat, mShareWeiBo;
    public int mViewId;
    public TextView mCopyShareContent;
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    public ShareListener shareListener;

    public ShareRebateDialog(Context context, ShareListener listener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.mContext = context;
        this.shareListener = listener;
        // Resolved once here; onCreate only inflates it.
        mViewId = ResourceUtil.getLayoutId(context, "bok_dialog_rebate_share");
    }

    @Override
    public void onClick(View view) {
        // Codes follow ShareListener: the four frames send 1 to 4, and any other clicked view,
        // here the copy text, sends 0.
        if (view == mShareQQ) {//分享到QQ
            shareListener.shareByType(1);
        } else if (view == mShareQQZone) {//分享到QQ空间
            shareListener.shareByType(2);
        } else if (view == mShareWeiChat) {//微信
            shareListener.shareByType(3);
        } else if (view == mShareWeiBo) {//微博
            shareListener.shareByType(4);
        } else {//复制内容到剪切板
            shareListener.shareByType(0);
        }
        // Dismisses after every choice, copy included.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(mViewId);

        mShareQQ = findViewById(ResourceUtil.getId(mContext, "sw_id_rebate_share_to_qq"));
        mShareQQZone = findViewById(ResourceUtil.getId(mContext, "sw_id_rebate_share_to_qqZone"));
        mShareWeiChat = findViewById(ResourceUtil.getId(mContext, "sw_id_rebate_share_to_weChat"));
        mShareWeiBo = findViewById(ResourceUtil.getId(mContext, "sw_id_rebate_share_to_weiBo"));
        mCopyShareContent = findViewById(ResourceUtil.getId(mContext, "sw_id_rebate_share_to_copy"));

        // Click handling exists only after onCreate, because the views are bound there.
        mShareQQ.setOnClickListener(this);
        mShareQQZone.setOnClickListener(this);
        mShareWeiChat.setOnClickListener(this);
        mShareWeiBo.setOnClickListener(this);
        mCopyShareContent.setOnClickListener(this);

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public interface ShareListener {
        /**
         * @param type 0 复制  1 QQ  2 QQ空间  3 微信  4 微博
         */
        void shareByType(int type);
    }
}
