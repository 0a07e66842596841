package com.dorritro.diag.topscan.module.diagnose.ecuinfo.bean;

/**
 * One row of the ECU information list: the item name (and its translation once fetched), its
 * value, and the two column weights the engine gave for the whole page. A row made with no item
 * is the blank line after a group.
 */
public class EcuInfoDao {
    public String item;
    public String itemTranslate;
    public String value;
    public int firstWidth;
    public int secondWidth;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemTranslate() {
        return itemTranslate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFirstWidth(int firstWidth) {
        this.firstWidth = firstWidth;
    }

    public void setSecondWidth(int secondWidth) {
        this.secondWidth = secondWidth;
    }
}
