package com.dorritro.diag.topscan.module.diagnose.livedata.bean;

/**
 * 数据流项（界面显示用）
 */
public class LiveDataDao implements Cloneable {
    /**
     * Identifies the live-data screen the item belongs to, not the item; index tells items of one
     * screen apart.
     */
    public String id;//数据流界面id
    public int index;//数据流项序号
    public String name;
    public String value;
    public String replaceValue;//数值，非数字的值换成的数字
    public String unit;
    public String min;
    public String max;
    public String reference;//参考值
    public String help;
    public int type;
    public boolean isShow;
    public boolean isCheck;
    /**
     * Until set, a chart for this item runs from 0 to 100.
     */
    public float progressMin = 0f;//图表范围
    public float progressMax = 100f;
    /**
     * Each conversion_after_* field mirrors one raw field (value, unit, min, max, replaceValue);
     * the raw fields are kept alongside, so both forms stay available on the same row.
     */
    public String conversion_after_value;//单位换算后的值
    public String conversion_after_unit;
    public String conversion_after_min;
    public String conversion_after_max;
    public String conversion_after_replaceValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReplaceValue() {
        return replaceValue;
    }

    public void setReplaceValue(String replaceValue) {
        this.replaceValue = replaceValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    /**
     * The field is named isCheck, so the accessors follow the boolean bean pattern
     * isCheck()/setCheck() rather than repeating the prefix.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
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

    public String getConversion_after_replaceValue() {
        return conversion_after_replaceValue;
    }

    public void setConversion_after_replaceValue(String conversion_after_replaceValue) {
        this.conversion_after_replaceValue = conversion_after_replaceValue;
    }

    /**
     * A shallow copy: every field is a primitive or a String.
     */
    @Override
    public LiveDataDao clone() {
        // Because Strings cannot be changed in place, assigning a field on the copy never alters
        // the original row, which makes the copy fit for editing a row on its own.
        try {
            return (LiveDataDao) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone cannot throw here; the
            // AssertionError only marks that branch as unreachable.
            throw new AssertionError(e);
        }
    }
}
