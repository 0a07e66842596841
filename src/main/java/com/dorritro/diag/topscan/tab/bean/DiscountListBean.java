/*
 * Holds a response whose data wraps a list of discount records. Each record describes a pop-up:
 * title, content, background, show and status flags, illustration pictures and a list of buttons.
 * Each button's extra parameters carry ids, a URL and a jump type.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class DiscountListBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Fields here and in every nested class are public with no accessors, so they are read and
         * written directly and stay null or 0 until assigned.
         */
        public List<DiscountBean> records;

        public static class DiscountBean {
            public int belong;
            public int id;
            public int level;
            public String popUpBgPic;
            public int popUpCloseBtnStatus;
            public String popUpContent;
            public int popUpPageType;
            public int popUpRemindBtnStatus;
            public String popUpTitle;
            public int popWindow;
            public int popUpShowType;
            public List<PopButtonList> popButtonList;
            public List<String> popUpIllusPic;

            public static class PopButtonList {
                public ExtParam extParam;
                public String popUpBtnName;
                public int type;

                public static class ExtParam {
                    public int dataId;
                    public String h5Url;
                    public String msgLogNum;
                    public String sn;
                    public int discProductId;
                    public int productId;
                    /**
                     * A string, while the sibling softType is an int, so it has to be compared as
                     * text.
                     */
                    public String jumpType;
                    public int softType;
                }
            }

        }
    }
}
