package com.alrerix.uc.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SparePerference操作类
 */
public final class SharedPrefs {

    /**
     * 获取SparePerference保存的Value
     *
     * @param context 上下文
     * @param name    SparePerference文件名称
     * @param key     SparePerference的Key
     * @param def     默认值
     * @return 包含保存内容的字符串
     */
    public static String readString(Context context, String name, String key, String def) {
        // context must be non-null. getString throws ClassCastException if the key holds a
        // non-String value.
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    /**
     * 保存内容到SharePerferences的指定文件中
     *
     * @param context 上下文
     * @param name    SharePerferences文件名称
     * @param items   保存的内容
     */
    public static void writeStrings(Context context, String name, Map<String, String> items) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (null != editor) {
            // All items go through one editor, so they are committed together.
            for (String key : items.keySet()) {
                editor.putString(key, items.get(key));
            }
            // commit writes synchronously, but its boolean result is ignored, so a failed write is
            // silent.
            editor.commit();
        }
    }

}
