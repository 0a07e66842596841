/*
 * Holds a response with one data object carrying four image lists: position images and thumbnails,
 * each in a general and a PNG variant. Every entry wraps a single url string in ImageUrlsBean.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断座位置图片
 */
public class DlcInfoBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Each list stays null until it is set, and the getters return it as stored, so callers
         * must check for null and for an empty list before picking an image.
         */
        private List<ImageUrlsBean> positionUrls;
        private List<ImageUrlsBean> positionPngUrls;
        /**
         * The thumbnail lists are separate from the position lists, so their lengths need not
         * match index for index.
         */
        private List<ImageUrlsBean> thumbnailUrls;
        private List<ImageUrlsBean> thumbnailPngUrls;

        public List<ImageUrlsBean> getPositionUrls() {
            return positionUrls;
        }

        public void setPositionUrls(List<ImageUrlsBean> positionUrls) {
            this.positionUrls = positionUrls;
        }

        public List<ImageUrlsBean> getPositionPngUrls() {
            return positionPngUrls;
        }

        public void setPositionPngUrls(List<ImageUrlsBean> positionPngUrls) {
            this.positionPngUrls = positionPngUrls;
        }

        public List<ImageUrlsBean> getThumbnailUrls() {
            return thumbnailUrls;
        }

        public void setThumbnailUrls(List<ImageUrlsBean> thumbnailUrls) {
            this.thumbnailUrls = thumbnailUrls;
        }

        public List<ImageUrlsBean> getThumbnailPngUrls() {
            return thumbnailPngUrls;
        }

        public void setThumbnailPngUrls(List<ImageUrlsBean> thumbnailPngUrls) {
            this.thumbnailPngUrls = thumbnailPngUrls;
        }

        /**
         * This class is nested inside DataBean, so it is a distinct type from the ImageUrlsBean in
         * DlcMotoDetailBean even though both hold one url.
         */
        public static class ImageUrlsBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
