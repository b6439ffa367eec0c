/*
 * Base for request parameter objects. getRequestFiledMap runs the subclass's initMap to fill a
 * shared string map before returning it. The encode helpers turn null or empty text into an empty
 * string and numbers into decimal text.
 */
package com.calrolix.cl_sdk.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseEntity {

    protected Map<String, String> map = new HashMap<>();

    public Map<String, String> getRequestFiledMap() {
        initMap();
        return map;
    }

    public String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public String encode(int value) {
        return "" + value;
    }

    public String encode(long value) {
        return "" + value;
    }

    protected abstract void initMap();
}
