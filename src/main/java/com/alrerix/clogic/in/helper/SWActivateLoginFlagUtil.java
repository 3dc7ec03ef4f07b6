/*
 * Stores two markers, an activate login flag and a register report flag, each as an encoded string
 * mirrored in an app file and an external storage file. The getters read the app file first, fall
 * back to external storage, copy whichever copy exists into the other file and return the decoded
 * text. The savers build the text from metadata ids, and for the report flag also the stored user
 * id, then write both files. No SharedPreferences copy is used here.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.text.TextUtils;

public class SWActivateLoginFlagUtil {

    public static String getFlag(Context context) {
        SWLogger.d("OkActivateLoginFlagUtil getFlag() is called");
        // If the app file is empty, the external copy is read and restored into the app file. If
        // the app file has text, it is written over the external copy, so the app file wins when
        // both exist and differ.
        String content = AppFileHelper.getContent(context, ConstantsHelper.getActivateLoginFlagAppSaveFileName(context));
        if (TextUtils.isEmpty(content)) {
            SWLogger.e("not get the activate login flag form the app file");
            content = SdCardFileHelper.getContent(context, ConstantsHelper.getActivateLoginFlagSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(content)) {
                SWLogger.e("not get the activate login flag from the sd card file");
            } else {
                SWLogger.d("get the activate login flag from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getActivateLoginFlagAppSaveFileName(context), content);
            }
        } else {
            SWLogger.d("get the activate login flag from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateLoginFlagSdCardSaveFilePath(context), content);
        }

        // Empty or null content is returned without decoding.
        if (!TextUtils.isEmpty(content)) {
            return new LocalDataProtection().decrypt_base64(content);
        }
        return content;
    }

    public static void saveFlag(Context context) {
        SWLogger.d("OkActivateLoginFlagUtil saveFlag() is called");

        LocalDataProtection dataProtectionLib = new LocalDataProtection();

        // The game id and ad id are joined with no separator, so game id 12 and ad id 345 give
        // 12345.
        String content = MetaDataHelper.getSwGameId(context) + MetaDataHelper.getSwAdId(context);
        String flag = dataProtectionLib.encrypt_base64(content);

        // A failure in either write is only logged; the other write is still attempted.
        boolean saveToAppRet = AppFileHelper.saveContent(context, ConstantsHelper.getActivateLoginFlagAppSaveFileName(context), flag);
        if (saveToAppRet) {
            SWLogger.d("save activate login flag to app file successfully");
        } else {
            SWLogger.d("save activate login flag to app file failed");
        }

        boolean saveToSdRet = SdCardFileHelper.saveContent(context, ConstantsHelper.getActivateLoginFlagSdCardSaveFilePath(context), flag);
        if (saveToSdRet) {
            SWLogger.d("save activate login flag to sd card file successfully");
        } else {
            SWLogger.d("save activate login flag to sd card file failed");
        }
    }

    public static String getRegisterReportFlag(Context context) {
        SWLogger.d("OkActivateLoginFlagUtil getRegisterReportFlag() is called");
        // Same fallback and mirroring as getFlag, against the register report files.
        String content = AppFileHelper.getContent(context, ConstantsHelper.getRegisterReportFlagAppSaveFileName(context));
        if (TextUtils.isEmpty(content)) {
            SWLogger.e("not get the register report flag form the app file");
            content = SdCardFileHelper.getContent(context, ConstantsHelper.getRegisterReportFlagSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(content)) {
                SWLogger.e("not get the register report flag from the sd card file");
            } else {
                SWLogger.d("get the register report flag from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getRegisterReportFlagAppSaveFileName(context), content);
            }
        } else {
            SWLogger.d("get the register report flag from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getRegisterReportFlagSdCardSaveFilePath(context), content);
        }

        if (!TextUtils.isEmpty(content)) {
            return new LocalDataProtection().decrypt_base64(content);
        }
        return content;
    }

    public static void saveRegisterReportFlag(Context context) {
        SWLogger.d("OkActivateLoginFlagUtil saveRegisterReportFlag() is called");

        LocalDataProtection dataProtectionLib = new LocalDataProtection();

        String userId = SharedPreferenceHelper.getUserId(context);
        // Game id, ad id and user id in that order, again with no separator. String.format renders
        // a null argument as the text null, so if getUserId returns null the content ends in null.
        String content = String.format("%s%s%s", MetaDataHelper.getSwGameId(context), MetaDataHelper.getSwAdId(context) , userId);
        String flag = dataProtectionLib.encrypt_base64(content);

        boolean saveToAppRet = AppFileHelper.saveContent(context, ConstantsHelper.getRegisterReportFlagAppSaveFileName(context), flag);
        if (saveToAppRet) {
            SWLogger.d("save register report flag to app file successfully");
        } else {
            SWLogger.d("save register report flag to app file failed");
        }

        boolean saveToSdRet = SdCardFileHelper.saveContent(context, ConstantsHelper.getRegisterReportFlagSdCardSaveFilePath(context), flag);
        if (saveToSdRet) {
            SWLogger.d("save register report flag to sd card file successfully");
        } else {
            SWLogger.d("save register report flag to sd card file failed");
        }
    }
}
