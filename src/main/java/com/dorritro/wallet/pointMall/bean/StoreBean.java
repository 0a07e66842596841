/*
 * Holds list data for product records: an envelope of code, msg and data, where Data carries
 * current, total and a list of Records, and each Records describes one product entry. A Records
 * can hold further Records in mDatas, so entries can nest to any depth, with no limit set in this
 * class. Only Data and Records implement Serializable; the StoreBean envelope does not. Accessors
 * only read or write their own field, and lists are stored and returned as the same reference.
 */
package com.dorritro.wallet.pointMall.bean;

import java.io.Serializable;
import java.util.List;

public class StoreBean {

    private int code;
    private Data data;
    private String msg;

    @Override
    public String toString() {
        // Data does not override toString, so the data part prints its class name and hash rather
        // than its contents; a null data prints as null through string concatenation.
        return "VehicleSoftBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    /**
     * Null until setData is called, so callers must check it before reading records.
     */
    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable, so a Data instance can go through Java serialization, provided its records
     * list implementation also serializes; each Records does, since it implements Serializable
     * too.
     */
    public static class Data implements Serializable {

        /**
         * current and total start at 0 and are set independently; nothing here checks them against
         * records.size().
         */
        private int current;
        private List<Records> records;
        private int total;

        public int getCurrent() {
            return current;
        }


        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<Records> getRecords() {
            return records;
        }


        public int getTotal() {
            return total;
        }


        public void setCurrent(int current) {
            this.current = current;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }


    }
    /**
     * One product entry with fields close to SoftDetailBean's, but skuId is a String and
     * exchangePointOfSaleNum a primitive int here, so that count reads 0 rather than null when
     * unset.
     */
    public static class Records implements Serializable {

        private long disExpirationTime; //软件失效时间
        private int exchangePointOfSaleNum;
        private String icon;
        private int integralExchangeNum;
        private String letters;
        private int minIntegralExchangeNum;
        private double msrpPrice;
        private double price;
        /**
         * Boxed Integer, so it can be null; unboxing an unset value throws NullPointerException.
         */
        private Integer productId;
        private String productName;
        private int productStatus;
        private String skuId;
        private String softCode;
        private int softwareExpiration;
        private int viewType;
        /**
         * Child entries of the same type; null until setmDatas is called, so code walking the
         * nesting must stop on null as well as on empty lists.
         */
        private List<Records> mDatas;
        private String sn;

        /**
         *有效期
         */
        private String validityPeriod;
        private boolean isSupportTPay; //是否支持第三方账户
        public long getDisExpirationTime() {
            return disExpirationTime;
        }

        public int getExchangePointOfSaleNum() {
            return exchangePointOfSaleNum;
        }

        public String getIcon() {
            return icon;
        }

        public int getIntegralExchangeNum() {
            return integralExchangeNum;
        }

        public String getLetters() {
            return letters;
        }

        public int getMinIntegralExchangeNum() {
            return minIntegralExchangeNum;
        }

        public double getMsrpPrice() {
            return msrpPrice;
        }

        public double getPrice() {
            return price;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSn() {
            return sn;
        }

        public String getSoftCode() {
            return softCode;
        }

        public int getSoftwareExpiration() {
            return softwareExpiration;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public int getViewType() {
            return viewType;
        }

        public List<Records> getmDatas() {
            return mDatas;
        }

        /**
         * Same pattern as SoftDetailBean's flag: field-based mappers see isSupportTPay,
         * accessor-based ones see supportTPay.
         */
        public boolean isSupportTPay() {
            return isSupportTPay;
        }

        public void setDisExpirationTime(long disExpirationTime) {
            this.disExpirationTime = disExpirationTime;
        }

        public void setExchangePointOfSaleNum(int exchangePointOfSaleNum) {
            this.exchangePointOfSaleNum = exchangePointOfSaleNum;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIntegralExchangeNum(int integralExchangeNum) {
            this.integralExchangeNum = integralExchangeNum;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public void setMinIntegralExchangeNum(int minIntegralExchangeNum) {
            this.minIntegralExchangeNum = minIntegralExchangeNum;
        }

        public void setMsrpPrice(double msrpPrice) {
            this.msrpPrice = msrpPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSoftCode(String softCode) {
            this.softCode = softCode;
        }

        public void setSoftwareExpiration(int softwareExpiration) {
            this.softwareExpiration = softwareExpiration;
        }

        public void setSupportTPay(boolean supportTPay) {
            isSupportTPay = supportTPay;
        }

        public void setValidityPeriod(String validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setmDatas(List<Records> mDatas) {
            this.mDatas = mDatas;
        }


    }
}
