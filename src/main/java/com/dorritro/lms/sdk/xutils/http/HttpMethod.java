package com.dorritro.lms.sdk.xutils.http;

public enum HttpMethod {
    GET, POST, PUT, PATCH, HEAD, DELETE, OPTIONS;

    public static boolean permitsRequestBody(HttpMethod method) {
        return method == POST || method == PUT || method == PATCH || method == DELETE;
    }
}
