package com.dorritro.lms.sdk.xutils.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public String getValueStrOrNull() {
        return value == null ? null : value.toString();
    }

    public String getValueStrOrEmpty() {
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
