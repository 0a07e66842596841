/*
 * Tracks floating mini-window beans by id, either created by newInstance with ids from a static
 * counter starting at 1 or registered directly through setupById. Three static fields act as
 * defaults: setupById copies the current side-bar title and combined enable into each new bean,
 * and SetSideBarTitle and SetCombinedEnable update those defaults as well as every bean already
 * stored. display, hidden and delete edit a stored bean in place and return it, or return null
 * when the id is unknown; delete only flags the bean, while clearById removes it from the map.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;

import java.util.HashMap;

public class FloatMiniController {
    /**
     * Static and shared; constructing another controller replaces it with an empty map.
     */
    private static HashMap<Integer, FloatMiniBean> mFloatMiniBeans = new HashMap<>();

    private static FloatMiniController instance = null;

    private static String strTitle = "";
    private static int enable = 0;
    private static int index = 0;

    public static FloatMiniController getInstance() {
        if (instance == null) {
            instance = new FloatMiniController();
        }
        return instance;
    }

    public FloatMiniController() {
        mFloatMiniBeans = new HashMap<Integer, FloatMiniBean>();
    }

    public void clear() {
        mFloatMiniBeans.clear();
    }

    public FloatMiniBean getById(int id) {
        if (mFloatMiniBeans.get(id) != null) {
            return mFloatMiniBeans.get(id);
        } else {
            return null;
        }
    }

    public FloatMiniBean setupById(int id) {
        FloatMiniBean floatMiniBean = new FloatMiniBean();
        floatMiniBean.id = id;
        floatMiniBean.title = strTitle;
        floatMiniBean.enable = enable;
        mFloatMiniBeans.put(id, floatMiniBean);
        return floatMiniBean;
    }

    public void clearById(int id) {
        mFloatMiniBeans.remove(id);
    }

    public int newInstance(int type) {
        // Pre-increment makes the first id 1; removeData resets the counter, so afterwards ids
        // start again at 1 and setupById replaces any bean still stored under that id.
        FloatMiniBean floatMiniBean = setupById(++index);
        floatMiniBean.id = index;
        floatMiniBean.type = type;
        floatMiniBean.action = "NewInstance";
        return index;
    }

    public FloatMiniBean display(int id, int timeValue, String strName, String strFullName) {
        FloatMiniBean floatMiniBean = getById(id);
        if (floatMiniBean != null) {
            floatMiniBean.timerValueS = timeValue;
            floatMiniBean.strName = strName;
            floatMiniBean.strFullName = strFullName;
            floatMiniBean.visible = true;
            // Only this overload records the display time.
            floatMiniBean.time = System.currentTimeMillis();
            floatMiniBean.action = "Display";
        }
        return floatMiniBean;
    }

    public FloatMiniBean display(int id, String content) {
        FloatMiniBean floatMiniBean = getById(id);
        if (floatMiniBean != null) {
            floatMiniBean.content = content;
            floatMiniBean.visible = true;
            floatMiniBean.action = "Display";
        }
        return floatMiniBean;
    }

    public FloatMiniBean hidden(int id) {
        FloatMiniBean floatMiniBean = getById(id);
        if (floatMiniBean != null) {
            floatMiniBean.visible = false;
        }
        return floatMiniBean;
    }

    public FloatMiniBean delete(int id) {
        FloatMiniBean floatMiniBean = getById(id);
        if (floatMiniBean != null) {
            floatMiniBean.visible = false;
            floatMiniBean.delete = true;
        }
        return floatMiniBean;
    }

    public FloatMiniBean SetCombinedEnable(int combinedEnable) {
        FloatMiniController.enable = combinedEnable;
        FloatMiniBean floatMiniBean = null;
        for (int i : mFloatMiniBeans.keySet()) {
            FloatMiniBean current = mFloatMiniBeans.get(i);
            if (current != null) {
                current.enable = combinedEnable;
                current.action = "SetCombinedEnable";
                // The returned bean is the last one visited in HashMap iteration order, which is
                // unspecified; it is null when no bean is stored.
                floatMiniBean = current;
            }
        }
        return floatMiniBean;
    }

    public void SetSideBarTitle(String barTitle) {
        strTitle = barTitle;
        for (int i : mFloatMiniBeans.keySet()) {
            FloatMiniBean floatMiniBean = mFloatMiniBeans.get(i);
            if (floatMiniBean != null) {
                floatMiniBean.title = barTitle;
                floatMiniBean.action = "SetSideBarTitle";
            }
        }
    }

    public void removeData() {
        // Resets the defaults and the id counter but leaves every stored bean in the map.
        strTitle = "";
        enable = 0;
        index = 0;
    }
}
