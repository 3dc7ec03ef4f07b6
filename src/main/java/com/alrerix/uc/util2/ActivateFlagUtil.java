/*
 * Persists two encrypted markers, one built from the game id and ad id and one that also appends
 * the user id, and stores each twice: in a private app file through FileStorage and at an external
 * path through FileUtils. The save methods encrypt once and write the same ciphertext to both
 * places, only logging how each write went. The get methods read the app file first and fall back
 * to the external copy. They copy whichever copy was found into the other location and only then
 * decrypt, so a copy lost in one place is restored on the next read.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.text.TextUtils;

public class ActivateFlagUtil {

    public static void saveActivateLoginFlag(Context context) {
        SdkLog.logDebug("OkActivateLoginFlagUtil saveFlag() is called");
        AesCipher cipher = new AesCipher();
        // Plain concatenation, so game id "12" and ad id "7" give "127"; a null part contributes
        // the text "null".
        String flag = MetaDataReader.getGameId(context) + MetaDataReader.getAdId(context);
        flag = cipher.encryptString(flag);
        // app本地文件私有
        boolean savedToLocal = FileStorage.writeFile(context, ActivatePaths.getGameDataSaveName(context), flag);
        // The result is only logged: a failed app-file write does not stop the external write
        // below, and neither result reaches the caller.
        if (savedToLocal) {
            SdkLog.logDebug("save activate login flag to app file successfully");
        } else {
            SdkLog.logDebug("save activate login flag to app file failed");
        }

        // app sd卡目录文件公有
        boolean savedToSd = FileUtils.writeFile(context, ActivatePaths.getGameDataPath(context), flag);
        if (savedToSd) {
            SdkLog.logDebug("save activate login flag to sd card file successfully");
        } else {
            SdkLog.logDebug("save activate login flag to sd card file failed");
        }
    }

    public static String getActivateLoginFlag(Context context) {
        SdkLog.logDebug("OkActivateLoginFlagUtil getFlag() is called");
        String flag = FileStorage.readFile(context, ActivatePaths.getGameDataSaveName(context));
        if (TextUtils.isEmpty(flag)) {
            SdkLog.logError("not get the activate login flag form the app file");
            // Reached only when the app file is missing or empty; the value read here is still
            // ciphertext.
            flag = FileUtils.readFile(context, ActivatePaths.getGameDataPath(context));
            if (TextUtils.isEmpty(flag)) {
                SdkLog.logError("not get the activate login flag from the sd card file");
            } else {
                // The write-back below stores the encrypted text as read, so no re-encryption is
                // needed and both copies end up identical; its result is ignored.
                SdkLog.logDebug("get the activate login flag from the sd card file");

                // if not get flag from application file, then get from the external file
                //save flag to the application file
                FileStorage.writeFile(context, ActivatePaths.getGameDataSaveName(context), flag);
            }
        } else {
            // Every successful app-file read also refreshes the external copy, so the app file
            // wins when the two copies differ.
            SdkLog.logDebug("get the activate login flag from the app file");

            //save flag to the external file
            FileUtils.writeFile(context, ActivatePaths.getGameDataPath(context), flag);
        }
        // Only non-empty text is decrypted; when neither location held a value, the null or empty
        // read result is returned unchanged.
        if (!TextUtils.isEmpty(flag)) {
            AesCipher cipher = new AesCipher();
            flag = cipher.decryptString(flag);
        }
        return flag;
    }

    public static void saveRegisterReportFlag(Context context) {
        SdkLog.logDebug("OkActivateLoginFlagUtil saveRegisterReportFlag() is called");
        String userId = SpUtils.getUserId(context);
        String gameId = MetaDataReader.getGameId(context);
        String adId = MetaDataReader.getAdId(context);
        // Same shape as the activate flag with the user id appended, for example "12", "7" and
        // "u9" give "127u9"; String.format turns a null user id into "null".
        String flag = String.format("%s%s%s", gameId, adId, userId);
        AesCipher cipher = new AesCipher();
        // Encrypted once and written under the user-data names, so this marker never overwrites
        // the activate flag's files.
        flag = cipher.encryptString(flag);
        // app本地文件私有
        boolean savedToLocal = FileStorage.writeFile(context, ActivatePaths.getUserDataSaveName(context), flag);
        if (savedToLocal) {
            SdkLog.logDebug("save register report flag to app file successfully");
        } else {
            SdkLog.logDebug("save register report flag to app file failed");
        }

        // app sd卡目录文件公有
        boolean savedToSd = FileUtils.writeFile(context, ActivatePaths.getUserDataPath(context), flag);
        if (savedToSd) {
            SdkLog.logDebug("save register report flag to sd card file successfully");
        } else {
            SdkLog.logDebug("save register report flag to sd card file failed");
        }
    }

    public static String getRegisterReportFlag(Context context) {
        SdkLog.logDebug("OkActivateLoginFlagUtil getRegisterReportFlag() is called");
        String flag = FileStorage.readFile(context, ActivatePaths.getUserDataSaveName(context));
        if (TextUtils.isEmpty(flag)) {
            SdkLog.logError("not get the register report flag form the app file");
            // Same fallback order as getActivateLoginFlag: the app file first, then the external
            // path, with the found copy written back to the other place before decryption.
            flag = FileUtils.readFile(context, ActivatePaths.getUserDataPath(context));
            if (TextUtils.isEmpty(flag)) {
                SdkLog.logError("not get the register report flag from the sd card file");
            } else {
                SdkLog.logDebug("get the register report flag from the sd card file");

                // if not get flag from application file, then get from the external file
                //save flag to the application file
                FileStorage.writeFile(context, ActivatePaths.getUserDataSaveName(context), flag);
            }
        } else {
            SdkLog.logDebug("get the register report flag from the app file");

            //save flag to the external file
            FileUtils.writeFile(context, ActivatePaths.getUserDataPath(context), flag);
        }
        // An empty result here means no register flag was found in either location.
        if (!TextUtils.isEmpty(flag)) {
            AesCipher cipher = new AesCipher();
            flag = cipher.decryptString(flag);
        }
        return flag;
    }

}
