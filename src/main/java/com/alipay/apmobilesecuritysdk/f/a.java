/*
 * Stores and reads strings encrypted with CryptoUtils under CryptoUtils.getKey(), in one of two
 * places: a SharedPrefs namespace reached through a Context, or a named JSON config read with
 * ConfigLoader.loadConfig and written back as a file under ".SystemConfig" on external storage.
 * Each store has a matching reader and writer: the readers decrypt what the writers encrypted. The
 * two config methods share the a.class lock, so a read cannot interleave with the config's
 * read-merge-write. Every failure is swallowed; readers then return null and writers write
 * nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import com.alrerix.uc.crypto2.CryptoUtils;
import com.alrerix.uc.prefs.ConfigLoader;
import com.alrerix.uc.prefs.PathResolver;
import com.alrerix.uc.prefs.SharedPrefs;
import com.alrerix.uc.util.TextUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a {

    /**
     * Returns the decrypted value stored under key in the SharedPrefs namespace. It returns null
     * when context is null, either name is blank, nothing is stored, or reading or decryption
     * throws.
     */
    public static String a(Context context, String nameSpace, String key) {
        String s = null;

        if (context != null
                && !TextUtil.isBlank(nameSpace)
                && !TextUtil.isBlank(key)) {

            try {
                // The "" default makes a missing key blank, so it returns null below before any
                // decryption is tried.
                String value = SharedPrefs.readString(context, nameSpace, key, "");
                if (TextUtil.isBlank(value)) {
                    return null;
                }
                // A Throwable from the read or from decrypt leaves s null, so callers see a
                // failure the same way as a missing value.
                s = CryptoUtils.decrypt(CryptoUtils.getKey(), value);
            } catch (Throwable telEx) {

            }
        }
        return s;
    }

    /**
     * Reads one encrypted key out of the JSON text of the named config and decrypts it, holding
     * the same a.class lock as the config writer. Returns null on blank names, a blank config, a
     * blank value or any exception.
     */
    public static String a(String configName, String key) {
        String s = null;
        synchronized (a.class) {
            if (!TextUtil.isBlank(configName)
                    && !TextUtil.isBlank(key)) {

                try {
                    String v = ConfigLoader.loadConfig(configName);
                    if (TextUtil.isBlank(v)) {
                        return null;
                    }
                    JSONObject cache = new JSONObject(v);
                    // getString throws when the key is absent, and the catch below turns that into
                    // a null result.
                    String value = cache.getString(key);
                    if (TextUtil.isBlank(value)) {
                        return null;
                    }
                    s = CryptoUtils.decrypt(CryptoUtils.getKey(), value);
                } catch (Throwable telEx) {

                }
            }
        }
        return s;
    }

    /**
     * Encrypts plainValue and hands SharedPrefs a one-entry map for the namespace. Blank names or
     * a null context skip the write without notice, and an encryption or write failure is
     * discarded.
     */
    public static void a(Context context, String nameSpace, String key, String plainValue) {

        if (!TextUtil.isBlank(nameSpace) && !TextUtil.isBlank(key)) {
            if (context != null) {
                try {
                    String value = CryptoUtils.encrypt(CryptoUtils.getKey(), plainValue);
                    Map<String, String> valuesMap = new HashMap<String, String>();
                    valuesMap.put(key, value);
                    SharedPrefs.writeStrings(context, nameSpace, valuesMap);
                } catch (Throwable telEx) {

                }
            }
        }
    }

    /**
     * Read-merge-write under the a.class lock: loads the current config, keeps its other keys,
     * sets key to the encrypted plainValue and writes the whole JSON to the file. Existing text
     * that does not parse is replaced by an empty object, so its earlier keys are lost.
     */
    public static void a(String configName, String key, String plainValue) {
        synchronized (a.class) {
            if (!TextUtil.isBlank(configName) && !TextUtil.isBlank(key)) {
                try {
                    String v = ConfigLoader.loadConfig(configName);
                    JSONObject json = new JSONObject();
                    // A blank config starts a fresh object, so the written file then holds only
                    // this key.
                    if (TextUtil.isNotBlank(v)) {
                        try {
                            json = new JSONObject(v);
                        } catch (Exception telEx) {
                            json = new JSONObject();
                        }
                    }
                    json.put(key, CryptoUtils.encrypt(CryptoUtils.getKey(), plainValue));
                    v = json.toString();

                    // drop the cached copies of this config
                    try {
                        // Clearing is in its own try so a failure here does not stop the file
                        // write below.
                        System.clearProperty(configName);
                    } catch (Throwable telEx) {

                    }

                    // Without accessible storage the merged JSON is built but stored nowhere.
                    if (PathResolver.isStorageAccessible()) {
                        // The path is relative to the external storage root; configName "x" gives
                        // ".SystemConfig/x".
                        String fileRelPath = (".SystemConfig" + File.separator) + configName;
                        try {
                            if (PathResolver.isStorageAccessible()) {
                                File file = new File(Environment.getExternalStorageDirectory(), fileRelPath);
                                // The merged config replaces the file. A directory with that
                                // name is left alone.
                                if (file.isDirectory()) {

                                } else {
                                    // Creates the ".SystemConfig" folder when missing; the result
                                    // of mkdirs is not checked, so a failure shows up as an
                                    // exception from FileWriter, caught below.
                                    file.getParentFile().mkdirs();
                                    // false opens the file for overwrite, not append, so the file
                                    // holds exactly the merged JSON.
                                    FileWriter writer = new FileWriter(file, false);
                                    try {
                                        writer.write(v);
                                    } finally {
                                        // Closing in finally releases the file handle even when
                                        // write throws.
                                        writer.close();
                                    }
                                }
                            }
                        } catch (Exception telEx) {

                        }
                    }
                } catch (Throwable telEx) {

                }
            }
        }


    }
}
