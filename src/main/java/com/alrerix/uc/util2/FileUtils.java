/*
 * Reads, writes and deletes text files at paths relative to the external storage root, and saves a
 * dialog's rendered window there as a PNG. Each text method first needs the storage permission
 * check from PermissionUtils and mounted external storage. Without them it does nothing and
 * reports failure through its result: false, an empty string, or no action. Text is encoded and
 * decoded as UTF-8 on both sides, so writeFile and readFile with the same relative path agree on
 * the characters stored. The screenshot method writes into a folder named after the app's package
 * and then asks the media scanner to index the new file.
 */
package com.alrerix.uc.util2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.alrerix.clogic.in.helper.network.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 *
 * 存储工具类
 * */
public class FileUtils {


    /**
     * Returns true only after the whole UTF-8 encoding of content has been written and flushed. A
     * null or empty content or path, a missing permission, unmounted storage or any exception
     * leaves it false. An existing file is overwritten rather than appended to, because the stream
     * is opened without append mode.
     */
    public static boolean writeFile(Context context, String filePath, String content) {
        if (content == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return false;
        }

        FileOutputStream fis = null;
        boolean isSuccess = false;
        if (PermissionUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir, filePath);
            // Only the parent directories are made here; the file itself comes into being when the
            // output stream is opened below.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                fis = new FileOutputStream(file);
                fis.write(content.getBytes("utf-8"));
                fis.flush();
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure alike, so the stream is handed back for closing
                // whatever happened; fis is still null if the constructor threw.
                IoUtil.closeStream(fis);
            }
        }
        return isSuccess;
    }

    /**
     * Returns the file's entire contents decoded as UTF-8, or an empty string when any of these
     * holds: context or path is missing, permission or mounted storage is absent, the path is not
     * an existing regular file, or reading fails. An empty file also yields "", so callers cannot
     * tell it from failure by the result.
     */
    public static String readFile(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return "";
        }

        String content = "";
        FileInputStream fis = null;
        if (PermissionUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir, filePath);
            // isFile excludes directories, which exist but cannot be opened as an input stream.
            if (file.exists() && file.isFile()) {
                try {
                    fis = new FileInputStream(file);
                    // 先读完全部字节再解码，避免多字节字符被分块截断
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[512];
                    int len;
                    // read returns -1 at end of file, which ends the loop. Each chunk of up to 512
                    // bytes is appended as it came, e.g. a 1200-byte file arrives as 512, 512 and
                    // 176 bytes.
                    while ((len = fis.read(buf)) > -1) {
                        bos.write(buf, 0, len);
                    }
                    content = bos.toString("utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IoUtil.closeStream(fis);
                }
            }
        }
        return content;
    }



    /**
     * Deletes the file at the given path under the external storage root if it exists and logs
     * whether the delete succeeded. It returns nothing, so callers learn of failure only from the
     * log.
     */
    public static void deleteFile(Context context, String filePath) {
        SdkLog.logError("clear token from sd card file called");
        if (PermissionUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            String path = sdCardDir.getAbsolutePath() + File.separator + filePath;
            if (!TextUtils.isEmpty(path)) {
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        boolean result = file.delete();
                        SdkLog.logError("clear token file from sd card path = " + path + ", result :" + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Captures the dialog's decor view through its drawing cache and writes it as <external
     * root>/<package name>/<fileName>.png. It then broadcasts a media scan for that file and runs
     * finish. It returns silently, without running finish, when activity or dialog is null,
     * WRITE_EXTERNAL_STORAGE is not granted, or the output file cannot be opened.
     */
    public static void saveDialogScreenshot(final Activity activity, final Dialog dialog,  String fileName, Runnable finish) {
        if (activity == null || dialog == null) {
            return;
        }
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        View view = dialog.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // buildDrawingCache must run before getDrawingCache so there is a rendered cache to copy
        // from. The copied region starts at the top-left corner and spans the view's measured
        // width and height.
        Bitmap mBitmap = Bitmap.createBitmap(view.getDrawingCache(),
                0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        if (mBitmap == null) {
            return;
        }
        // This directory string and the file path below are built the same way, so the PNG lands
        // inside the directory made here.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        if (TextUtils.isEmpty(fileName)){
            // An empty name becomes the current time in milliseconds, e.g. a time of 123456 ms
            // gives the file 123456.png.
            fileName = ""+System.currentTimeMillis();
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator +fileName+".png";
        File file = new File(path);
        try {
            // A failure to create the file is only logged; opening the stream below is what
            // decides whether the method goes on.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // 把位图输出到指定的文件中
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        if (fOut != null) {
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // finish runs only after the stream closed without an IOException and the scan broadcast
        // was sent; a failed close skips both.
        try {
            if (fOut != null) {
                fOut.close();
            }
            // A file URI in ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
            // PNG.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
            if(finish!=null){
                finish.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
