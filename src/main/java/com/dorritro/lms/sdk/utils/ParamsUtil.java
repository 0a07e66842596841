package com.dorritro.lms.sdk.utils;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.xutils.common.util.KeyValue;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Request signing: appKey, timestamp and a fresh nonceStr go into the query, then
 * sign = upper-case MD5 of "k1=v1&k2=v2...&appSecret=secret" over the query parameters sorted by
 * name (sign itself left out), the same rule ExpiredInterceptor uses to re-sign.
 */
public class ParamsUtil {

    public static String encode(String value, String charset) {
        try {
            return URLEncoder.encode(value == null ? "" : value, charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static void addCommonSignQueryParams(RequestParams params) {
        if (params == null) {
            return;
        }
        removeQuery(params, "appKey");
        removeQuery(params, "timestamp");
        params.addQueryStringParameter("appKey", LMS.getInstance().getAppKey());
        params.addQueryStringParameter("timestamp", String.valueOf(TimeManager.getInstance().getServiceTime()));
        addCommonSignQueryParams2(params);
    }

    /** Signs again with a new nonceStr (a request sent a second time, e.g. after a token refresh). */
    public static void addCommonSignQueryParams2(RequestParams params) {
        if (params == null) {
            return;
        }
        removeQuery(params, "sign");
        removeQuery(params, "nonceStr");
        params.addQueryStringParameter("nonceStr", UUID.randomUUID().toString());
        TreeMap<String, String> sorted = new TreeMap<>();
        for (KeyValue kv : params.getQueryStringParams()) {
            sorted.put(kv.key, kv.getValueStrOrEmpty());
        }
        StringBuilder sb = new StringBuilder();
        for (String k : sorted.keySet()) {
            sb.append('&').append(k).append('=').append(sorted.get(k));
        }
        String base = (sb.length() > 0 ? sb.substring(1) : "") + "&appSecret=" + LMS.getInstance().getAppSecret();
        params.addQueryStringParameter("sign", MD5Util.md5(base).toUpperCase(Locale.ROOT));
    }

    private static void removeQuery(RequestParams params, String name) {
        List<KeyValue> keep = new ArrayList<>();
        for (KeyValue kv : params.getQueryStringParams()) {
            if (!kv.key.equals(name)) {
                keep.add(kv);
            }
        }
        params.getQueryStringParams().clear();
        params.getQueryStringParams().addAll(keep);
    }
}
