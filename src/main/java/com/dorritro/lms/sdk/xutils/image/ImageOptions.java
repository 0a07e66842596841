package com.dorritro.lms.sdk.xutils.image;

/** How x.image() shows a picture: round or not, placeholders while loading and on failure. */
public class ImageOptions {
    private boolean ignoreGif = true;
    private boolean circular;
    private boolean useMemCache = true;
    private int loadingDrawableId;
    private int failureDrawableId;

    public boolean isIgnoreGif() {
        return ignoreGif;
    }

    public boolean isCircular() {
        return circular;
    }

    public boolean isUseMemCache() {
        return useMemCache;
    }

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setIgnoreGif(boolean ignoreGif) {
            options.ignoreGif = ignoreGif;
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
