/*
 * Carries a software download address and a file name as two strings inside a DataBean. The class
 * stores them as given. It does not check that the address is well formed or that the name matches
 * it.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 软件下载地址
 */
public class SoftDownBean extends BaseResponseBean implements Serializable {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String downUrl;
        private String fileName;

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
