/*
 * Models a paged list response: StoreBean keeps its own code and msg, plus a Data holding the page
 * number, a total and a list of Records. A Records entry can itself hold a list of Records in
 * mDatas, so entries can nest to any depth. Apart from toString, every method only stores or
 * returns a field.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class StoreBean extends BaseResponseBean{

    /**
     * Joins code, data and msg after the literal label, so a fresh bean prints
     * VehicleSoftBean{code=0, data=null, msg='null'}. A set Data prints with Object's default
     * class-and-hash form, because Data does not override toString.
     */
    @Override
    public String toString() {
        return "VehicleSoftBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    private int code;
    private Data data;

    //错误信息。
    private String msg;

    @Override
    public int getCode () {
        return code;
    }

    @Override
    public String getMsg () {
        return msg;
    }

    @Override
    public void setCode (int code) {
        this.code = code;
    }

    public Data getData () {
        return data;
    }

    @Override
    public void setMsg (String msg) {
        this.msg = msg;
    }

    public void setData (Data data) {
        this.data = data;
    }

    /**
     * current and total read 0 and records reads null until set, so check records for null before
     * iterating or sizing it.
     */
    public static class Data implements Serializable{

        private int current;
        private int total;
        private List<Records> records;

        public int getCurrent () {
            return current;
        }

        public List<Records> getRecords () {
            return records;
        }

        public int getTotal () {
            return total;
        }

        public void setCurrent (int current) {
            this.current = current;
        }

        public void setRecords (List<Records> records) {
            this.records = records;
        }

        public void setTotal (int total) {
            this.total = total;
        }



    }


    /**
     * Serializable, and its mDatas list holds more Records, so serializing one entry also writes
     * every nested entry reached through mDatas.
     */
    public static class Records implements Serializable{

        private Integer productId;
        private String productName;
        private String sn;
        private int productStatus;
        private String icon;
        private int count;
        private int index;
        /**
         * A String here, unlike the Integer skuId in SoftDetailBean.DataBean.
         */
        private String skuId;
        private double price;
        private double msrpPrice;
        private long disExpirationTime;
        private int  softwareExpiration;
        private String validityPeriod;
        private int  subscribePromotion;
        private int activityType;
        private String softCode;
        /**
         * A list of the same type, which makes each entry a possible parent of further entries. It
         * is null on a leaf until setmDatas is called.
         */
        private List<Records>mDatas;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Declared after its accessors. Like letters, index and count, it is only stored and
         * returned, never derived from other fields.
         */
        private int viewType;

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }



        private String letters;

        public String getExternalOfferId() {
            return externalOfferId;
        }

        public void setExternalOfferId(String externalOfferId) {
            this.externalOfferId = externalOfferId;
        }

        private String externalOfferId;

        public Integer getProductId () {
            return productId;
        }

        public String getProductName () {
            return productName;
        }

        public String getSn () {
            return sn;
        }

        public int getProductStatus () {
            return productStatus;
        }

        public String getIcon () {
            return icon;
        }

        public int getCount () {
            return count;
        }

        public int getIndex () {
            return index;
        }

        public String getSkuId () {
            return skuId;
        }

        public double getPrice () {
            return price;
        }

        public double getMsrpPrice () {
            return msrpPrice;
        }

        public long getDisExpirationTime () {
            return disExpirationTime;
        }

        public int  getSoftwareExpiration () {
            return softwareExpiration;
        }

        public String getValidityPeriod () {
            return validityPeriod;
        }

        public int  getSubscribePromotion () {
            return subscribePromotion;
        }

        public int getActivityType () {
            return activityType;
        }

        public String getSoftCode () {
            return softCode;
        }

        public void setProductId (Integer productId) {
            this.productId = productId;
        }

        public void setProductName (String productName) {
            this.productName = productName;
        }

        public void setSn (String sn) {
            this.sn = sn;
        }

        public void setProductStatus (int productStatus) {
            this.productStatus = productStatus;
        }

        public void setIcon (String icon) {
            this.icon = icon;
        }

        public void setCount (int count) {
            this.count = count;
        }

        public void setIndex (int index) {
            this.index = index;
        }

        public void setSkuId (String skuId) {
            this.skuId = skuId;
        }

        public void setPrice (double price) {
            this.price = price;
        }

        public void setMsrpPrice (double msrpPrice) {
            this.msrpPrice = msrpPrice;
        }

        public void setDisExpirationTime (long disExpirationTime) {
            this.disExpirationTime = disExpirationTime;
        }

        public void setSoftwareExpiration (int softwareExpiration) {
            this.softwareExpiration = softwareExpiration;
        }

        public void setValidityPeriod (String validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public void setSubscribePromotion (int subscribePromotion) {
            this.subscribePromotion = subscribePromotion;
        }

        public void setActivityType (int activityType) {
            this.activityType = activityType;
        }

        public void setSoftCode (String softCode) {
            this.softCode = softCode;
        }

        /**
         * Returns the stored list itself, so changes made through it change this entry's children.
         */
        public List<StoreBean.Records> getmDatas() {
            return mDatas;
        }

        public void setmDatas(List<StoreBean.Records> mDatas) {
            this.mDatas = mDatas;
        }

    }


}
