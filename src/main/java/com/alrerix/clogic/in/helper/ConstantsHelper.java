/*
 * Derives the file names and external-storage paths under which the SDK keeps its device id, login
 * token, activation and report flags. Each name is the MD5 hex digest of either a fixed seed
 * string or values read through MetaDataHelper and SharedPreferenceHelper, so the same inputs
 * always yield the same name. The SdCardSaveFilePath methods append that name to PATH_PREFIX, most
 * of them under a folder named after the package. The remaining constants are plain string values
 * with no behaviour here.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;

import java.io.File;

public class ConstantsHelper {
    /**
     * Not final and has no leading separator, so it is a relative path that whatever consumes
     * these paths must resolve against a storage root. Reassigning it moves every SD card path
     * built below.
     */
    public static String PATH_PREFIX = "android" + File.separator + "data" + File.separator + "lorvovo" + File.separator;
    public static final String SAVING_ACCOUNTS = "SW_saving_accounts";
    public static final String SDK_VERSION = "v3.0";
    public static final String _ADULT = "adult";
    public static final String _AD_ID = "adid";
    public static final String _ANDROID_ID = "androidid";
    public static final String _APP_LIST = "applist";
    public static final String _APP_VERSION = "appversion";
    public static final String _BODY = "body";
    public static final String _BRAND = "brand";
    public static final String _CNAME = "cname";
    public static final String _CNO = "cno";
    public static final String _DATA = "data";
    public static final String _DEVICE_ID = "deviceid";
    public static final String _EXTRA_DATA = "extradata";
    public static final String _FIRST_INSTALL_TIME = "firstinstalltime";
    public static final String _GAME_CNO = "gamecno";
    public static final String _GAME_ID = "gameid";
    public static final String _HID = "hid";
    public static final String _ID_CARD = "idcard";
    public static final String _IMEI = "imei";
    public static final String _IS_EMULATOR = "isemulator";
    public static final String _LANG = "lang";
    public static final String _MAC = "mac";
    public static final String _MARKET_OAID = "marketOaid";
    public static final String _OAID = "oaid";
    public static final String _OPERATORS = "operators";
    public static final String _OS = "os";
    public static final String _OS_VERSION = "osversion";
    public static final String _PACKAGE_NAME = "packagename";
    public static final String _PACKAGE_SIZE = "packagesize";
    public static final String _PASSWORD = "password";
    public static final String _PAY_TYPE = "paytype";
    public static final String _PHONE = "phone";
    public static final String _PLATFORM = "platform";
    public static final String _PRODUCT_ID = "productid";
    public static final String _PRODUCT_NAME = "productname";
    public static final String _REAL = "real";
    public static final String _RE_PASSWORD = "repassword";
    public static final String _RID = "rid";
    public static final String _ROLE_ID = "roleid";
    public static final String _ROLE_LEVEL = "rolelevel";
    public static final String _ROLE_NAME = "rolename";
    public static final String _SDK_VERSION = "sdkversion";
    public static final String _SERVER_ID = "serverid";
    public static final String _SERVER_NAME = "servername";
    public static final String _SIGN = "sign";
    public static final String _TIME = "time";
    public static final String _TOTAL_PAY = "totalpay";
    public static final String _TYPE = "type";
    public static final String _VERIFY = "verify";
    public static final String _VIP_LEVEL = "viplevel";

    /**
     * Hashes a fixed seed, so the name is identical in every app and on every device using this
     * class.
     */
    public static String getDeviceIdAppSaveFileName() {
        return MessageDigestHelper.MD5_DIGEST_HEX("suwandeviceidsavename");
    }

    /**
     * Unlike the other SD card paths, this one has no package-name folder, so every app using the
     * same PATH_PREFIX resolves the same device id file. The context argument is not read.
     */
    public static String getDeviceIdSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + "deviceid" + File.separator + getDeviceIdAppSaveFileName();
    }

    public static String getLoginTokenAppSaveFileName() {
        return MessageDigestHelper.MD5_DIGEST_HEX("suwanlogintokensavename");
    }

    /**
     * Falls back to a fixed seed when the ad id is null or only whitespace, so all builds without
     * an ad id share one flag name, while each distinct ad id gets its own.
     */
    public static String getActivateFlagAppSaveFileName(Context context) {
        String swAdId = MetaDataHelper.getSwAdId(context);
        String saveContent = (swAdId == null || "".equals(swAdId.trim())) ? "suwanactivateflagsavename" : swAdId;
        return MessageDigestHelper.MD5_DIGEST_HEX(saveContent);
    }

    public static String getActivateFlagSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getActivateFlagAppSaveFileName(context);
    }

    /**
     * Ignores the context and hashes a fixed seed, so unlike the activate flag the time file name
     * does not vary with the ad id.
     */
    public static String getActivateTimeAppSaveFileName(Context context) {
        return MessageDigestHelper.MD5_DIGEST_HEX("suwanactivatetimesavename");
    }

    public static String getActivateTimeSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getActivateTimeAppSaveFileName(context);
    }

    /**
     * Combines game id, ad id and user id, so a separate flag exists per user per ad id. For
     * example, game "12", ad "7" and user "u1" give "127u1" before hashing. String.format writes a
     * null part as "null".
     */
    public static String getRegisterReportFlagAppSaveFileName(Context context) {
        String adId = MetaDataHelper.getSwAdId(context);
        String username = SharedPreferenceHelper.getUserId(context);
        String saveContent = String.format("%s%s%s", MetaDataHelper.getSwGameId(context), adId, username);
        return MessageDigestHelper.MD5_DIGEST_HEX(saveContent);
    }

    public static String getRegisterReportFlagSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getRegisterReportFlagAppSaveFileName(context);
    }

    /**
     * Concatenates game id then ad id with no separator before hashing; a null part becomes the
     * text "null" in the input.
     */
    public static String getActivateLoginFlagAppSaveFileName(Context context) {
        String adId = MetaDataHelper.getSwAdId(context);
        String gameId = MetaDataHelper.getSwGameId(context);
        String saveContent = gameId + adId;
        return MessageDigestHelper.MD5_DIGEST_HEX(saveContent);
    }

    public static String getActivateLoginFlagSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getActivateLoginFlagAppSaveFileName(context);
    }

    public static String getDirectLoginUserSaveFileName() {
        return MessageDigestHelper.MD5_DIGEST_HEX("lorvovoDeviceDirectLoginSaveName");
    }
}
