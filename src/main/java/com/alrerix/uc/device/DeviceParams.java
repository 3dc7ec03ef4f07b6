/*
 * Plain mutable holder that pairs a device id with a version string, using public fields with
 * matching getters and setters.
 */
package com.alrerix.uc.device;

public class DeviceParams {

    public String deviceId;
    public String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }




}
