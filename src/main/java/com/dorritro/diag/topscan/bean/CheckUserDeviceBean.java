/*
 * Models a server response as plain getter and setter objects. BaseResponseBean supplies the
 * common fields, and data holds the user's device option info and a list of brands. The outer
 * class and each nested class are Serializable, so the whole object can be serialized together.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * T1 升级 T1+：设备可选摩托车免费品牌
 */
public class CheckUserDeviceBean extends BaseResponseBean implements Serializable {
    /**
     * Has no default; it is null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserDeviceInfoBean userDeviceInfo;
        /**
         * Null, not empty, until setBrandList is called, so code that loops over it needs a null
         * check.
         */
        private List<BrandListBean> brandList;

        public UserDeviceInfoBean getUserDeviceInfo() {
            return userDeviceInfo;
        }

        public void setUserDeviceInfo(UserDeviceInfoBean userDeviceInfo) {
            this.userDeviceInfo = userDeviceInfo;
        }

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        public static class UserDeviceInfoBean implements Serializable {
            /**
             * The accessors are named isIsOneMoreOption and setIsOneMoreOption, which keeps the
             * field name whole after the is and set prefixes.
             */
            private boolean isOneMoreOption;
            /**
             * Both counts are 0 until they are set.
             */
            private int currentOption;
            private int planOptions;

            public boolean isIsOneMoreOption() {
                return isOneMoreOption;
            }

            public void setIsOneMoreOption(boolean isOneMoreOption) {
                this.isOneMoreOption = isOneMoreOption;
            }

            public int getCurrentOption() {
                return currentOption;
            }

            public void setCurrentOption(int currentOption) {
                this.currentOption = currentOption;
            }

            public int getPlanOptions() {
                return planOptions;
            }

            public void setPlanOptions(int planOptions) {
                this.planOptions = planOptions;
            }
        }

        public static class BrandListBean implements Serializable {
            private int brandId;
            private String brandName;
            /**
             * An int, not a boolean, returned unchanged by getIsSale; nothing here interprets its
             * values.
             */
            private int isSale;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public int getIsSale() {
                return isSale;
            }

            public void setIsSale(int isSale) {
                this.isSale = isSale;
            }
        }
    }
}
