/*
 * Carries a list of order summaries as a plain data graph. The outer bean holds a DataBean with a
 * records list and a separate total count. Each record is an OrderBean, which in turn holds a list
 * of item entries. The total is stored as given and is never compared with or computed from the
 * size of records, so the two can differ. OrderBean also has a check flag with no counterpart in
 * OrderDetailBean, and each record keeps its own value. All nested types implement Serializable
 * and only store and return values.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表
 */
public class OrderListBean extends BaseResponseBean implements Serializable {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set. The getter returns the stored list itself, so edits made through it
         * change this bean.
         */
        private List<OrderBean> records;
        /**
         * Independent of records.size(). For example, records holding 10 entries can sit beside a
         * total of 57, and nothing here checks one against the other.
         */
        private int total;

        public List<OrderBean> getRecords() {
            return records;
        }

        public void setRecords(List<OrderBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Summary of one order. It shares several field names with OrderDetailBean.DataBean but is
         * a different type, so values must be copied field by field to move between them.
         */
        public static class OrderBean implements Serializable {
            private String orderNo;
            private int status;
            private int chargeType;
            private int productType;
            private int productComboType;
            private String createTime;
            private double totalAmount;
            /**
             * A boxed Integer, null when unset. Unboxing a null value throws NullPointerException.
             */
            private Integer totalExchangePoint;
            private String goodsImage;
            /**
             * A plain boolean that starts false. Setting it on one record leaves every other
             * record unchanged.
             */
            private boolean check;
            /**
             * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be
             * set here. This differs from the List used for the same-named field in
             * OrderDetailBean.
             */
            private ArrayList<MallOrderDetailsResVOSBean> mallOrderDetailsResVOS;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public ArrayList<MallOrderDetailsResVOSBean> getMallOrderDetailsResVOS() {
                return mallOrderDetailsResVOS;
            }

            public void setMallOrderDetailsResVOS(ArrayList<MallOrderDetailsResVOSBean> mallOrderDetailsResVOS) {
                this.mallOrderDetailsResVOS = mallOrderDetailsResVOS;
            }

            /**
             * A narrower item than OrderDetailBean's nested type of the same name. It has no
             * price, id, receiver or address fields, so those values are not reachable from a list
             * record.
             */
            public static class MallOrderDetailsResVOSBean implements Serializable {
                private String productName;
                private int specification;
                private String softCode;
                private int salesModel;
                private int salesCycle;
                private int salesCycleUnit;
                private int brandCategory;
                /**
                 * A long that reads 0 when unset.
                 */
                private long gatewayExpireTime;
                /**
                 * Null when unset, unlike the int fields beside it, which read 0.
                 */
                private Integer exchangePointOfSaleNum;
                private int productType;
                private String logisticsNo;

                public int getProductType() {
                    return productType;
                }

                public void setProductType(int productType) {
                    this.productType = productType;
                }

                public String getLogisticsNo() {
                    return logisticsNo;
                }

                public void setLogisticsNo(String logisticsNo) {
                    this.logisticsNo = logisticsNo;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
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
            }
        }
    }
}
