/*
 * Extends the base response with data holding two lists of the same price option type.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class SubscribeListBean extends BaseResponseBean {
    public DataBean data;

    public static class DataBean{
        public List<SubscribeItemBean> subscribeList;//订阅
        public List<SubscribeItemBean> singleBuyList;//单买
    }
}
