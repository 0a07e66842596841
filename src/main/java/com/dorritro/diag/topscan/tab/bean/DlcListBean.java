/*
 * Holds a response whose data groups five lists of DlcBean.DataBean: car brand, car model, engine,
 * system and year lists. The lists are independent; nothing here links an item in one list to
 * items in another.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class DlcListBean extends BaseResponseBean {

    private DlcDetailBean data;

    public DlcDetailBean getData() {
        return data;
    }

    public void setData(DlcDetailBean data) {
        this.data = data;
    }

    /**
     * Serializable, so it can be written with Java serialization. That also writes each list
     * element, so DlcBean.DataBean must be serializable too or writing fails with
     * NotSerializableException.
     */
    public static class DlcDetailBean implements Serializable {
        /**
         * All five lists share one element type and are null until set, so a caller must check
         * each one separately.
         */
        private List<DlcBean.DataBean> carBrandListResVOS;

        private List<DlcBean.DataBean> carModelResVOS;

        private List<DlcBean.DataBean> engineResVOS;

        private List<DlcBean.DataBean> systemResVOS;

        private List<DlcBean.DataBean> yearResVOS;

        public List<DlcBean.DataBean> getCarBrandListResVOS() {
            return carBrandListResVOS;
        }

        public List<DlcBean.DataBean> getCarModelResVOS() {
            return carModelResVOS;
        }

        public List<DlcBean.DataBean> getEngineResVOS() {
            return engineResVOS;
        }

        public List<DlcBean.DataBean> getSystemResVOS() {
            return systemResVOS;
        }

        public List<DlcBean.DataBean> getYearResVOS() {
            return yearResVOS;
        }

        public void setCarBrandListResVOS(List<DlcBean.DataBean> carBrandListResVOS) {
            this.carBrandListResVOS = carBrandListResVOS;
        }

        public void setCarModelResVOS(List<DlcBean.DataBean> carModelResVOS) {
            this.carModelResVOS = carModelResVOS;
        }

        public void setEngineResVOS(List<DlcBean.DataBean> engineResVOS) {
            this.engineResVOS = engineResVOS;
        }

        public void setSystemResVOS(List<DlcBean.DataBean> systemResVOS) {
            this.systemResVOS = systemResVOS;
        }

        public void setYearResVOS(List<DlcBean.DataBean> yearResVOS) {
            this.yearResVOS = yearResVOS;
        }
    }

}
