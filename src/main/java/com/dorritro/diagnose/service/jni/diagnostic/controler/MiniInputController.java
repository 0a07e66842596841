/*
 * Holds the state of small input boxes keyed by id as MiniInputBeans: setupById creates a bean,
 * the Init and Set methods fill its texts and record an action name in action plus a true flag in
 * actions, and GetOneInputBox reads back inputStr. The map is static, so all instances share it,
 * and each constructor call replaces it with an empty one.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.text.TextUtils;

import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;

import java.util.HashMap;

public class MiniInputController {
    private static MiniInputController instance = null;
    private static HashMap<Integer, MiniInputBean> beanMap = new HashMap<>();

    public static MiniInputController getInstance() {
        if (instance == null) {
            instance = new MiniInputController();
        }
        return instance;
    }

    public MiniInputController() {
        beanMap = new HashMap<>();
    }

    public void clear(){
        beanMap.clear();
    }

    /**
     * Null for unknown ids and after clearById.
     */
    public MiniInputBean getById(int id) {
        if (beanMap.get(id) != null)
            return beanMap.get(id);
        else
            return null;
    }

    public void setupById(int id) {
        MiniInputBean mMiniInputBean = new MiniInputBean();
        mMiniInputBean.id = id;
        beanMap.put(id, mMiniInputBean);
    }

    public void clearById(int id) {
        beanMap.put(id, null);
    }

    /**
     * 初始化输入框
     *
     * @param id               小窗体id
     * @param strTitle         输入窗口标题
     * @param strDescribe      输入框上面的描述
     * @param strTips          在输入框里面的提示
     * @param strDefault       输入框默认输入值
     */
    public void InitOneInputBox(int id,String strTitle,String strDescribe,String strTips,String strDefault){
        // Only the title has its backslash-r pairs stripped; the other texts are stored as given.
        // Throws if the bean for id was never set up.
        beanMap.get(id).strTitle = strTitle.replaceAll("\\\\r", "");
        beanMap.get(id).strDescribe = strDescribe;
        beanMap.get(id).strTips = strTips;
        beanMap.get(id).strDefault = strDefault;
        beanMap.get(id).action = "InitOneInputBox";
        beanMap.get(id).actions.put("InitOneInputBox",true);
    }

    public void SetInputBoxMask(int id,String str){
        // Null is stored as an empty string, so strMask holds a non-null value after this call.
        if(str == null){
            str = "";
        }
        beanMap.get(id).strMask = str;
        beanMap.get(id).action = "SetInputBoxMask";
        beanMap.get(id).actions.put("SetInputBoxMask",true);
    }

    public void SetInputBoxInnerTips(int id,String str){
        beanMap.get(id).strInnerTips = str;
        beanMap.get(id).action = "SetInputBoxInnerTips";
        beanMap.get(id).actions.put("SetInputBoxInnerTips",true);
    }

    /**
     * 获取输入框值
     *
     * @param id               小窗体id
     */
    public String GetOneInputBox(int id){
        // Returns an empty string when the bean is missing or inputStr is null or empty; any
        // exception is swallowed and also gives the empty string.
        String showStr = "";
        try {
            if (beanMap.get(id) != null) {
                String inputStr = beanMap.get(id).inputStr;
                if (!TextUtils.isEmpty(inputStr)) {
                    showStr = inputStr;
                }
            }
        }catch (Exception e){
        }
        return showStr;
    }

    public void SetButtonText(int id,String okText,String cancelText){
        beanMap.get(id).strOkText = okText;
        beanMap.get(id).strCancelText = cancelText;
        // Flags GetOneInputBox rather than an action name of its own.
        beanMap.get(id).action = "GetOneInputBox";
        beanMap.get(id).actions.put("GetOneInputBox",true);
    }
}
