/*
 * Pairs a type string with a nested parameter object that holds the fields one notification
 * message carries. Only that nested type implements Serializable; the outer class does not.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

public class MessageExtraBean {

    public String type;//通知消息类型(1有更新，0无更新)
    public ExtParam extParam;

    public static class ExtParam implements Serializable {
        public String sn;//更新设备序列号
        public String msgLogNum;//消息唯一标识
        public String jumpType;
        public int dataId;
        public int softType;
        public int productType;//车型软件产品id
        public int productId;//整车软件产品id
        public String h5Url;//跳转H5地址
        public int discProductId;//无动升级产品ID
        public String skuId;
    }
}
