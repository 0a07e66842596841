/*
 * Keeps one message-box state per integer id in a static map shared by all instances. setInit
 * fills the title, content, button type, alignment and timer and clears the buttons; addButton and
 * delButton manage the button list, and the other setters update single fields. Each setter stores
 * its operation name in action and flags the same name in actions. setupById must run for an id
 * first, because the setters dereference the entry unchecked.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;

import java.util.HashMap;
import java.util.List;

public class MsgBoxControler {
    /**
     * Static, yet reassigned by the constructor, so any new instance empties the shared map.
     */
    private static HashMap<Integer, MsgBoxBean> mMsgBoxBeans = new HashMap<>();
    private static MsgBoxControler instance = null;

    public static MsgBoxControler getInstance() {
        if (instance == null) {
            instance = new MsgBoxControler();
        }
        return instance;
    }

    public MsgBoxControler() {
        mMsgBoxBeans = new HashMap<>();
    }

    public void clear() {
        mMsgBoxBeans.clear();
    }

    public MsgBoxBean getById(int id) {
        if (mMsgBoxBeans.get(id) != null) {
            return mMsgBoxBeans.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        MsgBoxBean MsgBoxBean = new MsgBoxBean();
        MsgBoxBean.id = id;
        mMsgBoxBeans.put(id, MsgBoxBean);
    }

    /**
     * Leaves the key mapped to null, so getById returns null and setters throw until setupById is
     * called again.
     */
    public void clearById(int id){
        mMsgBoxBeans.put(id,null);
    }

    /**
     * Only content is stripped of literal backslash-r pairs here; unlike in setTitle, title is
     * stored as given.
     */
    public void setInit(int id, String title, String content,int buttonType,int alignType,int timer) {
        mMsgBoxBeans.get(id).id=id;
        mMsgBoxBeans.get(id).title=title;
        mMsgBoxBeans.get(id).content=content.replaceAll("\\\\r", "");
        mMsgBoxBeans.get(id).buttonType=buttonType;
        mMsgBoxBeans.get(id).alignType=alignType;
        mMsgBoxBeans.get(id).timer=timer;
        mMsgBoxBeans.get(id).action = "Show";
        mMsgBoxBeans.get(id).actions.put("Show", true);
        mMsgBoxBeans.get(id).item.clear();
    }

    public void setTitle(int id, String title) {
        mMsgBoxBeans.get(id).title = title.replaceAll("\\\\r", "");
        mMsgBoxBeans.get(id).action = "SetTitle";
        mMsgBoxBeans.get(id).actions.put("SetTitle", true);
    }

    public void setContent(int id, String content) {
        mMsgBoxBeans.get(id).content = content.replaceAll("\\\\r", "");
        mMsgBoxBeans.get(id).action = "SetContent";
        mMsgBoxBeans.get(id).actions.put("SetContent", true);
    }

    public void setAlignType(int id, int alignType){
        mMsgBoxBeans.get(id).alignType=alignType;
        mMsgBoxBeans.get(id).action = "SetAlignType";
        mMsgBoxBeans.get(id).actions.put("SetAlignType", true);
    }

    public void setTimer(int id,int timer){
        mMsgBoxBeans.get(id).timer=timer;
        mMsgBoxBeans.get(id).action = "SetTimer";
        mMsgBoxBeans.get(id).actions.put("SetTimer", true);
    }

    public void setButtonType(int id, int buttonType) {
        mMsgBoxBeans.get(id).buttonType = buttonType;
        mMsgBoxBeans.get(id).action = "SetButtonType";
        mMsgBoxBeans.get(id).actions.put("SetButtonType", true);
    }

    /**
     * Takes the plain list position, not the 256-based id from addButton, and has no bounds check,
     * so an out-of-range index throws.
     */
    public void setButtonStatus(int id,int index,int btnStatus){
        mMsgBoxBeans.get(id).item.get(index).btnStatus=btnStatus;
        mMsgBoxBeans.get(id).action = "SetButtonStatus";
        mMsgBoxBeans.get(id).actions.put("SetButtonStatus", true);
    }

    /**
     * The returned id is 255 plus the new list size, so the first button gets 256 and the second
     * 257.
     */
    public int addButton(int id, String title){
        MsgBoxBean.MsgBoxBtn button = new MsgBoxBean.MsgBoxBtn();
        button.title = title.replaceAll("\\\\r","");
        mMsgBoxBeans.get(id).item.add(button);
        mMsgBoxBeans.get(id).action = "AddButton";
        mMsgBoxBeans.get(id).actions.put("AddButton", true);
        // 256-based id, as delButton takes it back
        return 255 + mMsgBoxBeans.get(id).item.size();
    }

    /**
     * Returns the bean's own list field, so changes made through it alter the stored buttons.
     */
    public List<MsgBoxBean.MsgBoxBtn> getButton(int id){
        return mMsgBoxBeans.get(id).item;
    }

    /**
     * Accepts either a list position below 256 or an id from addButton, so 257 maps to position 1.
     * Removing a button shifts later ones down, so ids returned earlier for those buttons then
     * point one button further along. Out-of-range positions are skipped, but the flags still
     * change.
     */
    public void delButton(int id,int index){
        // indices of 256 and above are offset by 256
        int tmp = index<256?0:256;
        int size = mMsgBoxBeans.get(id).item.size();
        if (size>index-tmp){
            mMsgBoxBeans.get(id).item.remove(index-tmp);
        }
        mMsgBoxBeans.get(id).action="DelButton";
        mMsgBoxBeans.get(id).actions.put("DelButton",true);
    }

    /**
     * Uses the plain list position, skips the update when that position is past the end, and
     * strips literal backslash-r pairs from the text.
     */
    public void setButtonText(int id, int index, String title){
        if (mMsgBoxBeans.get(id).item.size()>index){
            mMsgBoxBeans.get(id).item.get(index).title=title.replaceAll("\\\\r","");
        }
        mMsgBoxBeans.get(id).action="SetButtonText";
        mMsgBoxBeans.get(id).actions.put("SetButtonText",true);
    }

    public void setBusyVisible(int id,boolean busyVisible){
        mMsgBoxBeans.get(id).busyVisible = busyVisible;
        mMsgBoxBeans.get(id).action = "SetBusyVisible";
        mMsgBoxBeans.get(id).actions.put("SetBusyVisible", true);
    }

    public void setProcessBarVisible(int id,boolean processBarVisible){
        mMsgBoxBeans.get(id).processBarVisible = processBarVisible;
        mMsgBoxBeans.get(id).action="SetProcessBarVisible";
        mMsgBoxBeans.get(id).actions.put("SetProcessBarVisible",true);
    }

    /**
     * Both values are stored as given, with no check that curPercent stays within totalPercent.
     */
    public void setProgressBarPercent(int id,int curPercent,int totalPercent){
        mMsgBoxBeans.get(id).curPercent=curPercent;
        mMsgBoxBeans.get(id).totalPercent=totalPercent;
        mMsgBoxBeans.get(id).action="SetProgressBarPercent";
        mMsgBoxBeans.get(id).actions.put("SetProgressBarPercent",true);
    }

}
