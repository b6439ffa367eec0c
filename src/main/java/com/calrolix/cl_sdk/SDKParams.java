/*
 * String-to-string configuration map whose typed getters parse the stored text on every call. A
 * missing key makes every getter return null except getInt, which returns 0.
 */
package com.calrolix.cl_sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK参数，主要用来配置SDK的各个属性参数
 */
public class SDKParams {

    /**
     * HashMap accepts null keys and values. A key mapped to null counts as present for contains
     * but reads as null, or 0 from getInt, in the getters.
     */
    private Map<String, String> configs = new HashMap<>();

    public SDKParams() {
    }

    public SDKParams(Map<String, String> configs) {
        this();
        // A null map just gives empty params; entries are copied one by one into this object's own
        // map, so later changes to the caller's map do not show here.
        if (configs != null) {
            for (String key : configs.keySet()) {
                put(key, configs.get(key));
            }
        }
    }

    /**
     * 判断是否存在某个配置
     *
     * @param key 配置的key
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * 存入自定义的参数
     *
     * @param key   参数的key
     * @param value value值
     */
    public void put(String key, String value) {
        configs.put(key, value);
    }

    public String getString(String key) {
        String value = null;
        if (configs.containsKey(key)) {
            value = configs.get(key);
        }
        return value;
    }

    /**
     * A missing key gives 0; text that does not parse throws NumberFormatException.
     */
    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        // Float.parseFloat trims surrounding whitespace, so " 2.5 " gives 2.5, while text such as
        // "abc" throws NumberFormatException.
        return value == null ? null : Float.parseFloat(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        return value == null ? null : Double.parseDouble(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return value == null ? null : Long.parseLong(value);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Boolean.parseBoolean never throws: "true" in any letter case gives true, and any other
        // text, such as "1" or "yes", gives false.
        return value == null ? null : Boolean.parseBoolean(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        // Short.parseShort throws NumberFormatException outside -32768 to 32767, so "40000" fails.
        return value == null ? null : Short.parseShort(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);
        // Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException.
        return value == null ? null : Byte.parseByte(value);
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Pairs come out in HashMap iteration order, not insertion order. Each pair ends with a
        // newline, and empty params give an empty string.
        for (String key : configs.keySet()) {
            buffer.append(key)
                    .append("=")
                    .append(configs.get(key))
                    .append("\n");
        }
        return buffer.toString();
    }
}
