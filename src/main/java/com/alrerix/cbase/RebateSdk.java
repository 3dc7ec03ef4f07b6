/*
 * Client for the rebate service. Each public method builds one request type, sends it with
 * NetworkManager.send, and pairs it with a response callback class that receives this instance and
 * the caller's SWCallback. The optional isLoading varargs sets send's loading argument and
 * defaults to true. When hid is empty, rebateOpenState and rebateInit first fetch one with getHid
 * and keep it in currentHid. The other request methods fall back to that field when their own hid
 * is empty, so they need one of those two to have succeeded first. The exchange methods are gated
 * by the exchangeCall and exchangeGrabCall flags.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.rebateactivity.AliAuthRequest;
import com.alrerix.uc.rebateactivity.AliAuthStatusRequest;
import com.alrerix.uc.rebateactivity.ExchangeAliRequest;
import com.alrerix.uc.rebateactivity.ExchangeConfGrabAliRequest;
import com.alrerix.uc.rebateactivity.ExchangeLogRequest;
import com.alrerix.uc.rebateactivity.RebateInitRequest2;
import com.alrerix.uc.rebateactivity.RebateShowRequest;
import com.alrerix.uc.rebateactivity.RebateStatusRequest2;
import com.alrerix.uc.rebateactivity.ReceiveRequest;
import com.alrerix.uc.rebateactivity.RoleReportRequest;
import com.alrerix.uc.rebateactivity.StoreCodeRequest;
import com.alrerix.uc.rebateactivity.StoreReceiveRequest;
import com.alrerix.uc.rebateactivity.StoreRequest;
import com.alrerix.uc.rebateparams.RebateParamsRequest;

/**
 * 返利接口
 */

public class RebateSdk {

    /**
     * Created lazily by getInstance and shared by every caller, so currentHid and the exchange
     * flags are global to the app.
     */
    private static RebateSdk instance = null;


    /** 定义全局hid参数和userId参数 */
    public String currentHid;
    /**
     * Used only by setUserId and getUserId; the request methods take userId as an argument and do
     * not read this field.
     */
    private String currentUserId;

    /** 标志是否处于调用接口的状态 */
    public boolean exchangeCall = false;
    /**
     * Kept separate from exchangeCall, so a pending ordinary exchange does not block a grab
     * exchange or the reverse.
     */
    public boolean exchangeGrabCall = false;
    /**
     * 构造方法 私有
     */
    private RebateSdk() {
        super();
    }


    /**
     * 获取单例对象
     *
     * @return 返回单例实例
     */
    public static RebateSdk getInstance() {
        // Double-checked creation: the lock is taken only while instance is null, and the inner
        // check stops a second instance.
        if (instance == null) {
            synchronized (RebateSdk.class) {
                if (instance == null) {
                    instance = new RebateSdk();
                }
            }
        }
        return instance;
    }


    /**保存全局userId*/
    public void setUserId(String userId) {
        currentUserId = userId;
    }
    public String getUserId() { return currentUserId; }


    /** 错误处理*/
    public final SWError getError(Bundle errors){
        SWError err = new SWError();
        if(errors!=null){
            try {
                err.setCode(errors.getInt("code",-1));
                err.setMsg(errors.getString("errorMessage",""));
            }catch (Exception e){
                err.setCode(-1000);
                err.setMsg("未知异常1");
            }
        }else {
            err.setCode(-1000);
            err.setMsg("未知异常2");
        }
        return err;
    }
    /**
     * SDK 获取hid
     * mAct : 调用接口的Activity
     * mSWCallback : 激活回调接口
     * isLoading 默认参数为true,可删除
     */
    public void getHid(Activity mAct, final SWCallback<String> mSWCallback, boolean... isLoading) {
        // Only the first isLoading value counts; any extra values are ignored.
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // HidCallback receives the response together with this instance and the caller's callback.
        NetworkManager.send(new RebateParamsRequest(mAct), new HidCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 活动开启状态
     * mActivity : 调用接口的Activity
     * hid : 渠道ID
     * serverId : 游戏区服ID
     * mSWCallback : 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateOpenState(Activity mActivity, String hid, String serverId, final SWCallback<Boolean> mSWCallback, boolean... isLoading) {
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // With no hid the status request waits for the lookup and is sent from its success
        // callback. Here the lookup uses the caller's loading value and the status request uses
        // false.
        if(TextUtils.isEmpty(hid)){
            getHid(mActivity, new SWCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Cached so later calls that pass an empty hid can reuse it.
                    currentHid = result;
                    NetworkManager.send(new RebateStatusRequest2(mActivity,result,serverId),
                            new HolidayStatusCallback(RebateSdk.this, mSWCallback), false);
                }

                @Override
                public void onFail(SWError error) {
                    // A failed lookup goes straight to the caller, and the status request is never
                    // sent.
                    mSWCallback.onFail(error);
                }
            },loading);
            return;
        }
        // A hid passed in is used as is, and currentHid is left unchanged.
        NetworkManager.send(new RebateStatusRequest2(mActivity,hid,serverId),
                new HolidayStatusCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 初始化接口
     * mActivity : 调用接口的Activity
     * hid : 渠道ID
     * serverId : 游戏区服ID
     * mSWCallback : 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateInit(Activity mActivity, String hid, String serverId,final SWCallback<RebateInit> mSWCallback, boolean... isLoading) {
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        if(TextUtils.isEmpty(hid)){
            // Copied to a final local for use in the anonymous callback; the order is the reverse
            // of rebateOpenState: the lookup uses false and the init request uses the caller's
            // loading value.
            final  boolean finalLoading = loading;
            getHid(mActivity, new SWCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The init path also caches the fetched hid for the calls that follow.
                    currentHid = result;
                    NetworkManager.send(new RebateInitRequest2(mActivity,result,serverId),
                            new RebateInitCallback(RebateSdk.this, mSWCallback), finalLoading);
                }

                @Override
                public void onFail(SWError error) {
                    mSWCallback.onFail(error);
                }
            },false);
            return;
        }
        // A hid passed in skips the lookup entirely and leaves currentHid untouched.
        NetworkManager.send(new RebateInitRequest2(mActivity,hid,serverId),
                new RebateInitCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 角色上报
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleId ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateUser(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, final SWCallback<RebateUser> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            // currentHid is still null if no hid lookup has succeeded, and the request is then
            // built with null.
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // roleLevel and the other role fields are sent as strings, unchanged.
        NetworkManager.send(new RoleReportRequest(mActivity, userId, hid, serverId, serverName, roleId, roleName, roleLevel ), new RebateUserCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 符合领取返利条件的信息集合
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      roleId ： 角色ID
     *      typeId ：返利种类ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateShow(Activity mActivity, String userId, String hid, String serverId, String roleId, String typeId, final SWCallback<RebateShow> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // typeId selects the rebate kind whose claimable entries are requested.
        NetworkManager.send(new RebateShowRequest(mActivity, userId, hid, serverId, roleId, typeId), new RebateShowCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 领取充值返利、活动挑战返利接口、盆满钵满返利
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleId ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      confid ： 领取返利配置ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateReceive(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String confid, final SWCallback<RebateReceive> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            // Same fallback as the other methods; an empty hid argument and an unset currentHid
            // both leave hid empty.
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // confid names the rebate configuration to claim.
        NetworkManager.send(new ReceiveRequest(mActivity, userId, hid, serverId, serverName, roleId, roleName, roleLevel, confid), new RebateReceiveCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 充值返利、活动挑战返利兑换接口
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleId ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      bonus ： 返利比例
     *      amount ： 兑换金额
     *      typeid ： 返利种类ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateExchangeAli(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String bonus, String amount, String typeid, final SWCallback<RebateExchange> mSWCallback, boolean... isLoading) {
        // While exchangeCall is true the call returns at once, sends no request and never calls
        // mSWCallback, so the caller gets no reply at all.
        if (exchangeCall){
            return;
        }
        // Set before the request is built and sent; this class sets it only to true.
        exchangeCall = true;
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // bonus, amount and typeid are passed through as strings without checks.
        NetworkManager.send(new ExchangeAliRequest(mActivity, userId, hid, serverId, serverName, roleId, roleName, roleLevel, bonus, amount, typeid), new RebateExchangeCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 盆满钵满返利兑换接口
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleId ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      confid ： 返利配置ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateExchangeGrabAli(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, String confid, final SWCallback<RebateExchangeGrab> mSWCallback, boolean... isLoading) {
        // Same guard as rebateExchangeAli but on its own flag: a second grab exchange while the
        // flag is true is dropped without a reply.
        if (exchangeGrabCall){
            return;
        }
        // Set before sending, so even a failed send leaves later grab exchanges blocked by this
        // class's check.
        exchangeGrabCall = true;
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        NetworkManager.send(new ExchangeConfGrabAliRequest(mActivity, userId, hid, serverId, serverName, roleId, roleName, roleLevel, confid), new RebateExchangeGrabCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 支付宝授权请求
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateAliAuth(Activity mActivity, String userId, String hid, String serverId, final SWCallback<RebateAliAuth> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // Asks the service for an authorization for this user on this server;
        // RebateAliAuthCallback handles the reply.
        NetworkManager.send(new AliAuthRequest(mActivity, userId, hid, serverId), new RebateAliAuthCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 支付宝状态查询
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleId ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateAuthStatus(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleId, String roleName, String roleLevel, final SWCallback<RebateAuthStatus> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // Checks authorization state with the full role details, unlike rebateAliAuth, which sends
        // only user, hid and server.
        NetworkManager.send(new AliAuthStatusRequest(mActivity, userId, hid, serverId, serverName, roleId, roleName, roleLevel), new RebateAuthStatusCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 获取兑换指定时间内的记录列表
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      roleid ： 角色ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateExchangeLog(Activity mActivity, String userId, String hid, String serverId, String roleid, final SWCallback<RebateExchangeLog> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // The request takes no time range here; ExchangeLogRequest builds it from the ids alone.
        NetworkManager.send(new ExchangeLogRequest(mActivity, userId, hid, serverId, roleid), new RebateExchangeLogCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 获取商城兑换商品信息
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      roleid ： 角色ID
     *      typeid ： 获取礼包数据ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateStore(Activity mActivity, String userId, String hid, String serverId, String roleid, String typeid, final SWCallback<RebateStore> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // typeid picks which set of store goods is requested.
        NetworkManager.send(new StoreRequest(mActivity, userId, hid, serverId, roleid, typeid), new StoreCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 商城兑换商品确认
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      serverName : 游戏区服名称
     *      roleid ： 角色ID
     *      roleName ： 角色名称
     *      roleLevel ： 角色等级
     *      storeid ： 商品信息ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateStoreReceive(Activity mActivity, String userId, String hid, String serverId, String serverName, String roleid, String roleName, String roleLevel, String storeid, final SWCallback<RebateStoreReceive> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // storeid picks the item being confirmed; the full role details are sent with it.
        NetworkManager.send(new StoreReceiveRequest(mActivity, userId, hid, serverId, serverName, roleid, roleName, roleLevel, storeid), new StoreReceiveCallback(this, mSWCallback), loading);
    }

    /**
     * SDK 商城兑换查询
     *      mActivity : 调用接口的Activity
     *      userId : 玩家唯一ID
     *      hid : 渠道ID
     *      serverId : 游戏区服ID
     *      roleid ： 角色ID
     *      mSWCallback ： 请求数据回调接口
     * isLoading 默认参数为true,可删除
     */
    public void rebateStoreCode(Activity mActivity, String userId, String hid, String serverId, String roleid, final SWCallback<RebateStoreCode> mSWCallback, boolean... isLoading) {
        //hid参数优先使用传入的值， 其次是初始化中获取的值
        if(TextUtils.isEmpty(hid)){
            hid = currentHid;
        }
        boolean loading = true;
        if (isLoading.length > 0) {
            loading = isLoading[0];
        }
        // Looks up store exchanges for the role; StoreCodeCallback receives the reply.
        NetworkManager.send(new StoreCodeRequest(mActivity, userId, hid, serverId, roleid), new StoreCodeCallback(this, mSWCallback), loading);
    }
}
