/*
 * Mutable row model for the paginated report tables. The int type decides how a row is laid out
 * and padded, and each constructor sets only the fields that kind of row needs, leaving the rest
 * null or 0.
 */
package com.taldavo.pdfmyxml.bean;

public class DynamicItemBean {
    /**
     * 类型
     */
    public int type;

    /**
     * createOtherPages in PDFCreator copies these six fields one at a time into a new bean, so any
     * field added here must also be copied there.
     */
    public int drawableId;
    public String title;
    public String content;
    public String subTitle;
    public String subContent;


    public DynamicItemBean(int type, String title, String content, String subTitle, String subContent) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.subTitle = subTitle;
        this.subContent = subContent;
    }

    public DynamicItemBean(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public DynamicItemBean(int type, int drawableId) {
        this.type = type;
        this.drawableId = drawableId;
    }

    public DynamicItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public DynamicItemBean(int type) {
        this.type = type;
    }
}
