/*
 * Orders store records by display expiration time, descending, so sorting puts the latest-expiring
 * record first.
 */
package com.dorritro.diag.topscan.utils;

import com.dorritro.diag.topscan.tab.bean.StoreBean;

import java.util.Comparator;

public class StoreComparator implements Comparator<StoreBean.Records> {
    @Override
    public int compare(StoreBean.Records o1, StoreBean.Records o2) {
        // A larger time returns -1 and sorts earlier; equal times give 0, so a stable sort keeps
        // their input order.
        if (o1.getDisExpirationTime() > o2.getDisExpirationTime()) return -1;
        else if (o1.getDisExpirationTime() < o2.getDisExpirationTime()) return 1;
        else return 0;
    }
}
