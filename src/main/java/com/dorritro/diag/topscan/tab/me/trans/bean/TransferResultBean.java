/*
 * Carries a response whose data is a list of DataDTO entries, on top of whatever BaseResponseBean
 * supplies. It has only getters and setters, so it does no checking or conversion.
 */
package com.dorritro.diag.topscan.tab.me.trans.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

import java.util.List;

public class TransferResultBean extends BaseResponseBean {

    /**
     * Null until setData is called, so callers must check before iterating; the setter keeps the
     * given list reference as is.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private int code;
        private String msg;
        private String productModel;
        private String sn;
        /**
         * Entries of the same type nest here, so one DataDTO can head a tree of further entries;
         * code walking it must stop at a null or empty list.
         */
        private List<DataDTO> listData;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public List<DataDTO> getListData() {
            return listData;
        }

        public void setListData(List<DataDTO> listData) {
            this.listData = listData;
        }
    }
}
