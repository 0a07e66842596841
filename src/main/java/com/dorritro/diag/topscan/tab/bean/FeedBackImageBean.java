/*
 * Describes one slot in a feedback image list: an image address, a flag that marks the slot as the
 * add-image entry, and an optional name.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 反馈图片：isAdd 为 true 时是 "添加图片" 按钮项
 */
public class FeedBackImageBean implements Serializable {
    private String imgUrl;
    private boolean add;
    /**
     * The constructor does not set the name, so it stays null until setName is called.
     */
    private String name;

    public FeedBackImageBean(String imgUrl, boolean add) {
        this.imgUrl = imgUrl;
        this.add = add;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
