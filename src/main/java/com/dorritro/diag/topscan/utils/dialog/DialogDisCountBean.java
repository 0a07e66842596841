/*
 * Carries a list of discount entries and a dismiss flag for a dialog, using plain getters and
 * setters.
 */
package com.dorritro.diag.topscan.utils.dialog;

import com.dorritro.diag.topscan.tab.bean.DiscountListBean;

import java.util.List;

public class DialogDisCountBean {

    /**
     * dismis dialog
     */
    private boolean dissMiss;
    /**
     * Stays null until setDiscountBeanList is called; the getter returns whatever reference was
     * last set, so callers must handle null.
     */
    private List<DiscountListBean.DataBean.DiscountBean> discountBeanList;

    public List<DiscountListBean.DataBean.DiscountBean> getDiscountBeanList() {
        return discountBeanList;
    }

    public void setDiscountBeanList(List<DiscountListBean.DataBean.DiscountBean> discountBeanList) {
        this.discountBeanList = discountBeanList;
    }

    public boolean isDissMiss() {
        return dissMiss;
    }

    public void setDissMiss(boolean dissMiss) {
        this.dissMiss = dissMiss;
    }
}
