/*
 * Carries a list of fault-light records with a separate total count in a DataBean. Each record
 * holds an id, a title, an icon address and two serial-number strings. The total is not computed
 * from the list. The serial numbers are kept as strings, so leading zeros or letters in them
 * survive unchanged.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 故障灯
 */
public class TroubleLigthBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;
        /**
         * Independent of records.size(); nothing checks one against the other.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RecordsBean implements Serializable {
            private int id;
            private String title;
            /**
             * Stored as text and not validated as an address.
             */
            private String iconUrl;
            /**
             * serialNumber and infoSerialNumber are separate fields. Nothing here links one
             * record's infoSerialNumber to another record's serialNumber.
             */
            private String serialNumber;
            private String infoSerialNumber;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getInfoSerialNumber() {
                return infoSerialNumber;
            }

            public void setInfoSerialNumber(String infoSerialNumber) {
                this.infoSerialNumber = infoSerialNumber;
            }
        }
    }
}
