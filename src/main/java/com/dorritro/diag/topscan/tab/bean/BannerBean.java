/*
 * Holds a response whose data is a list of banner images, each an image address plus a show flag.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片轮播数据
 */
public class BannerBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String imageUrl;
        /**
         * This is a primitive boolean, so an entry whose flag was never set reads as false rather
         * than null.
         */
        private boolean show;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
