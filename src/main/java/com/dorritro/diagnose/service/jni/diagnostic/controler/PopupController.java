/*
 * Holds one PopupBean per integer id that describes a popup dialog built up by successive calls:
 * title and type, content, direction, buttons, column widths and table rows. After setupById, each
 * call updates the bean, sets action to the name of that latest step and marks the step in the
 * actions map, so a reader sees both the last change and every change so far. Text inputs pass
 * through a regex that deletes each literal backslash followed by r.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;

import java.util.HashMap;

public class PopupController {
    private static HashMap<Integer, PopupBean> mPopupBeans = new HashMap<>();
    private static PopupController instance = null;
    private int mColCount = 0;

    public static PopupController getInstance() {
        if (instance == null) {
            instance = new PopupController();
        }
        return instance;
    }

    public PopupController() {
        // Replaces the static map, discarding beans from any earlier instance.
        mPopupBeans = new HashMap<>();
    }

    public void clear() {
        mPopupBeans.clear();
    }

    public PopupBean getById(int id) {
        if (mPopupBeans.get(id) != null) {
            return mPopupBeans.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        PopupBean bean = new PopupBean();
        bean.id = id;
        mPopupBeans.put(id, bean);
    }

    public void clearById(int id) {
        mPopupBeans.put(id, null);
    }

    /**
     * Sets action to Show, marking the popup's first display step.
     */
    public void initTitle(int id, String title, int type) {
        mPopupBeans.get(id).id = id;
        mPopupBeans.get(id).title = title;
        mPopupBeans.get(id).type = type;
        mPopupBeans.get(id).action = "Show";
        mPopupBeans.get(id).actions.put("Show", true);
    }

    public void setTitle(int id, String title) {
        // The regex matches the two characters backslash and r, not a carriage return; for example
        // a title a, backslash, r, b becomes ab. A null title throws NullPointerException.
        mPopupBeans.get(id).title = title.replaceAll("\\\\r", "");
        mPopupBeans.get(id).action = "SetTitle";
        mPopupBeans.get(id).actions.put("SetTitle", true);
    }

    public void setContent(int id, String content) {
        mPopupBeans.get(id).content = content.replaceAll("\\\\r", "");
        mPopupBeans.get(id).action = "SetContent";
        mPopupBeans.get(id).actions.put("SetContent", true);
    }

    public void setPopDirection(int id, int direction) {
        mPopupBeans.get(id).direction = direction;
        mPopupBeans.get(id).action = "SetPopDirection";
        mPopupBeans.get(id).actions.put("SetPopDirection", true);
    }

    public void addButton(int id, String text) {
        PopupBean.PopupBtn popupBtn = new PopupBean.PopupBtn();
        // Unlike the other text setters, a null label is allowed and stored as null.
        popupBtn.text = text == null ? null : text.replaceAll("\\\\r", "");
        mPopupBeans.get(id).btnItem.add(popupBtn);
        mPopupBeans.get(id).action = "AddButton";
        mPopupBeans.get(id).actions.put("AddButton", true);
    }

    public void setButtonText(int id, int index, String text) {
        // The null check skips only a null entry; the action is recorded even when no text
        // changes.
        if (mPopupBeans.get(id).btnItem.get(index) != null) {
            mPopupBeans.get(id).btnItem.get(index).text = text.replaceAll("\\\\r", "");
        }
        mPopupBeans.get(id).action = "SetButtonText";
        mPopupBeans.get(id).actions.put("SetButtonText", true);
    }

    public void setColWidth(int id, int[] vctColWidth) {
        // A null width array counts as one column; widths {30, 70} give two.
        this.mColCount = vctColWidth == null ? 1 : vctColWidth.length;
        mPopupBeans.get(id).vctColWidth = vctColWidth;
        mPopupBeans.get(id).action = "SetColWidth";
        mPopupBeans.get(id).actions.put("SetColWidth", true);
    }

    public void addItem(int id, String[] contents) {
        PopupBean.PopupItem popupItem = new PopupBean.PopupItem();
        // One PopupItem per row, each cell stripped of literal backslash-r pairs; a null cell
        // throws NullPointerException.
        popupItem.items = new String[contents.length];
        for (int i = 0; i < contents.length; i++) {
            popupItem.items[i] = contents[i].replaceAll("\\\\r", "");
        }
        mPopupBeans.get(id).item.add(popupItem);
        mPopupBeans.get(id).action = "AddItem";
        mPopupBeans.get(id).actions.put("AddItem", true);
    }
}
