/*
 * A static front over TidManager. Each method forwards to a TidManager static method, and the ones
 * that get a TidInfo convert it to SdkInfo through fromBase, so a null result stays null.
 */
package com.alrerix.uc.sdkinfo;

import android.content.Context;

import com.alrerix.uc.session.TidManager;

public class SdkInfoHelper extends TidManager {

    public static String getCachedTid(Context context){
        return TidManager.getCachedTid(context);
    }

    public static String getCachedClientKey(Context context){
        return TidManager.getCachedClientKey(context);
    }

    public static SdkInfo getSdkInfo(Context context) {
        return SdkInfo.fromBase(TidManager.loadCachedTid(context));
    }
    /**
     * Synchronized on SdkInfoHelper.class, so this load-or-create call and getTid run one at a
     * time when made through this class.
     */
    synchronized public static SdkInfo getLocalSdkInfo(Context ctx){
        return SdkInfo.fromBase(TidManager.loadOrCreateTid(ctx));
    }
    public static void clearCache(Context context){
        TidManager.clearCache(context);
    }

    public static SdkInfo getRemoteSdkInfo(Context context) {
        return SdkInfo.fromBase(TidManager.loadTid(context));
    }

    public static String getImei(Context context){
        return TidManager.getImei(context);
    }

    public static boolean resetTid(Context context) throws Exception{
        return TidManager.resetTid(context);
    }

    public static  String getImsi(Context context){
        return  TidManager.getImsi(context);
    }

    synchronized public static String getTid(Context context){
        String tId = TidManager.getTid(context);
        return tId;
    }
}
