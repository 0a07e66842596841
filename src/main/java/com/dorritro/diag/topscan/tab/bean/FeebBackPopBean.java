/*
 * Holds a response whose data is a list of feedback types, each with an id, a name, a numeric
 * configClass and a check flag.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈类型
 */
public class FeebBackPopBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int configClass;
        /**
         * The check flag defaults to false and sits beside the response fields, so one list can
         * carry both the offered types and which of them are selected.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getConfigClass() {
            return configClass;
        }

        public void setConfigClass(int configClass) {
            this.configClass = configClass;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
