/*
 * Compile-time constants for the SDK template: game package, channel, platform ID, SDK version and
 * environment flag.
 */
package com.ixvivia.template.sdk;

public final class SdkConfig {
    /**
     * Holds the string "debug", not a boolean flag.
     */
    public static final String LOG_ENABLED = "debug";
    /**
     * 游戏包名
     */
    public static final String GAME_PACKAGE = "com.lion.lzj.aligames";

    /**
     * 渠道号
     */
    public static final String CHANNEL = "";

    public static final int PLATFORM_ID = 1;

    /**
     * SDK版本号
     */
    public static final String SDK_VERSION = "1.0";

    /**
     * 环境标志位
     */
    public static final boolean ENVIRONMENT = Boolean.parseBoolean("true");
}
