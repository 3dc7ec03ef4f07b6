/*
 * Records whether this device has already been activated for the configured ad id, and sends an
 * activation request when it has not. activate waits when init data is absent; otherwise
 * invokeActivite compares the decoded stored flag with the ad id from metadata and calls the
 * network only on a mismatch. The flag is kept in three places: an app file, an external storage
 * file and a SharedPreferences entry keyed by the ad id. Reads repair whichever copies are
 * missing. An activation time string is kept the same way, but in the two files only.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.activte.ActivateRequest;
import com.alrerix.package_.permissioncallback.ActivateClickListener;
import com.alrerix.package_.permissioncallback.ActivateCallback;

/**
 * Class: 保存SDK激活状态的标记
 */
public class SWActivateFlagUtil {

    public static void activate(Context context) {
        // Without init return data nothing is checked or sent; a new ActivateClickListener is
        // handed to setInitSuccess and the method returns.
        if (RuntimeCacheHelper.getInstance().getInitReturnData() == null) {
            RuntimeCacheHelper.getInstance().setInitSuccess(new ActivateClickListener(context));
            return;
        }

        invokeActivite(context);
    }

    public static void invokeActivite(Context context) {
        // Clears any listener stored by activate before anything else, so it is dropped whether or
        // not a request follows.
        RuntimeCacheHelper.getInstance().setInitSuccess(null);
        SWLogger.d("ActivateFlagHelper activate() is called");
        boolean isActivated = checkLocalFlag(context);
        if (isActivated) {
            SWLogger.d("The device was already activated");
            return;
        }
        SWLogger.d("The device is not activated");
        // Reached only when the stored flag does not match; ActivateCallback receives the outcome
        // of ActivateRequest.
        NetworkExecutor.execute(new ActivateRequest(context), new ActivateCallback(context), false);
    }

    /**
     * Compares the stored activate flag with the ad id from the meta data.
     *
     * @param context
     * @return Is the device is activated
     */
    public static boolean checkLocalFlag(Context context) {
        String storedFlag = getFlag(context);
        String adIdInPairs = MetaDataHelper.getSwAdId(context);
        // A null or blank ad id always counts as not activated, even if a flag is stored.
        if (adIdInPairs == null || "".equals(adIdInPairs.trim().toString())) {
            return false;
        }

        // Compares the untrimmed ad id, so an ad id of " 1001" passes the blank check above but
        // does not match a stored "1001". A null stored flag never matches.
        if (adIdInPairs.equals(storedFlag)) {
            return true;
        }

        return false;
    }

    public static String getFlag(Context context) {
        SWLogger.d("SwActivateFlagUtil getFlag() is called");
        // The app file is read first. If it is empty, the external storage copy is read and copied
        // back into the app file; if it has text, that text is written over the external copy.
        // After this block both files hold the same text whenever either had any.
        String content = AppFileHelper.getContent(context, ConstantsHelper.getActivateFlagAppSaveFileName(context));
        if (TextUtils.isEmpty(content)) {
            SWLogger.e("not get the activate flag form the app file");
            content = SdCardFileHelper.getContent(context, ConstantsHelper.getActivateFlagSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(content)) {
                SWLogger.e("not get the activate flag from the sd card file");
            } else {
                SWLogger.d("get the activate flag from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getActivateFlagAppSaveFileName(context), content);
            }
        } else {
            SWLogger.d("get the activate flag from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateFlagSdCardSaveFilePath(context), content);
        }

        // The preference entry is keyed by the current ad id and wins over the file text when it
        // is non-empty. For example, an empty app file, an external file holding X and an empty
        // preference end with X in all three places, and decrypt_base64(X) is returned.
        String preferenceContent =
                SharedPreferenceHelper.getStringValue(context, MetaDataHelper.getSwAdId(context));
        if (!TextUtils.isEmpty(preferenceContent)) {
            SWLogger.d("get the activate flag from the SharedPreference ");
        } else {
            SWLogger.d("get the activate flag from the SharedPreference file");
            preferenceContent = content;
        }

        if (!TextUtils.isEmpty(preferenceContent)) {
            SharedPreferenceHelper.putStringValue(context, MetaDataHelper.getSwAdId(context), preferenceContent);
            return new LocalDataProtection().decrypt_base64(preferenceContent);
        }

        // Nothing was found anywhere, so the empty or null value is returned undecoded.
        return preferenceContent;
    }

    public static void saveFlag(Context context) {
        SWLogger.d("SwActivateFlagUtil saveFlag() is called");

        LocalDataProtection dataProtectionLib = new LocalDataProtection();

        // The flag is the ad id itself, encoded. This is what checkLocalFlag compares against
        // after getFlag decodes it.
        String content = MetaDataHelper.getSwAdId(context);
        String flag = dataProtectionLib.encrypt_base64(content);

        // Each store is tried independently and failures are only logged. The external write
        // returns false without permission or mounted media, which leaves the app file and the
        // preference as the copies.
        boolean saveToAppRet = AppFileHelper.saveContent(context, ConstantsHelper.getActivateFlagAppSaveFileName(context), flag);
        if (saveToAppRet) {
            SWLogger.d("save activate flag to app file successfully");
        } else {
            SWLogger.d("save activate flag to app file failed");
        }

        boolean saveToSdRet = SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateFlagSdCardSaveFilePath(context), flag);
        if (saveToSdRet) {
            SWLogger.d("save activate flag to sd card file successfully");
        } else {
            SWLogger.d("save activate flag to sd card file failed");
        }

        SharedPreferenceHelper.putStringValue(context, MetaDataHelper.getSwAdId(context), flag);
        SWLogger.d("save activate flag to SharedPreference successfully");
    }

    public static void saveActivateTime(Context context) {
        SWLogger.d("SwActivateFlagUtil saveActivateTime is called");
        // Milliseconds since the epoch as a decimal string, encoded before saving; unlike the
        // flag, it gets no preference copy.
        String currentTime = String.valueOf(System.currentTimeMillis());
        LocalDataProtection dataProtectionLib = new LocalDataProtection();
        String encryptTime = dataProtectionLib.encrypt_base64(currentTime);
        boolean saveToAppRet = AppFileHelper.saveContent(context, ConstantsHelper.getActivateTimeAppSaveFileName(context), encryptTime);
        if (saveToAppRet) {
            SWLogger.d("save activate time to app file successfully");
        } else {
            SWLogger.d("save activate time to app file failed");
        }

        boolean saveToSdRet = SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateTimeSdCardSaveFilePath(context), encryptTime);
        if (saveToSdRet) {
            SWLogger.d("save activate time to sd card file successfully");
        } else {
            SWLogger.d("save activate time to sd card file failed");
        }
    }

    public static String getActivateTime(Context context) {
        SWLogger.d("SwActivateFlagUtil getActivateTime() is called");
        // Same read-and-mirror order as getFlag, but without the preference tier. Returns the
        // decoded millisecond string, or the empty or null value when neither file has content.
        String content = AppFileHelper.getContent(context, ConstantsHelper.getActivateTimeAppSaveFileName(context));
        if (TextUtils.isEmpty(content)) {
            SWLogger.e("not get the activate time form the app file");
            content = SdCardFileHelper.getContent(context, ConstantsHelper.getActivateTimeSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(content)) {
                SWLogger.e("not get the activate time from the sd card file");
            } else {
                SWLogger.d("get the activate time from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getActivateTimeAppSaveFileName(context), content);
            }
        } else {
            SWLogger.d("get the activate time from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateTimeSdCardSaveFilePath(context), content);
        }

        if (!TextUtils.isEmpty(content)) {
            return new LocalDataProtection().decrypt_base64(content);
        }
        return content;
    }
}
