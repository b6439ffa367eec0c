// Stand-in for Alibaba's Gism SDK: holds the app's id, name and channel.
package com.gism.sdk;

import android.content.Context;

public class GismConfig {
    private String appId;
    private String appName;
    private String appChannel;

    /**
     * This stub ignores the context; Gism's own builder takes it into the config.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appId=" + appId + " appName=" + appName + " channel=" + appChannel;
    }

    public static class Builder {
        private final GismConfig config = new GismConfig();

        public Builder appID(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
