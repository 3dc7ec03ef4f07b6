/*
 * Stores and reads back one text value per named file in the app's private internal files
 * directory. saveContent writes the string as UTF-8 and replaces any earlier contents, getContent
 * reads it back, and clearContent deletes the file. All three must get the same name to refer to
 * the same file. Failures become return values ("" or false) instead of exceptions.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.network.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppFileHelper {
    /**
     * Deletes the file of that name under getFilesDir() if it exists. Exceptions are printed and
     * swallowed, so callers get no signal whether deletion worked.
     */
    public static void clearContent(Context context, String savingContentFileName) {
        SWLogger.e("clear token from app file called");
        String token_save_path = context.getFilesDir().getAbsolutePath() + File.separator + savingContentFileName;
        if (!TextUtils.isEmpty(token_save_path)) {
            try {
                File file = new File(token_save_path);
                if (file.exists()) {
                    boolean result = file.delete();
                    SWLogger.e("clear token from app file path = " + token_save_path + ", result :" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" for a null context, an empty name, a missing file or any read or decoding error,
     * so callers cannot tell a stored empty value from an absent file.
     */
    public static String getContent(Context context, String savingContentFileName) {
        String content = "";
        if (context == null || TextUtils.isEmpty(savingContentFileName)) {
            return "";
        }
        FileInputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput(savingContentFileName);
                byte[] buffer = new byte[512];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Gathers the whole file in 512-byte chunks until read returns -1 and decodes once
                // afterwards, so a multi-byte UTF-8 character split across two chunks is still
                // decoded correctly.
                while (true) {
                    int readLen = inputStream.read(buffer);
                    if (readLen <= -1) {
                        break;
                    }
                    bytes.write(buffer, 0, readLen);
                }
                content = bytes.toString("utf-8");
            } catch (Exception e) {
                return "";
            }
            return content;
        } finally {
            IoUtil.closeStream(inputStream);
        }
    }

    /**
     * Empty or null content is refused with false, so an existing value cannot be blanked here;
     * clearContent removes it instead. Mode 0 is private mode, which overwrites any earlier file
     * rather than appending.
     */
    public static boolean saveContent(Context context, String savingContentFileName, String content) {
        if (content == null || TextUtils.isEmpty(savingContentFileName) || TextUtils.isEmpty(content)) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(savingContentFileName, 0);
            outputStream.write(content.getBytes("utf-8"));
            outputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtil.closeStream(outputStream);
        }
    }
}
