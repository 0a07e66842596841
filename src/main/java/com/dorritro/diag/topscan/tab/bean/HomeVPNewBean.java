/*
 * Groups a list of HomeVPBean items under one view type. getItemType reports that type through the
 * adapter library's MultiItemEntity contract, so a multi-type list can pick the matching layout
 * for the group.
 */
package com.dorritro.diag.topscan.tab.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeVPNewBean implements MultiItemEntity{
    public int itemType;
    public List<HomeVPBean> list;

    public HomeVPNewBean(int viewType, List<HomeVPBean> list) {
        itemType=viewType;
        this.list=list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomeVPBean> getList() {
        return list;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<HomeVPBean> list) {
        this.list = list;
    }
}
