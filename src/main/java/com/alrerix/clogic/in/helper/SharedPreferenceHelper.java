/*
 * Reads and writes app-wide values in one private preferences file named "SW_sp" through static
 * helpers. Each accessor opens that file into the shared static field on first use, and every
 * later call reuses it. Typed wrappers map fixed keys (username, user id, oaid, two disable
 * switches, a shown flag) or caller-given keys onto the generic string and boolean get/put
 * methods. Missing keys read back as "" for strings, false for booleans and a new empty HashSet
 * for string sets.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceHelper {

	private static final String SP_USERNAME_KEY = "username";
	private static final String SP_USERID_KEY = "userid";
	private static final String SAVE_OAID_KEY = "oaid";
	private static final String SAVE_IMEI_DISABLE_KEY = "imei_disable";
	private static final String SAVE_Storage_DISABLE_KEY = "storage_disable";

	/**
	 * Filled lazily by whichever accessor runs first and never reset, so it stays bound to the
	 * preferences opened through that first Context.
	 */
	public static SharedPreferences sharedPreferences;

	public static String getUsername(Context context) {
		return getStringValue(context, SP_USERNAME_KEY);
	}

	public static void putUsername(Context context, String stringValue) {
		putStringValue(context, SP_USERNAME_KEY, stringValue);
	}

	public static String getUserId(Context context) {
		return getStringValue(context, SP_USERID_KEY);
	}

	public static void putUserId(Context context, String stringValue) {
		putStringValue(context, SP_USERID_KEY, stringValue);
	}

	/**
	 * Returns "" rather than null when the key was never written, so callers can test with isEmpty
	 * alone.
	 */
	public static String getStringValue(Context context, String key) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
		}
		String value = sharedPreferences.getString(key, "");
		return value;
	}

	public static boolean getBooleanValue(Context context, String key) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
		}
		boolean value = sharedPreferences.getBoolean(key, false);
		return value;
	}

	public static Set<String> getStringSetValue(Context context, String key) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
		}
		Set<String> stringSet = sharedPreferences.getStringSet(key, new HashSet<String>());
		return stringSet;
	}

	/**
	 * commit() writes to disk synchronously on the calling thread before returning.
	 */
	public static void putStringValue(Context context, String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(key,value).commit();
	}

	public static void putBooleanValue(Context context, String key, boolean value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("SW_sp", Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putBoolean(key,value).commit();
	}

	// 保存某角色的返利信息
	public static void setRebateNeededRoleInfo(Context context, String rolename, String roleInfo) {
		putStringValue(context, rolename, roleInfo);
	}

	public static String getRebateNeededRoleInfo(Context context, String rolename) {
		return getStringValue(context, rolename);
	}

	private static final String NEED_SHOW = "okNeedShowFetchAndroidIdAndMac";
	/**
	 * Reads false until setAlreadyShowFetchAndroidIdAndMac stores true, and true from then on.
	 */
	public static boolean needShowFetchAndroidIdAndMac(Context context) {
		return getBooleanValue(context,NEED_SHOW);
	}

	public static void setAlreadyShowFetchAndroidIdAndMac(Context context) {
		putBooleanValue(context,NEED_SHOW,true);
	}

	/**
	 * The key depends on the stored user id, e.g. user id "42" gives key "userid=42", so each user
	 * keeps a separate value and the result changes when putUserId changes the id.
	 */
	public static String getQiYuUnreadMessage(Context context) {
		String userId = getUserId(context);
		return getStringValue(context, String.format("userid=%s",userId));
	}

	public static void setQiYuUnreadMessage(Context context, String showKey) {
		String userId = getUserId(context);
		putStringValue(context, String.format("userid=%s",userId), showKey);
	}

	public static void saveOaid(Context context, String oaid) {
		putStringValue(context, SAVE_OAID_KEY,oaid);
	}

	public static String getOaid(Context context) {
		return getStringValue(context, SAVE_OAID_KEY);
	}

	/**
	 * Switches like this one read back false until first saved.
	 */
	public static void saveImeiDisableSwitch(Context context, boolean disable) {
		putBooleanValue(context, SAVE_IMEI_DISABLE_KEY,disable);
	}

	public static boolean getImeiDisableSwitch(Context context) {
		return getBooleanValue(context, SAVE_IMEI_DISABLE_KEY);
	}

	public static void saveStorageDisableSwitch(Context context, boolean isStorageNotNeed) {
		putBooleanValue(context, SAVE_Storage_DISABLE_KEY,isStorageNotNeed);
	}

	public static boolean getStorageDisableSwitch(Context context) {
		return getBooleanValue(context, SAVE_Storage_DISABLE_KEY);
	}
}
