/*
 * Forwards host lifecycle, login, role and payment events to an optional third-party CPS SDK that
 * is reached only through reflection, so the SDK may be absent at runtime. The constructor loads
 * the SDK entry class by name, and each forwarding method returns early if that failed. Most
 * lifecycle hooks call same-named static SDK methods, and onCreate and onResume record
 * currentActivity for the two hooks that receive no activity. Role, order and pay events fill SDK
 * bean objects through reflected setters, and those events and login pass a dynamic-proxy listener
 * to a static SDK call. Login, order and pay also send an AdReportRequest summarising the call.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkApi;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.adreport.AdReportRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.request.RequestData2;
import com.alrerix.uc.request.RequestExecutor;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SpUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWCyCpsSdkImp implements CpsSdkApi {
    private final String TAG = "SWCyCpsSdkImp";
    /**
     * SDK entry class loaded in the constructor, or null when loading failed. Every SDK call is a
     * static method looked up on it and invoked with a null receiver.
     */
    private Class cpsSdkClass;
    /**
     * Set only after the class load succeeds, so it is true exactly when cpsSdkClass is non-null.
     * The forwarding methods check both before touching the SDK.
     */
    private boolean sdkAvailable = false;
    /**
     * Last activity passed to onCreate or onResume, used by onNewIntent and onActivityResult
     * because their arguments carry no activity. It is null until one of those runs.
     */
    private Activity currentActivity;
    private String pendingCpsCode;

    public SWCyCpsSdkImp() {
        Log.d(TAG, "SWCyCpsSdkImp: SWCyCpsSdkImp()");
        Class sdkClz;
        // A failed load is caught and only printed, which leaves the instance as a no-op forwarder
        // instead of failing construction.
        try {
            sdkClz = Class.forName("com.cy.cpssdk.CyCpsSdk");
            this.cpsSdkClass = sdkClz;
            sdkAvailable = true;
            Log.d(TAG, "SWCyCpsSdkImp: hadCpsSdk = true");
        } catch (Exception e) {//没有集成CPS SDK
            e.printStackTrace();
        }
    }

    /**
     * The application arrives as Object and is cast to Application inside the try, so a wrong type
     * is caught and printed. Its application context goes to the SDK's static appCreate(Context).
     */
    @Override
    public void onCreate2(Object application) {
        Log.d(TAG, "Application onCreate: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Method method = cpsSdkClass.getDeclaredMethod("appCreate", Context.class);
            method.invoke(null, ((Application) application).getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is forwarded here. The SDK's application-level call happens in onCreate2.
     */
    @Override
    public void attachBaseContext(Object application, Context base) {
        Log.d(TAG, "Application attachBaseContext: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
    }

    /**
     * currentActivity is stored before the availability checks, so it is kept even without the
     * SDK. The SDK hook is named activityCreate, not onCreate.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        Log.d(TAG, "onCreate: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Method method = cpsSdkClass.getDeclaredMethod("activityCreate", Activity.class);
            method.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared forwarder for single-Activity hooks. getDeclaredMethod finds only methods declared on
     * the SDK class itself, and a missing name throws NoSuchMethodException, which is caught. That
     * hook is then skipped with just a printed trace.
     */
    private void invokeActivityMethod(String methodName, Activity activity) {
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Method method = cpsSdkClass.getDeclaredMethod(methodName, Activity.class);
            method.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart: ");
        invokeActivityMethod("onStart", activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart: ");
        invokeActivityMethod("onRestart", activity);
    }

    /**
     * Refreshing currentActivity here makes later onNewIntent and onActivityResult calls target
     * the activity that most recently resumed.
     */
    @Override
    public void onResume(Activity activity) {
        currentActivity = activity;
        Log.d(TAG, "onResume: ");
        invokeActivityMethod("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause: ");
        invokeActivityMethod("onPause", activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop: ");
        invokeActivityMethod("onStop", activity);
    }

    /**
     * Passes currentActivity, not an argument. If neither onCreate nor onResume has run, the SDK
     * receives a null activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Method method = cpsSdkClass.getDeclaredMethod("onNewIntent", Activity.class, Intent.class);
            method.invoke(null, currentActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy: ");
        invokeActivityMethod("onDestroy", activity);
    }

    /**
     * Like onRequestPermissionsResult, init and register, this hook only logs and makes no SDK
     * call.
     */
    @Override
    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed: ");
    }

    /**
     * The int arguments are boxed by Method.invoke and unwrapped to match the primitive int
     * parameters of the reflected signature.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Method method = cpsSdkClass.getDeclaredMethod("onActivityResult", Activity.class, int.class, int.class, Intent.class);
            method.invoke(null, currentActivity, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: ");
    }

    @Override
    public void init(Activity activity) {
        Log.d(TAG, "init: ");
    }

    @Override
    public void register(Activity activity) {
        Log.d(TAG, "register: ");
    }

    /**
     * The pending code is reported with type "0" before the availability checks, so it is sent
     * even without the SDK. It is then cleared so one code is reported at most once.
     */
    @Override
    public void login(Activity activity) {
        if (!TextUtils.isEmpty(pendingCpsCode)) {
            AdReportRequest reportRequest = new AdReportRequest(activity.getApplicationContext(), "cycps", "0", pendingCpsCode);
            NetworkManager.send(reportRequest, null, false);
            pendingCpsCode = null;
        }
        Log.d(TAG, "login: ");
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        String userId = SpUtils.getUserId(activity.getApplicationContext());
        // Summary text for the final type "3" report. On failure it is extended with the stack
        // trace and the fallback request's JSON.
        String content = String.format("创亿登录上报调用,uid=%s", userId);
        try {
            Log.d(TAG, "login: userId = " + userId);
            Class iListenerClz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            LoginCallback loginCallback = new LoginCallback(this, activity, userId);
            // Every call the SDK makes on this listener is routed to LoginCallback's invoke,
            // carrying the activity and userId for its own fallback request.
            Object iListenerImp = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(), new Class[]{iListenerClz}, loginCallback);
            Method method = cpsSdkClass.getDeclaredMethod("loginLog", String.class, iListenerClz);
            method.invoke(null, userId, iListenerImp);
        } catch (Exception e) {
            String reason = stackTraceToString(e);
            RequestData2 requestData2 = new RequestData2(activity, "login", userId);
            content += ", Exception:" + reason;
            content += ",reportToApi:" + requestData2.toJson();
            RequestExecutor.send(requestData2);
        }

        //CPS数据上报
        AdReportRequest reportRequest = new AdReportRequest(activity.getApplicationContext(), "cycps", "3", content);
        // The summary is sent after both success and failure. It is not sent when the SDK is
        // absent, because the method returned earlier.
        NetworkManager.send(reportRequest, null, false);
    }


    /**
     * Builds one game-log bean from the role entity and reports it through the SDK's static
     * gameLog(bean, listener). methodName selects the report type. A non-numeric power or level
     * throws NumberFormatException, and the outer catch prints it and drops the report.
     */
    private void invokeRoleMethod(String methodName, Activity activity, SWRoleEntity okRoleEntity) {
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        String userId = SpUtils.getUserId(activity.getApplicationContext());
        try {
            Class roleBeamClz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkGameLogBean");
            Object cyRoleBeam = roleBeamClz.getConstructor().newInstance();

            // 角色接口上报类型: 2 角色登录, 3 角色创建, 4 角色升级
            int type;
            if (methodName.equals("sendRoleCreateData")) {
                type = 3;
            } else if (methodName.equals("sendRoleLoginData")) {
                type = 2;
            } else if (methodName.equals("sendRoleLevelUpdateData")) {
                type = 4;
            } else {
                Log.d(TAG, "角色接口: 没有当前的场景类型");
                return;
            }

            Method setPlayerId = roleBeamClz.getMethod("setPlayerId", String.class);
            setPlayerId.invoke(cyRoleBeam, okRoleEntity.getRoleId());
            Method setPlayerName = roleBeamClz.getMethod("setPlayerName", String.class);
            setPlayerName.invoke(cyRoleBeam, okRoleEntity.getRoleName());
            Method setServerId = roleBeamClz.getMethod("setServerId", String.class);
            setServerId.invoke(cyRoleBeam, okRoleEntity.getServerId());
            Method setServerName = roleBeamClz.getMethod("setServerName", String.class);
            setServerName.invoke(cyRoleBeam, okRoleEntity.getServerName());

            Method setVipLevel = roleBeamClz.getMethod("setVipLevel", String.class);
            setVipLevel.invoke(cyRoleBeam, okRoleEntity.getVipLevel());

            Method setOpenId = roleBeamClz.getMethod("setOpenId", String.class);
            setOpenId.invoke(cyRoleBeam, userId);

            // Null or empty power becomes 0 and "1500" becomes 1500. A value such as "1.5k" throws
            // and aborts the whole report.
            String powerStr = okRoleEntity.getPower();
            int power = 0;
            if (!TextUtils.isEmpty(powerStr)) {
                power = Integer.parseInt(powerStr);
            }
            Method setPower = roleBeamClz.getMethod("setPower", int.class);
            setPower.invoke(cyRoleBeam, power);

            // Both amount fields are always reported as 0 for role events.
            Method setFirstAmount = roleBeamClz.getMethod("setFirstAmount", int.class);
            setFirstAmount.invoke(cyRoleBeam, 0);

            Method setTotalAmount = roleBeamClz.getMethod("setTotalAmount", int.class);
            setTotalAmount.invoke(cyRoleBeam, 0);


            // Unlike power, the create time has its own catch. Null, empty or unparsable text
            // leaves createTime at 0, so a bad time never blocks the report.
            long createTime = 0;
            try {
                String roleCreateTimeStr = okRoleEntity.getRoleCreateTime();
                if (TextUtils.isEmpty(roleCreateTimeStr)) {
                    createTime = 0;
                } else {
                    createTime = Long.parseLong(roleCreateTimeStr);
                }
            } catch (Exception e) {
            }
            Method setPlayerTime = roleBeamClz.getMethod("setPlayerTime", long.class);
            setPlayerTime.invoke(cyRoleBeam, createTime);


            Class roleListenerClz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // The same listener proxy serves both gameLog calls of the first-entry branch below.
            RoleLogHandler roleLogHandler = new RoleLogHandler(this, methodName);
            Object iListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(), new Class[]{roleListenerClz}, roleLogHandler);


            // Metadata value compared to "true" ignoring case. equalsIgnoreCase returns false for
            // null, so a missing key takes the plain path at the end.
            String isBlGame = MetaDataReader.getMetaData(activity.getApplicationContext(), "SW_CY_BL");
            if ("true".equalsIgnoreCase(isBlGame)){
                //第一次进游戏,发的是创建
                String roleLevelStr = okRoleEntity.getRoleLevel();
                int roleLevel = 0;
                if (!TextUtils.isEmpty(roleLevelStr)) {
                    roleLevel = Integer.parseInt(roleLevelStr);
                }
                // The level is set on the bean only when this flag is on. The plain path leaves it
                // unset.
                Method setLevel = roleBeamClz.getMethod("setLevel", String.class);
                setLevel.invoke(cyRoleBeam, roleLevelStr);
                // A boolean stored under the role id marks roles already reported as created, so
                // the create report is sent once per role on this device's storage.
                boolean thisRoleIdHadCallCreate = SpUtils.getBoolean(activity, okRoleEntity.getRoleId());//这个角色是否调用过创建接口
                // For example, level "2" on an unmarked role sends type 3, marks the role, then
                // sends type 4 with the same bean, whichever entry point was called. Level "5", or
                // a marked role, goes to the else branch. The mark is written between the two
                // calls, so if the first gameLog throws, the role stays unmarked and the next
                // level-2 report retries.
                if (roleLevel == 2 && !thisRoleIdHadCallCreate) {
                    //首次调用,说明创建角色进游戏了
                    type = 3;
                    Method methodSetType = roleBeamClz.getMethod("setType", int.class);
                    methodSetType.invoke(cyRoleBeam, type);
                    Method method = cpsSdkClass.getDeclaredMethod("gameLog", roleBeamClz, roleListenerClz);
                    method.invoke(null, cyRoleBeam, iListener);
                    Log.d(TAG, "invokeRoleMethod: cyRoleBeam == " + cyRoleBeam.toString());
                    Log.d(TAG, "invokeRoleMethod: 先调用创角...");
                    SpUtils.putBoolean(activity, okRoleEntity.getRoleId(), true);//这个角色记录为进游戏了

                    // The second report reuses the bean with only the type changed. All other
                    // fields match the create report.
                    type = 4;
                    methodSetType = roleBeamClz.getMethod("setType", int.class);
                    methodSetType.invoke(cyRoleBeam, type);
                    method = cpsSdkClass.getDeclaredMethod("gameLog", roleBeamClz, roleListenerClz);
                    method.invoke(null, cyRoleBeam, iListener);
                    Log.d(TAG, "invokeRoleMethod: cyRoleBeam == " + cyRoleBeam.toString());
                    Log.d(TAG, "invokeRoleMethod: 再调用角色升级...");
                } else {
                    // With the flag on, a create call outside the level-2 first-entry case is
                    // dropped. For example, a create call at level 1 sends nothing, so creation is
                    // reported only through the branch above.
                    if (methodName.equals("sendRoleCreateData")) {
                        return;
                    }
                    Method methodSetType = roleBeamClz.getMethod("setType", int.class);
                    methodSetType.invoke(cyRoleBeam, type);
                    Log.d(TAG, "invokeRoleMethod: cyRoleBeam == " + cyRoleBeam.toString());
                    Method method = cpsSdkClass.getDeclaredMethod("gameLog", roleBeamClz, roleListenerClz);
                    method.invoke(null, cyRoleBeam, iListener);
                }
            } else {
                // Without the flag, each entry point sends exactly one report, using the type
                // mapped from methodName.
                Method methodSetType = roleBeamClz.getMethod("setType", int.class);
                methodSetType.invoke(cyRoleBeam, type);
                Method method = cpsSdkClass.getDeclaredMethod("gameLog", roleBeamClz, roleListenerClz);
                method.invoke(null, cyRoleBeam, iListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each role entry point passes its own name, which invokeRoleMethod maps to a report type and
     * which decides the create-only handling.
     */
    @Override
    public void sendRoleCreateData(Activity activity, SWRoleEntity okRoleEntity) {
        Log.d(TAG, "sendRoleCreateData: " + okRoleEntity.toString());
        invokeRoleMethod("sendRoleCreateData", activity, okRoleEntity);
    }

    @Override
    public void sendRoleLoginData(Activity activity, SWRoleEntity okRoleEntity) {
        Log.d(TAG, "sendRoleLoginData: " + okRoleEntity.toString());
        invokeRoleMethod("sendRoleLoginData", activity, okRoleEntity);
    }

    @Override
    public void sendRoleLevelUpdateData(Activity activity, SWRoleEntity okRoleEntity) {
        Log.d(TAG, "sendRoleLevelUpdateData: " + okRoleEntity.toString());
        invokeRoleMethod("sendRoleLevelUpdateData", activity, okRoleEntity);
    }


    /**
     * userId and content are built first, but the method returns before sending anything,
     * including the summary report, when the SDK is absent.
     */
    @Override
    public void payWithTime(Context context, SWPay okPay, String orderId, String realPrice, String payTime) {
        Log.d(TAG, "pay: " + okPay.toString());
        Log.d(TAG, "pay: orderId = " + orderId);
        Log.d(TAG, "pay: realPrice = " + realPrice);
        String userId = SpUtils.getUserId(context.getApplicationContext());
        String content = String.format("创亿支付上报调用,uid=%s, orderId=%s, realPrice=%s", userId, orderId, realPrice);
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Class payBeanClz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkPayLogBean");
            Object payBean = payBeanClz.getConstructor().newInstance();
            Method setOpenId = payBeanClz.getMethod("setOpenId", String.class);
            setOpenId.invoke(payBean, userId);

            Method setGoodsName = payBeanClz.getMethod("setGoodsName", String.class);
            setGoodsName.invoke(payBean, okPay.getProductName());

            Method setGoodsId = payBeanClz.getMethod("setGoodsId", String.class);
            setGoodsId.invoke(payBean, okPay.getProductId());

            Method setPlayerId = payBeanClz.getMethod("setPlayerId", String.class);
            setPlayerId.invoke(payBean, okPay.getRoleId());

            Method setPlayerName = payBeanClz.getMethod("setPlayerName", String.class);
            setPlayerName.invoke(payBean, okPay.getRoleName());

            Method setServerId = payBeanClz.getMethod("setServerId", String.class);
            setServerId.invoke(payBean, okPay.getServerId());

            Method setServerName = payBeanClz.getMethod("setServerName", String.class);
            setServerName.invoke(payBean, okPay.getServerName());

            Method setLevel = payBeanClz.getMethod("setLevel", String.class);
            setLevel.invoke(payBean, okPay.getLevel());

            Method setVipLevel = payBeanClz.getMethod("setVipLevel", String.class);
            setVipLevel.invoke(payBean, okPay.getVip());

            Method setOrderId = payBeanClz.getMethod("setOrderId", String.class);
            setOrderId.invoke(payBean, orderId);

            // The pay time defaults to the current time. A numeric string replaces it, while empty
            // or unparsable text keeps the default because the inner catch swallows the parse
            // error.
            long payTimeLong = System.currentTimeMillis();
            if (!TextUtils.isEmpty(payTime)) {
                try {
                    payTimeLong = Long.parseLong(payTime);
                } catch (Exception e) {
                }
            }
            Method setPaySuccessTime = payBeanClz.getMethod("setPaySuccessTime", long.class);
            setPaySuccessTime.invoke(payBean, payTimeLong);

            // A channel containing "alipay" maps to 2 and one containing "wxpay" maps to 1. Null,
            // empty or any other channel maps to 3. "alipay" is checked first, so a channel naming
            // both gets 2.
            int payType = 3;
            String payTypeStr = okPay.getChannel();
            if (!TextUtils.isEmpty(payTypeStr)) {
                if (payTypeStr.contains("alipay")) {
                    payType = 2;
                } else if (payTypeStr.contains("wxpay")) {
                    payType = 1;
                }
            }
            Method setPayType = payBeanClz.getMethod("setPayType", int.class);
            setPayType.invoke(payBean, payType);
            // realPrice must be a whole-number string. "600" gives 600, while "6.00" throws, and
            // the catch then sends the fallback and skips payLog.
            int realPrice2 = (TextUtils.isEmpty(realPrice) ? 0 : Integer.parseInt(realPrice));
            Method setAmount = payBeanClz.getMethod("setAmount", int.class);
            setAmount.invoke(payBean, realPrice2);

            Class listenerClz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            // The handler receives the order details alongside the context and userId, for use
            // when the SDK calls the listener.
            PayCallbackHandler payCallbackHandler = new PayCallbackHandler(this, context, userId, orderId, realPrice, okPay);
            Object iListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(), new Class[]{listenerClz}, payCallbackHandler);

            // getMethod finds public methods, including inherited ones, unlike the
            // getDeclaredMethod lookups used for the other SDK calls.
            Method payLogMethod = cpsSdkClass.getMethod("payLog", payBeanClz, listenerClz);
            payLogMethod.invoke(null, payBean, iListener);
        } catch (Exception e) {
            // Any failure in building the bean or calling payLog sends a fallback "pay" request
            // carrying the order and role details. The summary content gains the stack trace and
            // that request's JSON.
            String reason = stackTraceToString(e);
            RequestData2 requestData2 = new RequestData2(context, "pay", userId, orderId, realPrice, okPay.getServerId(), okPay.getRoleId(), okPay.getRoleName());
            content += ", Exception:" + reason;
            content += ", Exception:" + reason + ",reportToApi:" + requestData2.toJson();
            RequestExecutor.send(requestData2);
        }

        // The type "2" summary is sent after both success and failure of the SDK call.
        AdReportRequest reportRequest = new AdReportRequest(context.getApplicationContext(), "cycps", "2", content);
        NetworkManager.send(reportRequest, null, false);
    }

    /**
     * Passing an empty pay time makes payWithTime use the current time.
     */
    @Override
    public void pay(Context context, SWPay okPay, String orderId, String realPrice) {
        payWithTime(context, okPay, orderId, realPrice, "");
    }

    /**
     * Fills the same bean fields as payWithTime except the pay time, then calls the SDK's
     * orderLog. It returns with no report when the SDK is absent.
     */
    @Override
    public void createOrder(Context context, SWPay okPay, String orderId, String realPrice, String createTime) {
        Log.d(TAG, "order: " + okPay.toString());
        Log.d(TAG, "order: orderId = " + orderId);
        Log.d(TAG, "order: realPrice = " + realPrice);
        String userId = SpUtils.getUserId(context.getApplicationContext());
        String content = String.format("创亿下单上报调用,uid=%s, orderId=%s, realPrice=%s", userId, orderId, realPrice);
        if (!sdkAvailable) return;
        if (this.cpsSdkClass == null) return;
        try {
            Class payBeanClz = Class.forName("com.cy.cpssdk.bean.CyCpsSdkPayLogBean");
            Object payBean = payBeanClz.getConstructor().newInstance();
            Method setOpenId = payBeanClz.getMethod("setOpenId", String.class);
            setOpenId.invoke(payBean, userId);

            Method setGoodsName = payBeanClz.getMethod("setGoodsName", String.class);
            setGoodsName.invoke(payBean, okPay.getProductName());

            Method setGoodsId = payBeanClz.getMethod("setGoodsId", String.class);
            setGoodsId.invoke(payBean, okPay.getProductId());

            Method setPlayerId = payBeanClz.getMethod("setPlayerId", String.class);
            setPlayerId.invoke(payBean, okPay.getRoleId());

            Method setPlayerName = payBeanClz.getMethod("setPlayerName", String.class);
            setPlayerName.invoke(payBean, okPay.getRoleName());

            Method setServerId = payBeanClz.getMethod("setServerId", String.class);
            setServerId.invoke(payBean, okPay.getServerId());

            Method setServerName = payBeanClz.getMethod("setServerName", String.class);
            setServerName.invoke(payBean, okPay.getServerName());

            Method setLevel = payBeanClz.getMethod("setLevel", String.class);
            setLevel.invoke(payBean, okPay.getLevel());

            Method setVipLevel = payBeanClz.getMethod("setVipLevel", String.class);
            setVipLevel.invoke(payBean, okPay.getVip());

            Method setOrderId = payBeanClz.getMethod("setOrderId", String.class);
            setOrderId.invoke(payBean, orderId);

            int payType = 3;
            String payTypeStr = okPay.getChannel();
            if (!TextUtils.isEmpty(payTypeStr)) {
                if (payTypeStr.contains("alipay")) {
                    payType = 2;
                } else if (payTypeStr.contains("wxpay")) {
                    payType = 1;
                }
            }
            Method setPayType = payBeanClz.getMethod("setPayType", int.class);
            setPayType.invoke(payBean, payType);
            int realPrice2 = (TextUtils.isEmpty(realPrice) ? 0 : Integer.parseInt(realPrice));
            Method setAmount = payBeanClz.getMethod("setAmount", int.class);
            setAmount.invoke(payBean, realPrice2);

            Class listenerClz = Class.forName("com.cy.cpssdk.utils.CyCpsSdkCallbackListener");
            OrderCallbackHandler orderCallbackHandler = new OrderCallbackHandler(this);
            Object iListener = Proxy.newProxyInstance(SWCyCpsSdkImp.class.getClassLoader(), new Class[]{listenerClz}, orderCallbackHandler);

            // Unlike the pay path, any failure while building or calling is swallowed with no
            // trace and no fallback request. The type "4" summary below is still sent.
            Method payLogMethod = cpsSdkClass.getMethod("orderLog", payBeanClz, listenerClz);
            payLogMethod.invoke(null, payBean, iListener);
        } catch (Exception e) {
        }

        AdReportRequest reportRequest = new AdReportRequest(context.getApplicationContext(), "cycps", "4", content);
        NetworkManager.send(reportRequest, null, false);
    }

    /**
     * Renders the exception's stack trace into a string through a PrintWriter over a StringWriter.
     * If rendering throws, the preset fallback message is returned. StringWriter.close has no
     * effect but declares IOException, hence the nested try.
     */
    public static String stackTraceToString(Exception e) {
        StringWriter sw = null;
        PrintWriter pw = null;
        String reason = "printStackTrace()转换错误";
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();

            reason = sw.toString();
        } catch (Exception ex) {
        } finally {
            try {
                if (sw != null) {
                    sw.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (pw != null) {
                pw.close();
            }
        }
        return reason;
    }

}
