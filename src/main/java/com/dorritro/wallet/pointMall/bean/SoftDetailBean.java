/*
 * Holds one product's detail as plain data: descriptive fields, prices, sales-cycle settings,
 * subscription and third-account flags, and two lists of nested SkuListBean entries, one in
 * skuList and one in subscribeSkuList. Every accessor here only reads or writes its own field,
 * with no checks, conversions or links between fields, so values stay exactly as the caller set
 * them. List getters hand back the stored list itself, not a copy, so edits made through a getter
 * change this bean. Unset fields keep Java defaults, except originalTransactionId and
 * thirdAccountType, which start with their own values.
 */
package com.dorritro.wallet.pointMall.bean;

import java.util.List;

public class SoftDetailBean {

    private String context;
    private long disExpirationTime;
    /**
     * Boxed, unlike most numbers here, so it is null until set; unboxing an unset value to int
     * throws NullPointerException.
     */
    private Integer exchangePointOfSaleNum;
    private double msrpPrice;
    private double price;
    /**
     * Boxed Integer as well, so it can be null on a fresh bean and callers must check before
     * unboxing.
     */
    private Integer productId;
    private String productName;
    private int productStatus;
    private int quantity;
    /**
     * Kept as a String here, while SkuListBean holds salesCycle as an int, so copying between the
     * two needs an explicit conversion.
     */
    private String salesCycle;
    private int salesCycleUnit;
    /**
     * Integer here but a String in SkuListBean, so matching a chosen SKU against this id needs a
     * conversion on one side; it is also null until set.
     */
    private Integer skuId;
    private String softCode;
    private int softwareExpiration;
    private String sn;
    private String validityPeriod;
    private int activeSubscribe;
    /**
     * Null until setSkuList is called, and the setter stores the caller's list reference rather
     * than a copy.
     */
    private List<SkuListBean> skuList;
    /**
     * Kept apart from skuList; nothing in this class keeps the two lists in step or checks whether
     * an entry appears in both.
     */
    private List<SkuListBean> subscribeSkuList;
    private boolean isSupportTPay; //是否标记为支持第三方账户
    private int state;
    /**
     * Starts as an empty string rather than null, so a fresh bean's getter returns a non-null
     * value; a caller can still set it to null.
     */
    private String originalTransactionId="";
    /**
     * Starts at 1 instead of Java's default 0, so a bean whose setter was never called reports 1.
     */
    private int thirdAccountType=1;

    public int getActiveSubscribe() {
        return activeSubscribe;
    }

    public String getContext() {
        return context;
    }

    public long getDisExpirationTime() {
        return disExpirationTime;
    }

    public Integer getExchangePointOfSaleNum() {
        return exchangePointOfSaleNum;
    }

    public double getMsrpPrice() {
        return msrpPrice;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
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

    public int getQuantity() {
        return quantity;
    }

    public String getSalesCycle() {
        return salesCycle;
    }

    public int getSalesCycleUnit() {
        return salesCycleUnit;
    }

    public Integer getSkuId() {
        return skuId;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers that iterate it must
     * check for null first.
     */
    public List<SkuListBean> getSkuList() {
        return skuList;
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

    public int getState() {
        return state;
    }

    public List<SkuListBean> getSubscribeSkuList() {
        return subscribeSkuList;
    }

    public int getThirdAccountType() {
        return thirdAccountType;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    /**
     * Bean-style names for a boolean field that keeps its is prefix: mappers that read fields see
     * the key isSupportTPay, while those that go through these accessors see supportTPay.
     */
    public boolean isSupportTPay() {
        return isSupportTPay;
    }

    public int getValidityPeriodNumber() {
        return validityPeriodNumber;
    }

    /**
     * Declared after the accessors, which Java allows; it is set separately from validityPeriod
     * and nothing here derives one from the other.
     */
    private int validityPeriodNumber;

    public void setActiveSubscribe(int activeSubscribe) {
        this.activeSubscribe = activeSubscribe;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDisExpirationTime(long disExpirationTime) {
        this.disExpirationTime = disExpirationTime;
    }

    public void setExchangePointOfSaleNum(Integer exchangePointOfSaleNum) {
        this.exchangePointOfSaleNum = exchangePointOfSaleNum;
    }

    public void setMsrpPrice(double msrpPrice) {
        this.msrpPrice = msrpPrice;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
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

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSalesCycle(String salesCycle) {
        this.salesCycle = salesCycle;
    }

    public void setSalesCycleUnit(int salesCycleUnit) {
        this.salesCycleUnit = salesCycleUnit;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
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

    public void setState(int state) {
        this.state = state;
    }

    public void setSubscribeSkuList(List<SkuListBean> subscribeSkuList) {
        this.subscribeSkuList = subscribeSkuList;
    }

    public void setSupportTPay(boolean supportTPay) {
        isSupportTPay = supportTPay;
    }

    public void setThirdAccountType(int thirdAccountType) {
        this.thirdAccountType = thirdAccountType;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public void setValidityPeriodNumber(int validityPeriodNumber) {
        this.validityPeriodNumber = validityPeriodNumber;
    }

    /**
     * One purchasable option of the product, nested as a static class so it needs no outer
     * instance. Its isSelect and isDisplay fields are public, and writing them directly has the
     * same effect as the setters, since the setters only assign.
     */
    public static class SkuListBean {
        public boolean isSelect;
        /**
         * Primitive int here, so it reads 0 when unset, whereas the outer bean's field of the same
         * name is a nullable Integer.
         */
        private int exchangePointOfSaleNum;
        private int integralExchangeNum;
        /**
         * An int rather than a boolean, hence the getIsDisplay and setIsDisplay pair instead of
         * is-style names.
         */
        public int isDisplay;//是否展示
        private double msrpPrice;
        private double price;
        private int salesCycle;
        private int salesCycleUnit;
        private int salesModel; //销售方式
        private String skuDesc;
        private int specification;
        private boolean isSupportTPay; //是否支持第三方账户
        private String skuId;
        private String shopifyVariantId;


        public int getExchangePointOfSaleNum() {
            return exchangePointOfSaleNum;
        }

        public int getIntegralExchangeNum() {
            return integralExchangeNum;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public double getMsrpPrice() {
            return msrpPrice;
        }

        public double getPrice() {
            return price;
        }

        public int getSalesCycle() {
            return salesCycle;
        }

        public int getSalesCycleUnit() {
            return salesCycleUnit;
        }

        public int getSalesModel() {
            return salesModel;
        }

        public String getShopifyVariantId() {
            return shopifyVariantId;
        }

        public String getSkuDesc() {
            return skuDesc;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getSpecification() {
            return specification;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Same field-versus-accessor naming as the outer bean's flag; the two flags are separate
         * values and nothing here copies one into the other.
         */
        public boolean isSupportTPay() {
            return isSupportTPay;
        }

        public void setExchangePointOfSaleNum(int exchangePointOfSaleNum) {
            this.exchangePointOfSaleNum = exchangePointOfSaleNum;
        }

        public void setIntegralExchangeNum(int integralExchangeNum) {
            this.integralExchangeNum = integralExchangeNum;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public void setMsrpPrice(double msrpPrice) {
            this.msrpPrice = msrpPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSalesCycle(int salesCycle) {
            this.salesCycle = salesCycle;
        }

        public void setSalesCycleUnit(int salesCycleUnit) {
            this.salesCycleUnit = salesCycleUnit;
        }

        public void setSalesModel(int salesModel) {
            this.salesModel = salesModel;
        }

        /**
         * Writes the public isSelect field, the same one other code may set directly.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShopifyVariantId(String shopifyVariantId) {
            this.shopifyVariantId = shopifyVariantId;
        }

        public void setSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpecification(int specification) {
            this.specification = specification;
        }

        public void setSupportTPay(boolean supportTPay) {
            isSupportTPay = supportTPay;
        }
    }
}
