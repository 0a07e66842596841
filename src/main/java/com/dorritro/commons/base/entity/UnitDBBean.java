/*
 * Has no setters; the four-argument constructor sets every field.
 */
package com.dorritro.commons.base.entity;

/**
 * 单位换算表的一行（assets 中 metric.json / british.json 的一项）：
 * value(unitAfter) = value(unit) * multiple + offset
 */
public class UnitDBBean {

    /**
     * 换算前单位
     */
    private String unit;
    /**
     * 换算后单位
     */
    private String unitAfter;
    /**
     * With multiple 1 and offset 0, a row from the no-argument constructor leaves a value
     * unchanged. A row with multiple 1.8 and offset 32 turns 100 into 100 × 1.8 + 32 = 212.
     */
    private double multiple = 1;
    private double offset;

    public UnitDBBean() {
    }

    public UnitDBBean(String unit, String unitAfter, double multiple, double offset) {
        this.unit = unit;
        this.unitAfter = unitAfter;
        this.multiple = multiple;
        this.offset = offset;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitAfter() {
        return unitAfter;
    }

    public double getMultiple() {
        return multiple;
    }

    public double getOffset() {
        return offset;
    }
}
