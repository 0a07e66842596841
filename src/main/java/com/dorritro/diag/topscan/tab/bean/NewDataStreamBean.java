/*
 * Carries one data stream item for a multi-type list: its index, name and display type; the
 * converted value, unit, range and replacement value as strings; a progress range as floats; and a
 * list of past values. getItemType returns type, so changing type changes which row kind the list
 * picks. clone makes a copy whose past-values list is separate from the original's.
 */
package com.dorritro.diag.topscan.tab.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据流回放项：单位换算后的值、范围、参考值，以及图表用的历史值
 */
public class NewDataStreamBean implements Cloneable, MultiItemEntity {
    /**
     * Most fields are public. unitType, isShow, progressMin, progressMax and
     * conversion_after_replaceValue have no accessors, so they are reached only directly.
     */
    public int index;
    public String name;
    public int type;
    public String reference;
    public String conversion_after_value;
    public String conversion_after_unit;
    public String conversion_after_min;
    public String conversion_after_max;
    public String conversion_after_replaceValue;
    public int unitType;
    public boolean isShow;
    /**
     * The accessors for this field are isBackPlay and setBackPlay, so JavaBeans naming sees the
     * property as backPlay.
     */
    public boolean isBackPlay;
    public float progressMin;
    public float progressMax;
    private boolean useValues;
    /**
     * This list starts empty so a new bean can be appended to at once. setValues_seekbar can still
     * set it to null, and clone turns null into an empty list.
     */
    private List<String> values_seekbar = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The row kind of the playback list is the display type: 0 text, 1 line chart, 2 dashboard.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getConversion_after_value() {
        return conversion_after_value;
    }

    public void setConversion_after_value(String conversion_after_value) {
        this.conversion_after_value = conversion_after_value;
    }

    public String getConversion_after_unit() {
        return conversion_after_unit;
    }

    public void setConversion_after_unit(String conversion_after_unit) {
        this.conversion_after_unit = conversion_after_unit;
    }

    public String getConversion_after_min() {
        return conversion_after_min;
    }

    public void setConversion_after_min(String conversion_after_min) {
        this.conversion_after_min = conversion_after_min;
    }

    public String getConversion_after_max() {
        return conversion_after_max;
    }

    public void setConversion_after_max(String conversion_after_max) {
        this.conversion_after_max = conversion_after_max;
    }

    public boolean isBackPlay() {
        return isBackPlay;
    }

    public void setBackPlay(boolean backPlay) {
        isBackPlay = backPlay;
    }

    public boolean isUseValues() {
        return useValues;
    }

    public void setUseValues(boolean useValues) {
        this.useValues = useValues;
    }

    public List<String> getValues_seekbar() {
        // Returns the live list, so appending through it grows this bean's history without a
        // setter call.
        return values_seekbar;
    }

    public void setValues_seekbar(List<String> values_seekbar) {
        this.values_seekbar = values_seekbar;
    }

    /**
     * 复制一份，历史值列表也单独复制
     */
    @Override
    public NewDataStreamBean clone() {
        try {
            // super.clone copies every field shallowly, so without the next line both beans would
            // share one values_seekbar list, and appending to one would show in the other.
            NewDataStreamBean bean = (NewDataStreamBean) super.clone();
            bean.values_seekbar = values_seekbar == null ? new ArrayList<>() : new ArrayList<>(values_seekbar);
            return bean;
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so the AssertionError
            // only marks an impossible case.
            throw new AssertionError(e);
        }
    }
}
