package com.dorritro.diag.topscan.tab.me.trans.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

/**
 * 设备转移次数（appTransferCount 返回）
 */
public class TransferCountBean extends BaseResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
