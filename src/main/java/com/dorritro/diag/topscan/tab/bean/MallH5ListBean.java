/*
 * Holds a paged list of goods records with a total count and current page, where each record
 * carries its own list of SKU entries. All fields are public and set directly, with no getters or
 * logic.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class MallH5ListBean extends BaseResponseBean {

    public DataBean data;

    public static class DataBean implements Serializable{

        public Integer total;
        public Integer current;
        public List<Records> records;


        public static class Records {

            public Integer goodsId;
            public String goodsName;
            public String goodsImage;
            public List<Integer> brandCategory;
            /**
             * productType is a primitive int, so a record that never gets one reads 0. The boxed
             * Integer fields beside it read null instead.
             */
            public int productType;

            public static class SkuList {

                public Integer brandCategory;//品牌分类
                public String skuCode;
                public String skuName;
                public Integer effectiveNumber;//有效期数量
                public Integer effectiveDay;//有效期
                public Integer effectiveDayUnit;//有效期单位
                public Integer inventory;
                public String currencyName;
            }

            public List<SkuList> skuList;
            /**
             * 自定义属性：0-不可选中和查看详情，1-可选中且可查看详情，2-前两种情况均不满足为不可选中但可查看详情
             */
            public int index;
        }
    }
}
