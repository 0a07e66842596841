/*
 * Models a response that carries record entries under data, next to the fields inherited from
 * BaseResponseBean. The tree runs VciBean → DataBean → list of RecordsBean → list of
 * SoftCodeMaskBean. Every level is a public static nested class with a no-argument constructor and
 * getter/setter pairs, so a bean-style mapper can build it top-down through the setters. Beyond
 * storing and returning values, only two getters do anything: they turn a null string into "". The
 * shrink flag is the one field that starts at a non-default value, true.
 */
package com.dorritro.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.util.List;

public class VciBean extends BaseResponseBean {

    /**
     * Stays null until setData is called, so callers reading getData().getRecords() must handle a
     * missing data block.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two counters current and total next to the records list; nothing here ties total
     * to records.size(), so the two can differ.
     */
    public static class DataBean {

        private int current;
        private int total;
        /**
         * getRecords returns the same list object that was set, so changes made through it are
         * visible to every holder of this DataBean.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCurrent(int current) {
            this.current = current;
        }


        public void setTotal(int total) {
            this.total = total;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One entry of the records list; besides the stored values it carries two boolean flags,
         * isCheck and shrink, which change only through their own setters.
         */
        public static class RecordsBean {

            private boolean isCheck;
            private String sn;
            private String pictureUrl;
            private String skuId;
            /**
             * These three time values are kept as plain strings and never parsed here, unlike
             * firstBindingTimestamp, which is a long.
             */
            private String warrantyExpiresTime;
            private String nameEn;
            private String productModel;
            private String effectiveTime;
            private String bindingTime;
            /**
             * Kept as a raw int with no range check, so any value passed to the setter is stored
             * unchanged.
             */
            private int isBindDealer;
            private String sign;
            /**
             * These longs default to 0 when never set, so a stored 0 cannot be told apart from an
             * absent value.
             */
            private long firstBindingTimestamp;
            private long bindTimeTotal;
            private long softTypeTotal;

            //是否缩略信息
            private boolean shrink = true;
            /**
             * The field initializer makes this true, so a new record counts as shrunk until
             * setShrink(false) is called.
             */
            public boolean isShrink() {
                return shrink;
            }

            public void setShrink(boolean shrink) {
                this.shrink = shrink;
            }
            private String sku;
            private int productModelType;
            private String functionConfigSign;
            private String functionConfigMask;
            private String functionTotal;
            private String systemTotal;
            private String transferType;
            private int changedProductModelId;
            private int latestProductModelId;
            /**
             * Per-record list of SoftCodeMaskBean entries; it is null until setSoftCodeMask is
             * called, and the getter hands back that same list.
             */
            private List<SoftCodeMaskBean> softCodeMask;

            public long getBindTimeTotal() {
                return bindTimeTotal;
            }

            public String getBindingTime() {
                return bindingTime;
            }

            public int getChangedProductModelId() {
                return changedProductModelId;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public long getFirstBindingTimestamp() {
                return firstBindingTimestamp;
            }

            public String getFunctionConfigMask() {
                return functionConfigMask;
            }

            /**
             * Replaces a null with "" and writes it back to the field, so this getter never
             * returns null; after setFunctionConfigSign(null), the next call returns "" and leaves
             * the field as "".
             */
            public String getFunctionConfigSign() {
                if (functionConfigSign == null)functionConfigSign = "";
                return functionConfigSign;
            }

            public String getFunctionTotal() {
                return functionTotal;
            }


            public int getIsBindDealer() {
                return isBindDealer;
            }

            public int getLatestProductModelId() {
                return latestProductModelId;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getProductModel() {
                return productModel;
            }

            public int getProductModelType() {
                return productModelType;
            }

            public String getSign() {
                return sign;
            }

            public String getSku() {
                return sku;
            }

            public String getSkuId() {
                return skuId;
            }

            /**
             * Follows the same null-to-"" rule as getFunctionConfigSign, so callers can compare or
             * concatenate without a null check but cannot tell an empty sn from a missing one.
             */
            public String getSn() {
                if (sn == null)sn = "";
                return sn;
            }


            public long getSoftTypeTotal() {
                return softTypeTotal;
            }

            public String getSystemTotal() {
                return systemTotal;
            }

            public String getTransferType() {
                return transferType;
            }

            public String getWarrantyExpiresTime() {
                return warrantyExpiresTime;
            }

            /**
             * Because this getter is named isCheck, JavaBeans naming gives the property "check",
             * matching setCheck rather than the field name.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setBindTimeTotal(long bindTimeTotal) {
                this.bindTimeTotal = bindTimeTotal;
            }

            public void setBindingTime(String bindingTime) {
                this.bindingTime = bindingTime;
            }

            public void setChangedProductModelId(int changedProductModelId) {
                this.changedProductModelId = changedProductModelId;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public void setFirstBindingTimestamp(long firstBindingTimestamp) {
                this.firstBindingTimestamp = firstBindingTimestamp;
            }

            public void setFunctionConfigMask(String functionConfigMask) {
                this.functionConfigMask = functionConfigMask;
            }

            /**
             * Accepts null; the getter turns it into "" on the next read.
             */
            public void setFunctionConfigSign(String functionConfigSign) {
                this.functionConfigSign = functionConfigSign;
            }

            public void setFunctionTotal(String functionTotal) {
                this.functionTotal = functionTotal;
            }


            public void setIsBindDealer(int isBindDealer) {
                this.isBindDealer = isBindDealer;
            }

            public void setLatestProductModelId(int latestProductModelId) {
                this.latestProductModelId = latestProductModelId;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public void setProductModel(String productModel) {
                this.productModel = productModel;
            }

            public void setProductModelType(int productModelType) {
                this.productModelType = productModelType;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            /**
             * Null is accepted here too and is only replaced with "" when getSn is next called.
             */
            public void setSn(String sn) {
                this.sn = sn;
            }

            public List<SoftCodeMaskBean> getSoftCodeMask() {
                return softCodeMask;
            }

            public void setSoftCodeMask(List<SoftCodeMaskBean> softCodeMask) {
                this.softCodeMask = softCodeMask;
            }

            public void setSoftTypeTotal(long softTypeTotal) {
                this.softTypeTotal = softTypeTotal;
            }

            public void setSystemTotal(String systemTotal) {
                this.systemTotal = systemTotal;
            }

            public void setTransferType(String transferType) {
                this.transferType = transferType;
            }

            public void setWarrantyExpiresTime(String warrantyExpiresTime) {
                this.warrantyExpiresTime = warrantyExpiresTime;
            }

            /**
             * One entry of softCodeMask; its large* fields run parallel to sign, systemTotal and
             * functionTotal, and each of the two values in a pair is set independently.
             */
            public static class SoftCodeMaskBean {
                private String sign;
                private int effectiveStatus;
                /**
                 * maxEffectiveTime and maxEffectiveTimestamp are separate longs with separate
                 * setters; nothing here keeps them in step.
                 */
                private long maxEffectiveTime;
                private long maxEffectiveTimestamp;
                private int softType;
                private String systemTotal;
                private String functionTotal;
                private String largeSign;
                private String largeSystemTotal;
                private String largeFunctionTotal;

                public int getEffectiveStatus() {
                    return effectiveStatus;
                }

                public String getFunctionTotal() {
                    return functionTotal;
                }

                public String getLargeFunctionTotal() {
                    return largeFunctionTotal;
                }

                public String getLargeSign() {
                    return largeSign;
                }

                public String getLargeSystemTotal() {
                    return largeSystemTotal;
                }

                public long getMaxEffectiveTime() {
                    return maxEffectiveTime;
                }

                public long getMaxEffectiveTimestamp() {
                    return maxEffectiveTimestamp;
                }

                public String getSign() {
                    return sign;
                }

                public int getSoftType() {
                    return softType;
                }

                public String getSystemTotal() {
                    return systemTotal;
                }

                public void setEffectiveStatus(int effectiveStatus) {
                    this.effectiveStatus = effectiveStatus;
                }

                public void setFunctionTotal(String functionTotal) {
                    this.functionTotal = functionTotal;
                }

                public void setLargeFunctionTotal(String largeFunctionTotal) {
                    this.largeFunctionTotal = largeFunctionTotal;
                }

                public void setLargeSign(String largeSign) {
                    this.largeSign = largeSign;
                }

                public void setLargeSystemTotal(String largeSystemTotal) {
                    this.largeSystemTotal = largeSystemTotal;
                }

                public void setMaxEffectiveTime(long maxEffectiveTime) {
                    this.maxEffectiveTime = maxEffectiveTime;
                }

                public void setMaxEffectiveTimestamp(long maxEffectiveTimestamp) {
                    this.maxEffectiveTimestamp = maxEffectiveTimestamp;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public void setSoftType(int softType) {
                    this.softType = softType;
                }

                public void setSystemTotal(String systemTotal) {
                    this.systemTotal = systemTotal;
                }
            }
        }
    }
}
