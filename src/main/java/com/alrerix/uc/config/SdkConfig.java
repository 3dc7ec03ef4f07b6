/*
 * Single place that supplies the tid endpoint address, returned as a fixed string.
 */
package com.alrerix.uc.config;

public final class SdkConfig {

    /**
     * Address that hands out a tid and its client_key.
     */
    public static String getTidUrl() {
        return "https://sdk.example/common/?ct=tid";
    }
}
