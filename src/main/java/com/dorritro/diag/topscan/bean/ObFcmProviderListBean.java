/*
 * Models a server response listing OBFCM providers. It extends the shared response base, so status
 * fields come from there, and it adds a data list of DataBean entries. Each entry has a provider
 * id, a name and a display switch. Both levels are Serializable, so a whole response can be
 * serialized with its entries.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

/**
 * OBFCM 服务商列表
 */
public class ObFcmProviderListBean extends BaseResponseBean implements Serializable {
    /**
     * Null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Boxed Integer, so a missing id stays null rather than 0, and unboxing it into an int
         * would throw.
         */
        private Integer providerId;
        private String providerName;
        /**
         * Also boxed and null when absent; nothing here reads its values.
         */
        private Integer displaySwitch;

        public Integer getProviderId() {
            return providerId;
        }

        public void setProviderId(Integer providerId) {
            this.providerId = providerId;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public Integer getDisplaySwitch() {
            return displaySwitch;
        }

        public void setDisplaySwitch(Integer displaySwitch) {
            this.displaySwitch = displaySwitch;
        }
    }
}
