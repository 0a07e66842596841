/*
 * Response bean for a paged list of version records. It extends BaseResponseBean and adds a data
 * object. That object holds current and total counters and a list of VersionBean entries. Each
 * entry carries an update description, a long timestamp and a version number string. It also has a
 * mutable isExpanded flag, read through isExpanded() and written through setExpanded.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class HistoryVersionBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int current;
        private int total;
        /**
         * Stays null until it is set, so callers must allow for an absent list.
         */
        private List<VersionBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<VersionBean> getRecords() {
            return records;
        }

        public void setRecords(List<VersionBean> records) {
            this.records = records;
        }

        public static class VersionBean {

            private String updateDescription;
            private long updateTimestamp;
            private String versionNo;
            /**
             * Defaults to false. The getter is isExpanded() and the setter is setExpanded, so the
             * property name the accessors imply is "expanded".
             */
            private boolean isExpanded;

            public String getUpdateDescription() {
                return updateDescription;
            }

            public void setUpdateDescription(String updateDescription) {
                this.updateDescription = updateDescription;
            }

            public long getUpdateTimestamp() {
                return updateTimestamp;
            }

            public void setUpdateTimestamp(long updateTimestamp) {
                this.updateTimestamp = updateTimestamp;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }

            public boolean isExpanded() {
                return isExpanded;
            }

            public void setExpanded(boolean expanded) {
                isExpanded = expanded;
            }
        }
    }
}
