/*
 * Response model for a split software download that adds one data payload to BaseResponseBean.
 * DataBean describes the whole download: url and a separate downUrl, an authorization value, an
 * expiration, a size and a splitType, plus a list of PackageDownloadInfo entries. Each
 * PackageDownloadInfo places one package in a sequence through currentIndex and totalQuantity and
 * tags it with packageType and a currentFunctionMask string. It also nests a DataPackageBean that
 * repeats url, downUrl, authorization, expiration and size for that package alone. No method here
 * chooses between the outer link fields and the per-package ones.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

import java.util.List;

/**
 * Adds only the data payload; every other member comes from BaseResponseBean.
 */
public class SoftDownSplitBean extends BaseResponseBean {

    /**
     * Stays null until setData runs, so getData() on a response without a payload returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an enclosing SoftDownSplitBean instance.
     */
    public static class DataBean {

        private String authorization;
        private String downUrl;
        /**
         * Kept as a raw long; nothing here compares it with the clock, so any expiry check happens
         * in the caller.
         */
        private long expiration;
        private long size;
        /**
         * Int code stored without checks; no method in this class branches on it.
         */
        private int splitType;
        private String url;
        /**
         * Null unless set, so code walking the packages has to handle both a null and an empty
         * list.
         */
        private List<PackageDownloadInfo> packageDownloadInfo;

        public String getAuthorization() {
            return authorization;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public long getExpiration() {
            return expiration;
        }

        public List<PackageDownloadInfo> getPackageDownloadInfo() {
            return packageDownloadInfo;
        }

        public long getSize() {
            return size;
        }

        public int getSplitType() {
            return splitType;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setExpiration(long expiration) {
            this.expiration = expiration;
        }

        public void setPackageDownloadInfo(List<PackageDownloadInfo> packageDownloadInfo) {
            this.packageDownloadInfo = packageDownloadInfo;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setSplitType(int splitType) {
            this.splitType = splitType;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public static class PackageDownloadInfo {
            /**
             * Both counters start at 1, so an entry whose setters are never called reads as
             * package 1 of 1.
             */
            private int currentIndex =1;
            private int totalQuantity = 1;
            private DataPackageBean data;
            /**
             * Starts at 0 when never set, unlike the two counters above.
             */
            private int packageType;

            /**
             * Starts as the string "0" rather than null, so the getter returns null only if null
             * is set explicitly.
             */
            private String currentFunctionMask = "0";

            public String getCurrentFunctionMask() {
                return currentFunctionMask;
            }

            public int getCurrentIndex() {
                return currentIndex;
            }

            public DataPackageBean getData() {
                return data;
            }

            public int getPackageType() {
                return packageType;
            }

            public int getTotalQuantity() {
                return totalQuantity;
            }

            public void setCurrentFunctionMask(String currentFunctionMask) {
                this.currentFunctionMask = currentFunctionMask;
            }

            public void setCurrentIndex(int currentIndex) {
                this.currentIndex = currentIndex;
            }

            public void setData(DataPackageBean data) {
                this.data = data;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public void setTotalQuantity(int totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            /**
             * Same link fields as DataBean without splitType or a package list, holding one set of
             * values per package entry.
             */
            public static class DataPackageBean {
                private String authorization;
                private String downUrl;
                /**
                 * Like the outer expiration, a raw long that this class never checks against time.
                 */
                private long expiration;
                private long size;
                private String url;

                public String getAuthorization() {
                    return authorization;
                }

                public String getDownUrl() {
                    return downUrl;
                }

                public long getExpiration() {
                    return expiration;
                }

                public long getSize() {
                    return size;
                }

                public String getUrl() {
                    return url;
                }

                public void setAuthorization(String authorization) {
                    this.authorization = authorization;
                }

                public void setDownUrl(String downUrl) {
                    this.downUrl = downUrl;
                }

                public void setExpiration(long expiration) {
                    this.expiration = expiration;
                }

                public void setSize(long size) {
                    this.size = size;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
