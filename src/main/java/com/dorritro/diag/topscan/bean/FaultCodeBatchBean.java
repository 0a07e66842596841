/*
 * Holds a batch response whose data is a list of file-name and download-URL pairs, one DataBean
 * for each file; the class and its entries are Serializable.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 故障码维修资料批量下载地址
 */
public class FaultCodeBatchBean extends BaseResponseBean implements Serializable {
    /**
     * A list rather than a single object, unlike the one-file response type; it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
