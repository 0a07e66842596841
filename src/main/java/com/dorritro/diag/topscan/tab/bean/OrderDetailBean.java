/*
 * Holds one order's detail as a plain data graph. The outer bean carries a single DataBean with
 * the order-level values and a list of per-item MallOrderDetailsResVOSBean entries. Every type
 * here only stores and returns values through getter and setter pairs. No field is computed,
 * validated or copied, so callers see exactly what was last set. All three levels implement
 * Serializable, so the whole graph can go through Java serialization as long as the list instance
 * put in is itself serializable. Nothing sets defaults, so a fresh instance has null references,
 * zero numbers and false flags until filled in.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城订单详情
 */
public class OrderDetailBean extends BaseResponseBean implements Serializable {
    /**
     * Null until setData is called, so readers must check for null before reaching into the order
     * values.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order-level values. The int fields such as status, chargeType and productType read 0 when
     * never set, and that cannot be told apart from a real value of 0.
     */
    public static class DataBean implements Serializable {
        private String orderNo;
        private String sn;
        private int status;
        private int chargeType;
        private int productType;
        private int productComboType;
        private int bindTargetType;
        /**
         * Kept as text, while refundTime below is a long. The two times use different
         * representations and cannot be compared without converting one of them.
         */
        private String createTime;
        /**
         * A long that stays 0 when never set. Its unit is not fixed by this class.
         */
        private long refundTime;
        /**
         * Money values in this class are double, so sums built from them carry binary
         * floating-point rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so round or
         * format before showing or comparing.
         */
        private double totalAmount;
        /**
         * A boxed Integer, unlike the int fields, so it is null when unset rather than 0. Unboxing
         * it into an int while it is null throws NullPointerException, so test for null first.
         */
        private Integer totalExchangePoint;
        private double shippingFee;
        /**
         * The order level and each item carry an msrpPrice of their own. Nothing here ties one to
         * the other or sums the items into the order value.
         */
        private double msrpPrice;
        private String equityAccount;
        private String goodsImage;
        /**
         * Declared as List, so any List implementation can be stored, but Java serialization of
         * this bean needs a serializable one. It is null until set.
         */
        private List<MallOrderDetailsResVOSBean> mallOrderDetailsResVOS;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getProductComboType() {
            return productComboType;
        }

        public void setProductComboType(int productComboType) {
            this.productComboType = productComboType;
        }

        public int getBindTargetType() {
            return bindTargetType;
        }

        public void setBindTargetType(int bindTargetType) {
            this.bindTargetType = bindTargetType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Integer getTotalExchangePoint() {
            return totalExchangePoint;
        }

        public void setTotalExchangePoint(Integer totalExchangePoint) {
            this.totalExchangePoint = totalExchangePoint;
        }

        public double getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public double getMsrpPrice() {
            return msrpPrice;
        }

        public void setMsrpPrice(double msrpPrice) {
            this.msrpPrice = msrpPrice;
        }

        public String getEquityAccount() {
            return equityAccount;
        }

        public void setEquityAccount(String equityAccount) {
            this.equityAccount = equityAccount;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        /**
         * Returns the stored reference itself, not a copy, so edits made through it change this
         * bean.
         */
        public List<MallOrderDetailsResVOSBean> getMallOrderDetailsResVOS() {
            return mallOrderDetailsResVOS;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * show through this bean.
         */
        public void setMallOrderDetailsResVOS(List<MallOrderDetailsResVOSBean> mallOrderDetailsResVOS) {
            this.mallOrderDetailsResVOS = mallOrderDetailsResVOS;
        }

        /**
         * One item of the order. It is a separate type from the nested class of the same name in
         * OrderListBean, so an instance of one cannot be assigned to the other.
         */
        public static class MallOrderDetailsResVOSBean implements Serializable {
            private int productId;
            private String skuId;
            private String productName;
            /**
             * A String, while msrpPrice on the next line is a double. The two must be brought to
             * one type before any arithmetic between them.
             */
            private String productPrice;
            private double msrpPrice;
            private int specification;
            private String softCode;
            private int productType;
            private int salesModel;
            private int salesCycle;
            private int salesCycleUnit;
            private int brandCategory;
            private long gatewayExpireTime;
            /**
             * Boxed like totalExchangePoint at the order level, so it is null when unset rather
             * than 0.
             */
            private Integer exchangePointOfSaleNum;
            /**
             * A false value is indistinguishable from never having been set.
             */
            private boolean supportTPay;
            /**
             * The receiver and address fields are plain strings kept per item rather than per
             * order, so each item of one order can hold its own values. None of them is checked or
             * joined here.
             */
            private String receiverName;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * Null until set; it is a String, so any leading zeros or letters are kept.
             */
            private String logisticsNo;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public double getMsrpPrice() {
                return msrpPrice;
            }

            public void setMsrpPrice(double msrpPrice) {
                this.msrpPrice = msrpPrice;
            }

            public int getSpecification() {
                return specification;
            }

            public void setSpecification(int specification) {
                this.specification = specification;
            }

            public String getSoftCode() {
                return softCode;
            }

            public void setSoftCode(String softCode) {
                this.softCode = softCode;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public int getSalesModel() {
                return salesModel;
            }

            public void setSalesModel(int salesModel) {
                this.salesModel = salesModel;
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

            public int getBrandCategory() {
                return brandCategory;
            }

            public void setBrandCategory(int brandCategory) {
                this.brandCategory = brandCategory;
            }

            public long getGatewayExpireTime() {
                return gatewayExpireTime;
            }

            public void setGatewayExpireTime(long gatewayExpireTime) {
                this.gatewayExpireTime = gatewayExpireTime;
            }

            public Integer getExchangePointOfSaleNum() {
                return exchangePointOfSaleNum;
            }

            public void setExchangePointOfSaleNum(Integer exchangePointOfSaleNum) {
                this.exchangePointOfSaleNum = exchangePointOfSaleNum;
            }

            public boolean isSupportTPay() {
                return supportTPay;
            }

            public void setSupportTPay(boolean supportTPay) {
                this.supportTPay = supportTPay;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }

            public void setLogisticsNo(String logisticsNo) {
                this.logisticsNo = logisticsNo;
            }
        }
    }
}
