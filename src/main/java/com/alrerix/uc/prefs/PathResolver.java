/*
 * isStorageAccessible guards every read, and resolvePath turns each failure into an empty string,
 * so callers cannot tell a missing file from an empty one.
 */
package com.alrerix.uc.prefs;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads config files kept under external storage.
 */
public final class PathResolver {

    public static boolean isStorageAccessible() {
        // Any Throwable from the storage state query counts as not accessible.
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Text of the file at relPath under external storage, or "" when storage is not mounted or the
     * file is missing or unreadable.
     */
    public static String resolvePath(String relPath) {
        if (!isStorageAccessible()) {
            return "";
        }
        File file = new File(Environment.getExternalStorageDirectory(), relPath);
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length at the moment the file is opened.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked for, so off advances until the buffer is full
            // or the stream ends. Only the first off bytes are decoded, so a file that shrank in
            // the meantime gives its shorter content.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
