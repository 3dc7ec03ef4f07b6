/*
 * Decides whether this device is already activated and, if not, sends the activation request; it
 * also stores and restores the encrypted activation flag and time. The flag is the encrypted ad
 * id, kept in an app-private file, an sd-card file and SharedPreferences keyed by the ad id.
 * Reading prefers the app file, then the sd-card file, then preferences, and copies whatever it
 * finds back into the other stores. The time uses only the two files. ensureActivated holds
 * doActivate back behind a listener until SessionManager has init data.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.uc.activate.ActivateRequest2;
import com.alrerix.uc.init.InitConfig;
import com.alrerix.uc.net.NetworkManager;

/**
 * 激活相关
 */
public class ActivateFlagHelper
{

    /**
     * 判断是否之前激活过
     *
     * @param context
     *         上下文对象
     * @return 是否已经激活过
     */
    private static boolean isActivated(final Context context) {
        /*判断是否之前激活过*/
        String flag2 = ActivateFlagHelper.getActivateFlag(context);
        // getActivateFlag has already run above, so its restore-and-mirror writes happen even when
        // the ad id turns out blank here; a null or blank ad id always means not activated.
        String adId = MetaDataReader.getAdId(context);
        if (adId == null || "".equals(adId.trim())) {
            return false;
        }

        // True only when the stored flag decrypts to exactly this ad id. For example, a flag saved
        // for "abc" matches adId "abc", but after the ad id becomes "xyz" it does not; the flag
        // file name and preference key also derive from the ad id, so a different entry is read.
        return adId.equals(flag2);
    }

    /**
     * 激活
     *
     * @param context
     *         上下文对象
     */
    public static void ensureActivated(final Context context)
    {
        // Init data decides whether activation can run now or must wait for the listener.
        InitConfig data = SessionManager.getInstance().getInitReturnData();
        /*初始化数据还没有时,先登记监听,稍后再激活*/
        if (data == null) {
            // Nothing is sent here; the stored ActivateClickListener calls doActivate when its
            // onClick is invoked.
            SessionManager.getInstance().setInitDataListener(new ActivateClickListener(context));
        } else {
            doActivate(context);
        }

    }

    /**
     * Shared entry for ensureActivated and ActivateClickListener; clearing the listener first
     * keeps a pending listener from triggering a second activation later.
     */
    static void doActivate(final Context context) {
        /*重置监听*/
        SessionManager.getInstance().setInitDataListener(null);

        SdkLog.logDebug("ActivateFlagHelper activate() is called");

        /*判断是否之前激活过*/
        if (isActivated(context)) {
            SdkLog.logDebug("The device was already activated");
            return;
        }
        SdkLog.logDebug("The device is not activated");

        // ActivateCallback writes the flag only on a positive reply, so after a failed request
        // isActivated stays false and the next doActivate call sends again.
        NetworkManager.send(new ActivateRequest2(context),

                new ActivateCallback(context),

                false);

    }


    /**
     * 保存激活的标志
     *
     * @param context
     *         上下文对象
     */
    public static void saveActivateFlag(final Context context) {
        SdkLog.logDebug("SwActivateFlagUtil saveFlag() is called");

        // 加密
        AesCipher aesCipher = new AesCipher();
        // The stored value is the encrypted ad id, which is what isActivated compares against
        // after getActivateFlag decrypts it.
        String encrypt_Flag = aesCipher.encryptString(MetaDataReader.getAdId(context));

        // 保存到private文件中
        boolean writeResult = FileStorage.writeFile(context, ActivatePaths.getActivateFlagSaveName(context), encrypt_Flag);
        // Each of the three stores is written on its own; a failed write is only logged and does
        // not stop the next one.
        if (writeResult) {
            SdkLog.logDebug("save activate flag to app file successfully");
        } else {
            SdkLog.logDebug("save activate flag to app file failed");
        }

        // 保存到sdcard
        writeResult = FileUtils.writeFile(context, ActivatePaths.getActivateFlagPath(context), encrypt_Flag);
        if (writeResult) {
            SdkLog.logDebug("save activate flag to sd card file successfully");
        } else {
            SdkLog.logDebug("save activate flag to sd card file failed");
        }

        // 保存到SharedPrefrence中
        SpUtils.putString(context, MetaDataReader.getAdId(context), encrypt_Flag);
        // Logged unconditionally, because the preference write returns nothing to check; the key
        // is the raw ad id and the value is the encrypted flag.
        SdkLog.logDebug("save activate flag to SharedPreference successfully");
    }

    /**
     * 获取激活的标志
     *
     * @param context
     *         上下文对象
     * @return 激活成功的标志
     */
    public static String getActivateFlag(final Context context) {
        SdkLog.logDebug("SwActivateFlagUtil getFlag() is called");

        // The app-private file is read first; an empty result, including a missing file, moves on
        // to the sd-card copy.
        String flag = FileStorage.readFile(context, ActivatePaths.getActivateFlagSaveName(context));
        if (TextUtils.isEmpty(flag)) {//app文件中没有读到
            SdkLog.logError("not get the activate flag form the app file");

            // On a hit here, the value is written back to the app file so that the next read finds
            // it there.
            flag = FileUtils.readFile(context, ActivatePaths.getActivateFlagPath(context));
            if (TextUtils.isEmpty(flag)) {//sdcard文件中没有读到
                SdkLog.logError("not get the activate flag from the sd card file");
            } else {
                SdkLog.logDebug("get the activate flag from the sd card file");
                //恢复到app中
                FileStorage.writeFile(context, ActivatePaths.getActivateFlagSaveName(context), flag);
            }

        } else {
            // An app-file hit is copied to the sd card on every read, keeping both files equal.
            SdkLog.logDebug("get the activate flag from the app file");

            //同步到sdcard中
            FileUtils.writeFile(context, ActivatePaths.getActivateFlagPath(context), flag);
        }


        // The returned flag is taken from the files when found there, otherwise from
        // SharedPreferences.
        flag = TextUtils.isEmpty(flag) ? SpUtils.getString(context, MetaDataReader.getAdId(context)) : flag;
        if (!TextUtils.isEmpty(flag)) {
            SdkLog.logDebug("get the activate flag from the SharedPreference ");
        } else {
            SdkLog.logDebug("get the activate flag from the SharedPreference file");
        }
        // Any value found, from whichever store, is written back to preferences still encrypted
        // and only then decrypted; when nothing is found, the empty or null value is returned
        // undecrypted.
        if (!TextUtils.isEmpty(flag)) {
            // 恢复到SharedPreference
            SpUtils.putString(context, MetaDataReader.getAdId(context), flag);
            // 需要解密
            AesCipher aesCipher = new AesCipher();
            flag = aesCipher.decryptString(flag);
        }

        return flag;
    }

    /**
     * 保存激活成功的时间
     *
     * @param context
     *         上下文对象
     */
    public static void saveActivateTime(final Context context) {
        SdkLog.logDebug("SwActivateFlagUtil saveActivateTime is called");

        // Epoch milliseconds as decimal text, e.g. a 13-digit count, encrypted before storage.
        String time = String.valueOf(System.currentTimeMillis());

        // 加密
        AesCipher aesCipher = new AesCipher();
        String encrypt_time = aesCipher.encryptString(time);

        // 保存到private文件中
        boolean writeResult = FileStorage.writeFile(context, ActivatePaths.getActivateTimeSaveName(context), encrypt_time);
        if (writeResult) {
            SdkLog.logDebug("save activate time to app file successfully");
        } else {
            SdkLog.logDebug("save activate time to app file failed");
        }

        // 保存到sdcard
        writeResult = FileUtils.writeFile(context, ActivatePaths.getActivateTimePath(context), encrypt_time);
        // Unlike the flag, the time has no SharedPreferences copy, so losing both files loses it.
        if (writeResult) {
            SdkLog.logDebug("save activate time to sd card file successfully");
        } else {
            SdkLog.logDebug("save activate time to sd card file failed");
        }


    }

    /**
     * 获取激活成功的时间
     *
     * @param context
     *         上下文对象
     * @return 激活时间
     */
    public static String getActivateTime(final Context context) {
        SdkLog.logDebug("SwActivateFlagUtil getActivateTime() is called");

        // Same app-file and sd-card mirroring as getActivateFlag; here the file value itself is returned.
        String activate_time = FileStorage.readFile(context, ActivatePaths.getActivateTimeSaveName(context));
        // Only an empty app file leads to the sd-card read, and a hit there is restored into the
        // app file.
        if (TextUtils.isEmpty(activate_time)) {//app文件中没有读到
            SdkLog.logError("not get the activate time form the app file");

            activate_time = FileUtils.readFile(context, ActivatePaths.getActivateTimePath(context));
            if (TextUtils.isEmpty(activate_time)) {//sdcard文件中没有读到
                SdkLog.logError("not get the activate time from the sd card file");
            } else {
                SdkLog.logDebug("get the activate time from the sd card file");
                FileStorage.writeFile(context, ActivatePaths.getActivateTimeSaveName(context), activate_time);
            }

        } else {
            SdkLog.logDebug("get the activate time from the app file");

            //同步到sdcard中
            FileUtils.writeFile(context, ActivatePaths.getActivateTimePath(context), activate_time);
        }

        // Decrypted only when a file held a value; otherwise the empty or null value comes back
        // unchanged.
        if (!TextUtils.isEmpty(activate_time)) {
            // 需要解密
            AesCipher aesCipher = new AesCipher();
            activate_time = aesCipher.decryptString(activate_time);
        }

        return activate_time;
    }

}
