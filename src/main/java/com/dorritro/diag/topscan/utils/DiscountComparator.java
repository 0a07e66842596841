/*
 * Orders discount entries by level, highest level first.
 */
package com.dorritro.diag.topscan.utils;

import com.dorritro.diag.topscan.tab.bean.DiscountListBean;

import java.util.Comparator;

public class DiscountComparator implements Comparator<DiscountListBean.DataBean.DiscountBean> {

    @Override
    public int compare(DiscountListBean.DataBean.DiscountBean lhs, DiscountListBean.DataBean.DiscountBean rhs) {
        // Reversed comparison: lhs level 3 against rhs level 1 returns -1, so level 3 sorts first;
        // comparing rather than subtracting avoids overflow.
        if (rhs.level < lhs.level) {
            return -1;
        } else if (lhs.level < rhs.level) {
            return 1;
        } else {
            return 0;
        }
    }
}
