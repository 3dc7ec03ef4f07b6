package com.gism.sdk;

import android.app.Application;

/**
 * Stand-in for the UC (Gism) ad-attribution SDK's config and its builder: holds the app id, app
 * name and channel it is given, for GismSDK.init.
 */
public class GismConfig {
    final String appID;
    final String appName;
    final String appChannel;

    GismConfig(Builder builder) {
        appID = builder.appID;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appID=" + appID + " appName=" + appName + " appChannel=" + appChannel;
    }

    public static class Builder {
        private String appID;
        private String appName;
        private String appChannel;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
