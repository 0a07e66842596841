/*
 * Static entry points for an active-test screen, each logged and forwarded to the ActiveControler
 * bean stored under the given id, with Construct starting and Destruct ending the life of an id.
 * The setters only change stored state. Show and GetUpdateItems hand a bean to Diagnose for
 * display and then block in lock until another thread calls unLock. Their results come from the
 * static cmd and mVector fields, so those must be written before unLock releases the wait.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ActiveControler;

import java.util.Arrays;

public class CArtiActive extends BaseArti {

    /**
     * Shared across all ids; starts empty, and GetUpdateItems returns whatever array it holds once
     * lock returns.
     */
    public static short[] mVector = new short[]{};

    public static boolean InitTitle(int id, String strTitle) {
        LLog.e(TAG, "CArtiActive  InitTitle: id = " + id + ",strTitle :" + strTitle);
        ActiveControler.getInstance().setInit(id, strTitle);
        return true;
    }


    public static void SetItem(int id, int uIndex, String strItem) {
        LLog.e(TAG, "CArtiActive  SetItem  id = " + id + ",index :" + uIndex + ",strItem :" + strItem);

        ActiveControler.getInstance().setItem(id, uIndex, strItem);
    }

    public static void AddItem(int id, String strItem, String strValue, boolean bIsLocked, String strUnit) {
        LLog.e(TAG, "CArtiActive AddItem id = " + id + ",strItem :" + strItem + ",strValue :" + strValue + ",bIsLocked :" + bIsLocked + ",strUnit :" + strUnit);
        ActiveControler.getInstance().addItem(id, strItem, strValue, strUnit, bIsLocked);
    }

    /**
     * 发送指令 更新需要显示的ITEMS
     */
    public static short[] GetUpdateItems(int id) {
        LLog.e(TAG, "CArtiActive  GetUpdateItems: id = " + id);
        // A fresh bean rather than the stored one, so only the update request and the two layout
        // settings copied below travel with it.
        ActiveBean activeBean = new ActiveBean();
        activeBean.id = id;
        activeBean.clazz = "CArtiActive";
        activeBean.action = "GetUpdateItems";
        activeBean.actions.put("GetUpdateItems", true);
        // Copies the two layout settings from the stored bean so the request carries them.
        activeBean.lockFirstRow = ActiveControler.getInstance().getById(id).lockFirstRow;
        activeBean.OperationTipsOnBottom = ActiveControler.getInstance().getById(id).OperationTipsOnBottom;
        Diagnose.sendActiveBeanUI(activeBean);
        // Clears the flag right after sending, so this bean no longer carries it.
        activeBean.actions.clear();
        // The value lock returns is discarded; the result is read from mVector instead.
        lock();
        Log.e("bcf", "CArtiActive GetUpdateItems return: " + Arrays.toString(mVector));
        return mVector;
    }

    /**
     * 发送指令 设置item的值
     */
    public static void SetValue(int id, int uIndex, String strValue) {
        LLog.e(TAG, "CArtiActive  SetValue  id =  " + id + ",uIndex :" + uIndex + ",strValue: " + strValue);
        ActiveControler.getInstance().setValue(id, uIndex, strValue);
    }

    /**
     * 发送指令 设置单位
     */
    public static void SetUnit(int id, int uIndex, String strUnit) {
        LLog.e(TAG, "CArtiActive  SetUnit: id = " + id + ",uIndex :" + uIndex + ",strUnit :" + strUnit);
        ActiveControler.getInstance().setUnit(id, uIndex, strUnit);
    }

    /**
     * 设置顶部提示
     */
    public static void SetOperationTipsOnTop(int id, String strOperationTips) {
        LLog.e(TAG, "CArtiActive  SetOperationTipsOnTop: id = " + id + ",strOperationTips :" + strOperationTips);
        ActiveControler.getInstance().SetOperationTipsOnTop(id, strOperationTips);
    }

    public static void SetOperationTipsOnBottom(int id, String strOperationTips) {
        LLog.e(TAG, "CArtiActive  SetOperationTipsOnBottom: id = " + id + ",strOperationTips :" + strOperationTips);
        ActiveControler.getInstance().SetOperationTipsOnBottom(id, strOperationTips);
    }


    /**
     * 添加一个按钮
     */
    public static void AddButton(int id, String strButtonText) {
        LLog.e(TAG, "CArtiActive  AddButton: id = " + id + ",strButtonText :" + strButtonText);
        ActiveControler.getInstance().addButton(id, strButtonText);
    }

    /**
     * 添加一个按钮
     */
    public static int AddButtonEx(int id, String strButtonText) {
        LLog.e(TAG, "CArtiActive  AddButtonEx: id = " + id + ",strButtonText :" + strButtonText);
        // Same as AddButton but returns what addButton returns instead of discarding it.
        return ActiveControler.getInstance().addButton(id, strButtonText);
    }

    /**
     * 删除一个按钮
     */
    public static boolean DelButton(int id, int uButtonId) {
        LLog.e(TAG, "CArtiActive DelButton  id = " + id + ",uButtonId :" + uButtonId);
        return ActiveControler.getInstance().delButton(id, uButtonId);
    }

    /**
     * 设置按钮状态
     */
    public static void SetButtonStatus(int id, int uIndex, int bIsEnable) {
        LLog.e(TAG, "CArtiActive  SetButtonStatus: id = " + id + ",uIndex :" + uIndex + ",bIsEnable :" + bIsEnable);
        ActiveControler.getInstance().setButtonStatus(id, uIndex, bIsEnable);

    }

    /**
     * 设置按钮文本信息
     */
    public static void SetButtonText(int id, int uIndex, String strButtonText) {
        LLog.e(TAG, "CArtiActive  SetButtonText: id = " + id + ",uIndex :" + uIndex + ",strButtonText :" + strButtonText);
        ActiveControler.getInstance().setButtonText(id, uIndex, strButtonText);
    }

    /**
     * 设置标题
     */
    public static void SetHeads(int id, String[] arrHeads) {
        LLog.e(TAG, "CArtiActive  SetHeads: id = " + id + ",heads :" + GsonUtils.toJson(arrHeads));
        ActiveControler.getInstance().setHeads(id, arrHeads);
    }

    /**
     * 设置不可以移动
     */
    public static void SetLockFirstRow(int id) {
        LLog.e(TAG, "CArtiActive  SetLockFirstRow....id = " + id);
        // Only sets the flag on the stored bean; GetUpdateItems copies it into each update
        // request.
        ActiveControler.getInstance().setLockFirstRow(id);
    }

    public static void SetTipsTitleOnTop(int id, String strTipsTitle, int uAlignType, int eSize, int eBold) {
        LLog.e(TAG, "CArtiActive  SetTipsTitleOnTop: id = " + id + ",strTipsTitle :" + strTipsTitle + ",uAlignType: " + uAlignType + ",eSize: " + eSize + ",eBold: " + eBold);
        ActiveControler.getInstance().SetTipsTitleOnTop(id, strTipsTitle, uAlignType, eSize, eBold);
    }

    public static void SetTipsTitleOnBottom(int id, String strTipsTitle, int uAlignType, int eSize, int eBold) {
        LLog.e(TAG, "CArtiActive  SetTipsTitleOnBottom: id = " + id + ",strTipsTitle :" + strTipsTitle + ",uAlignType: " + uAlignType + ",eSize: " + eSize + ",eBold: " + eBold);
        ActiveControler.getInstance().SetTipsTitleOnBottom(id, strTipsTitle, uAlignType, eSize, eBold);
    }


    /**
     * 显示控件，阻塞等待返回
     */
    public static int Show(int id) {
        LLog.e(TAG, "CArtiActive  Show:id = " + id);
        // A null bean is only logged; the call still blocks in lock below, so the caller waits for
        // an unLock either way.
        ActiveBean activeBean = ActiveControler.getInstance().getById(id);
        if (activeBean == null) {
            LLog.e(TAG, "CArtiActive show bean is null ");
        } else {
            // Marks the stored bean with the Resume action before it is sent; the actions map is
            // cleared afterwards but this action string stays set.
            ActiveControler.getInstance().getById(id).action = "Resume";
            Diagnose.sendActiveBeanUI(activeBean);
            activeBean.actions.clear();

        }
        // Returns the shared cmd, not lock's value, so the thread that calls unLock must set cmd
        // first; otherwise the previous cmd, or noKey at start, comes back.
        lock();
        LLog.e(TAG, "CArtiActive  show return  将要返回的值:" + CArtiActive.cmd);
        return CArtiActive.cmd;
    }


    /**
     * 创建当前对象
     */
    public static void Construct(int id) {
        LLog.e(TAG, "CArtiActive Construct >>> 创建对象 index: " + id);
        ActiveControler.getInstance().setupById(id);
    }

    /**
     * 关闭销毁该对象
     */
    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiActive Destruct >>> 销毁该对象 index: " + id);
        ActiveControler.getInstance().clearById(id);
    }


}
