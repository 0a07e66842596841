/*
 * Pairs a display name and a BigInteger code with a check flag. The name and code are fixed at
 * construction, and only the check flag can change later.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.math.BigInteger;

/**
 * 诊断入口类型（开发者菜单）
 */
public class DiagEntryBean {
    private String name;
    private BigInteger code;
    private boolean check;

    public DiagEntryBean(String name, BigInteger code, boolean check) {
        this.name = name;
        this.code = code;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public BigInteger getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * This is the only setter, so toggling selection never alters the entry's name or code.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
