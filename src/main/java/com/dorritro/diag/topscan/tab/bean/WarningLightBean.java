/*
 * A two-level mutable holder: the outer bean wraps one DataBean, which carries counters and a list
 * of RecordsBean entries, each a flat set of values for one record. Callers reach a record through
 * getData(), then getRecords(), then an index, and any of the first two steps can yield null when
 * that value was never set, so each needs a check. Every accessor reads or writes its field
 * directly, with no validation and no consistency check between related values.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class WarningLightBean extends BaseResponseBean {

    /**
     * Null until setData is called; getData hands back the same reference that was stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and filled without an outer WarningLightBean instance,
     * then attached with setData.
     */
    public static class DataBean {
        private int current;
        /**
         * Boolean wrappers rather than boolean, so hitCount, optimizeCountSql and searchCount can
         * be null, a third state distinct from false; unboxing a null one into a boolean throws
         * NullPointerException.
         */
        private Boolean hitCount;
        private Boolean optimizeCountSql;
        /**
         * Wildcard element type: elements can be read only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> orders;
        /**
         * pages, size, current and total are stored independently and nothing recomputes one from
         * another, so with total 45 and size 10 the bean holds whatever pages value was set, not
         * necessarily 5.
         */
        private int pages;
        /**
         * May be null or empty; its length is never checked against size or total.
         */
        private List<RecordsBean> records;
        private Boolean searchCount;
        private int size;
        private int total;

        public int getCurrent() {
            return current;
        }

        public Boolean getHitCount() {
            return hitCount;
        }

        public Boolean getOptimizeCountSql() {
            return optimizeCountSql;
        }

        public List<?> getOrders() {
            return orders;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * alter this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public Boolean getSearchCount() {
            return searchCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(Boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOptimizeCountSql(Boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getRecords.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSearchCount(Boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Static nested, so records can be created on their own and collected into a list passed
         * to setRecords.
         */
        public static class RecordsBean {

            /**
             * Kept as a plain String; nothing here checks its format.
             */
            private String backgroundColor;
            /**
             * Time values are raw Strings; nothing in this class parses, compares or formats them.
             */
            private String confirmTime;
            private String confirmUserName;
            private String createTime;
            /**
             * Primitive int ids read as 0 when never set, which cannot be told apart from a real
             * id of 0.
             */
            private int createUserId;
            private String createUserName;
            private String disableReason;
            private String disableTime;
            private int disableUserId;
            private String disableUserName;
            private int faultLightInfoId;
            /**
             * Stored unchecked; this class never validates or resolves it.
             */
            private String iconUrl;
            private int id;
            private String infoSerialNumber;
            private int languageId;
            private String remark;
            private String serialNumber;
            /**
             * sort and status take any int with no range check, and setRecords keeps list order as
             * given, so any ordering by sort must be done by the caller.
             */
            private int sort;
            private int status;
            private String subTitle;
            private String title;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getConfirmTime() {
                return confirmTime;
            }

            public String getConfirmUserName() {
                return confirmUserName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getDisableReason() {
                return disableReason;
            }

            public String getDisableTime() {
                return disableTime;
            }

            public int getDisableUserId() {
                return disableUserId;
            }

            public String getDisableUserName() {
                return disableUserName;
            }

            public int getFaultLightInfoId() {
                return faultLightInfoId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getId() {
                return id;
            }

            public String getInfoSerialNumber() {
                return infoSerialNumber;
            }

            public int getLanguageId() {
                return languageId;
            }

            public String getRemark() {
                return remark;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public int getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setConfirmTime(String confirmTime) {
                this.confirmTime = confirmTime;
            }

            public void setConfirmUserName(String confirmUserName) {
                this.confirmUserName = confirmUserName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setDisableReason(String disableReason) {
                this.disableReason = disableReason;
            }

            public void setDisableTime(String disableTime) {
                this.disableTime = disableTime;
            }

            public void setDisableUserId(int disableUserId) {
                this.disableUserId = disableUserId;
            }

            public void setDisableUserName(String disableUserName) {
                this.disableUserName = disableUserName;
            }

            public void setFaultLightInfoId(int faultLightInfoId) {
                this.faultLightInfoId = faultLightInfoId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * Nothing checks that ids are unique across the records of one list.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setInfoSerialNumber(String infoSerialNumber) {
                this.infoSerialNumber = infoSerialNumber;
            }

            public void setLanguageId(int languageId) {
                this.languageId = languageId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
