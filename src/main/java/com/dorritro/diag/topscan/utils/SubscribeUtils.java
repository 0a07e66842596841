/*
 * Helpers for subscription display: one maps a period code to a localized label, the other keeps
 * only SKUs flagged for display.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeUtils {
    public static String getSubscribeName(Context mContext, int mode, int period) {
        // Periods 1, 2 and 3 map to year, quarter and month; mode 0 picks the plain strings, any
        // other mode the subscribe ones, and other periods give "".
        if (period == 1) return mContext.getString(mode == 0 ? R.string.year : R.string.subscribe_year);
        else if (period == 2) return mContext.getString(mode == 0 ? R.string.single_quarter : R.string.subscribe_quarter);
        else if (period == 3) return mContext.getString(mode == 0 ? R.string.single_month : R.string.subscribe_month);
        else return "";
    }

    public static List<SoftDetailBean.DataBean.SkuListBean> getDisplaySkuScribeList(List<SoftDetailBean.DataBean.SkuListBean> skuList) {
        List<SoftDetailBean.DataBean.SkuListBean> mList = new ArrayList<>();
        for (SoftDetailBean.DataBean.SkuListBean mBean : skuList) {
            // Only isDisplay 1 is kept, in input order; an empty input gives an empty new list.
            if (mBean.getIsDisplay() == 1) {
                mList.add(mBean);
            }
        }
        return mList;
    }
}
