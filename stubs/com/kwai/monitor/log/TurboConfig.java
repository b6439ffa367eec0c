// Stand-in for Kuaishou's Turbo SDK: holds the app's id, name and channel.
package com.kwai.monitor.log;

import android.content.Context;

/**
 * TurboConfigBuilder's setters fill this config, and build() returns the builder's single config,
 * so setter calls made after build() still change it.
 */
public class TurboConfig {
    private String appId;
    private String appName;
    private String appChannel;
    private boolean debug;

    @Override
    public String toString() {
        return "appId=" + appId + " appName=" + appName + " channel=" + appChannel + " debug=" + debug;
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
