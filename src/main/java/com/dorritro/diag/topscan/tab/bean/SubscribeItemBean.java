/*
 * Holds one price option: a name, a discount price and an original price kept as strings, and a
 * selected flag. The only method is the constructor, which sets all four fields.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

public class SubscribeItemBean implements Serializable {
    public String subscribeName;//订阅、单买
    public String discountsPrice;//优惠价
    public String originalPrice;//原价
    public boolean isSelect;

    public SubscribeItemBean(String subscribeName, String discountsPrice, String originalPrice, boolean isSelect) {
        this.subscribeName = subscribeName;
        this.discountsPrice = discountsPrice;
        this.originalPrice = originalPrice;
        this.isSelect = isSelect;
    }
}
