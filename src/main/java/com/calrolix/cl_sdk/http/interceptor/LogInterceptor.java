/*
 * Wraps an OkHttp HttpLoggingInterceptor, routing its output to L.i under the tag LogInterceptor
 * and exposing a two-value level.
 */
package com.calrolix.cl_sdk.http.interceptor;

import com.calrolix.cl_sdk.utils.log.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志拦截器，交给HttpLoggingInterceptor打印
 */
public class LogInterceptor implements Interceptor {
    private HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            L.i("LogInterceptor", message);
        }
    });

    public enum Level {
        BASIC, BODY
    }

    public void setLevel(Level level) {
        // Any level other than BODY, null included, maps to BASIC; until setLevel runs, the
        // wrapped interceptor keeps its own default.
        interceptor.setLevel(level == Level.BODY ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
