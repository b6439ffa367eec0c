/*
 * Rewrites each outgoing OkHttp request before passing it down the chain: it appends the headers
 * from getCommonHeaderMap and then puts the parameters in sorted name order. A POST with a form
 * body gets a rebuilt body with its fields sorted by name. A GET gets a rebuilt URL whose query
 * parameters are sorted and encoded again with urlEncode. Any other request changes only in its
 * headers. getSign builds an MD5 over the method, path and sorted parameters, using the same
 * urlEncode.
 */
package com.calrolix.cl_sdk.http.interceptor;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.utils.MD5Util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/***
 * 拦截器
 */
public class BaseRequestInterceptor implements Interceptor {
    private final static String TAG = BaseRequestInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldReq = chain.request();
        Request.Builder builder = oldReq.newBuilder();
        Headers.Builder headerBuilder = oldReq.headers().newBuilder();
        // add keeps any existing header of the same name, so a request that already carries L_Lang
        // ends up with two; a null value is sent as an empty string.
        Map<String, String> headerMap = getCommonHeaderMap();
        if (null != headerMap && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }

            // 更新请求头
            builder.headers(headerBuilder.build());
        }

        oldReq.url().uri();

        // Only the order of fields changes, not their set. A POST whose body is not a FormBody,
        // such as multipart or JSON, is forwarded with only the header change.
        if ("POST".equals(oldReq.method())) { // post 表单参数按名称排序
            RequestBody body = oldReq.body();
            if (null != body && body instanceof FormBody) {
                FormBody fb = (FormBody) body;
                // TreeMap sorts in case-sensitive string order, so b, a, B becomes B, a, b. A
                // repeated name keeps all its values in their order.
                TreeMap<String, List<String>> postParams = new TreeMap<>();
                int fieldSize = fb.size();
                for (int i = 0; i < fieldSize; i++) {
                    if (!postParams.containsKey(fb.name(i))) {
                        postParams.put(fb.name(i), new ArrayList<String>());
                    }
                    postParams.get(fb.name(i)).add(fb.value(i));
                }
                FormBody.Builder fbb = new FormBody.Builder();
                for (Map.Entry<String, List<String>> entry : postParams.entrySet()) {
                    for (String value : entry.getValue()) {
                        // fb.value(i) returns the decoded value and FormBody.Builder.add encodes
                        // it again, so the sent text is not double-encoded.
                        fbb.add(entry.getKey(), value == null ? "" : value);
                    }
                }

                builder.method(oldReq.method(), fbb.build());
            }
        } else if ("GET".equals(oldReq.method())) {
            HttpUrl requestHttpUrl = oldReq.url();
            TreeMap<String, List<String>> queryParams = new TreeMap<>();
            Set<String> keys = requestHttpUrl.queryParameterNames();
            for (String key : keys) {
                // Every decoded value of a repeated key, in its order.
                queryParams.put(key, requestHttpUrl.queryParameterValues(key));
            }

            String requestUrl = requestHttpUrl.toString();
            StringBuilder sb = new StringBuilder();

            int index = requestUrl.indexOf("?");
            if (index > 0) {
                requestUrl = requestUrl.substring(0, index);
            }

            sb.append(requestUrl);
            sb.append("?");

            for (Map.Entry<String, List<String>> entry : queryParams.entrySet()) {
                for (String value : entry.getValue()) {
                    // The values are decoded, so each is encoded again; "a&b" is sent as "a%26b".
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(value == null ? "" : urlEncode(value));
                    sb.append("&");
                }
            }

            // 去掉最后的&，无参数时使用不带?的地址
            String newUrl = requestUrl;
            if (sb.toString().endsWith("&")) {
                newUrl = sb.substring(0, sb.lastIndexOf("&"));
            }
            builder.url(newUrl).build();
        }

        // Only the request is rewritten; the response is returned as the chain gives it.
        return chain.proceed(builder.build());
    }

    /**
     * 数据签名
     * <p>
     * 构造完整明文;
     * <p>
     * 具体表达式为：HTTPMethod & UrlEncode(path) & UrlEncode(RequestString)
     * +'&’;
     *
     * @param httpMethod   post
     * @param pathAddress  请求路径
     * @param paramsMap    请求参数
     * @return 加密字符串
     */
    private static String getSign(String httpMethod, String pathAddress, TreeMap<String, String> paramsMap) {
        // The leading slash is dropped before encoding, so /api/x and api/x give the same
        // signature.
        String uri = pathAddress;
        if (pathAddress.startsWith("/")) {
            uri = pathAddress.substring(1);
        }

        // Trace: GET, path api/x, params {a=1, b=2} gives GET&api%2Fx&a%3D1%26b%3D2& before
        // hashing. The parameter string is encoded once as a whole after joining, so its = and &
        // become %3D and %26.
        StringBuilder rawSign = new StringBuilder(httpMethod).append("&").append(urlEncode(uri)).append("&");

        StringBuilder rawSb = new StringBuilder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            rawSb.append(entry.getKey());
            rawSb.append("=");

            String value = entry.getValue();
            rawSb.append(value == null ? "" : value);
            rawSb.append("&");
        }

        // 获取带&字符的字符串
        String rawStr = rawSb.toString();
        if (rawStr.endsWith("&")) {
            rawStr = rawStr.substring(0, rawStr.length() - 1);
        }

        rawSign.append(urlEncode(rawStr)).append("&");

        return MD5Util.getMd5L32(rawSign.toString());
    }

    /**
     * 转码
     *
     * @param value value
     * @return
     */
    private static String urlEncode(String value) {
        try {
            // URLEncoder uses form encoding, so the replaces turn "+" into %20 and "*" into %2A;
            // for example "a b*" becomes a%20b%2A. Any encoding error yields an empty string.
            return URLEncoder.encode(value, "utf-8").replace("+", "%20").replace("*", "%2A");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 请求基本头配置
     */
    private Map<String, String> getCommonHeaderMap() {
        // Create some HTTP headers

        Map<String, String> headers = new HashMap<String, String>();
        // getLanguage gives the locale's language code, for example "en" for English, taken from
        // the app context's current resource configuration.
        headers.put("L_Lang", CLSdk.getInstance().getContext().getResources().getConfiguration().locale.getLanguage());
        return headers;
    }
}
