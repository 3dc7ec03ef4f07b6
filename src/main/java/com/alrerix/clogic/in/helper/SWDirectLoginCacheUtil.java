/*
 * Keeps a direct login user string, encoded, in an app file and an external storage file under the
 * same relative name. getRegisterReportFlag reads that user string back decoded, and
 * saveRegisterReportFlag writes the string it is given.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.text.TextUtils;

public class SWDirectLoginCacheUtil {

    public static String getRegisterReportFlag(Context context) {
        // One name from getDirectLoginUserSaveFileName serves as both the app file name and the
        // path under the external storage root. The app copy is preferred and mirrored outward;
        // the external copy is restored inward when the app copy is empty.
        String content = AppFileHelper.getContent(context, ConstantsHelper.getDirectLoginUserSaveFileName());
        if (TextUtils.isEmpty(content)) {
            content = SdCardFileHelper.getContent(context, ConstantsHelper.getDirectLoginUserSaveFileName());
            if (TextUtils.isEmpty(content)) {
                SWLogger.e("not get the direct login user from the sd card file");
            } else {
                SWLogger.d("get the direct login user from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getDirectLoginUserSaveFileName(), content);
            }
        } else {
            SWLogger.d("get the direct login user from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getDirectLoginUserSaveFileName(), content);
        }

        if (!TextUtils.isEmpty(content)) {
            return new LocalDataProtection().decrypt_base64(content);
        }
        return content;
    }

    public static void saveRegisterReportFlag(Context context, String user) {
        LocalDataProtection dataProtectionLib = new LocalDataProtection();

        // The caller's string is encoded as given. SdCardFileHelper.saveContent refuses null or
        // empty content by returning false.
        String flag = dataProtectionLib.encrypt_base64(user);

        boolean saveToAppRet = AppFileHelper.saveContent(context, ConstantsHelper.getDirectLoginUserSaveFileName(), flag);
        if (saveToAppRet) {
            SWLogger.d("save direct login user to app file successfully");
        } else {
            SWLogger.d("save direct login user to app file failed");
        }

        boolean saveToSdRet = SdCardFileHelper.saveContent(context, ConstantsHelper.getDirectLoginUserSaveFileName(), flag);
        if (saveToSdRet) {
            SWLogger.d("save direct login user to sd card file successfully");
        } else {
            SWLogger.d("save direct login user to sd card file failed");
        }
    }
}
