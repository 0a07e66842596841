package com.dorritro.lms.sdk.xutils.http;

import com.dorritro.lms.sdk.xutils.common.util.KeyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One request: address, headers, query and body parameters, and for downloads where the file goes.
 * Query parameters are sent in the address; body parameters as a form, as JSON (asJsonContent) or
 * as multipart (multipart, or any File value); bodyContent, when set, is sent as the body instead.
 */
public class RequestParams {

    public static final class Header extends KeyValue {
        public final boolean setHeader;

        public Header(String key, String value, boolean setHeader) {
            super(key, value);
            this.setHeader = setHeader;
        }
    }

    private String uri;
    private HttpMethod method;
    private String charset = "UTF-8";
    private final List<Header> headers = new ArrayList<>();
    private final List<KeyValue> queryStringParams = new ArrayList<>();
    private final List<KeyValue> bodyParams = new ArrayList<>();
    private String bodyContent;
    private boolean asJsonContent;
    private boolean multipart;
    private String saveFilePath;
    private boolean autoResume = true;
    private boolean autoRename;
    private Executor executor;
    private boolean cancelFast;
    private int maxRetryCount = 2;
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 15 * 1000;
    private String cacheDirName;
    private int loadingUpdateMaxTimeSpan = 300;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Replaces any header of that name. */
    public void setHeader(String name, String value) {
        Iterator<Header> it = headers.iterator();
        while (it.hasNext()) {
            if (it.next().key.equals(name)) {
                it.remove();
            }
        }
        headers.add(new Header(name, value, true));
    }

    /** Adds a header; a header of the same name may already be there. */
    public void addHeader(String name, String value) {
        headers.add(new Header(name, value, false));
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void addQueryStringParameter(String name, Object value) {
        if (name != null) {
            queryStringParams.add(new KeyValue(name, value));
        }
    }

    public List<KeyValue> getQueryStringParams() {
        return queryStringParams;
    }

    public void addBodyParameter(String name, Object value) {
        if (name != null) {
            bodyParams.add(new KeyValue(name, value));
        }
    }

    public void addParameter(String name, Object value) {
        if (method == null || HttpMethod.permitsRequestBody(method)) {
            addBodyParameter(name, value);
        } else {
            addQueryStringParameter(name, value);
        }
    }

    public List<KeyValue> getBodyParams() {
        return bodyParams;
    }

    public void removeParameter(String name) {
        queryStringParams.removeIf(kv -> kv.key.equals(name));
        bodyParams.removeIf(kv -> kv.key.equals(name));
    }

    public void clearParams() {
        queryStringParams.clear();
        bodyParams.clear();
        bodyContent = null;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public boolean isMultipart() {
        if (multipart) {
            return true;
        }
        for (KeyValue kv : bodyParams) {
            if (kv.value instanceof File) {
                return true;
            }
        }
        return false;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public boolean isCancelFast() {
        return cancelFast;
    }

    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        if (readTimeout > 0) {
            this.readTimeout = readTimeout;
        }
    }

    public String getCacheDirName() {
        return cacheDirName;
    }

    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public int getLoadingUpdateMaxTimeSpan() {
        return loadingUpdateMaxTimeSpan;
    }

    public void setLoadingUpdateMaxTimeSpan(int loadingUpdateMaxTimeSpan) {
        this.loadingUpdateMaxTimeSpan = loadingUpdateMaxTimeSpan;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
