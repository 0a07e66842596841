package com.dorritro.lms.sdk.feedback.bean;

/** A picked image of a feedback form, or (isAdd) the "add image" cell. */
public class FeedBackImageBean {
    private String imgUrl;
    private boolean add;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public boolean isAdd() { return add; }
    public void setAdd(boolean add) { this.add = add; }
}
