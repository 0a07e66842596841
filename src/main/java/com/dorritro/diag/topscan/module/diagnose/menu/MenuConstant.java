/*
 * Keeps the selected position of each menu in a static map for the life of the process. The key
 * joins id, title and item count: for example, id 3, title "Engine" and 5 items give "3_Engine_5".
 */
package com.dorritro.diag.topscan.module.diagnose.menu;

import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 菜单页面内存变量
 */
public class MenuConstant {
    private static Map<String, Integer> mSelectMap = new HashMap<>();

    /**
     * A null bean or item list throws inside the try and is only printed, so nothing is stored or
     * removed.
     */
    public static void setIndex(MenuBean bean, int index) {
        try {
            mSelectMap.put(bean.id + "_" + bean.title + "_" + bean.item.size(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeIndex(MenuBean bean) {
        try {
            mSelectMap.remove(bean.id + "_" + bean.title + "_" + bean.item.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 when the key has no stored position.
     */
    public static int getIndex(MenuBean bean) {
        if (mSelectMap.get(bean.id + "_" + bean.title + "_" + bean.item.size()) != null) {
            return mSelectMap.get(bean.id + "_" + bean.title + "_" + bean.item.size());
        } else {
            return -1;
        }
    }

    public static void clear() {
        mSelectMap.clear();
    }

    public static Map<String, Integer> getSelectMap() {
        return mSelectMap;
    }
}
