/*
 * Drives a phone-number auth library only through reflection, so nothing here depends on it at
 * compile time. init resolves the helper class, creates the helper with a proxied token listener,
 * turns on the library's logging and passes authSdkInfo. login reuses that helper to register
 * click and cancel proxies and add a custom text view. It then builds an auth UI config sized from
 * the current screen and calls getLoginToken. Screen size is shared state: applyOrientation writes
 * screenWidth and screenHeight, and login reads them right after. Checked reflection failures in
 * login end in callback.onUnavailable.
 */
package com.alrerix.uc.callback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.MetaDataReader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * 描述:一键登录
 *
 */
public class OneKeyLoginManager implements OneKeyLogin {

    /**
     * Helper returned by getInstance. It stays null if init was never called or failed before that
     * call, and login then goes straight to onUnavailable.
     */
    Object authHelper;
    /**
     * Resolved in init and used for every later reflective lookup on authHelper.
     */
    Class<?> authHelperClass;
    /**
     * Listener interface type that init proxies so the library's token results go to
     * TokenCallbackHandler.
     */
    private Class<?> tokenListenerClass;


    //号码认证SDK秘钥
    public final String authSdkInfo = "WwncgKq8cTUAxhMuw7F/dv2/RmkfHAr39EVEi+sY8J/munT1cV8VoTjz9/Y12M/uKnfDnE/szDngq6gNfsOy+hW4QlvJSWm4Cg+vfmyZdkZTkUJklYN/Yj81CL6NhdF+1cURBGz7C1pYJ22LBPYXSG52ZwAj2VD8S/J5GLyUEI4xDPSjPjwPHsUMVVkPzDF3zWVoch/V1nki7qPyGBlCrYNMcsGJU5V3JY0LCO9PSW6lsU1pRg9IZnHMNc1w81EIa+9apitsWzWf9n7olC5xLR0QBHyiBLFnb/RJWUThf4RPeiLfqvZkVL==";
    /**
     * Latest callback passed to login; each call replaces it. The same object is also handed to
     * ClickCodeHandler and CancelClickHandler for that call.
     */
    LoginCallback callback;

    /**
     * Screen size after px2dp conversion, with width and height swapped when the chosen rotation
     * is 90 or 270. login reads these right after applyOrientation to size the dialog.
     */
    private int screenWidth, screenHeight;

    /**
     * Picks a rotation and fills screenWidth and screenHeight. A requested landscape value maps to
     * 1 (Surface.ROTATION_90) and a portrait value to 2 (Surface.ROTATION_180). Any other value
     * keeps the display's current rotation, so unspecified or sensor modes follow how the device
     * is held. For example, a 360 x 640 size with SCREEN_ORIENTATION_SENSOR_LANDSCAPE gives
     * screenWidth 640 and screenHeight 360; with SENSOR_PORTRAIT it stays 360 x 640.
     */
    private void applyOrientation(Activity activity, int orientation) {

        int screenHeightDP = ScreenUtils.px2dp(SWApplication.context, ScreenUtils.getScreenHeight(SWApplication.context));
        int screenWidthDP = ScreenUtils.px2dp(SWApplication.context, ScreenUtils.getScreenWidth(SWApplication.context));

        int mScreenOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // 3 is ActivityInfo.SCREEN_ORIENTATION_BEHIND, the value login passes on API 26. It is
        // replaced by the activity's own requested orientation before the mapping below.
        if (orientation == 3) {
            orientation = activity.getRequestedOrientation();
        }
        switch (orientation) {
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                mScreenOrientation = 1;
                break;
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                mScreenOrientation = 2;
                break;
        }
        switch (mScreenOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                screenWidth = screenWidthDP;
                screenHeight = screenHeightDP;
                return;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                screenWidth = screenHeightDP;
                screenHeight = screenWidthDP;
        }
    }

    /**
     * Must run before login. Each reflection step needs the one before it, and the first failure
     * skips the rest. A failure after getInstance, such as a missing getReporter, still leaves
     * authHelper set, so login will go on to use it.
     */
    @Override
    public void init(final Activity activity) {
        //设置sdk秘钥和监听
        try {
            authHelperClass = Class.forName("com.mobile.auth.gatewayauth.PhoneNumberAuthHelper");
            tokenListenerClass = Class.forName("com.mobile.auth.gatewayauth.TokenResultListener");
            // The proxy is created with the application's class loader. Every TokenResultListener
            // call on it goes to a TokenCallbackHandler owned by this manager.
            Object tokenListenerProxyInstance = Proxy.newProxyInstance(SWApplication.context.getClassLoader(), new Class[]{tokenListenerClass}, new TokenCallbackHandler(this));
            authHelper = authHelperClass.getDeclaredMethod("getInstance", Context.class, tokenListenerClass).invoke(null, SWApplication.context, tokenListenerProxyInstance);
            //打开日志
            Object getReporterObj = authHelperClass.getMethod("getReporter").invoke(authHelper);
            // setLoggerEnable is looked up on the reporter's runtime class, which comes from
            // getClass(), not on a statically named type.
            getReporterObj.getClass().getMethod("setLoggerEnable", boolean.class).invoke(getReporterObj,true);
            //设置SDK秘钥
            authHelperClass.getMethod("setAuthSDKInfo", String.class).invoke(authHelper,authSdkInfo);
        } catch (final ClassNotFoundException | NoSuchMethodException e) {
            // Init errors are only printed; no callback exists yet to report them to.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }


    /**
     * Stores callback, then works only if init produced a helper. It clears any custom views and
     * privacy-dialog configs left from an earlier call, so repeated logins do not pile up views.
     * It then registers proxies, builds the page config and requests a token. Every checked
     * reflection error is printed and, when a callback was given, reported through onUnavailable.
     */
    @Override
    public void login(final Activity activity, LoginCallback callback) {
        this.callback = callback;
        if (authHelper != null) {
            try {
                authHelperClass.getMethod("checkEnvAvailable").invoke(authHelper);
                //设置授权页点击事件监听
                Class<?> authUIControlClickClz = Class.forName("com.mobile.auth.gatewayauth.AuthUIControlClickListener");
                // ClickCodeHandler gets this manager and the callback from this call, so auth-page
                // click events go to the current caller.
                Object authUIControlClickProxyInstance = Proxy.newProxyInstance(SWApplication.context.getClassLoader(), new Class[]{authUIControlClickClz}, new ClickCodeHandler(this, callback));
                authHelperClass.getMethod("setUIClickListener", authUIControlClickClz).invoke(authHelper,authUIControlClickProxyInstance);
                //清除授权页XML自定义控件
                authHelperClass.getMethod("removeAuthRegisterXmlConfig").invoke(authHelper);
                //清除授权页View自定义控件
                authHelperClass.getMethod("removeAuthRegisterViewConfig").invoke(authHelper);
                //清除隐私弹窗View自定义控件
                authHelperClass.getMethod("removePrivacyAuthRegisterViewConfig").invoke(authHelper);
                //清除隐私弹窗XML自定义控件
                authHelperClass.getMethod("removePrivacyRegisterXmlConfig").invoke(authHelper);

                /**
                 * 适配8.0屏幕旋转问题
                 */
                int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                // Only API 26 (Android 8.0) uses SCREEN_ORIENTATION_BEHIND; every other level
                // requests sensor portrait. The same value is later passed to
                // setScreenOrientation, and applyOrientation resolves BEHIND through the activity.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
                }
                /**
                 * 取当前屏幕的真实尺寸，转换后设置定制化弹窗
                 */
                applyOrientation(activity,authPageOrientation);

                // Sizes are in the units applyOrientation produced. Example with screenWidth 360
                // and screenHeight 640: dialogWidth 288, dialogHeight 416 - 50 = 366, unit 36 and
                // logBtnHeight (int) 43.2 = 43. The offsets below are multiples of unit, so they
                // scale with the dialog height.
                int dialogWidth = (int) (screenWidth * 0.8f);
                int numberTop = 50;
                int dialogHeight = (int) (screenHeight * 0.65f) - numberTop;
                int unit = dialogHeight / 10;
                int logBtnHeight = (int) (unit * 1.2);

                //设置弹窗其它控件
                Class<?> authRegisterViewConfigClz = Class.forName("com.mobile.auth.gatewayauth.AuthRegisterViewConfig");
                Class<?> builderClz = Class.forName("com.mobile.auth.gatewayauth.AuthRegisterViewConfig$Builder");
                Object builderObj = builderClz.newInstance();
                // The text view's top margin is unit * 6 (216 for unit 36). That puts it below the
                // login button, which starts at unit * 4 (144) and is 43 tall.
                builderClz.getMethod("setView", View.class).invoke(builderObj,createSwitchView(unit * 6));
                // Root view id 0 is passed as is. The finished config is registered under the key
                // switch_msg.
                builderClz.getMethod("setRootViewId", int.class).invoke(builderObj, 0);
                Class<?> customInterfaceClz = Class.forName("com.mobile.auth.gatewayauth.CustomInterface");
                // Calls made through the custom view's CustomInterface go to CancelClickHandler
                // with this manager and this call's callback.
                Object customInterfaceProxyInstance = Proxy.newProxyInstance(SWApplication.context.getClassLoader(), new Class[]{customInterfaceClz}, new CancelClickHandler(this, callback));
                builderClz.getMethod("setCustomInterface", customInterfaceClz).invoke(builderObj, customInterfaceProxyInstance);
                Object authRegisterViewConfigObj = builderClz.getMethod("build").invoke(builderObj);
                authHelperClass.getMethod("addAuthRegistViewConfig", String.class, authRegisterViewConfigClz).invoke(authHelper, "switch_msg", authRegisterViewConfigObj);
                //设置授权页
                Class<?> authUIConfigClz = Class.forName("com.mobile.auth.gatewayauth.AuthUIConfig");
                Class<?> authUIConfigBuilderClz = Class.forName("com.mobile.auth.gatewayauth.AuthUIConfig$Builder");
                Object authUIConfigBuilderObj = authUIConfigBuilderClz.newInstance();
                //设置隐私条款
                authUIConfigBuilderClz.getMethod("setPrivacyBefore", String.class).invoke(authUIConfigBuilderObj,"阅读同意");
                authUIConfigBuilderClz.getMethod("setAppPrivacyOne", String.class, String.class).invoke(authUIConfigBuilderObj,"《用户协议》", MetaDataReader.getMetaData(activity, "SW_UserAgreement"));
                authUIConfigBuilderClz.getMethod("setAppPrivacyTwo", String.class, String.class).invoke(authUIConfigBuilderObj,"《隐私政策》", MetaDataReader.getMetaData(activity, "SW_PrivacyPolicy"));
                authUIConfigBuilderClz.getMethod("setAppPrivacyColor", int.class, int.class).invoke(authUIConfigBuilderObj,Color.GRAY, Color.parseColor("#002E00"));
                authUIConfigBuilderClz.getMethod("setPrivacyOperatorIndex", int.class).invoke(authUIConfigBuilderObj,2);
                //设置隐私条款默认选择框状态（默认不选）
                authUIConfigBuilderClz.getMethod("setPrivacyState", boolean.class).invoke(authUIConfigBuilderObj,false);

                authUIConfigBuilderClz.getMethod("setNavHidden", boolean.class).invoke(authUIConfigBuilderObj,true);
                authUIConfigBuilderClz.getMethod("setSwitchAccHidden", boolean.class).invoke(authUIConfigBuilderObj,true);
                //隐藏oauth页面返回按钮
                authUIConfigBuilderClz.getMethod("setNavReturnHidden", boolean.class).invoke(authUIConfigBuilderObj,true);
                authUIConfigBuilderClz.getMethod("setDialogBottom", boolean.class).invoke(authUIConfigBuilderObj,false);
                //设置包名和导航栏颜色
                authUIConfigBuilderClz.getMethod("setPackageName", String.class).invoke(authUIConfigBuilderObj,activity.getPackageName());
                authUIConfigBuilderClz.getMethod("setNavColor", int.class).invoke(authUIConfigBuilderObj,0);
                authUIConfigBuilderClz.getMethod("setWebNavColor", int.class).invoke(authUIConfigBuilderObj,Color.BLUE);
                //设置logo相对于授权页的Y轴偏移量
                authUIConfigBuilderClz.getMethod("setLogoOffsetY", int.class).invoke(authUIConfigBuilderObj,0);
                authUIConfigBuilderClz.getMethod("setLogoWidth", int.class).invoke(authUIConfigBuilderObj,50);
                authUIConfigBuilderClz.getMethod("setLogoHeight", int.class).invoke(authUIConfigBuilderObj,50);
                // Vertical positions use unit steps: number at unit + 10, slogan at unit * 3,
                // button at unit * 4. With unit 36 these are 46, 108 and 144.
                authUIConfigBuilderClz.getMethod("setNumFieldOffsetY", int.class).invoke(authUIConfigBuilderObj,unit + 10);
                authUIConfigBuilderClz.getMethod("setNumberSizeDp", int.class).invoke(authUIConfigBuilderObj,17);
                authUIConfigBuilderClz.getMethod("setLogoImgPath", String.class).invoke(authUIConfigBuilderObj,"sw_png_float_icon");
                // Width is dialogWidth - 30 so the 15 margin on each side fits, for example 288 -
                // 30 = 258.
                authUIConfigBuilderClz.getMethod("setLogBtnWidth", int.class).invoke(authUIConfigBuilderObj,dialogWidth - 30);
                authUIConfigBuilderClz.getMethod("setLogBtnMarginLeftAndRight", int.class).invoke(authUIConfigBuilderObj,15);
                authUIConfigBuilderClz.getMethod("setLogBtnHeight", int.class).invoke(authUIConfigBuilderObj,logBtnHeight);
                authUIConfigBuilderClz.getMethod("setLogBtnTextSizeDp", int.class).invoke(authUIConfigBuilderObj,16);
                authUIConfigBuilderClz.getMethod("setLogBtnBackgroundPath", String.class).invoke(authUIConfigBuilderObj,"sw_onekey_login_btn_bg");
                authUIConfigBuilderClz.getMethod("setLogBtnOffsetY", int.class).invoke(authUIConfigBuilderObj,unit * 4);
                authUIConfigBuilderClz.getMethod("setSloganText", String.class).invoke(authUIConfigBuilderObj,"为了您的账号安全，请先绑定手机号");
                authUIConfigBuilderClz.getMethod("setPageBackgroundPath", String.class).invoke(authUIConfigBuilderObj,"sw_onekey_dialog_page_background");
                authUIConfigBuilderClz.getMethod("setSloganOffsetY", int.class).invoke(authUIConfigBuilderObj,unit * 3);
                authUIConfigBuilderClz.getMethod("setSloganTextSizeDp", int.class).invoke(authUIConfigBuilderObj,11);
                // The same in_activity and out_activity names serve for entering and leaving the
                // page, and again for the privacy alert animations.
                authUIConfigBuilderClz.getMethod("setAuthPageActIn", String.class, String.class).invoke(authUIConfigBuilderObj,"in_activity", "out_activity");
                authUIConfigBuilderClz.getMethod("setAuthPageActOut", String.class, String.class).invoke(authUIConfigBuilderObj,"in_activity", "out_activity");
                authUIConfigBuilderClz.getMethod("setVendorPrivacyPrefix", String.class).invoke(authUIConfigBuilderObj,"《");
                authUIConfigBuilderClz.getMethod("setVendorPrivacySuffix", String.class).invoke(authUIConfigBuilderObj,"》");
                //设置授权页弹窗大小
                authUIConfigBuilderClz.getMethod("setDialogWidth", int.class).invoke(authUIConfigBuilderObj,dialogWidth);
                authUIConfigBuilderClz.getMethod("setDialogHeight", int.class).invoke(authUIConfigBuilderObj,dialogHeight);
                //设置点击授权页遮罩关闭授权页
                authUIConfigBuilderClz.getMethod("setTapAuthPageMaskClosePage", boolean.class).invoke(authUIConfigBuilderObj,true);
                //设置授权页屏幕方向
                authUIConfigBuilderClz.getMethod("setScreenOrientation", int.class).invoke(authUIConfigBuilderObj,authPageOrientation);
                //设置是否需要弹窗
                authUIConfigBuilderClz.getMethod("setPrivacyAlertIsNeedShow", boolean.class).invoke(authUIConfigBuilderObj,true);
                //设置隐私弹窗确认后是否自动登录
                authUIConfigBuilderClz.getMethod("setPrivacyAlertIsNeedAutoLogin", boolean.class).invoke(authUIConfigBuilderObj,true);
                //设置隐私弹窗是否显示遮罩
                authUIConfigBuilderClz.getMethod("setPrivacyAlertMaskIsNeedShow", boolean.class).invoke(authUIConfigBuilderObj,true);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertAlignment", int.class).invoke(authUIConfigBuilderObj,Gravity.CENTER);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertBackgroundColor", int.class).invoke(authUIConfigBuilderObj,Color.WHITE);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertOneColor", int.class).invoke(authUIConfigBuilderObj,Color.BLUE);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertTwoColor", int.class).invoke(authUIConfigBuilderObj,Color.BLACK);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertThreeColor", int.class).invoke(authUIConfigBuilderObj,Color.GRAY);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertOperatorColor", int.class).invoke(authUIConfigBuilderObj,Color.RED);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertTitleColor", int.class).invoke(authUIConfigBuilderObj,Color.BLACK);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentColor", int.class).invoke(authUIConfigBuilderObj,Color.GREEN);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentBaseColor", int.class).invoke(authUIConfigBuilderObj,Color.GRAY);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertBtnTextColor", int.class).invoke(authUIConfigBuilderObj,Color.WHITE);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentAlignment", int.class).invoke(authUIConfigBuilderObj,Gravity.CENTER);
                // The privacy alert reuses the auth dialog's width and height, so both scale with
                // the screen the same way.
                authUIConfigBuilderClz.getMethod("setPrivacyAlertWidth", int.class).invoke(authUIConfigBuilderObj,dialogWidth);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertHeight", int.class).invoke(authUIConfigBuilderObj,dialogHeight);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertTitleTextSize", int.class).invoke(authUIConfigBuilderObj,15);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentTextSize", int.class).invoke(authUIConfigBuilderObj,12);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentHorizontalMargin", int.class).invoke(authUIConfigBuilderObj,40);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertContentVerticalMargin", int.class).invoke(authUIConfigBuilderObj,30);
                authUIConfigBuilderClz.getMethod("setPrivacyAlertCornerRadiusArray", int[].class).invoke(authUIConfigBuilderObj,new int[]{10,10,10,10});
                authUIConfigBuilderClz.getMethod("setPrivacyAlertBtnTextColorPath", String.class).invoke(authUIConfigBuilderObj,"privacy_alert_btn_color");
                authUIConfigBuilderClz.getMethod("setPrivacyAlertEntryAnimation", String.class).invoke(authUIConfigBuilderObj,"in_activity");
                authUIConfigBuilderClz.getMethod("setPrivacyAlertExitAnimation", String.class).invoke(authUIConfigBuilderObj,"out_activity");

                //生成授权页配置并设置
                Object authUIConfigObj = authUIConfigBuilderClz.getMethod("create").invoke(authUIConfigBuilderObj);
                // Builder settings only reach the helper here, through the object built by create.
                // Every builder call above has to come before that create call to take effect.
                authHelperClass.getMethod("setAuthUIConfig", authUIConfigClz).invoke(authHelper,authUIConfigObj);


                //设置用户自己控制授权页面
                authHelperClass.getMethod("userControlAuthPageCancel").invoke(authHelper);
                //设置横屏授权页全屏
                authHelperClass.getMethod("keepAuthPageLandscapeFullSreen", boolean.class).invoke(authHelper,true);
                //隐藏所有页面导航栏
                authHelperClass.getMethod("keepAllPageHideNavigationBar").invoke(authHelper);
                //扩大授权页协议勾选范围
                authHelperClass.getMethod("expandAuthPageCheckedScope", boolean.class).invoke(authHelper,true);
                //开始拉起授权页
                authHelperClass.getMethod("getLoginToken", Context.class, int.class).invoke(authHelper,activity, 2000);
            } catch (IllegalAccessException e) {
                // Reflection failures are printed and reported through onUnavailable.
                e.printStackTrace();
                if (callback != null)
                    callback.onUnavailable();
            } catch (InvocationTargetException e) {
                // InvocationTargetException also wraps any exception thrown inside a library
                // method called above, including getLoginToken.
                e.printStackTrace();
                if (callback != null)
                    callback.onUnavailable();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onUnavailable();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onUnavailable();
            } catch (InstantiationException e) {
                // InstantiationException can only come from newInstance on either builder class.
                e.printStackTrace();
                if (callback != null)
                    callback.onUnavailable();
            }
        } else {
            // Here onUnavailable is called because init left authHelper null.
            if (callback != null)
                callback.onUnavailable();
        }
    }

    @Override
    public void quit(boolean full) {

    }

    /**
     * Builds the switch-to-account-login text view with the application context. It is 50 tall
     * after dp2px, with wrapped width, centred horizontally, 13 sp black text, and a top margin of
     * number converted by dp2px. The margin and centering rules work only inside a RelativeLayout
     * parent.
     */
    protected View createSwitchView(int number) {
        TextView switchTV = new TextView(SWApplication.context);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(SWApplication.context, 50));
        mLayoutParams.setMargins(0, ScreenUtils.dp2px(SWApplication.context,number), 0, 0);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTV.setText("切换到账号登录页面");
        switchTV.setTextColor(Color.BLACK);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        switchTV.setLayoutParams(mLayoutParams);
        return switchTV;
    }


}
