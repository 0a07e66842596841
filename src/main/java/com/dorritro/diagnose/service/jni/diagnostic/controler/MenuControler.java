/*
 * Keeps one menu state per integer id in a static map shared by all instances. setTitle starts a
 * menu by clearing its items, addItem appends entries, and the other setters change the menu or
 * one item while storing the operation in action and flagging it in actions. getJsonString turns
 * the bean for an id into JSON with fastjson. setupById must run for an id first, because the
 * setters and getMenuId dereference the entry unchecked.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.alibaba.fastjson.JSON;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;

import java.util.HashMap;
import java.util.List;

public class MenuControler {
    /**
     * Static, yet reassigned by the constructor, so any new instance empties the shared map.
     */
    private static HashMap<Integer, MenuBean> mMenuBeans = new HashMap<>();
    private static MenuControler instance = null;

    public static MenuControler getInstance() {
        if (instance == null) {
            instance = new MenuControler();
        }
        return instance;
    }

    public MenuControler() {
        mMenuBeans = new HashMap<>();
    }

    public void clear() {
        // Logs how many ids were held before emptying the map.
        LLog.e("bcf", "menu control clear: "+mMenuBeans.size());
        mMenuBeans.clear();
    }

    public MenuBean getById(int id) {
        if (mMenuBeans.get(id) != null) {
            return mMenuBeans.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        MenuBean menuBean = new MenuBean();
        menuBean.id = id;
        mMenuBeans.put(id, menuBean);
    }

    /**
     * The key stays mapped to null, so getById then returns null and the setters throw
     * NullPointerException.
     */
    public void clearById(int id){
        mMenuBeans.put(id,null);
    }

    /**
     * Resets index to -1 and empties the items, so the next addItem gets index 0.
     */
    public void setTitle(int id, String title) {
        mMenuBeans.get(id).item.clear();
        mMenuBeans.get(id).title = title;
        mMenuBeans.get(id).index = -1;
        mMenuBeans.get(id).action = "InitTitle";
        mMenuBeans.get(id).actions.put("InitTitle", true);
    }

    public void setMenuId(int id, String strMenuId) {
        mMenuBeans.get(id).strMenuId = strMenuId;
        mMenuBeans.get(id).action = "SetMenuId";
        mMenuBeans.get(id).actions.put("SetMenuId", true);
    }

    public String getMenuId(int id) {
        return mMenuBeans.get(id).strMenuId;
    }

    public void setHelpVisible(int id,boolean helpButtonVisible){
        mMenuBeans.get(id).helpButtonVisible = helpButtonVisible;
        mMenuBeans.get(id).action = "SetHelpButtonVisible";
        mMenuBeans.get(id).actions.put("SetHelpButtonVisible", true);
    }

    public void setTreeVisible(int id,boolean menuTreeVisible){
        mMenuBeans.get(id).menuTreeVisible = menuTreeVisible;
        mMenuBeans.get(id).action = "SetMenuTreeVisible";
        mMenuBeans.get(id).actions.put("SetMenuTreeVisible", true);
    }

    public void addItem(int id, String item,int uStatus) {
        MenuBean.Item menuItem = new MenuBean.Item();
        menuItem.item = item;
        menuItem.uStatus = uStatus;
        // The item index is the size before adding, which matches its list position.
        menuItem.index = mMenuBeans.get(id).item.size();
        mMenuBeans.get(id).item.add(menuItem);
        mMenuBeans.get(id).action = "AddItem";
        mMenuBeans.get(id).actions.put("AddItem", true);
    }

    public void setBeanIcon(int id, int index, String shortName,String iconPath) {
        List<MenuBean.Item> item = mMenuBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).shortName=shortName;
            item.get(index).iconPath = iconPath;
        }
        mMenuBeans.get(id).action = "SetMenuIcon";
        mMenuBeans.get(id).actions.put("SetMenuIcon", true);
    }

    public String getJsonString(int id) {
        return JSON.toJSONString(mMenuBeans.get(id));
    }

    /**
     * Unlike setBeanIcon, this has no bounds check: an index outside the items throws
     * IndexOutOfBoundsException before any flag is set.
     */
    public void setMenuStatus(int id, int index, int uStatus){
        mMenuBeans.get(id).item.get(index).uStatus=uStatus;
        mMenuBeans.get(id).action = "SetMenuStatus";
        mMenuBeans.get(id).actions.put("SetMenuStatus", true);
    }
}
