/*
 * Carries the result of placing a payment order. A DataBean holds the order number, a separate pay
 * order number and a third-party pre-order result, all stored and returned unchanged.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 支付下单结果
 */
public class PayOrderBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String orderNo;
        /**
         * A long, while orderNo is a String, so the two numbers are kept in different types. It
         * reads 0 when unset.
         */
        private long payOrderNo;
        /**
         * Kept as a single string that this class never parses.
         */
        private String thirdPreOrderRes;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(long payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getThirdPreOrderRes() {
            return thirdPreOrderRes;
        }

        public void setThirdPreOrderRes(String thirdPreOrderRes) {
            this.thirdPreOrderRes = thirdPreOrderRes;
        }
    }
}
