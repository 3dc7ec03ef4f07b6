/*
 * Shows a consent dialog whose body is either a channel text from meta-data or the built-in
 * agreement, with its two bracketed titles made into links. A title tap goes through a link
 * listener to showUserAgreement or showPrivacyPolicy, each of which opens a ProtocolDialog2 on a
 * meta-data URL or a default one. The two buttons call the caller's ClickAdapter through the
 * confirm and cancel listeners, which also dismiss the dialog.
 */
package com.alrerix.uc.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.uc.util2.LinkTextHelper;
import com.alrerix.uc.util2.MetaDataReader;

/**
 * 个人信息保护指引Dialog
 */
public class AgreementDialog extends Dialog {

    /**
     * Used for the meta-data lookups and as the owner of the protocol dialogs, while the content
     * view is built on the application context.
     */
    private final Activity activity;

    /**
     * The titles 《注册协议》 and 《隐私政策》 here must match the strings onCreate passes to linkTwoTexts.
     */
    private final String agreementText = "请您在使用本游戏前充分阅读 《注册协议》 《隐私政策》 各条款，了解我们对您的个人信息的处理规则及申请权限的目的。点击“同意”按钮代表您已同意前述协议及本指引。\n" +
            "在您使用游戏服务的过程中，我们可能会申请【存储(相册)权限用于缓存相关文件。手机(访问设备状态信息)权限用于优化分析归类用户来源】为您实现相关功能。\n" +
            "上述权限均不会默认或强制开启收集信息。";

    /**
     * Read by the button listeners; when it is null the buttons neither report nor dismiss.
     */
    AgreementDialog.ClickAdapter listener;

    public AgreementDialog(Activity activity, ClickAdapter actionListener) {
        // Uses the Material no-action-bar theme on API 21 and up, and the older dialog theme below
        // that.
        super(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.activity = activity;
        this.listener = actionListener;
        // Back closes the dialog without calling the adapter, and a touch outside it does not
        // close it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is transparent so that only AgreementView's rounded white drawable shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        AgreementView infoAgreeView = new AgreementView(activity.getApplicationContext());
        setContentView(infoAgreeView);

        // A non-empty SWChannelInfoStr meta-data value replaces the built-in text entirely.
        String swChannelInfoStr = MetaDataReader.getMetaData(getContext(), "SWChannelInfoStr");
        if (!TextUtils.isEmpty(swChannelInfoStr)) {
            infoAgreeView.contentView.setText(swChannelInfoStr);
        } else {
            infoAgreeView.contentView.setText(agreementText);
        }

        infoAgreeView.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        infoAgreeView.cancelButton.setOnClickListener(new CancelClickListener(this));

        // 在原始文本中查找特定部分，并为它们设置点击事件
        LinkTextHelper
                .getInstance()
                .linkTwoTexts(
                        infoAgreeView.contentView,
                        "《注册协议》", new AgreementLinkListener(this),
                        "《隐私政策》", new PolicyLinkListener(this)
                );

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    final void showUserAgreement() {
        // A missing or empty SW_UserAgreement value falls back to a fixed default page;
        // showPrivacyPolicy does the same with SW_PrivacyPolicy.
        String userAgreementUrl = MetaDataReader.getMetaData(activity, "SW_UserAgreement");
        if (TextUtils.isEmpty(userAgreementUrl)) {
            userAgreementUrl = "https://sdk.example/UserAgreement.html";
        }
        openWebPage("注册协议", userAgreementUrl);
    }

    final void showPrivacyPolicy() {
        String privacyPolicyUrl = MetaDataReader.getMetaData(activity, "SW_PrivacyPolicy");
        if (TextUtils.isEmpty(privacyPolicyUrl)) {
            privacyPolicyUrl = "https://sdk.example/PrivacyPolicy.html";
        }
        openWebPage("隐私政策", privacyPolicyUrl);
    }

    private void openWebPage(String title, String url) {
        ProtocolDialog2 viewLink = new ProtocolDialog2(activity, title, url);
        viewLink.show();
    }


    private interface ClickCallback {
        void onClick(View view);
        void onCancel(View view);
    }

    /**
     * Empty bodies let callers override only the callback they need.
     */
    public abstract static class ClickAdapter implements ClickCallback {

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onCancel(View view) {

        }
    }
}
