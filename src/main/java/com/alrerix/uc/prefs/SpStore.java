/*
 * Stores and reads encrypted strings in private SharedPreferences files, encrypting with the
 * CryptoUtils key on save and decrypting with it on load. Both methods lock SpStore.class, so a
 * load cannot run in the middle of a save made through this class.
 */
package com.alrerix.uc.prefs;

import android.content.Context;

import com.alrerix.uc.crypto2.CryptoUtils;
import com.alrerix.uc.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SP存储
 */
public class SpStore {

    /**
     * 保存属性
     *
     * @param context 上下文
     * @param spName  sp文件名称
     * @param key     key
     * @param value   value
     */
    public static void saveValue(Context context, String spName, String key, String value) {
        synchronized (SpStore.class) {
            if (TextUtil.isBlank(spName) || TextUtil.isBlank(key))
                return;
            if (null == context)
                return;
            /* 加密 */
            try {
                // If encryption or the write throws, the error is swallowed and nothing is stored.
                String v = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                Map<String, String> items = new HashMap<String, String>();
                items.put(key, v);
                SharedPrefs.writeStrings(context, spName, items);
            } catch (Throwable e) {
                /* do nothing */
            }
        }
    }

    /**
     * 获取属性
     *
     * @param context 上下文
     * @param spName  sp文件名称
     * @param key     key
     * @return 属性
     */
    public static String loadValue(Context context, String spName, String key) {
        synchronized (SpStore.class) {
            // Returns null for a null context, a blank file name or key, a missing or blank stored
            // value (read with "" as the default), or a decryption failure. Callers cannot tell
            // these cases apart.
            if (null == context || TextUtil.isBlank(spName) || TextUtil.isBlank(key))
                return null;
            /* 解密 */
            try {
                String temp = SharedPrefs.readString(context, spName, key, "");
                if (!TextUtil.isBlank(temp)) {
                    return CryptoUtils.decrypt(CryptoUtils.getKey(), temp);
                }
            } catch (Throwable e) {
                /* do nothing */
            }
            return null;
        }
    }

}
