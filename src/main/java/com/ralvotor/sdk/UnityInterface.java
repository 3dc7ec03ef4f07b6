/*
 * Bridges a Unity game to a native Android SDK. The game calls public methods such as init, login,
 * pay and extFuncInterface, and most of them post the SDK call to the UI thread of a shared static
 * Activity. SDK callbacks are turned into JSON strings whose "Id" comes from YiQuProtoCode, and
 * SendUnityMessage sends them back to Unity. init has to run first: it sets mContext from
 * YQActivity.context and registers the logout and ad callbacks, and most other methods dereference
 * mContext. login stores the SDK uid, which pay and extEventFunc later copy into their requests.
 * Manifest meta-data supplies channel, agreement and registration strings.
 */
package com.ralvotor.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.AdCallbackAdapter;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityInterface {

    /**
     * Unity delivers each message to the GameObject with this name by calling its OnMsg method, so
     * renaming either one on the Unity side stops every reply from arriving.
     */
    private  static final  String UNITY_GAMEOBJECT_NAME = "Platform";
    private static final String UNITY_METHOD_NAME = "OnMsg";
    /**
     * Static so that SendUnityMessage callbacks and every instance share the same Activity; it
     * stays null until init runs.
     */
    public static Activity mContext;
    public static final String TAG = "YQSDK";
    /**
     * Static switch read by every log call and by init, which passes it to the SDK as the debug
     * flag.
     */
    public static boolean showLog = false;

    private Handler handler = new Handler();
    private boolean bInitCallback =false;
    private boolean bLoginCallback =false;
    /**
     * Empty until a login succeeds; pay and extEventFunc send whatever value it holds at call
     * time, so calling them before login sends an empty uid.
     */
    private String sdk_uid  = "";
    private String ad_code  = "";

    /**
     * Static so that SDK callbacks on any thread can reply; the message is a JSON string whose
     * "Id" tells the Unity side which request it answers.
     */
    public static void SendUnityMessage(String msg){
        if(showLog)
            Log.d(TAG,"SendUnityMessage " + msg);

        UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_NAME,UNITY_METHOD_NAME,msg);
    }

    /**
     * Reports the init outcome with Code 1 for success and 0 for failure; on success Msg is the
     * subChannel meta-data value, on failure it is the SDK error text.
     */
    private void onEventInitResult(int result,String data){
        bInitCallback =true;
        JSONObject json = new JSONObject();
        try {
            json.put("Id", YiQuProtoCode.initCode);
            json.put("Code", result);
            json.put("Msg",data);
            SendUnityMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a message with Id switchAccountCode and the given data as Msg, with no Code field.
     */
    private void onEventSwitchAccount(String data){

        bLoginCallback =true;

        JSONObject json = new JSONObject();
        try {
            json.put("Id", YiQuProtoCode.switchAccountCode);
            json.put("Msg",data);
            SendUnityMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logout replies carry only the Id, with no Code or Msg. Both the SDK logout listener and
     * logout() send this message, so Unity gets the same reply whichever side started the logout.
     */
    private void onEventLogout()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", YiQuProtoCode.logoutCode);
            SendUnityMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public  void showLog(){
        showLog = true;
    }
    /**
     * SDK init and listener registration are posted to the UI thread, but initAD is called
     * directly afterwards, so on a non-UI caller thread the ad callback can be registered before
     * SDK init has run.
     */
    public void init(){
        mContext = YQActivity.context;
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run(){

                try {
                    SWInitEntity entity = new SWInitEntity();
                    // Debug mode follows the static showLog flag, so showLog() has to be called
                    // before init to take effect.
                    if (showLog) {
                        entity.setDebug(true);
                    }else {
                        entity.setDebug(false);
                    }
                    SWOutSdk.getInstance().init(mContext,entity, new SWCallback<Void>() {
                        @Override
                        public void onSuccess(Void v){
                            // The Msg sent to Unity is the subChannel manifest value, or an empty
                            // string if that key is missing.
                            String plat_name = getMeteData(mContext,"subChannel");
                            if(showLog)
                                Log.d(TAG,"初始化成功 " + plat_name);
                            onEventInitResult(1,plat_name);
                        }
                        @Override
                        public void onFail(SWError e) {
                            // 初始化失败
                            if(showLog)
                                Log.d(TAG,"初始化失败");
                            onEventInitResult(0,e.getMsg());
                        }
                    });

                    // When the SDK reports a logout of its own, Unity gets the same message that
                    // logout() produces; failures send nothing.
                    SWOutSdk.getInstance().setLogoutListener(mContext, new SWCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            onEventLogout();
                        }

                        @Override
                        public void onFail(SWError swError) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        initAD();
    }

    /**
     * Results come back only through SendUnityMessage with Id loginCode: Code 1 with a nested JSON
     * string in Msg on success, or Code 0 with the error text on failure.
     */
    public  void login(){
        if(showLog)
            Log.d(TAG,"call sdk login");
        mContext.runOnUiThread(new Runnable(){
        @Override
        public void run(){
            try {
                SWOutSdk.getInstance().login(mContext,new SWCallback<ResponseLoginData>() {
                    @Override
                    public void onSuccess(ResponseLoginData data) {
                        if(showLog)
                            Log.d(TAG,"login success!");
                        // Saved before the reply is built, so later pay and role events carry this
                        // uid even if building the JSON fails.
                        sdk_uid = data.getUid();
                        JSONObject json = new JSONObject();
                        // uID, username and unionUID all carry the same SDK uid, and the token is
                        // the SDK's vsign value. extension is itself a JSON string holding
                        // clientstatus, so Unity must parse Msg and then extension a second time.
                        JSONObject subJson = new JSONObject();
                        JSONObject ext_json = new JSONObject();
                        try {
                            ext_json.put("clientstatus",data.getClientstatus());
                            subJson.put("uID", data.getUid());//获取到登陆的uid。
                            subJson.put("username", data.getUid());
                            subJson.put("token", data.getVsign());//获取到登陆的token。
                            subJson.put("timestamp", data.getTime());//平台提供的时间截
                            subJson.put("extension",ext_json.toString());
                            subJson.put("unionUID", data.getUid());
                            json.put("Id", YiQuProtoCode.loginCode);
                            json.put("Code", 1);
                            json.put("Msg",subJson.toString());
                            SendUnityMessage(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(SWError e) {
                        // 登录失败
                        if(showLog)
                            Log.d(TAG,"login fail!");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("Id", YiQuProtoCode.loginCode);
                            json.put("Code", 0);
                            json.put("Msg",e.getMsg());
                            SendUnityMessage(json.toString());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        });

    }
    /**
     * A successful SDK logout sends the same logout message as the listener registered in init; a
     * failed logout sends nothing, so Unity gets no reply.
     */
    public  void logout(){
        if(showLog)
            Log.d(TAG,"call sdk logout");
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                try {
                    SWOutSdk.getInstance().logOut(mContext,new SWCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            onEventLogout();
                        }

                        @Override
                        public void onFail(SWError swError) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    public  void switchAccount(){
        if(showLog)
            Log.d(TAG,"call sdk switch login");
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run(){

            }
        });

    }
    /**
     * param must be a JSON object with productId, coinNum, productName, productDesc, roleId,
     * roleName, serverId, serverName, roleLevel, vip and extension. A missing key throws
     * JSONException before anything reaches the SDK or Unity, so the game gets no pay reply in
     * that case.
     */
    public  void pay(String param){
        if(showLog)
            Log.d(TAG,"call sdk pay " + param);
        try {
            JSONObject json = new JSONObject(param);
            SWPayEntity params = new SWPayEntity();
            params.setProductId(json.getString("productId"));
            params.setBalance(json.getString("coinNum"));
            params.setCurrency(json.getString("coinNum"));
            params.setProductName(json.getString("productName"));
            params.setProductDesc(json.getString("productDesc"));
            // The pass-through order number is the current time in milliseconds, written as a
            // decimal string.
            params.setGamecno(""+System.currentTimeMillis());//CP透传订单号
            params.setRoleId(json.getString("roleId"));
            params.setRoleName(json.getString("roleName"));
            params.setServerId(json.getString("serverId"));
            params.setServerName(json.getString("serverName"));
            params.setRoleLevel(json.getString("roleLevel"));
            params.setVipLevel(json.getString("vip"));
            params.setExtraData(json.getString("extension"));
            params.setChannel("1");
            // Empty if no login has succeeded yet.
            params.setUid(sdk_uid);
            // Parsing runs on the caller's thread; only the SDK call is posted to the UI thread,
            // and params is captured as an effectively final local.
            mContext.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    try {
                        SWOutSdk.getInstance().pay(mContext,params,new SWCallback<Void>() {
                            @Override
                            public void onSuccess(Void v){
                                try{
                                    JSONObject json = new JSONObject();
                                    json.put("Id", YiQuProtoCode.payCode);
                                    json.put("Code", 1);
                                    SendUnityMessage(json.toString());
                                }
                                catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFail(SWError e) {
                                // 充值失败
                                try{
                                    JSONObject json = new JSONObject();
                                    json.put("Id", YiQuProtoCode.payCode);
                                    json.put("Code", 0);
                                    json.put("Msg", e.getMsg());
                                    SendUnityMessage(json.toString());
                                }
                                catch (JSONException ex){
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the SDK's exit dialog only when the SDK has one; otherwise it does nothing and sends
     * nothing to Unity. The game can ask in advance through extFunctionSupport with supportExit.
     */
    public  void exitSDK(){
        if(showLog)
            Log.d(TAG,"call sdk exit");
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run(){

                try {
                    if(SWOutSdk.getInstance().hasExitGameDialog(mContext)){
                        SWOutSdk.getInstance().showExitGameDialog(mContext);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * param JSON needs eventType plus gold, roleID, roleName, serverID, serverName, roleLevel,
     * vip, power and roleCTime; the key spellings differ from pay, for example roleID versus
     * roleId. A missing key aborts with no SDK call. Event types other than roleCreate, roleLogin
     * and roleUp are parsed and then ignored. This runs on the caller's thread, not the UI thread.
     */
    public void extEventFunc(String param){
        if(showLog)
            Log.d(TAG,"call sdk extEvent " + param);
        try {
            JSONObject json = new JSONObject(param);

            String eventType = json.getString("eventType");

            SWRoleEntity params = new SWRoleEntity();

            params.setBalance(json.getString("gold"));
            params.setCurrency(json.getString("gold"));
            params.setRoleId(json.getString("roleID"));
            params.setRoleName(json.getString("roleName"));
            params.setServerId(json.getString("serverID"));
            params.setServerName(json.getString("serverName"));
            params.setRoleLevel(json.getString("roleLevel"));
            params.setVipLevel(json.getString("vip"));
            params.setPower(json.getString("power"));
            params.setRoleCreateTime(json.getString("roleCTime"));
            params.setUserId(sdk_uid);

            if(eventType.equals("roleCreate"))
            {
                SWOutSdk.getInstance().sendRoleCreateData(mContext,params);
            }
            else if(eventType.equals("roleLogin"))
            {
                SWOutSdk.getInstance().sendRoleLoginData(mContext,params);
            }
            else if(eventType.equals("roleUp"))
            {
                SWOutSdk.getInstance().sendRoleLevelUpdateData(mContext,params);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Reads a key from the application's manifest meta-data. It returns "" when the package lookup
     * fails, when the app has no meta-data or when the key is absent; otherwise it returns the
     * value's toString, so numeric meta-data comes back as its decimal text.
     */
    public String getMeteData(Context appContext, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        if (appInfo != null && appInfo.metaData != null) {
            Object value = appInfo.metaData.get(key);
            if (value != null)
                return value.toString();
        }
        return "";
    }

    /**
     * 事件,事件自行添加格式json
     *
     * @param eventType
     * @param ret
     * @param data
     */
    private void onEventSdkResult(int eventType, boolean ret,String data) {
        // Replies with Id extendedFunctionInterfaceCode, and Code carries the requested function
        // id, so Unity routes these replies by Code. Result is a JSON boolean and Data is a
        // string.
        if(showLog)
            Log.d(TAG,"onEventSdkResult " + eventType + " " + data);
        JSONObject json = new JSONObject();
        try {
            json.put("Id", YiQuProtoCode.extendedFunctionInterfaceCode);
            json.put("Code", eventType);
            json.put("Result",ret);
            json.put("Data",data);
            SendUnityMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on function ids from YiQuProtoCode, and unknown ids match no case and do nothing.
     * Some handlers reply through onEventSdkResult or onEventAD; others only open SDK screens or
     * log and send no reply.
     */
    public void extFuncInterface(int functionId, String param){
        if(showLog)
            Log.d(TAG,"call sdk ext func " + functionId + " " + param);
        switch (functionId){
            case YiQuProtoCode.userCenter:
                showUserCenter();
                break;
            case YiQuProtoCode.showKeFuView:
                showKeFuView(param);
                break;
            case YiQuProtoCode.cacheAD:
                cacheAD(param);
                break;
            case YiQuProtoCode.showAD:
                showAD(param);
                break;
            case YiQuProtoCode.submitCharge:
                submitChargeData(param);
                break;
            case YiQuProtoCode.vivoCheckFromCenter:
                checkStartFromGameCenter();
                break;
            case YiQuProtoCode.vivoGotoGameCenter:
                gotoVivoGameCenter();
                break;
            case YiQuProtoCode.appEvalute:
                appEvalute();
                break;
            case YiQuProtoCode.user_agreement:
                // Agreement and policy values come straight from manifest meta-data and are empty
                // if the key is absent.
                onEventSdkResult(YiQuProtoCode.user_agreement,true,getMeteData(mContext,"SW_UserAgreement"));
                break;
            case YiQuProtoCode.privacy_policy:
                onEventSdkResult(YiQuProtoCode.privacy_policy,true,getMeteData(mContext,"SW_PrivacyPolicy"));
                break;
            case YiQuProtoCode.queryIcpNumber:
                queryIcpNumber();
                break;
        }

    }

    /**
     * Only supportExit is recognised, returning "true" or "false"; every other id returns an empty
     * string.
     */
    public String extFunctionSupport(int functionId, String param){
        if(showLog)
            Log.d(TAG,"call sdk func support " + functionId + " " + param);
        boolean exitSup = false;
        switch (functionId){
            case YiQuProtoCode.supportExit:
                exitSup = SWOutSdk.getInstance().hasExitGameDialog(mContext);
                return String.valueOf(exitSup);
        }
        return "";

    }

    private void submitChargeData(String param){
        if(showLog)
            Log.d(TAG,"call sdk extEvent " + param);
    }

    /**
     * param is ignored, and this opens the same SDK screen as showUserCenter.
     */
    private void showKeFuView(String param){
        SWOutSdk.getInstance().openCustomerService(mContext);
    }

    private void showUserCenter(){
        SWOutSdk.getInstance().openCustomerService(mContext);
    }



    /**
     * Unlike the other replies, the given code itself becomes the Id, and Result is the string
     * "true" or "false" rather than a JSON boolean.
     */
    private void onEventAD(int code,String result,String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", code);
            json.put("Result", result);
            json.put("Msg",msg);
            SendUnityMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A load is reported under cacheAD. Failure, close, play start, play end and reward are each
     * reported under showAD with their own Msg string, and the first of these has Result "false".
     * The adCodeId argument is not forwarded, so Unity cannot tell which ad an event belongs to,
     * and clicks send nothing.
     */
    private void initAD()
    {
        SWOutSdk.getInstance().setAdCallback(new AdCallbackAdapter() {
            @Override
            public void onAdLoaded(String adCodeId) {
                onEventAD(YiQuProtoCode.cacheAD,"true","load");
            }

            @Override
            public void onAdFailed(String adCodeId, String errMsg) {
                onEventAD(YiQuProtoCode.showAD,"false","31");
            }

            @Override
            public void onAdClosed(String adCodeId) {
                onEventAD(YiQuProtoCode.showAD,"true","32");
            }

            @Override
            public void onAdPlayStart(String adCodeId) {
                onEventAD(YiQuProtoCode.showAD,"true","33");
            }

            @Override
            public void onAdPlayEnd(String adCodeId) {
                onEventAD(YiQuProtoCode.showAD,"true","34");
            }

            @Override
            public void onAdReward(String adCodeId) {
                onEventAD(YiQuProtoCode.showAD,"true","35");
            }

            @Override
            public void onAdClicked(String adCodeId) {
            }

        });
    }

    /**
     * Records the ad code and immediately reports the same message that onAdLoaded sends, with no
     * SDK call. If param is not JSON or lacks adCodeId, ad_code keeps the raw param string.
     */
    private void cacheAD(String param){
        if(showLog)
            Log.d(TAG,"call sdk cacheAD " + param);
        ad_code = param;
        try{
            JSONObject json = new JSONObject(param);
            ad_code = json.getString("adCodeId");
        }catch (JSONException e){
            e.printStackTrace();
        }
        onEventAD(YiQuProtoCode.cacheAD,"true","load");
    }

    /**
     * Extracts adCodeId and asks the SDK to play that ad; progress and results arrive later
     * through the callbacks set in initAD. Invalid JSON sends nothing to Unity, and the call is
     * not posted to the UI thread.
     */
    private void showAD(String param){
        if(showLog)
            Log.d(TAG,"call sdk showad " + param);
        try{
            JSONObject json = new JSONObject(param);
            String code = json.getString("adCodeId");
            SWOutSdk.getInstance().playAd(mContext,code);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Replies with Result true only when the launching intent's fromPackage extra equals the
     * package checked below; a missing intent or extra gives false. Data is always empty.
     */
    private void checkStartFromGameCenter() {
        Intent intent = mContext.getIntent();
        if (intent != null && "com.vivo.game".equals(intent.getStringExtra("fromPackage"))) {
            Log.d(TAG, "是特权启动");

            onEventSdkResult(YiQuProtoCode.vivoCheckFromCenter,true,"");
        } else {
            Log.d(TAG, "不是特权启动");
            onEventSdkResult(YiQuProtoCode.vivoCheckFromCenter,false,"");
        }
    }

    /**
     * Opens the game-center deep link for this package. If no activity can handle it, the
     * exception is only printed and Unity receives no reply.
     */
    private void gotoVivoGameCenter() {

        String pkgName = mContext.getPackageName();
        String uri = String.format(
                "vivogame://game.vivo.com/openjump?j_type=1&pkgName=%s&t_from=Privilege_%s",
                pkgName, pkgName);
        // intent非特权启动url，当特权概述和详情页面不存在/无法跳转时启动
        String backIntent = String.format("game://%s", pkgName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.putExtra("privilege_start_uri", backIntent);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects five manifest strings into desc1 to desc5 in a fixed order, each empty when
     * missing, and sends them as a JSON string in Data.
     */
    private void queryIcpNumber(){
        String ApprovalNumber = getMeteData(mContext,"ApprovalNumber");
        String ISBNNumber = getMeteData(mContext,"ISBNNumber");
        String InternetNumber = getMeteData(mContext,"InternetNumber");
        String CopyRight = getMeteData(mContext,"CopyRight");
        String Publisher = getMeteData(mContext,"Publisher");
        JSONObject json = new JSONObject();
        try {
            json.put("desc1",ApprovalNumber);
            json.put("desc2",ISBNNumber);
            json.put("desc3",InternetNumber);
            json.put("desc4",CopyRight);
            json.put("desc5",Publisher);
            onEventSdkResult(YiQuProtoCode.queryIcpNumber,true,json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the SDK review screen only when the SW_PLATFORM meta-data equals the string checked
     * below. No reply is sent in either case.
     */
    private void appEvalute(){
        String SW_PLATFORM = getMeteData(mContext,"SW_PLATFORM");
        if("_taptap".equals(SW_PLATFORM) ) {
            SWOutSdk.getInstance().openReview(mContext);
        }
    }
}
