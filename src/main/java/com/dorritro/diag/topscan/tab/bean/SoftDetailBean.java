/*
 * Carries a response whose payload is a single DataBean of product, price, subscription and
 * account fields, plus two lists of SkuListBean options held in skuList and subscribeSkuList.
 * SoftDetailBean adds only that payload to whatever BaseResponseBean supplies. Every accessor
 * stores or returns a field unchanged, so values leave exactly as they were set. The two nested
 * classes share several field names but not always their types, so moving a value from DataBean
 * into a SkuListBean, or comparing the two, can need a conversion.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class SoftDetailBean extends BaseResponseBean{

    /**
     * Stays null until setData runs, so a caller must check getData() before reading any DataBean
     * field from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable and is static, so it serializes without an outer SoftDetailBean. Its
     * two lists go along only if the List objects placed in them are serializable at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * Boxed, so it can be null when no value was set; unboxing a null into an int throws
         * NullPointerException. The same applies to skuId and exchangePointOfSaleNum.
         */
        private Integer productId;
        private String productName;
        private double msrpPrice;
        private double price;
        private String softCode;
        /**
         * An Integer here but a String in SkuListBean. To match this id against a SKU, convert one
         * side first: with skuId 42, String.valueOf(getSkuId()).equals(sku.getSkuId()) is true for
         * the SKU string "42".
         */
        private Integer skuId;
        private long disExpirationTime;
        private int quantity;
        private String validityPeriod;
        private int validityPeriodNumber;
        /**
         * A String here, while SkuListBean holds salesCycle as an int. salesCycleUnit is an int in
         * both classes.
         */
        private String salesCycle;
        private String sn;
        private int productStatus;
        private int softwareExpiration;
        private int activeSubscribe;
        private String context;
        private int state;
        private Integer exchangePointOfSaleNum;
        private int salesCycleUnit;
        /**
         * Starts as an empty string, so the getter does not return null unless
         * setOriginalTransactionId(null) has been called.
         */
        private String originalTransactionId = "";
        private boolean isSupportTPay;
        /**
         * Starts at 1 rather than the int default of 0, so a DataBean that never receives a value
         * still reports 1.
         */
        private int thirdAccountType = 1;

        /**
         * Under JavaBeans naming, isSupportTPay() and setSupportTPay() form a property called
         * "supportTPay", not one named after the field isSupportTPay.
         */
        public boolean isSupportTPay() {
            return isSupportTPay;
        }

        public void setSupportTPay(boolean supportTPay) {
            isSupportTPay = supportTPay;
        }

        /**
         * Both lists are null until set. Each getter returns the stored list itself, not a copy,
         * so adding to or removing from the returned list changes this bean.
         */
        private List<SkuListBean> skuList;
        private List<SkuListBean> subscribeSkuList;

        public int getThirdAccountType() {
            return thirdAccountType;
        }

        public void setThirdAccountType(int thirdAccountType) {
            this.thirdAccountType = thirdAccountType;
        }

        public int getValidityPeriodNumber() {
            return validityPeriodNumber;
        }

        public void setValidityPeriodNumber(int validityPeriodNumber) {
            this.validityPeriodNumber = validityPeriodNumber;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getMsrpPrice() {
            return msrpPrice;
        }

        public void setMsrpPrice(double msrpPrice) {
            this.msrpPrice = msrpPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSoftCode() {
            return softCode;
        }

        public void setSoftCode(String softCode) {
            this.softCode = softCode;
        }

        public Integer getSkuId() {
            return skuId;
        }

        public void setSkuId(Integer skuId) {
            this.skuId = skuId;
        }

        public long getDisExpirationTime() {
            return disExpirationTime;
        }

        public void setDisExpirationTime(long disExpirationTime) {
            this.disExpirationTime = disExpirationTime;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public void setValidityPeriod(String validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public String getSalesCycle() {
            return salesCycle;
        }

        public void setSalesCycle(String salesCycle) {
            this.salesCycle = salesCycle;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public int getSoftwareExpiration() {
            return softwareExpiration;
        }

        public void setSoftwareExpiration(int softwareExpiration) {
            this.softwareExpiration = softwareExpiration;
        }

        public int getActiveSubscribe() {
            return activeSubscribe;
        }

        public void setActiveSubscribe(int activeSubscribe) {
            this.activeSubscribe = activeSubscribe;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Integer getExchangePointOfSaleNum() {
            return exchangePointOfSaleNum;
        }

        public void setExchangePointOfSaleNum(Integer exchangePointOfSaleNum) {
            this.exchangePointOfSaleNum = exchangePointOfSaleNum;
        }

        public int getSalesCycleUnit() {
            return salesCycleUnit;
        }

        public void setSalesCycleUnit(int salesCycleUnit) {
            this.salesCycleUnit = salesCycleUnit;
        }

        public String getOriginalTransactionId() {
            return originalTransactionId;
        }

        public void setOriginalTransactionId(String originalTransactionId) {
            this.originalTransactionId = originalTransactionId;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public List<SkuListBean> getSubscribeSkuList() {
            return subscribeSkuList;
        }

        public void setSubscribeSkuList(List<SkuListBean> subscribeSkuList) {
            this.subscribeSkuList = subscribeSkuList;
        }

        /**
         * Serializable, so a DataBean that holds SkuListBean entries can serialize them along with
         * itself.
         */
        public static class SkuListBean implements Serializable {

            private String externalOfferId;
            private String skuId;
            private String skuDesc;
            private double price;
            private double msrpPrice;
            private int salesCycle;
            private int salesCycleUnit;
            private int activityType;
            private int subscribePromotion;
            /**
             * Public as well as having accessors, so code can change these two fields directly
             * without going through setIsDisplay or setSelect.
             */
            public int isDisplay;
            public boolean isSelect;
            private boolean isSupportTPay;

            public boolean isSupportTPay() {
                return isSupportTPay;
            }

            public void setSupportTPay(boolean supportTPay) {
                isSupportTPay = supportTPay;
            }

            public String getExternalOfferId() {
                return externalOfferId;
            }

            public void setExternalOfferId(String externalOfferId) {
                this.externalOfferId = externalOfferId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuDesc() {
                return skuDesc;
            }

            public void setSkuDesc(String skuDesc) {
                this.skuDesc = skuDesc;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getMsrpPrice() {
                return msrpPrice;
            }

            public void setMsrpPrice(double msrpPrice) {
                this.msrpPrice = msrpPrice;
            }

            public int getSalesCycle() {
                return salesCycle;
            }

            public void setSalesCycle(int salesCycle) {
                this.salesCycle = salesCycle;
            }

            public int getSalesCycleUnit() {
                return salesCycleUnit;
            }

            public void setSalesCycleUnit(int salesCycleUnit) {
                this.salesCycleUnit = salesCycleUnit;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public int getSubscribePromotion() {
                return subscribePromotion;
            }

            public void setSubscribePromotion(int subscribePromotion) {
                this.subscribePromotion = subscribePromotion;
            }

            public int getIsDisplay() {
                return isDisplay;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

            /**
             * JavaBeans naming makes this the getter of a property "select"; getIsDisplay maps to
             * a property "isDisplay".
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }


            /**
             * Declared after the accessors above, but still part of each instance. Until set,
             * salesModel, exchangePointOfSaleNum and specification read 0 and shopifyVariantId
             * reads null.
             */
            private int salesModel;
            private String shopifyVariantId;
            private int exchangePointOfSaleNum;
            private int specification;

            public int getSalesModel() {
                return salesModel;
            }

            public void setSalesModel(int salesModel) {
                this.salesModel = salesModel;
            }

            public String getShopifyVariantId() {
                return shopifyVariantId;
            }

            public void setShopifyVariantId(String shopifyVariantId) {
                this.shopifyVariantId = shopifyVariantId;
            }

            public int getExchangePointOfSaleNum() {
                return exchangePointOfSaleNum;
            }

            /**
             * Takes an int, so passing DataBean's Integer exchangePointOfSaleNum while it is null
             * throws NullPointerException during unboxing.
             */
            public void setExchangePointOfSaleNum(int exchangePointOfSaleNum) {
                this.exchangePointOfSaleNum = exchangePointOfSaleNum;
            }

            public int getSpecification() {
                return specification;
            }

            public void setSpecification(int specification) {
                this.specification = specification;
            }

        }
    }



}
