/*
 * Stores and reads user-related values in one private SharedPreferences file named SW_sp: name,
 * id, oaid, flags and per-user rebate info. Every accessor opens that file into the shared static
 * preferences field on first use and reuses it afterwards, so the Context matters only on that
 * first call. Writes use commit, which saves synchronously before returning. Missing strings read
 * as "", missing booleans as false, and a missing string set as an empty set.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SpUtils {

    /**
     * Filled by whichever accessor runs first and then reused by all. Being public and static, it
     * can also be read or replaced from outside the class.
     */
    public static SharedPreferences preferences = null;

    public static void setUsername(Context context, String username) {
        putString(context, "username", username);
    }

    public static String getUsername(Context context) {
        return getString(context, "username");
    }

    public static void setUserId(Context context, String userid) {
        putString(context, "userid", userid);
    }

    public static String getUserId(Context context) {
        return getString(context, "userid");
    }

    public static void setOaid(Context ctx, String oaid) {
        putString(ctx, "oaid", oaid);
    }

    public static String getOaid(Context ctx) {
        return getString(ctx, "oaid");
    }

    public static void putString(Context context, String key, String value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // commit writes to storage before returning; its boolean result is discarded.
        preferences.edit().putString(key, value).commit();
    }

    public static void setImeiDisable(Context context, boolean key){
        putBoolean(context,"imei_disable",key);
    }

    public static boolean isImeiDisable(Context context){
        return getBoolean(context,"imei_disable");
    }


    public static void setStorageDisable(Context context, boolean disable){
        putBoolean(context,"storage_disable",disable);
    }
    public static boolean isStorageDisable(Context context){
        return getBoolean(context,"storage_disable");
    }
    public static String getString(Context context, String key) {
        if (null == preferences) {
            preferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // "" comes back both for an absent key and for a key stored with an empty value.
        String value = preferences.getString(key, "");
        return value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        if (null == preferences) {
            preferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        boolean value = preferences.getBoolean(key, false);
        return value;
    }

    public static Set<String> getStringSet(Context context, String key) {
        if (null == preferences) {
            preferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
        }
        // A new empty HashSet is the default when the key is absent.
        Set<String> value = preferences.getStringSet(key, new HashSet<String>());
        return value;
    }

    /**
     * The caller supplies the key directly, unlike setRebateInfoForUser, which derives it from the
     * stored user id.
     */
    public static void setRebateInfo(Context context, String keyOfUserRid, String rebateNeededRoleInfo) {
        putString(context, keyOfUserRid, rebateNeededRoleInfo);
    }

    public static String getRebateInfo(Context context, String keyOfUserRid) {
        return getString(context, keyOfUserRid);
    }


    public static void setRebateInfoForUser(Context context,  String rebateNeededRoleInfo) {
        String userId=getUserId(context);
        // The key is "userid=" plus the stored user id, e.g. id 42 gives "userid=42". With no id
        // stored, getUserId returns "" and the key is just "userid=".
        String key = String.format("userid=%s",userId);
        putString(context, key, rebateNeededRoleInfo);
    }

    /**
     * Finds the value saved by setRebateInfoForUser only while the same user id is stored, since
     * the key is rebuilt from it.
     */
    public static String getRebateInfoForUser(Context context) {
        String userId=getUserId(context);
        String key = String.format("userid=%s",userId);
        return getString(context, key);
    }


    /**
     * Reads false until setOkNeedShowFetchAndroidIdAndMac has stored true.
     */
    public static boolean isOkNeedShowFetchAndroidIdAndMac(Context context) {
        boolean okNeed = getBoolean(context, "okNeedShowFetchAndroidIdAndMac");
        return okNeed;
    }

    public static void setOkNeedShowFetchAndroidIdAndMac(Context context) {
        putBoolean(context, "okNeedShowFetchAndroidIdAndMac", true);
    }

}
