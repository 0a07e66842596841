/*
 * Plain holder that pairs one discount entry with the CheckBox shown for it. Both fields are read
 * and written through getters and setters, with no checks.
 */
package com.dorritro.diag.topscan.tab.bean;

import android.widget.CheckBox;

import java.io.Serializable;

public class DialogHashBean implements Serializable {

    DiscountListBean.DataBean.DiscountBean mDiscountBean;
    CheckBox ivCheck;

    public CheckBox getIvCheck() {
        return ivCheck;
    }

    public DiscountListBean.DataBean.DiscountBean getmDiscountBean() {
        return mDiscountBean;
    }

    public void setIvCheck(CheckBox ivCheck) {
        this.ivCheck = ivCheck;
    }

    public void setmDiscountBean(DiscountListBean.DataBean.DiscountBean mDiscountBean) {
        this.mDiscountBean = mDiscountBean;
    }
}
