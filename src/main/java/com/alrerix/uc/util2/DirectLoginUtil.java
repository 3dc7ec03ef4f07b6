/*
 * Stores a caller-supplied direct-login value, encrypted with AesCipher, in both the private app
 * file and an external file of the same name. It reads the value back from the app file first,
 * copies the found ciphertext to the other location and then decrypts it.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.text.TextUtils;

public class DirectLoginUtil {

    public static void saveDirectLoginUser(Context context, String directLoginUser) {
        AesCipher cipher = new AesCipher();
        String saveStr = cipher.encryptString(directLoginUser);
        // Both locations use one name that, unlike the activate-flag paths, is not derived from
        // the context; each write is attempted whatever the other's result.
        boolean savedToLocal = FileStorage.writeFile(context, ActivatePaths.getDeviceDirectLoginSaveName(), saveStr);
        if (savedToLocal) {
            SdkLog.logDebug("save direct login user to app file successfully");
        } else {
            SdkLog.logDebug("save direct login user to app file failed");
        }

        boolean savedToSD = FileUtils.writeFile(context, ActivatePaths.getDeviceDirectLoginSaveName(), saveStr);
        if (savedToSD) {
            SdkLog.logDebug("save direct login user to sd card file successfully");
        } else {
            SdkLog.logDebug("save direct login user to sd card file failed");
        }
    }

    public static String getDirectLoginUser(Context context) {
        String readStr = FileStorage.readFile(context, ActivatePaths.getDeviceDirectLoginSaveName());
        if (TextUtils.isEmpty(readStr)) {
            readStr = FileUtils.readFile(context, ActivatePaths.getDeviceDirectLoginSaveName());
            if (TextUtils.isEmpty(readStr)) {
                SdkLog.logError("not get the direct login user from the sd card file");
            } else {
                SdkLog.logDebug("get the direct login user from the sd card file");
                // Restores the app-file copy from the external one; the write result is ignored.
                FileStorage.writeFile(context, ActivatePaths.getDeviceDirectLoginSaveName(), readStr);
            }
        } else {
            SdkLog.logDebug("get the direct login user from the app file");
            FileUtils.writeFile(context, ActivatePaths.getDeviceDirectLoginSaveName(), readStr);
        }
        // Null or empty is returned as it is when both reads come back empty.
        if (!TextUtils.isEmpty(readStr)) {
            AesCipher cipher = new AesCipher();
            readStr = cipher.decryptString(readStr);
        }
        return readStr;
    }
}
