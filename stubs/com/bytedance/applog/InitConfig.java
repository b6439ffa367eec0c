// Stand-in for ByteDance's AppLog SDK: holds the settings the SDK gives it.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;
    private String appName;
    private ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Ignored here, like four other setters below; AppLog's own InitConfig stores the setting.
     */
    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setAbEnable(boolean abEnable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setAutoActive(boolean autoActive) {
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + " appName=" + appName;
    }
}
