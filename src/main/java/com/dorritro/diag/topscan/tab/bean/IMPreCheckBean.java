package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * I/M 预检项
 */
public class IMPreCheckBean implements Serializable {
    private String name;
    private String value;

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
}
