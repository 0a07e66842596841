/*
 * Holds message-box state per id as MiniMsgBoxBeans in a static map that all instances share and
 * that each constructor call resets. A box is created with setupById and filled by setInit;
 * setters then store their value, set action to the latest name and add that name as a true flag
 * in actions. Buttons live in the bean's item list: addButton hands out ids from 256, and the
 * button setters turn such ids back into list positions by subtracting 256.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;

import java.util.HashMap;
import java.util.List;

public class MiniMsgBoxController {
    private static MiniMsgBoxController instance = null;
    private static HashMap<Integer, MiniMsgBoxBean> mMiniMsgBoxBeans = new HashMap<>();

    public static MiniMsgBoxController getInstance() {
        if (instance == null) {
            instance = new MiniMsgBoxController();
        }
        return instance;
    }

    public MiniMsgBoxController() {
        mMiniMsgBoxBeans = new HashMap<>();
    }

    public void clear(){
        mMiniMsgBoxBeans.clear();
    }

    public MiniMsgBoxBean getById(int id) {
        if (mMiniMsgBoxBeans.get(id) != null)
            return mMiniMsgBoxBeans.get(id);
        else
            return null;
    }

    public void setupById(int id) {
        MiniMsgBoxBean mMiniMsgBoxBean = new MiniMsgBoxBean();
        mMiniMsgBoxBean.id = id;
        mMiniMsgBoxBeans.put(id, mMiniMsgBoxBean);
    }

    public void clearById(int id) {
        mMiniMsgBoxBeans.put(id, null);
    }

    /**
     * Needs setupById first, since it reads the existing bean. It sets action to Show but flags
     * InitMsgBox, empties the button list, and strips only the content; setTitle strips a title.
     */
    public void setInit(int fid,String title,String content,int buttonType,int alignType){
        mMiniMsgBoxBeans.get(fid).id = fid;
        mMiniMsgBoxBeans.get(fid).title = title;
        mMiniMsgBoxBeans.get(fid).content = content.replaceAll("\\\\r", "");
        mMiniMsgBoxBeans.get(fid).buttonType = buttonType;
        mMiniMsgBoxBeans.get(fid).alignType = alignType;
        mMiniMsgBoxBeans.get(fid).action = "Show";
        mMiniMsgBoxBeans.get(fid).actions.put("InitMsgBox",true);
        mMiniMsgBoxBeans.get(fid).item.clear();
    }

    public void setTitle(int id, String title) {
        mMiniMsgBoxBeans.get(id).title = title.replaceAll("\\\\r", "");
        mMiniMsgBoxBeans.get(id).action = "SetTitle";
        mMiniMsgBoxBeans.get(id).actions.put("SetTitle",true);
    }

    public void setContent(int id, String content) {
        mMiniMsgBoxBeans.get(id).content = content.replaceAll("\\\\r", "");
        mMiniMsgBoxBeans.get(id).action = "SetContent";
        mMiniMsgBoxBeans.get(id).actions.put("SetContent",true);
    }

    public int addButton(int id, String title){
        MiniMsgBoxBean.MsgBoxBtn button = new MiniMsgBoxBean.MsgBoxBtn();
        button.title = title.replaceAll("\\\\r", "");
        mMiniMsgBoxBeans.get(id).item.add(button);
        mMiniMsgBoxBeans.get(id).action = "AddButton";
        mMiniMsgBoxBeans.get(id).actions.put("AddButton",true);
        // Returns 255 plus the new count, which is 256 for the first button and 257 for the
        // second, matching the offset the button setters subtract.
        return 255 + mMiniMsgBoxBeans.get(id).item.size();
    }

    public List<MiniMsgBoxBean.MsgBoxBtn> getButton(int id){
        // Returns the bean's live button list rather than a copy.
        return mMiniMsgBoxBeans.get(id).item;
    }

    public void setButtonType(int id, int type){
        mMiniMsgBoxBeans.get(id).buttonType = type;
        mMiniMsgBoxBeans.get(id).action = "SetButtonType";
        mMiniMsgBoxBeans.get(id).actions.put("SetButtonType",true);
    }

    /**
     * 设置按钮状态
     * @param uButton 是256或就减256
     * @param ustatus
     */
    public void setButtonStatus(int id, int uButton,int ustatus){
        // Ids of 256 and above become positions, so 257 is position 1; smaller values are used as
        // positions as they are. A position past the end is skipped, yet the action is still
        // flagged.
        if (uButton >= 256) {
            uButton = uButton - 256;
        }
        if (mMiniMsgBoxBeans.get(id).item.size() > uButton) {
            mMiniMsgBoxBeans.get(id).item.get(uButton).btnStatus = ustatus;
        }
        mMiniMsgBoxBeans.get(id).action = "SetButtonStatus";
        mMiniMsgBoxBeans.get(id).actions.put("SetButtonStatus",true);
    }

    /**
     * 设置按钮文字
     * @param uButton 是256或就减256
     * @param text
     */
    public void setButtonText(int id, int uButton,String text){
        // Same id-to-position rule as setButtonStatus.
        if (uButton >= 256) {
            uButton = uButton - 256;
        }
        if (mMiniMsgBoxBeans.get(id).item.size() > uButton) {
            mMiniMsgBoxBeans.get(id).item.get(uButton).title = text.replaceAll("\\\\r", "");
        }
        mMiniMsgBoxBeans.get(id).action = "SetButtonText";
        mMiniMsgBoxBeans.get(id).actions.put("SetButtonText",true);
    }

    public void setAlignType(int id, int type){
        mMiniMsgBoxBeans.get(id).alignType = type;
        mMiniMsgBoxBeans.get(id).action = "SetAlignType";
        mMiniMsgBoxBeans.get(id).actions.put("SetAlignType",true);
    }

    public void setBusyVisible(int id, boolean status){
        mMiniMsgBoxBeans.get(id).busyVisible = status;
        mMiniMsgBoxBeans.get(id).action = "SetBusyVisible";
        mMiniMsgBoxBeans.get(id).actions.put("SetBusyVisible",true);
    }
}
