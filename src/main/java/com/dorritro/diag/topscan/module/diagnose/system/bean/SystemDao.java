/*
 * One row of the system scan list, with its position (id, index), names, and scan result fields.
 * Only id, index, state and value have accessors; the other fields are read and written directly.
 */
package com.dorritro.diag.topscan.module.diagnose.system.bean;

/**
 * 系统扫描列表项
 */
public class SystemDao {
    public String id;//系统界面id
    public int index;
    public String title;//系统名称
    public String titleTranslate;//翻译后的名称
    public int state;//扫描结果，-1 为无结果
    public String status;//扫描状态
    public String value;//显示的结果
    public int adasResult;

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

    /**
     * state is an int, so a row that was never given a result reads 0, not -1; the -1 has to be
     * set explicitly.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
