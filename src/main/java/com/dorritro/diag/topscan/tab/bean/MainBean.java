/*
 * An immutable pair of a display name and an int tag, both fixed at construction, with no setters.
 */
package com.dorritro.diag.topscan.tab.bean;

/**
 * 名称及其序号
 */
public class MainBean {
    private String name;
    private int tag;

    public MainBean(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }
}
