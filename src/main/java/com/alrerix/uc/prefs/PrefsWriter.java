/*
 * Encrypts a string with the key from CryptoUtils and stores it under one key in a private
 * SharedPreferences file through SharedPrefs.writeStrings.
 */
package com.alrerix.uc.prefs;

import android.content.Context;

import com.alrerix.uc.crypto2.CryptoUtils;
import com.alrerix.uc.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SparePerference加密存储属性类
 */
public final class PrefsWriter {

    /**
     * 保存属性
     *
     * @param context 上下文
     * @param spName  SparePerference文件名称
     * @param key     SparePerference的Key
     * @param value   保存的内容
     */
    public static synchronized void storeValue(Context context, String spName, String key, String value) {
        // A blank file name or key, a null context, and any encryption or storage failure all end
        // silently, so callers cannot tell whether the value was saved. The lock is
        // PrefsWriter.class, not SpStore.class.
        if (TextUtil.isBlank(spName) || TextUtil.isBlank(key))
            return;
        if (null == context)
            return;
        /* 加密 */
        try {
            String v = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
            Map<String, String> items = new HashMap<String, String>();
            items.put(key, v);
            SharedPrefs.writeStrings(context, spName, items);
        } catch (Throwable e) {
            /* do nothing */
        }
    }

}
