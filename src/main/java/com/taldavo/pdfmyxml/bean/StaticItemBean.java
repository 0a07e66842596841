/*
 * Mutable row model for the fixed tables on the first report page. It has the same fields and
 * constructor shapes as DynamicItemBean, and fields a constructor does not set stay null or 0.
 */
package com.taldavo.pdfmyxml.bean;

public class StaticItemBean {
    /**
     * 类型
     */
    public int type;

    /**
     * When PDFCreator turns first-page DynamicItemBean rows into these, it passes only type, title
     * and content, so drawableId, subTitle and subContent stay unset there.
     */
    public int drawableId;
    public String title;
    public String content;
    public String subTitle;
    public String subContent;


    public StaticItemBean(int type, String title, String content, String subTitle, String subContent) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.subTitle = subTitle;
        this.subContent = subContent;
    }

    public StaticItemBean(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public StaticItemBean(int type, int drawableId) {
        this.type = type;
        this.drawableId = drawableId;
    }

    public StaticItemBean(int type) {
        this.type = type;
    }

    public StaticItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
