/*
 * Keeps an id-keyed map of FreezeBean objects, each with a title, a value type, column heads, a
 * report-button flag and a list of items carrying a title, one or two values, a unit and help
 * text. setupById must run for an id before the setters, which dereference the entry directly;
 * after clearById stores null they throw NullPointerException. Each setter writes its name into
 * action, overwriting the previous one, so only the latest change shows there.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;

import java.util.Arrays;
import java.util.HashMap;

public class FreezeControler {
    /**
     * Static; a new controller instance replaces it with an empty map, dropping existing beans.
     */
    private static HashMap<Integer, FreezeBean> mFreezeList = new HashMap<>();

    private static FreezeControler instance = null;

    public static FreezeControler getInstance() {
        if (instance == null) {
            instance = new FreezeControler();
        }
        return instance;
    }

    public FreezeControler() {
        mFreezeList = new HashMap<Integer, FreezeBean>();
    }

    public void clear() {
        mFreezeList.clear();
    }

    public FreezeBean getById(int id) {
        if (mFreezeList.get(id) != null) {
            return mFreezeList.get(id);
        } else {
            return null;
        }
    }

    public void setupById(int id) {
        FreezeBean freezeBean = new FreezeBean();
        freezeBean.id = id;
        mFreezeList.put(id, freezeBean);
    }

    public void clearById(int id) {
        mFreezeList.put(id, null);
    }

    public void setInit(int id, String title) {
        mFreezeList.get(id).title = title.replaceAll("\\\\r", "");
        mFreezeList.get(id).action = "InitTitle";
        // Clearing items restarts the index numbering that addItem and addItemEx take from the
        // list size.
        mFreezeList.get(id).item.clear();
    }

    public void setValueType(int id, int valueType) {
        mFreezeList.get(id).type = valueType;
        mFreezeList.get(id).action = "SetValueType";
    }

    public void addItem(int id, String title, String value, String unit, String help) {
        FreezeBean.Item item = new FreezeBean.Item();
        // The index is the list size before appending, so the first item after setInit gets 0 and
        // indexes match list positions.
        item.index = mFreezeList.get(id).item.size();
        item.title = title.replaceAll("\\\\r", "");
        item.content = value.replaceAll("\\\\r", "");
        item.unit = unit.replaceAll("\\\\r", "");
        item.help = help.replaceAll("\\\\r", "");
        mFreezeList.get(id).item.add(item);
        mFreezeList.get(id).action = "AddItem";
    }

    public void addItemEx(int id, String title, String value1, String value2, String unit, String help) {
        FreezeBean.Item item = new FreezeBean.Item();
        item.index = mFreezeList.get(id).item.size();
        item.title = title.replaceAll("\\\\r", "");
        item.content = value1.replaceAll("\\\\r", "");
        // The second value goes into content1, which addItem never assigns.
        item.content1 = value2.replaceAll("\\\\r", "");
        item.unit = unit.replaceAll("\\\\r", "");
        item.help = help.replaceAll("\\\\r", "");
        mFreezeList.get(id).item.add(item);
        mFreezeList.get(id).action = "AddItemEx";
    }

    public void setHeads(int id, String[] heads) {
        mFreezeList.get(id).arrangeTitle = Arrays.asList(heads);
        mFreezeList.get(id).action = "SetHeads";
    }

    public void setReportButtonVisible(int id, boolean bVisible) {
        mFreezeList.get(id).reportButtonVisible = bVisible;
        mFreezeList.get(id).action = "SetReportButtonVisible";
    }
}
