/*
 * Holds a response whose data is a list of options, each with a name, a softCodeId of unspecified
 * type and a swId string.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车型覆盖查询条件
 */
public class ModelQueryBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * softCodeId is typed as Object, so callers must check its runtime type before casting;
         * casting it to the wrong class throws ClassCastException.
         */
        private Object softCodeId;
        private String swId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSoftCodeId() {
            return softCodeId;
        }

        public void setSoftCodeId(Object softCodeId) {
            this.softCodeId = softCodeId;
        }

        public String getSwId() {
            return swId;
        }

        public void setSwId(String swId) {
            this.swId = swId;
        }
    }
}
