/*
 * Holds a paged response in which data carries a page of records plus a total count. Each record
 * lists connector images and schematic diagrams as url wrappers.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 摩托车诊断座详情
 */
public class DlcMotoDetailBean extends BaseResponseBean implements Serializable {
    private DataRecordsBean data;

    public DataRecordsBean getData() {
        return data;
    }

    public void setData(DataRecordsBean data) {
        this.data = data;
    }

    public static class DataRecordsBean implements Serializable {
        private List<DataBean> records;
        /**
         * total is stored as set and does not depend on records.size(), so a page can hold fewer
         * records than total.
         */
        private int total;

        /**
         * Returns the stored list itself, so adding to it changes this bean.
         */
        public List<DataBean> getRecords() {
            return records;
        }

        public void setRecords(List<DataBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DataBean implements Serializable {
            /**
             * Each record has two lists, and either may be null until set, so check before
             * iterating.
             */
            private List<ImageUrlsBean> dlcImage;
            private List<ImageUrlsBean> schematicDiagrams;

            public List<ImageUrlsBean> getDlcImage() {
                return dlcImage;
            }

            public void setDlcImage(List<ImageUrlsBean> dlcImage) {
                this.dlcImage = dlcImage;
            }

            public List<ImageUrlsBean> getSchematicDiagrams() {
                return schematicDiagrams;
            }

            public void setSchematicDiagrams(List<ImageUrlsBean> schematicDiagrams) {
                this.schematicDiagrams = schematicDiagrams;
            }

            /**
             * This class is three levels deep, so its full name is
             * DlcMotoDetailBean.DataRecordsBean.DataBean.ImageUrlsBean.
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
}
