/*
 * Holds a response whose data is a single file-name and download-URL pair; the outer and nested
 * classes are both Serializable.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;

/**
 * 故障码维修资料下载地址
 */
public class FaultCodeDownUrlBean extends BaseResponseBean implements Serializable {
    /**
     * One DataBean, where the batch response type carries a list; it is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same two fields as the batch entry type, declared separately.
     */
    public static class DataBean implements Serializable {
        private String fileName;
        private String downUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }
    }
}
