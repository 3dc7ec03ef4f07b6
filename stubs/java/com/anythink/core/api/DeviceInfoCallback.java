package com.anythink.core.api;

/**
 * Stand-in for the TopOn (AnyThink) SDK's test-mode device info callback.
 */
public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
