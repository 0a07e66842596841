/*
 * Wraps a response whose data carries a boolean hitProduct, a remainTimes count, and product and
 * SKU ids, each with a getter and a setter.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;

/**
 * OBFCM 试用权益
 */
public class GetTrialBenefitsBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The fields are public and also have accessors, so callers can read or write them either
         * way; the ints are 0 and hitProduct is false until set.
         */
        public boolean hitProduct;
        public int remainTimes;
        public int productId;
        public int skuId;

        public boolean isHitProduct() {
            return hitProduct;
        }

        public void setHitProduct(boolean hitProduct) {
            this.hitProduct = hitProduct;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }
}
