/*
 * Carries the results of a fault-code query. A DataBean holds a records list and a separate total.
 * Each record holds an id, a fault code and a car brand name. The total is not derived from the
 * list size, and records keep the order they were set in.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 故障码查询
 */
public class TroubleCodeBean extends BaseResponseBean implements Serializable {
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
         * Independent of records.size(), with no check between the two.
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

        /**
         * One matching record. Nothing here enforces uniqueness, so the same faultCode text can
         * appear in several records with different carBrandName values.
         */
        public static class RecordsBean implements Serializable {
            /**
             * An int that reads 0 when unset.
             */
            private int id;
            private String faultCode;
            private String carBrandName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFaultCode() {
                return faultCode;
            }

            public void setFaultCode(String faultCode) {
                this.faultCode = faultCode;
            }

            public String getCarBrandName() {
                return carBrandName;
            }

            public void setCarBrandName(String carBrandName) {
                this.carBrandName = carBrandName;
            }
        }
    }
}
