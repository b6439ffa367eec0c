/*
 * Reads a member of a Gson JsonObject as text, with an empty string for an absent member or a JSON
 * null.
 */
package com.calrolix.cl_sdk.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtil {

    /**
     * A missing or null member gives "".
     */
    public static String getJsonString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
