/*
 * Reads, writes and deletes small UTF-8 text files in the app's private files directory, by bare
 * file name. Failures never throw to the caller: writes return false, reads return an empty
 * string, and delete only logs.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.network.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStorage {

    /**
     * 保存内容到文件
     *
     * @param context
     *         上下文对象
     * @param fileName
     *         文件名
     * @param content
     *         写入文件的内容
     * @return true 表示保存成功，false表示保存失败
     */
    public static boolean writeFile(Context context, String fileName, String content) {
        // Null or empty content and empty names are refused with false, so an empty value never
        // replaces a stored file. A null context throws inside the try, is caught and also gives
        // false.
        if (content != null && !TextUtils.isEmpty(fileName)
                && !TextUtils.isEmpty(content)) {

            boolean success = false;

            FileOutputStream fileOut = null;

            try {

                // MODE_PRIVATE without MODE_APPEND truncates, so the file holds only the latest
                // value.
                fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fileOut.write(content.getBytes("utf-8"));
                fileOut.flush();
                success = true;

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                IoUtil.closeStream(fileOut);
            }

            return success;

        } else {

            return false;

        }
    }

    /**
     * 读取存储在文件中的内容
     *
     * @param context
     *         上下文对象
     * @param fileName
     *         文件名
     * @return 文件中的内容
     */
    public static String readFile(Context context, String fileName) {
        // A missing file, read error, null context or empty name all yield "", never null.
        if (context != null && !TextUtils.isEmpty(fileName)) {
            String content = "";
            // 输入流，用于读取文件
            FileInputStream fileIn = null;
            try {
                fileIn = context.openFileInput(fileName);

                byte[] buf = new byte[512];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int len = 0;
                // Bytes collect in 512-byte chunks until read returns -1 and are decoded once at
                // the end, so a multi-byte character split across chunks stays intact.
                while ((len = fileIn.read(buf)) > -1) {
                    bytes.write(buf, 0, len);
                }
                content = bytes.toString("utf-8");

            } catch (Exception e) {

                content = "";

            } finally {
                IoUtil.closeStream(fileIn);
            }

            return content;
        } else {
            return "";
        }
    }

    public static void deleteFile(Context context, String fileName) {
        SdkLog.logError("clear token from app file called");
        // The context is used here before any check, so it must be non-null; a missing file is
        // skipped silently.
        String filepath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        if (!TextUtils.isEmpty(filepath)) {
            try {
                File file = new File(filepath);
                if (file.exists()) {
                    boolean result = file.delete();
                    SdkLog.logError("clear token from app file path = " + filepath + ", result :" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
