/*
 * Implements AdApi over an ad SDK that is reached only through reflection and dynamic proxies.
 * init builds the SDK parameter map and registers a proxied init callback handled by
 * SdkInitHandler. playAd checks the requested placement against the session's ad config and login
 * state, then loadAd swaps in the configured ID, attaches a proxied video listener and starts
 * loading. ucAdAppId is set in init and read in loadAd, so init must run first; adCallback
 * receives the events relayed by AdVideoListenerHandler.
 */
package com.ixvivia.template.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.plugin.ad.AdApi;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.uc.advparams.AdvParamItem;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SWUCAdImpl implements AdApi {

    private static final String TAG = "SWUCAdImpl";

    /**
     * Written only by SdkInitHandler: true after the SDK reports success, false after failure.
     */
    boolean isUcInitState = false;

    /**
     * Package-private so the proxy handlers can read it when each event arrives.
     */
    IAdCallback adCallback;

    /**
     * Stays null until init reads it, and is passed to the video properties constructor in loadAd.
     */
    private String ucAdAppId;


    /**
     * Writes to standard output, e.g. printStr("x") prints "SWUCAdImpl => x".
     */
    final void printStr(String tagString) {
        System.out.println((String.format("%s => %s", TAG, tagString)));
    }


    /**
     * 广告初始化操作
     */
    @Override
    public void init(Context context, String appId, String appKey) {
        try {
            //获取工厂类
            Class<?> ngaSdkFactoryClz = Class.forName("cn.sirius.nga.NGASDKFactory");
            //获取工厂类的实例对象
            Object ngaSdkObj = ngaSdkFactoryClz.getDeclaredMethod("getNGASDK").invoke(null);
            //获取NGASDK类
            Class<?> ngaSdkClz = Class.forName("cn.sirius.nga.NGASDK");
            //获取SDK对应的参数Map
            Map<String, Object> args = new HashMap<>();
            // The value is kept in the field as well as the map because loadAd needs it again.
            ucAdAppId = MetaDataReader.getMetaData(context, "SW_UC_AD_APP_ID");
            args.put("appId", ucAdAppId);
            args.put("debugMode", MetaDataReader.isDebug(context));
            //获取回调函数
            Class initCallback = Class.forName("cn.sirius.nga.NGASDK$InitCallback");
            // The proxy uses the context's class loader and sends the SDK's success or fail call
            // to SdkInitHandler.
            Object initCallBackObj = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{initCallback},
                    new SdkInitHandler(this));
            //反射执行相应初始化参数
            ngaSdkClz.getMethod("init", Map.class, initCallback).invoke(ngaSdkObj, args, initCallBackObj);
        } catch (ClassNotFoundException e) {
            // Reflection failures are only printed; no callback is told, and isUcInitState keeps
            // its previous value.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频广告
     *
     * @param activity    上下文
     * @param placementId 广告位id
     */
    @Override
    public void playAd(Activity activity, String placementId) {
        // Each check below shows a toast and returns without calling adCallback, so a rejected
        // request produces no ad event.
        if (TextUtils.isEmpty(placementId)) {
            ToastUtils.showToast(activity, "传入的广告位id为空，请确认后再试");
            return;
        }
        // Both raw List casts are unchecked.
        List<AdvParamItem> advParams = (List<AdvParamItem>) (List) SessionManager.getInstance().getAdvParams();

        /*
         * 判断广告配置项是否为空
         * */
        if (advParams == null || advParams.isEmpty()) {
            ToastUtils.showToast(activity, "广告位id获取失败，请联系运营检查广告配置");
            return;
        }

        //判断回调含有的广告中是否有传入的广告位 ID
        boolean hadMatchPlacementId = false;

        String configPlacementId = "";//配置的广告位ID

        String part = "";//拿到的part

        // The first item whose code equals placementId wins and later duplicates are ignored; e.g.
        // code "a1", config "c9", part "1" gives configPlacementId "c9" and part "1".
        for (AdvParamItem advParam : (List<AdvParamItem>) (List) advParams) {
            String code = advParam.getCode();
            if (placementId.equals(code)) {
                configPlacementId = advParam.getConfig();
                part = advParam.getPart();
                hadMatchPlacementId = true;
                break;
            }
        }

        if (!hadMatchPlacementId) {
            ToastUtils.showToast(activity, String.format("(%s)该广告位id未配置，请与运营确认该广告位id是否有误!", placementId));
            return;
        }

        // A matching item with an empty config still stops here, because the SDK is loaded with
        // the configured ID.
        if (TextUtils.isEmpty(configPlacementId)) {
            ToastUtils.showToast(activity, "后台配置的广告位id为空，请联系运营配置对应广告位id");
            return;
        }


        /*
         *  判断是激励还是非激励，传入非激励的 id 时进行提示
         */
        if (!"1".equals(part)) {
            // Only a part of exactly "1" (rewarded) goes on; null, "0" or any other value stops
            // here.
            ToastUtils.showToast(activity, String.format("(%s)该广告位id配置为非奖励广告，请联系运营确认是否有误!", placementId));
            return;
        }

        /*
         * 判断用户是否登录，若没有登录，提示登录后再使用广告相关功能
         * */
        if (SessionManager.getInstance().getUser() == null) {
            // Login is checked only after the config checks pass, so config problems are reported
            // first.
            ToastUtils.showToast(activity, "请登录后再调用广告播放接口");
            return;
        }

        // The configured ID goes to the SDK, while the caller's ID is kept for the callback
        // events.
        loadAd(activity, configPlacementId, placementId);
    }

    /**
     * 加载视频广告
     *
     * @param activity          上下文
     * @param configPlacementId 后台配置的广告位id
     * @param placementId       传入的广告位id
     */
    private void loadAd(final Activity activity, String configPlacementId, String placementId) {
        // Any reflection or SDK failure here is printed and reported to adCallback as onAdFailed.
        try {
            //获取NGAVideoProperties类
            Class videoPropertiesClz = Class.forName("cn.sirius.nga.properties.NGAVideoProperties");
            //通过构造函数创建实例
            Object videoPropertiesObj = videoPropertiesClz.getConstructor(Activity.class, String.class, String.class)
                    .newInstance(activity, ucAdAppId, configPlacementId);
            //获取NGAVideoListener类
            Class videoListenerClz = Class.forName("cn.sirius.nga.properties.NGAVideoListener");
            //创建监听接口的代理实现
            Object videoListenerObj = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{videoListenerClz},
                    new AdVideoListenerHandler(this, placementId));
            //反射获取setListener方法，并调用
            videoPropertiesClz.getMethod("setListener", videoListenerClz).invoke(videoPropertiesObj, videoListenerObj);
            //获取工厂类
            Class<?> ngaSdkFactoryClz = Class.forName("cn.sirius.nga.NGASDKFactory");
            //获取SDK实例
            Object ngaSdkObj = ngaSdkFactoryClz.getDeclaredMethod("getNGASDK").invoke(null);
            //获取SDK类
            Class<?> ngaSdkClz = Class.forName("cn.sirius.nga.NGASDK");
            //获取加载方法并调用
            ngaSdkClz.getMethod("loadAd", videoPropertiesClz).invoke(ngaSdkObj, videoPropertiesObj);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's toString text is the message given to onAdFailed.
            if (adCallback != null) {
                adCallback.onAdFailed(placementId, e.toString());
            }
        }
    }

    @Override
    public void setAdCallback(IAdCallback adCallback) {
        // Replacing the callback takes effect for events already pending, since the handlers read
        // this field at call time.
        this.adCallback = adCallback;
    }



}
