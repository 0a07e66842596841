/*
 * Holds a banner response. data.records is a list of BannerBean entries, each telling where it is
 * shown, its detailed layout, what kind of page it leads to, the level it targets and its image.
 * ExtParam carries the product, link and jump details. The numeric codes are explained in the
 * field comments; the class only stores them.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class AdviceBannerBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<BannerBean> records;

        public static class BannerBean{
            public int type;//类型:1=首页，2=弹窗
            public int viewType;// 详细类型(1=顶部轮播广告_文章, 2=非顶部轮播广告_产品,3=非顶部轮播广告_文章,4=业务页面)
            public int flag;//标识(1=产品文章页,2=h5页面,3=app页面)
            public int level;//级别(1=VCI以上级别,2=VCI以下全级别)
            public String picUrl;//图片地址
            public int imgRes;//本地图片(flag=1且viewType=2时显示)
            /**
             * Navigation details. Which fields carry values depends on the ui_type noted in each
             * field comment, so the unused ones keep their defaults of 0 or null.
             */
            public ExtParam extParam;
            public boolean isShow;

            public static class ExtParam{
                public int productId;//ui_type=2时有值,产品id(0000000000=所有, 0=经典机型)
                public int softType;//ui_type=2时有值,产品类型id(1=诊断, 2=防盗, 3=RFID)
                public String h5Url;//ui_type=3时有值,h5链接地址(flag=1或flag=2时,根据level=1/2判断h5Url拼接参数,level=1=?vin=&unit=mk/k/kpa&temp=c/f&pres=inch&lang=, level=2=?lang=)
                public int dataId;//ui_type=2时有值,为0时传productId和softType
                public int discProductId;//ui_type=2时有值
                public String jumpType;//跳转类型，h5页面时：turnintoShop=跳转到商城，readNews=阅读文章，readPdf=阅读pdf。app页面时：feedback=反馈，supportScope=支持的版本范围，reservationRepair=报修预约     本地AdvertisingTypesFlag
                public String sn;
                public String msgLogNum;
                public String skuId;
            }
        }
    }
}
