/*
 * Holds one service entry: an int tag, a name, and two int resource values for background and
 * image, set through the constructor or the setters.
 */
package com.dorritro.diag.topscan.tab.bean;

public class ServiceFragmentBean{
    private int tag;
    private int resBg;
    private int resgImg;
    private String name;

    public ServiceFragmentBean() {
    }

    /**
     * name comes second here but is declared after tag, background and image, so callers pass tag,
     * name, background, then image.
     */
    public ServiceFragmentBean(int tag, String name ,int resBg, int resgImg ) {
        this.tag = tag;
        this.name = name;
        this.resBg = resBg;
        this.resgImg = resgImg;
    }


    public String getName() {
        return name;
    }

    public int getResBg() {
        return resBg;
    }

    public int getResgImg() {
        return resgImg;
    }

    public int getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResBg(int resBg) {
        this.resBg = resBg;
    }

    public void setResgImg(int resgImg) {
        this.resgImg = resgImg;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
