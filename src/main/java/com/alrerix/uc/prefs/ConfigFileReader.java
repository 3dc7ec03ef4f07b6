/*
 * Reads a JVM system property by its name and returns null when none is set.
 */
package com.alrerix.uc.prefs;

/**
 * The in-process copy of a config, kept as a system property under the config's name;
 * com.alipay.apmobilesecuritysdk.f.a drops it with System.clearProperty.
 */
public final class ConfigFileReader {

    public static String read(String name) {
        return System.getProperty(name);
    }
}
