// Stand-in for ByteDance's AppLog SDK: the logger the SDK hands to InitConfig.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
