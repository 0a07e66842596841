/*
 * Models a trial-count response. The inherited part comes from BaseResponseBean, and the payload
 * sits in a nested DataBean reached through getData. Until setData is called, getData returns
 * null, so callers check it before reading any counts.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

/**
 * @Description 试用次数
 */

public class TryCountBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean fields are primitives, so a value that was never set reads as 0 or false rather
     * than null. A remainTimes of 0 therefore looks the same as a missing one.
     */
    public static class DataBean {

        private int trialTimes;
        private int remainTimes;
        private boolean hitProduct;
        //试用次数过期时间
        private long effectiveTime;
        //销售周期
        private int salesCycle;
        //销售周期单位
        private int salesCycleUnit;

        /**
         * This effectiveTime is a long, while the software list bean stores its effectiveTime as a
         * String, so moving a value between them needs a conversion.
         */
        public long getEffectiveTime() {
            return effectiveTime;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public int getSalesCycle() {
            return salesCycle;
        }

        public int getSalesCycleUnit() {
            return salesCycleUnit;
        }

        public int getTrialTimes() {
            return trialTimes;
        }

        public boolean isHitProduct() {
            return hitProduct;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setHitProduct(boolean hitProduct) {
            this.hitProduct = hitProduct;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }

        public void setSalesCycle(int salesCycle) {
            this.salesCycle = salesCycle;
        }

        public void setSalesCycleUnit(int salesCycleUnit) {
            this.salesCycleUnit = salesCycleUnit;
        }

        public void setTrialTimes(int trialTimes) {
            this.trialTimes = trialTimes;
        }
    }
}
