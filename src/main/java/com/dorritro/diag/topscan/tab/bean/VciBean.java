/*
 * Describes a paged response: VciBean carries one DataBean, whose current, total and records
 * fields hold a page position, a count and a list of RecordsBean. Each RecordsBean also holds a
 * list of SoftCodeMaskBean with its own totals, masks and sign strings. Only getSn and
 * getFunctionConfigSign do more than return a field: they turn a null into an empty string and
 * store it. Unlike the store and soft-detail beans, none of these classes implements Serializable.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class VciBean extends BaseResponseBean {

    /**
     * Null until setData runs, so check getData() before reading current, total or records.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, so neither it nor its nested records can go through Java serialization.
     * current and total read 0 and records reads null until set.
     */
    public static class DataBean {

        private int current;
        private int total;
        private List<RecordsBean> records;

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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Static, so records can be built without a DataBean instance. Its fields are declared
         * throughout the class, some after their accessors.
         */
        public static class RecordsBean {

            public long getBindTimeTotal() {
                return bindTimeTotal;
            }

            public void setBindTimeTotal(long bindTimeTotal) {
                this.bindTimeTotal = bindTimeTotal;
            }

            /**
             * Time values come in two forms here: bindTimeTotal and firstBindingTimestamp are
             * longs, while bindingTime, effectiveTime and warrantyExpiresTime are Strings. Nothing
             * in this class converts between the two forms or keeps them consistent.
             */
            private long bindTimeTotal;

            public long getFirstBindingTimestamp() {
                return firstBindingTimestamp;
            }

            public void setFirstBindingTimestamp(long firstBindingTimestamp) {
                this.firstBindingTimestamp = firstBindingTimestamp;
            }

            private long firstBindingTimestamp;

            private int latestProductModelId;
            private int changedProductModelId;
            private int productModelType;
            private int isBindDealer;
            private String productModel;
            private String sn;
            private String pictureUrl;
            private String nameEn;
            private String skuId;
            private String sku;
            private String bindingTime;
            private String effectiveTime;
            private String warrantyExpiresTime;
            /**
             * Kept as Strings, so arithmetic needs parsing first. Integer.parseInt throws
             * NumberFormatException on null or non-numeric text, so check before parsing.
             */
            private String systemTotal;
            private String functionTotal;
            private String functionConfigMask;
            private String functionConfigSign;
            private String sign;
            private String transferType;
            private long softTypeTotal;
            /**
             * shrink starts true and isCheck starts false. Both are set only through their setters
             * and are never derived from other fields.
             */
            private boolean shrink = true;
            private boolean isCheck;
            /**
             * Normalizes lazily. If the field is null, it is replaced by an empty string and that
             * value is stored, so after setFunctionConfigSign(null) the next call returns "" and
             * the field now holds "". Other String getters, such as getSign, can still return
             * null.
             */
            public String getFunctionConfigSign() {
                if (functionConfigSign == null) {
                    functionConfigSign = "";
                }
                return functionConfigSign;
            }


            /**
             * Works like getFunctionConfigSign: a null sn becomes an empty string, is stored, and
             * is returned from then on, so callers can call string methods on the result without a
             * null check.
             */
            public String getSn() {
                if (sn == null) {
                    sn = "";
                }
                return sn;
            }

            public int getLatestProductModelId() {
                return latestProductModelId;
            }

            public void setLatestProductModelId(int latestProductModelId) {
                this.latestProductModelId = latestProductModelId;
            }

            public int getChangedProductModelId() {
                return changedProductModelId;
            }

            public void setChangedProductModelId(int changedProductModelId) {
                this.changedProductModelId = changedProductModelId;
            }

            public int getProductModelType() {
                return productModelType;
            }

            public void setProductModelType(int productModelType) {
                this.productModelType = productModelType;
            }

            public int getIsBindDealer() {
                return isBindDealer;
            }

            public void setIsBindDealer(int isBindDealer) {
                this.isBindDealer = isBindDealer;
            }

            public String getProductModel() {
                return productModel;
            }

            public void setProductModel(String productModel) {
                this.productModel = productModel;
            }

            /**
             * Accepts null, which stays in the field until the next getSn call replaces it with an
             * empty string.
             */
            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getNameEn() {
                return nameEn;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getBindingTime() {
                return bindingTime;
            }

            public void setBindingTime(String bindingTime) {
                this.bindingTime = bindingTime;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public String getWarrantyExpiresTime() {
                return warrantyExpiresTime;
            }

            public void setWarrantyExpiresTime(String warrantyExpiresTime) {
                this.warrantyExpiresTime = warrantyExpiresTime;
            }

            public String getSystemTotal() {
                return systemTotal;
            }

            public void setSystemTotal(String systemTotal) {
                this.systemTotal = systemTotal;
            }

            public String getFunctionTotal() {
                return functionTotal;
            }

            public void setFunctionTotal(String functionTotal) {
                this.functionTotal = functionTotal;
            }

            public String getFunctionConfigMask() {
                return functionConfigMask;
            }

            public void setFunctionConfigMask(String functionConfigMask) {
                this.functionConfigMask = functionConfigMask;
            }

            /**
             * Can put null back into the field. getFunctionConfigSign normalizes it again the next
             * time it is read.
             */
            public void setFunctionConfigSign(String functionConfigSign) {
                this.functionConfigSign = functionConfigSign;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTransferType() {
                return transferType;
            }

            public void setTransferType(String transferType) {
                this.transferType = transferType;
            }

            public long getSoftTypeTotal() {
                return softTypeTotal;
            }

            public void setSoftTypeTotal(long softTypeTotal) {
                this.softTypeTotal = softTypeTotal;
            }

            /**
             * By JavaBeans naming, isShrink/setShrink and isCheck/setCheck form properties called
             * "shrink" and "check".
             */
            public boolean isShrink() {
                return shrink;
            }

            public void setShrink(boolean shrink) {
                this.shrink = shrink;
            }
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }
            /**
             * Null until set, and the getter returns the stored list itself, so changes made
             * through it change this record.
             */
            private List<SoftCodeMaskBean> softCodeMask;

            public List<SoftCodeMaskBean> getSoftCodeMask() {
                return softCodeMask;
            }

            public void setSoftCodeMask(List<SoftCodeMaskBean> softCodeMask) {
                this.softCodeMask = softCodeMask;
            }

            /**
             * Static and not Serializable. It is held only through RecordsBean.softCodeMask.
             */
            public static class SoftCodeMaskBean {

                public long getMaxEffectiveTime() {
                    return maxEffectiveTime;
                }

                public void setMaxEffectiveTime(long maxEffectiveTime) {
                    this.maxEffectiveTime = maxEffectiveTime;
                }

                public long getMaxEffectiveTimestamp() {
                    return maxEffectiveTimestamp;
                }

                public void setMaxEffectiveTimestamp(long maxEffectiveTimestamp) {
                    this.maxEffectiveTimestamp = maxEffectiveTimestamp;
                }

                /**
                 * Two long time values, each set on its own; nothing here derives one from the
                 * other or checks that they agree.
                 */
                private long maxEffectiveTime;
                private long maxEffectiveTimestamp;

                private String productModelMaxFunction;
                private String productModelMaxSystem;
                private String productModelConfigFunction;
                private String productModelConfigSystem;
                private String functionMask;
                private String systemMask;
                private String functionTotal;
                private String systemTotal;
                private String sign;
                /**
                 * Both read 0 until set, because this class gives them no other default.
                 */
                private int effectiveStatus;
                private int softType;
                private String maskSign;
                /**
                 * These three large fields sit alongside functionTotal, sign and systemTotal, but
                 * no code here links them, so each must be set on its own.
                 */
                private String largeFunctionTotal;
                private String largeSign;
                private String largeSystemTotal;

                public String getProductModelMaxFunction() {
                    return productModelMaxFunction;
                }

                public void setProductModelMaxFunction(String productModelMaxFunction) {
                    this.productModelMaxFunction = productModelMaxFunction;
                }

                public String getProductModelMaxSystem() {
                    return productModelMaxSystem;
                }

                public void setProductModelMaxSystem(String productModelMaxSystem) {
                    this.productModelMaxSystem = productModelMaxSystem;
                }

                public String getProductModelConfigFunction() {
                    return productModelConfigFunction;
                }

                public void setProductModelConfigFunction(String productModelConfigFunction) {
                    this.productModelConfigFunction = productModelConfigFunction;
                }

                public String getProductModelConfigSystem() {
                    return productModelConfigSystem;
                }

                public void setProductModelConfigSystem(String productModelConfigSystem) {
                    this.productModelConfigSystem = productModelConfigSystem;
                }

                public String getFunctionMask() {
                    return functionMask;
                }

                public void setFunctionMask(String functionMask) {
                    this.functionMask = functionMask;
                }

                public String getSystemMask() {
                    return systemMask;
                }

                public void setSystemMask(String systemMask) {
                    this.systemMask = systemMask;
                }

                public String getFunctionTotal() {
                    return functionTotal;
                }

                public void setFunctionTotal(String functionTotal) {
                    this.functionTotal = functionTotal;
                }

                public String getSystemTotal() {
                    return systemTotal;
                }

                public void setSystemTotal(String systemTotal) {
                    this.systemTotal = systemTotal;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public int getEffectiveStatus() {
                    return effectiveStatus;
                }

                public void setEffectiveStatus(int effectiveStatus) {
                    this.effectiveStatus = effectiveStatus;
                }

                public int getSoftType() {
                    return softType;
                }

                public void setSoftType(int softType) {
                    this.softType = softType;
                }

                public String getMaskSign() {
                    return maskSign;
                }

                public void setMaskSign(String maskSign) {
                    this.maskSign = maskSign;
                }

                public String getLargeFunctionTotal() {
                    return largeFunctionTotal;
                }

                public void setLargeFunctionTotal(String largeFunctionTotal) {
                    this.largeFunctionTotal = largeFunctionTotal;
                }

                public String getLargeSign() {
                    return largeSign;
                }

                public void setLargeSign(String largeSign) {
                    this.largeSign = largeSign;
                }

                public String getLargeSystemTotal() {
                    return largeSystemTotal;
                }

                public void setLargeSystemTotal(String largeSystemTotal) {
                    this.largeSystemTotal = largeSystemTotal;
                }

            }
        }
    }
}
