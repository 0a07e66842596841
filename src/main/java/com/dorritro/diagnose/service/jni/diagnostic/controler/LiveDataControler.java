/*
 * Keeps one live-data screen state per integer id in a static map that all instances share.
 * Callers fill that state through setupById, setInit, addItem, FlushValue and the other setters,
 * and read it back through getById or getLiveDataBean. Most mutators write fields of the bean,
 * store an operation name in action and mark a name as true in the bean's actions map. setupById
 * must run for an id before any mutator, because mutators dereference the map entry unchecked and
 * throw NullPointerException for a missing or cleared id.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.framework.ListUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LiveDataControler {
    /**
     * Static, yet reassigned by the constructor, so creating any instance (including the first
     * getInstance call) replaces the map and drops every stored bean.
     */
    private static HashMap<Integer, LiveDataBean> mLiveDataBeans = new HashMap<>();
    private static LiveDataControler instance = null;

    public static LiveDataControler getInstance() {
        if (instance == null) {
            instance = new LiveDataControler();
        }
        return instance;
    }

    public LiveDataControler() {
        mLiveDataBeans = new HashMap<>();
    }

    public void clear() {
        mLiveDataBeans.clear();
    }

    /**
     * Returns null both for an id that was never set up and for one passed to clearById.
     */
    public LiveDataBean getById(int id) {
        if (mLiveDataBeans.get(id) != null) {
            return mLiveDataBeans.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        mLiveDataBeans.put(id, liveDataBean);
    }

    public void SetAction(int id, String action) {
        mLiveDataBeans.get(id).action=action;
        mLiveDataBeans.get(id).actions.put(action, true);
    }

    public void getItemIsUpdate(int id, int getItemIndex) {
        mLiveDataBeans.get(id).getItemIndex = getItemIndex;
        mLiveDataBeans.get(id).action = "GetItemIsUpdate";
        mLiveDataBeans.get(id).actions.put("GetItemIsUpdate", true);
    }

    /**
     * Keeps the key but maps it to null, so getById returns null and every mutator for this id
     * throws until setupById runs again.
     */
    public void clearById(int id){
        mLiveDataBeans.put(id,null);
    }

    /**
     * Clears the item list, so indices assigned by later addItem calls restart at 0.
     */
    public void setInit(int id, String title) {
        mLiveDataBeans.get(id).title=title;
        mLiveDataBeans.get(id).action = "InitTitle";
        mLiveDataBeans.get(id).actions.put("InitTitle", true);
        mLiveDataBeans.get(id).item.clear();
    }

    /**
     * Name, Unit, Reference, Help and Value each lose every literal backslash-r pair, since the
     * regex matches a backslash followed by r, not a carriage return; Min and Max are stored as
     * given.
     */
    public void addItem(int id, String Name, String Value, String Unit,
                        String Reference, String Help, String Min, String Max) {
        LiveDataBean.Item item = new LiveDataBean.Item();
        item.Name = Name.replaceAll("\\\\r", "");
        item.Unit = Unit.replaceAll("\\\\r", "");
        item.Reference = Reference.replaceAll("\\\\r", "");
        item.Help = Help.replaceAll("\\\\r", "");
        item.Min = Min;
        item.Max = Max;
        item.Value = Value.replaceAll("\\\\r", "");
        item.type = 0;
        // Value decides the item kind: "12.5" parses, so isTxt is false and ReplaceValue holds the
        // raw Value argument, while "OPEN" fails, so isTxt is true and ReplaceValue is "10".
        // Float.parseFloat also accepts surrounding spaces and text such as "NaN".
        try {
            Float.parseFloat(item.Value);
            item.ReplaceValue = Value;
            item.isTxt = false;
        } catch (Exception e) {
            item.isTxt = true;
            item.ReplaceValue = "10";
        }
        // The index is the list size before adding, so with two items the new one gets index 2,
        // which matches its position.
        item.index=mLiveDataBeans.get(id).item.size();
        mLiveDataBeans.get(id).item.add(item);

        mLiveDataBeans.get(id).action = "AddItem";
        mLiveDataBeans.get(id).actions.put("AddItem", true);
    }

    public void SetNextButtonVisible(int id, boolean NextButtonVisible){
        mLiveDataBeans.get(id).nextButtonVisible=NextButtonVisible;
        mLiveDataBeans.get(id).action = "SetNextButtonVisible";
        mLiveDataBeans.get(id).actions.put("SetNextButtonVisible", true);
    }

    public void SetNextButtonText(int id, String NextButtonText){
        mLiveDataBeans.get(id).nextButtonText=NextButtonText;
        mLiveDataBeans.get(id).action = "SetNextButtonText";
        mLiveDataBeans.get(id).actions.put("SetNextButtonText", true);
    }

    public void SetPrevButtonVisible(int id, boolean PrevButtonVisible){
        mLiveDataBeans.get(id).prevButtonVisible=PrevButtonVisible;
        mLiveDataBeans.get(id).action = "SetPrevButtonVisible";
        mLiveDataBeans.get(id).actions.put("SetPrevButtonVisible", true);
    }

    public void SetPrevButtonText(int id,String PrevButtonText){
        mLiveDataBeans.get(id).prevButtonText=PrevButtonText;
        mLiveDataBeans.get(id).action = "SetPrevButtonText";
        mLiveDataBeans.get(id).actions.put("SetPrevButtonText", true);
    }

    /**
     * Index is checked only against the upper bound: a past-the-end index skips the update but
     * still sets the flags, while a negative one throws IndexOutOfBoundsException. setUnit,
     * setReference and SetLimits follow the same pattern and also mark FlushValue; setHelp does
     * not mark FlushValue.
     */
    public void setName(int id, int index, String name) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Name = name;
        }

        mLiveDataBeans.get(id).action = "SetName";
        mLiveDataBeans.get(id).actions.put("SetName", true);
        mLiveDataBeans.get(id).actions.put("FlushValue", true);
    }

    public void setUnit(int id, int index, String unit) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Unit = unit;
        }

        mLiveDataBeans.get(id).action = "SetUnit";
        mLiveDataBeans.get(id).actions.put("SetUnit", true);
        mLiveDataBeans.get(id).actions.put("FlushValue", true);
    }

    public void setHelp(int id, int index, String help) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Help = help;
        }
        mLiveDataBeans.get(id).action = "SetHelp";
        mLiveDataBeans.get(id).actions.put("SetHelp", true);
    }

    public void setReference(int id, int index, String reference) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Reference = reference;
        }
        mLiveDataBeans.get(id).action = "SetReference";
        mLiveDataBeans.get(id).actions.put("SetReference", true);
        mLiveDataBeans.get(id).actions.put("FlushValue", true);
    }

    public void SetLimits(int id, int index, String Min, String Max) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Min = Min;
            item.get(index).Max = Max;
        }
        mLiveDataBeans.get(id).action = "SetLimits";
        mLiveDataBeans.get(id).actions.put("SetLimits", true);
        mLiveDataBeans.get(id).actions.put("FlushValue", true);
    }

    /**
     * SetColWidth, SetTestType and SetTestResult only store values and leave action and actions
     * untouched.
     */
    public void SetColWidth(int id, int NameWidth, int ValueWidth,
                            int UnitWidth, int RefWidth) {
        mLiveDataBeans.get(id).nameWidth=NameWidth;
        mLiveDataBeans.get(id).valueWidth=ValueWidth;
        mLiveDataBeans.get(id).unitWidth=UnitWidth;
        mLiveDataBeans.get(id).refWidth=RefWidth;
    }

    public void SetTestType(int id, int TestType) {
        mLiveDataBeans.get(id).testType=TestType;
    }

    public void SetTestResult(int id, int TestResult) {
        mLiveDataBeans.get(id).testResult=TestResult;
    }

    /**
     * Trims the value, appends index to flushIndex and re-sorts it; repeated flushes keep
     * duplicates, so flushing 3, 1, 3 gives [1, 3, 3]. The action becomes "Resume" while the flag
     * key is FlushValue, and both are set even when index is out of range.
     */
    public void FlushValue(int id, int index, String value) {
        List<LiveDataBean.Item> item = mLiveDataBeans.get(id).item;
        if (index < item.size()) {
            item.get(index).Value = value.trim();
            mLiveDataBeans.get(id).flushIndex.add(index);
            Collections.sort(mLiveDataBeans.get(id).flushIndex);
        }
        mLiveDataBeans.get(id).action = "Resume";
        mLiveDataBeans.get(id).actions.put("FlushValue", true);
    }

    /**
     * Returns null when ListUtils reports the item list empty or when index is at or past its end;
     * a negative index throws.
     */
    public LiveDataBean.Item getLiveDataBean(int id,int index){
        if (ListUtils.isEmpty(mLiveDataBeans.get(id).item)||mLiveDataBeans.get(id).item.size()<=index){
            return null;
        }
        return mLiveDataBeans.get(id).item.get(index);
    }

}
