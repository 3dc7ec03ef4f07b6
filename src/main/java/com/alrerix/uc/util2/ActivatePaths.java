/*
 * Builds the file names and relative paths for stored login tokens, device ids, activation flags
 * and times, game data and user data, and holds string keys for request parameters. Names come
 * from HashUtil.md5String over fixed seeds or over ids from MetaDataReader and SpUtils, so the
 * same inputs always give the same name. Paths are relative strings: storageRoot, then either a
 * shared deviceid folder or a folder named after the package, then the name. Resolving them
 * against a base directory is left to callers such as FileUtils, while FileStorage takes only the
 * bare names.
 */
package com.alrerix.uc.util2;

import android.content.Context;

import java.io.File;

public class ActivatePaths
{

    /**
     * Relative prefix shared by every path below, e.g. "android/data/lorvovo/" with a "/" separator.
     */
    public static String storageRoot = "android" + File.separator + "data" + File.separator + "lorvovo" + File.separator;

    /******************************************************** 登录 *****************************************/

    /**
     * 用户登录成功，返回的token的文件名称
     */
    public static String getLoginTokenSaveName()
    {
        // A fixed seed, so the token file name is the same for every app and user.
        return HashUtil.md5String("suwanlogintokensavename");
    }


    /******************************************************** 设备唯一ID *****************************************/

    /**
     * 设备ID文件保存的文件名
     *
     * @return 文件名
     */
    public static String getDeviceIdSaveName() {return HashUtil.md5String("suwandeviceidsavename");}

    /**
     * 设备ID文件保存的路径
     * <p/>
     * 文件路径：android/data/lorvovo/deviceid/文件名称
     */
    public static String getDeviceIdPath(Context context)
    {
        // Shared across packages, e.g. "android/data/lorvovo/deviceid/" + md5 of the fixed seed.
        return storageRoot + "deviceid" + File.separator + ActivatePaths.getDeviceIdSaveName();
    }

    /******************************************************** 激活相关 *****************************************/

    /**
     * 激活标志文件保存的文件名
     *
     * @return 文件名
     */
    public static String getActivateFlagSaveName(Context context) {
        // A null or blank ad id falls back to a fixed seed, so all such devices share one flag
        // file name. A changed ad id yields a different name, and a flag stored under the old name
        // is no longer found.
        String adId = MetaDataReader.getAdId(context);
        if (adId == null || "".equals(adId.trim())) {
            adId = "suwanactivateflagsavename";
        }
        // The hashed ad id also serves as the app-private file name in FileStorage.
        return HashUtil.md5String(adId);
    }

    /**
     * 激活标志文件保存的路径,包名+文件名称
     *
     * 文件路径：android/data/lorvovo/{包名}/文件名称
     */
    public static String getActivateFlagPath(Context context)
    {
        // Per package, e.g. "android/data/lorvovo/com.example.game/" + md5(adId).
        return storageRoot + context.getPackageName() + File.separator +  ActivatePaths.getActivateFlagSaveName(context);
    }

    /**
     * 激活时间记录文件
     * @return 文件名称
     */
    public static String getActivateTimeSaveName(Context context) {return HashUtil.md5String("suwanactivatetimesavename");}

    /**
     * 激活时间记录文件的路径
     * <p/>
     * 文件路径：android/data/lorvovo/{包名}/文件名称
     */
    public static String getActivateTimePath(Context context) {
        // Sits in the same package folder as the flag file but under a fixed name, so it does not
        // change when the ad id changes.
        return storageRoot + context.getPackageName() + File.separator + ActivatePaths.getActivateTimeSaveName(context);
    }


    /*******************************************************角色数据相关文件，每个游戏单独一份*****************************************/

    /**
     * 角色数据文件名称：MD5（游戏ID+广告码）
     *
     * @param context
     *         the android context
     */
    public static String getGameDataSaveName(Context context)
    {
        // There is no blank fallback here: Java concatenation turns a null id into the text
        // "null", e.g. game id "12" with a null ad id hashes "12null".
        String adId = MetaDataReader.getAdId(context);
        String sdkAppId = MetaDataReader.getGameId(context);

        return HashUtil.md5String(sdkAppId+adId);
    }

    /**
     * 获取文件保存的路径
     * <p/>
     * 文件路径：android/data/lorvovo/{包名}/文件名称
     */
    public static String getGameDataPath(Context context)
    {
        return storageRoot + context.getPackageName() + File.separator + getGameDataSaveName(context);
    }

    /*******************************************************用户数据相关文件*****************************************/

    /**
     * 用户数据文件名称：MD5（游戏ID+广告码+用户ID）
     *
     * @param context
     *         上下文
     * @return 用户数据文件名称
     */
    public static String getUserDataSaveName(Context context)
    {
        String userId = SpUtils.getUserId(context);
        String sdkAppId = MetaDataReader.getGameId(context);
        String adId = MetaDataReader.getAdId(context);

        // %s also writes "null" for a missing value. The name changes with the stored user id, so
        // each user gets a separate file; e.g. "12", "ad7" and "u5" hash "12ad7u5".
        String combineStr = String.format("%s%s%s", sdkAppId, adId, userId);

        return HashUtil.md5String(combineStr);
    }

    /**
     * 获取文件保存的路径
     * <p/>
     * 文件路径：android/data/lorvovo/{包名}/文件名称
     */
    public static String getUserDataPath(Context context)
    {
        return storageRoot + context.getPackageName() + File.separator + getUserDataSaveName(context);
    }

    /**
     * 设备直接登录记录的文件名称
     */
    public static String getDeviceDirectLoginSaveName()
    {
        // Name only; no path builder pairs with it here, unlike the other stored files.
        return HashUtil.md5String("lorvovoDeviceDirectLoginSaveName");
    }


    /**
     * Plain string constants, all lowercase except the few noted below; comparisons on them are
     * case-sensitive.
     */
    public static final String DATA = "data";

    public static final String GAME_ID = "gameid";
    public static final String AD_ID = "adid";
    public static final String RID = "rid";

    public static final String SIGN = "sign";
    public static final String DEVICE_ID = "deviceid";
    public static final String OAID = "oaid";
    public static final String GAME_CNO = "gamecno";
    public static final String PRODUCT_ID = "productid";
    public static final String PRODUCT_NAME = "productname";
    public static final String TOTAL_PAY = "totalpay";
    public static final String PAY_TYPE = "paytype";
    public static final String ROLE_ID = "roleid";
    public static final String ROLE_NAME = "rolename";
    public static final String ROLE_LEVEL = "rolelevel";
    public static final String VIP_LEVEL = "viplevel";
    public static final String APP_VERSION = "appversion";

    public static final String TIME = "time";

    public static final String PASSWORD = "password";
    public static final String REPASSWORD = "repassword";
    public static final String TYPE = "type";
    public static final String CNO = "cno";

    public static final String PACKAGE_NAME = "packagename";
    public static final String SDK_VERSION = "sdkversion";
    /**
     * Unlike its neighbours, API_VERSION holds the text "v9.0" itself rather than a lowercase key
     * name.
     */
    public static final String API_VERSION = "v9.0";
    public static final String OS = "os";
    public static final String OS_VERSION = "osversion";
    public static final String OPERATORS = "operators";

    public static final String BRAND = "brand";

    public static final String BODY = "body";
    public static final String APP_LIST = "applist";

    public static final String IMEI = "imei";
    public static final String IS_EMULATOR = "isemulator";
    public static final String VERIFY  = "verify";
    public static final String ADULT  = "adult";
    public static final String EXTRA_DATA  = "extradata";
    public static final String REAL  = "real";
    public static final String PLATFORM  = "platform";
    public static final String CNAME  = "cname";
    public static final String ANDROID_ID  = "androidid";
    /**
     * "marketOaid" and, below, "SW_saving_accounts" keep mixed case, so a lowercased lookup will
     * not match them.
     */
    public static final String MARKET_OAID  = "marketOaid";
    public static final String PACKAGE_SIZE  = "packagesize";
    public static final String FIRST_INSTALL_TIME  = "firstinstalltime";
    public static final String MAC  = "mac";
    public static final String HID  = "hid";
    public static final String PHONE = "phone";
    public static final String SERVER_ID = "serverid";
    public static final String SERVER_NAME = "servername";
    public static final String LANG = "lang";
    public static final String ID_CARD = "idcard";
    public static final String SAVING_ACCOUNTS = "SW_saving_accounts";
}
