/*
 * Drives a one-key phone-number login SDK entirely through reflection: the SDK classes are looked
 * up by name at run time, and its listener interfaces are implemented with dynamic proxies that
 * forward to handler classes in this package. init sends an ExternalArgsRequest whose response
 * goes to SyAppIdHandler. initSdk and requestPhoneInfo register the SDK's init and phone-info
 * listeners. login checks oneKeyEnabled and the SIM, applies the dialog theme built by
 * configAuthTheme, then opens the authorization page. Results reach the caller only through
 * LoginCallback, with notifyUnavailable as the shared failure path, and quit closes the
 * authorization page.
 */
package com.alrerix.uc.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.uc.external.ExternalArgsRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SdkLog;

import java.lang.reflect.Proxy;

public class OneKeyLoginImpl implements OneKeyLogin {
    /**
     * Cached SDK manager class; most methods load it only when it is null, but login reloads it
     * every time. The instance field below is fetched again from the static getInstance on each
     * use.
     */
    private Class<?> loginManagerClass;
    private Object loginManagerInstance;
    private final String TAG="ShanYanSdkImp";

    /**
     * Starts false, and while it is false login skips the SDK and reports unavailable. This class
     * only reads it; package-private access lets other classes in this package change it.
     */
    boolean oneKeyEnabled=false;

    public OneKeyLoginImpl(){
    }

    @Override
    public void init(final Activity activity) {
        // A null activity returns at once, without sending the request.
        if(activity==null){
            return;
        }
        // The request goes through NetworkManager, and its response is handled by SyAppIdHandler,
        // which is given this instance and the activity.
        NetworkManager.send(new ExternalArgsRequest(activity), new SyAppIdHandler(this,activity),false);
    }

    /**
     * Loads the manager class and fetches its singleton; getInstance is static, hence the null
     * receiver. It then calls init with the given app id and an InitListener proxy backed by
     * InitStatusHandler, calling setDebug before init. Lookup or invocation failures, including
     * exceptions raised inside the SDK and wrapped by Method.invoke as InvocationTargetException,
     * are thrown to the caller.
     */
    final void initSdk(final Activity activity,String syAppId)throws Exception{
        //创蓝配置
        loginManagerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
        loginManagerInstance = loginManagerClass.getDeclaredMethod("getInstance").invoke(null);
        Class<?> initListenerClz = Class.forName("com.chuanglan.shanyan_sdk.listener.InitListener");
        Object initListenerObj = Proxy.newProxyInstance(activity.getClassLoader(),
                new Class[]{initListenerClz}, new InitStatusHandler(this,activity));
        loginManagerClass.getMethod("setDebug", boolean.class).invoke(loginManagerInstance, true);//设置debug模式
        loginManagerClass.getMethod("init",Context.class,String.class,initListenerClz).invoke(loginManagerInstance, activity, syAppId, initListenerObj);
    }

    /**
     * Asks the SDK for the phone-number check, with a GetPhoneInfoListener proxy whose calls go to
     * PhoneInfoStatusHandler. The class is loaded only if it is not cached, the instance is
     * fetched again each time, and reflection errors propagate to the caller.
     */
    final void requestPhoneInfo(Activity activity)throws Exception{
        if (loginManagerClass == null) {
            loginManagerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
        }
        loginManagerInstance = loginManagerClass.getDeclaredMethod("getInstance").invoke(null);
        //获取本机号码校验信息
        Class<?> getPhoneInfoListenerClz = Class.forName("com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener");
        Object getPhoneInfoListenerObj = Proxy.newProxyInstance(activity.getClassLoader(),
                new Class[]{getPhoneInfoListenerClz}, new PhoneInfoStatusHandler(this));
        loginManagerClass.getMethod("getPhoneInfo",getPhoneInfoListenerClz).invoke(loginManagerInstance, getPhoneInfoListenerObj);
    }

    /**
     * Shared failure path for this class and the proxy handlers; a null callback is ignored, so
     * callers need not check it.
     */
    final void notifyUnavailable(LoginCallback callback){
        if (callback!=null){
            callback.onUnavailable();
        }
    }

    /**
     * Opens the SDK's authorization dialog when one-key login is usable. The guards run in order.
     * A null activity returns with no callback at all. A false oneKeyEnabled or an absent SIM
     * reports unavailable. Only after both checks is the SDK touched, and the token or failure
     * arrives later through the two listener proxies.
     */
    @Override
    public void login(final Activity activity,LoginCallback callback) {
        if (activity==null){
            return;
        }
        //判断是否支持一键登录，不支持的时候（原登录）
        if(!oneKeyEnabled){
            Log.i(TAG, "login: 调用SDK原有登录");
            SdkLog.logDebug("login: 调用SDK原有登录");
            notifyUnavailable(callback);
            return;
        }
        // Only SIM_STATE_ABSENT counts as missing; other states, such as PIN required or not
        // ready, go on to the SDK.
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean isSimMissing = (simState == TelephonyManager.SIM_STATE_ABSENT);
        Log.i(TAG, "simState ......... "+simState);
        SdkLog.logDebug("isSimMissing ......... "+simState);
        if(isSimMissing){
            Log.i(TAG, "isSimMissing .........");
            SdkLog.logDebug("isSimMissing .........");
            notifyUnavailable(callback);
            return;
        }
        try {
            // The theme must already be on the manager when openLoginAuth runs, so the dialog
            // opens with it; a failure here skips the open and goes to the catch.
            configAuthTheme(activity,callback);

            if (loginManagerClass == null) {
                Log.i(TAG, "login: oneKeyLoginManagerClz == null");
            }
            // Reloaded unconditionally, so the null check above only logs.
            loginManagerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
            loginManagerInstance = loginManagerClass.getDeclaredMethod("getInstance").invoke(null);

            //点击授权前回调
            Class<?> openLoginAuthListenerClz = Class.forName("com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener");
            // This proxy reports whether the page could be opened (OpenLoginAuthHandler), and the
            // next one delivers the login result and token (OneKeyLoginHandler); both use the same
            // callback.
            Object openLoginAuthListenerObj = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{openLoginAuthListenerClz}, new OpenLoginAuthHandler(this,callback));
            //一键登录async异步回调
            Class<?> oneKeyLoginListenerClz = Class.forName("com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener");
            Object oneKeyLoginListenerObj = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{oneKeyLoginListenerClz}, new OneKeyLoginHandler(this,callback));
            //是否自动关闭授权页，默认自动关闭
            loginManagerClass.getMethod("openLoginAuth",boolean.class,openLoginAuthListenerClz,oneKeyLoginListenerClz).invoke(loginManagerInstance, true, openLoginAuthListenerObj,oneKeyLoginListenerObj);
        } catch (Exception e) {
            // Any failure to find or invoke an SDK class or method, including an exception inside
            // the SDK wrapped by Method.invoke, is reported as unavailable.
            e.printStackTrace();
            notifyUnavailable(callback);
        }
    }

    //属性设置
    private void configAuthTheme(final Activity activity,final LoginCallback callback)throws Exception{
        // Builds a dialog-style UI configuration with the SDK's ShanYanUIConfig$Builder by
        // reflection and installs it with setAuthThemeConfig. Widths come from getScreenWidth in
        // dp. On a 1080x2340 px screen at density 3.0 the shorter side is 360 dp, so the dialog is
        // 300 wide and the login button 240. Any missing class or method throws to login.
        if (loginManagerClass == null) {
            loginManagerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
        }
        loginManagerInstance = loginManagerClass.getDeclaredMethod("getInstance").invoke(null);
        Class<?> shanYanUIConfigClz = Class.forName("com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig");
        Class<?> builderClz = Class.forName("com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig$Builder");
        // Class.newInstance needs an accessible no-argument Builder constructor; the builder holds
        // every setting below until build().
        Object builderObj = builderClz.newInstance();
        builderClz.getMethod("setDialogTheme",boolean.class,int.class,int.class,int.class,int.class,boolean.class).invoke(builderObj, true,getScreenWidth(activity,true)-60, 350, 0, 0, false);//授权页弹窗模式
        Drawable mAuthBackgroundImg = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "sw_sy_login_dialog_bg"));
        builderClz.getMethod("setAuthBGImgPath",Drawable.class).invoke(builderObj, mAuthBackgroundImg);//授权页背景图
        builderClz.getMethod("setNavText",String.class).invoke(builderObj, "");//导航栏标题文本
        Drawable mReturnBt = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "sw_png_close_grey"));
        builderClz.getMethod("setNavReturnImgPath",Drawable.class).invoke(builderObj, mReturnBt);//导航栏返回按钮图标
        builderClz.getMethod("setNavReturnBtnOffsetRightX",int.class).invoke(builderObj, 25);//状态栏相对屏幕右边偏移X
        builderClz.getMethod("setNavReturnBtnWidth",int.class).invoke(builderObj, 15);//设置自定义导航栏返回按钮的宽
        builderClz.getMethod("setNavReturnBtnHeight",int.class).invoke(builderObj, 15);//设置自定义导航栏返回按钮的高
        //设置号码栏控件
        Class<?> shanYanCustomInterfaceClz = Class.forName("com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface");
        // Title text, added below as a custom view with a null interface argument, so the SDK gets
        // no handler for it.
        TextView mTipTv = new TextView(activity);
        mTipTv.setText("示例平台一键登录");
        mTipTv.setTextColor(0xFF3A404C);
        mTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        mTipTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams1.setMargins(0, 0, 0, 0);//设置外边距
        mLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTipTv.setLayoutParams(mLayoutParams1);//设置自布局参数
        //增加自定义控件
        builderClz.getMethod("addCustomView",View.class,boolean.class,boolean.class,shanYanCustomInterfaceClz).invoke(builderObj, mTipTv,true,false,null);
        //设置切换其他登录控件
        Object shanYanCustomInterfaceObj = Proxy.newProxyInstance(activity.getClassLoader(),
                new Class[]{shanYanCustomInterfaceClz}, new CancelClickHandler(this,callback));
        // This text is added with the CancelClickHandler proxy created just above, so the SDK
        // reports events on this view to that handler, along with this instance and the callback.
        TextView mOtherTv = new TextView(activity);
        mOtherTv.setText("其他方式登录");
        mOtherTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 210 dp top margin is converted with dpToPx; at density 3.0 it becomes 630 px.
        otherLayoutParams.setMargins(0, dpToPx(activity,210), 0, 0);//设置外边距
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mOtherTv.setLayoutParams(otherLayoutParams);//设置自布局参数
        builderClz.getMethod("addCustomView",View.class,boolean.class,boolean.class,shanYanCustomInterfaceClz).invoke(builderObj, mOtherTv,true,false,shanYanCustomInterfaceObj);
        builderClz.getMethod("setLogoHidden",boolean.class).invoke(builderObj, true);//隐藏logo
        builderClz.getMethod("setNumFieldOffsetY",int.class).invoke(builderObj, 50);//设置手机号码字段到导航栏距离,单位px。（不包含导航栏）
        builderClz.getMethod("setNumberBold",boolean.class).invoke(builderObj, true);//设置手机号码文字是否加粗
        builderClz.getMethod("setNumberSize",int.class).invoke(builderObj, 25);//设置手机号码文字大小
        builderClz.getMethod("setSloganOffsetY",int.class).invoke(builderObj, 90);//设置slogan到导航栏距离
        builderClz.getMethod("setSloganTextSize",int.class).invoke(builderObj, 13);//设置slogan文字大小
        builderClz.getMethod("setLogBtnOffsetY",int.class).invoke(builderObj, 130);//设置一键登录按钮到导航栏距离
        // The button width is the shorter screen side in dp minus 120, which is 60 less than the
        // dialog width set earlier.
        builderClz.getMethod("setLogBtnWidth",int.class).invoke(builderObj, getScreenWidth(activity,true)-120);//设置登录按钮宽度
        builderClz.getMethod("setLogBtnText",String.class).invoke(builderObj, "本机号码一键登录");//登录按钮文本
        builderClz.getMethod("setLogBtnTextSize",int.class).invoke(builderObj, 18);//设置登录按钮文字大小
        Drawable mLoginBt = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "sw_sy_login_auth_bt_cus_e"));
        builderClz.getMethod("setLogBtnImgPath",Drawable.class).invoke(builderObj, mLoginBt);//设置登录按钮背景图片
        builderClz.getMethod("setPrivacyState",boolean.class) .invoke(builderObj, false);//设置默认checkbox是否选中
        Drawable mCheckedImg = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "sw_sy_login_check_cus"));
        builderClz.getMethod("setCheckedImgPath",Drawable.class) .invoke(builderObj, mCheckedImg);//设置checkbox选中时图片
        Drawable mUncheckedImg = activity.getResources().getDrawable(ResourceHelper.getDrawableId(activity, "sw_sy_login_uncheck_cus"));
        builderClz.getMethod("setUncheckedImgPath",Drawable.class) .invoke(builderObj, mUncheckedImg);//设置checkbox未选中时图片
        builderClz.getMethod("setCheckBoxWH",int.class,int.class) .invoke(builderObj, 20, 20);//设置checkbox宽高
        builderClz.getMethod("setPrivacyOffsetX",int.class).invoke(builderObj, 10);//设置隐私条款栏相对屏幕左右边距
        builderClz.getMethod("setcheckBoxOffsetXY",int.class,int.class) .invoke(builderObj, 0, 5);//设置checkbox左边距、底边距
        builderClz.getMethod("setPrivacyOffsetBottomY",int.class).invoke(builderObj, 20 );//设置隐私条款相对于屏幕下边缘y坐标
        builderClz.getMethod("setPrivacyOffsetGravityLeft",boolean.class) .invoke(builderObj, true);//设置条款左对齐
        builderClz.getMethod("setPrivacyTextSize",int.class) .invoke(builderObj, 12);//设置除运营商条款文字剩余部分尺寸
        builderClz.getMethod("setOperatorPrivacyAtLast",boolean.class) .invoke(builderObj, true);//设置运营商协议文字信息是否放在最后
        builderClz.getMethod("setPrivacySmhHidden",boolean.class) .invoke(builderObj, true);//设置闪鸭logo隐藏
        builderClz.getMethod("setAppPrivacyColor",int.class,int.class) .invoke(builderObj, Color.parseColor("#919095"), Color.parseColor("#628ECD"));//设置开发者隐私条款文字颜色
        // The agreement and policy URLs are read with MetaDataReader under the keys
        // SW_UserAgreement and SW_PrivacyPolicy.
        builderClz.getMethod("setAppPrivacyOne",String.class,String.class) .invoke(builderObj, "《用户协议》",MetaDataReader.getMetaData(activity,"SW_UserAgreement"));//设置开发者隐私条款1名称和URL(名称，url)
        builderClz.getMethod("setAppPrivacyTwo",String.class,String.class) .invoke(builderObj, "《隐私政策》",MetaDataReader.getMetaData(activity,"SW_PrivacyPolicy"));//设置开发者隐私条款2名称和URL(名称，url)
        builderClz.getMethod("setPrivacyText",String.class,String.class,String.class,String.class,String.class) .invoke(builderObj, "同意以下内容：一键登录APP", "、", "和", "", "");//设置隐私条款的前缀及连接文字
        // build() returns the finished configuration, which is passed as the first argument; the
        // second configuration argument is null.
        Object shanYanUIConfigObj = builderClz.getMethod("build").invoke(builderObj);
        loginManagerClass.getMethod("setAuthThemeConfig",shanYanUIConfigClz,shanYanUIConfigClz).invoke(loginManagerInstance, shanYanUIConfigObj, null);
        Log.i(TAG, "setAuthThemeConfig: setAuthThemeConfig.....");
    }

    /**
     * dp转换px
     * @param context
     * @param dpValue
     * @return
     */
    public int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel. For 210 dp at
        // density 2.75, 577.5 plus 0.5 is 578.0, giving 578; the cast alone would give 577.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     *  获取屏幕高度,isDp为true时单位dp,否则单位px
     * @param context
     * @return
     */
    public int getScreenHeight(Context context,boolean isDp){
        // Reads the default display's metrics. The dp result is truncated: 2340 px at density 3.0
        // gives 780, and at 2.75 gives 850 (from 850.9).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height=dm.heightPixels;
        if(!isDp){
            return height;
        }else {
            float density = dm.density;
            int heightSw=(int)(height/density);
            return heightSw;
        }
    }

    /**
     * 获取屏幕宽度(取宽高中较小者),isDp为true时单位dp,否则单位px
     * @param context
     * @return
     */
    public int getScreenWidth(Context context,boolean isDp){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int winWidth;
        // Taking the smaller side makes the value the same in either orientation; a 2340x1080
        // landscape size still yields 1080.
        if (point.x > point.y) {
            winWidth = point.y;
        } else {
            winWidth = point.x;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if(!isDp){
            return winWidth;
        }else {
            float density = dm.density;
            // Truncating division: 1080 px at density 2.75 is 392.7, returned as 392.
            int widthSw=(int) (winWidth/density);
            return widthSw;
        }
    }

    /**
     * Closes the SDK's authorization page with finishAuthActivity; exceptions are printed and not
     * rethrown.
     */
    @Override
    public void quit(boolean fullQuit) {
        try {
            if (loginManagerClass == null) {
                loginManagerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
            }
            loginManagerInstance = loginManagerClass.getDeclaredMethod("getInstance").invoke(null);
            loginManagerClass.getMethod("finishAuthActivity").invoke(loginManagerInstance);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
