/*
 * Shows a consent dialog whose content is an InfoAgreeView. onCreate puts the consent text into
 * the view's body and attaches listener objects to the agree and disagree buttons. It also turns
 * the two bracketed titles inside the text into click targets. showPrivacyPolicy and
 * showUserAgreement look up an address under a meta-data key through MetaDataHelper, fall back to
 * a built-in address when that value is empty, and open it in a new ProtocolDialog.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.TextViewUtil;
import com.alrerix.package_.clicklisteners.InfoAgreeDialogCancelListener;
import com.alrerix.package_.clicklisteners.InfoAgreeDialogConfirmListener;
import com.alrerix.package_.clicklisteners.InfoAgreeDialogPrivacyPolicyListener;
import com.alrerix.package_.clicklisteners.InfoAgreeDialogUserAgreementListener;

public class InfoAgreeDialog extends Dialog {


    /**
     * Stored exactly as passed in; the constructor does not check it for null.
     */
    public ActionListener actionListener;
    /**
     * The two bracketed titles in this text are the same literals that onCreate passes to
     * setPartOnClickListener, so a change in one place must be matched in the other.
     */
    public final String infoStr = "请您在使用本游戏前充分阅读 《注册协议》 《隐私政策》 各条款，了解我们对您的个人信息的处理规则及申请权限的目的。点击“同意”按钮代表您已同意前述协议及本指引。\n" +
            "在您使用游戏服务的过程中，我们可能会申请【存储(相册)权限用于缓存相关文件。手机(访问设备状态信息)权限用于优化分析归类用户来源】为您实现相关功能。\n" +
            "上述权限均不会默认或强制开启收集信息。";

    public final Activity activity;

    public InfoAgreeDialog(Activity activity, ActionListener actionListener) {
        super(activity,android.R.style.Theme_Material_Dialog_NoActionBar);

        this.activity = activity;
        this.actionListener = actionListener;

        // The back key dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

    }

    private interface ActionMarker {
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the ones it needs.
     */
    public static abstract class ActionListener implements ActionMarker{

        public void onClick(View v) { }

        public void onCancel(View v) { }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The transparent window lets only the content view's own background show around the
        // panel.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        super.onCreate(savedInstanceState);

        // The view is built with the application context rather than the activity.
        final InfoAgreeView agreeView = new InfoAgreeView(activity.getApplicationContext());
        setContentView(agreeView);
        // This replaces the placeholder text that InfoAgreeView sets, so it must run after the
        // view is created.
        agreeView.contentView.setText(infoStr);

        agreeView.agreeView.setOnClickListener(new InfoAgreeDialogConfirmListener(this));

        agreeView.disAgreeView.setOnClickListener(new InfoAgreeDialogCancelListener(this));

        // The click targets are applied to the text that is already in place, so this call follows
        // setText.
        TextViewUtil.getInstance().setPartOnClickListener(agreeView.contentView,
                "《注册协议》",new InfoAgreeDialogUserAgreementListener(this),
                "《隐私政策》",new InfoAgreeDialogPrivacyPolicyListener(this)
                );

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public final void showPrivacyPolicy() {

        // A missing or empty value selects the fallback address below.
        String privacyPolicy = MetaDataHelper.getMeteData(activity, "SW_PrivacyPolicy");

        showProtocolDialog("隐私政策",
                TextUtils
                        .isEmpty(privacyPolicy) ?
                        "https://sdk.provider.example/PrivacyPolicy.html" : privacyPolicy);
    }

    /**
     * Each call builds and shows a separate ProtocolDialog.
     */
    private void showProtocolDialog(String title, String url) {
        new ProtocolDialog(activity, title, url)
                .show();
    }

    public final void showUserAgreement() {

        String meteData = MetaDataHelper.getMeteData(activity, "SW_UserAgreement");
        showProtocolDialog("注册协议",
                TextUtils
                        .isEmpty(meteData)
                ?
                        "https://sdk.provider.example/UserAgreement.html"
                :
                        meteData);
    }
}
