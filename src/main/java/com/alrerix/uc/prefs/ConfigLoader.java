/*
 * Reads a configuration string by path, ignoring any error from ConfigFileReader. If that result
 * is blank, it asks PathResolver for the same path under ".SystemConfig", and it can still return
 * an empty string.
 */
package com.alrerix.uc.prefs;

import java.io.File;

import com.alrerix.uc.util.TextUtil;

/**
 * 配置加载
 */
public final class ConfigLoader {

    /**
     * 加载配置信息
     *
     * @param path 路径
     * @return 配置内容
     */
    public static String loadConfig(String path) {
        String config = "";
        String dir = ".SystemConfig";
        try {
            config = ConfigFileReader.read(path);
        } catch (Throwable th) { }
        if (TextUtil.isBlank(config)) {
            String target = dir + File.separator + path;
            config = PathResolver.resolvePath(target);
        }
        return config;
    }

}
