/*
 * Orders SKU entries by MSRP price from highest to lowest.
 */
package com.dorritro.diag.topscan.utils;

import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;

import java.util.Comparator;

public class SubscribeComparator implements Comparator<SoftDetailBean.DataBean.SkuListBean> {
    @Override
    public int compare(SoftDetailBean.DataBean.SkuListBean o1, SoftDetailBean.DataBean.SkuListBean o2) {
        // o2 is compared against o1, so the higher price returns -1 and sorts first; prices 30 and
        // 10 end up as 30, 10.
        if (o2.getMsrpPrice() < (o1.getMsrpPrice())) return -1;
        else if (o2.getMsrpPrice() > (o1.getMsrpPrice())) return 1;
        else return 0;
    }
}
