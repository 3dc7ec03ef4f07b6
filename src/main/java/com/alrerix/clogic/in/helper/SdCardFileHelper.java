/*
 * Plain file storage under the external storage root, plus a dialog screenshot saver. saveContent
 * and getContent write and read whole UTF-8 strings at a path relative to that root. Both give up
 * quietly, returning false or an empty string, when the path is empty, the storage permission is
 * missing or the media is not mounted. clearContent deletes such a file under the same checks, and
 * saveBitmapForSdCard renders a dialog's window into a PNG in a folder named after the package.
 */
package com.alrerix.clogic.in.helper;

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

public class SdCardFileHelper {

    /**
     * 保存内容到SD卡文件下
     *
     * @param context
     * @param filePathRelativeToSdCardRoot
     * @param content
     */
    public static boolean saveContent(Context context, String filePathRelativeToSdCardRoot, String content) {
        // Null or empty content is refused with false, so an empty string is never written to
        // blank a file; clearContent removes one instead.
        if (content == null) {
            return false;
        }

        if (TextUtils.isEmpty(filePathRelativeToSdCardRoot) || TextUtils.isEmpty(content)) {
            return false;
        }

        if (!PermissionUtil.isExternalPermissionGranted(context)) {
            return false;
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }

        File codeFile = null;
        File sdCacheDir = android.os.Environment.getExternalStorageDirectory();
        codeFile = new File(sdCacheDir, filePathRelativeToSdCardRoot);
        // Missing parent folders are created first. The mkdirs result is not checked; if it fails,
        // the FileOutputStream below throws and false is returned.
        if (!codeFile.exists()) {
            File path = codeFile.getParentFile();
            path.mkdirs();
        }

        FileOutputStream fos = null;
        try {
            // Opened without append, so earlier content is replaced. True is returned only after
            // the write and flush succeed.
            fos = new FileOutputStream(codeFile);
            fos.write(content.getBytes("utf-8"));
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeStream(fos);
        }

        return false;
    }

    /**
     * 获取SD卡文件下的内容
     *
     * @param context
     * @param filePathRelativeToSdCardRoot
     * @return
     */
    public static String getContent(Context context, String filePathRelativeToSdCardRoot) {
        // Returns an empty string, never null, for a null context, an empty path, missing
        // permission or unmounted media, and also when the file is missing or is a directory.
        if (context == null || TextUtils.isEmpty(filePathRelativeToSdCardRoot)) {
            return "";
        }

        if (!PermissionUtil.isExternalPermissionGranted(context)) {
            return "";
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }

        String codeStr = "";
        File codeFile = null;
        File sdCacheDir = Environment.getExternalStorageDirectory();
        codeFile = new File(sdCacheDir, filePathRelativeToSdCardRoot);
        if (codeFile.exists() && codeFile.isFile()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(codeFile);
                byte[] buffer = new byte[512];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int size = 0;
                // Reads in 512-byte chunks into one buffer and decodes only at the end, so a
                // multi-byte UTF-8 character split across chunks still decodes correctly. A read
                // error leaves the result empty, because codeStr is only set after the loop.
                while ((size = fis.read(buffer)) > -1) {
                    bytes.write(buffer, 0, size);
                }
                codeStr = bytes.toString("utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtil.closeStream(fis);
            }
        }

        return codeStr;
    }

    public static void saveBitmapForSdCard(final Activity activity, final Dialog dialog,
                                           final String screenName, final Runnable callback) {
        if (activity == null || dialog == null) {
            return;
        }

        // Without WRITE_EXTERNAL_STORAGE the method returns silently and the callback never runs.
        boolean granted =
                PermissionUtil.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!granted) {
            return;
        }

        // The decor view is drawn into its drawing cache and copied at its measured width and
        // height; the cache is then turned off and destroyed.
        View view = dialog.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        if (bitmap == null) {
            return;
        }

        // The target folder is the external root plus the package name, created if absent.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }

        String screenNameTmp = screenName;
        // Without a screen name, the file is named after the current time in milliseconds, for
        // example 1234.png when currentTimeMillis returns 1234. An existing file of the same name
        // is overwritten.
        if (TextUtils.isEmpty(screenNameTmp)) {
            screenNameTmp = "";
            screenNameTmp = screenNameTmp + System.currentTimeMillis();
        }

        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + activity.getPackageName() + File.separator + screenNameTmp + ".png");

        try {
            // A failure here is only printed; whether the file can be written is decided when the
            // stream is opened below.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The callback runs only after the stream closes and the scan broadcast is sent; an
        // IOException on close skips both.
        try {
            if (out != null) {
                out.close();
            }

            // 通知媒体扫描，把文件加入系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);

            if (callback != null) {
                callback.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除SD卡上的Token文件
     *
     * @param context
     * @param filePathRelativeToSdCardRoot
     */
    public static void clearContent(Context context, String filePathRelativeToSdCardRoot) {
        SWLogger.e("clear token from sd card file called");
        // Returns without deleting when permission is missing or the media is unmounted. The path
        // is built by concatenating the root, a separator and the relative path.
        if (!PermissionUtil.isExternalPermissionGranted(context)) {
            return;
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }

        File sdCacheDir = android.os.Environment.getExternalStorageDirectory();
        String path = sdCacheDir.getAbsolutePath() + File.separator + filePathRelativeToSdCardRoot;
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = null;
        try {
            file = new File(path);

            if (file.exists()) {
                // The delete result is only logged; nothing is reported to the caller.
                boolean ret = file.delete();
                SWLogger.e("clear token file from sd card path = " + path + ", result :" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
