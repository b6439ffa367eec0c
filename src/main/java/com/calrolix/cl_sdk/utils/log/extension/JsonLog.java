/*
 * Pretty-prints JSON text with four-space indentation and logs it at error level under a header,
 * between two framing lines from Util.printLine.
 */
package com.calrolix.cl_sdk.utils.log.extension;

import com.calrolix.cl_sdk.utils.log.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // Only the first character is checked, so text with leading whitespace is logged
            // unformatted.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        Util.printLine(tag, true);
        BaseLog.printDefault(5, tag, headString + L.LINE_SEPARATOR + message);

        Util.printLine(tag, false);
    }

}
