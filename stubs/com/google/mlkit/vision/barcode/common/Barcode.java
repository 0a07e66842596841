// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_AZTEC = 4096;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final int valueType;
    private final UrlBookmark url;

    public Barcode(String rawValue, int valueType, UrlBookmark url) {
        this.rawValue = rawValue;
        this.valueType = valueType;
        this.url = url;
    }

    public String getRawValue() { return rawValue; }
    public int getValueType() { return valueType; }
    public UrlBookmark getUrl() { return url; }

    public static class UrlBookmark {
        private final String url;

        public UrlBookmark(String url) { this.url = url; }

        public String getUrl() { return url; }
    }
}
