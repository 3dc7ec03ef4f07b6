/*
 * Holds fixed version, build and identity values as public static final fields. Because they are
 * compile-time constants, other classes that read them get the values inlined at compile time.
 */
package com.alrerix.uc.config;

public final class SdkConstants {
    public static final String version = "15.8.03";
    public static final String buildTag = "fc8068b-clean";
    public static final String sdkVersion = "15.8.03";
    public static final boolean debug = false;
    public static final String sdkId = "h.a.3.8.03";
    @Deprecated
    public static final String legacyPackage = "com.alipay.sdk";
    public static final String packageName = "com.alipay.sdk";
    public static final int level = 1;
    public static final String buildType = "release";
    public static final String utdidFallback = "noUtdid";
}
