/*
 * Stores one entry of a backend-switch list: the backend field name, its value, an on/off state,
 * whether the switch is an integer or a boolean type, and a serial number.
 */
package com.dorritro.diag.topscan.tab.bean;

/**
 *
 * 后台开关排查
 *
 */
public class BackDoorBean {
    //后台字段对应名称
    private String name;
    //后台字段对应的值
    private String value;
    //开关状态
    private boolean isSwitch;

    //0:整形类型,1布尔类型
    private int switchType;
    //编号
    private int serialNumber;

    /**
     * Leaves name and value null, isSwitch false and both integer fields 0.
     */
    public BackDoorBean() {
    }

    /**
     * Sets every field except value, which stays null until setValue is called.
     */
    public BackDoorBean(String name, boolean isSwitch, int switchType, int serialNumber) {
        this.name = name;
        this.isSwitch = isSwitch;
        this.switchType = switchType;
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getSwitchType() {
        return switchType;
    }

    public String getValue() {
        return value;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
