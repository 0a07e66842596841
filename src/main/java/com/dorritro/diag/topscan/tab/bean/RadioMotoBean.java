/*
 * Carries a plain list of strings as its data, null until set. The getter returns that same list
 * rather than a copy.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 摩托车活动滚动播报
 */
public class RadioMotoBean extends BaseResponseBean implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
