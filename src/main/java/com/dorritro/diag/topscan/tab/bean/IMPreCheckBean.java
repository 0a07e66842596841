/*
 * Pairs a name with an int value for one pre-check item. The value reads 0 and the name reads null
 * until they are set.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * I/M 预检项
 */
public class IMPreCheckBean implements Serializable {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
