/*
 * Applies a HiddenBean from the diagnostic side to the attached HiddenView. setBean hands the bean
 * to diagnoseUI, which sets the title, logs the action set and then calls updateActions.
 * updateActions resets the view on init, walks the actions map key by key, and adds at most one
 * item per call. It then answers the native side with Constant.noKey() unless the bean is
 * blocking.
 */
package com.dorritro.presenter.module.presenter.hidden;

import android.text.TextUtils;
import android.util.Log;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.hidden.HiddenView;

import java.util.Map;

public class HiddenPresenter extends BasePresenter<HiddenView> {

    private final int type = 1;

    /**
     * The isUpdate flag arrives in diagnoseUI as isInit, and true makes updateActions reset the
     * view first.
     */
    public void setBean(HiddenBean bean, boolean isUpdate) {
        diagnoseUI(bean, isUpdate);
    }

    private void diagnoseUI(HiddenBean bean, boolean isInit) {
        // Without an attached view the bean is dropped and no response is sent, since sendCmdResp
        // is a view call.
        if (getView() == null)
            return;

        getView().setTitle(bean.title);


        if (!bean.actions.isEmpty()) {
            LLog.w("123", "HiddenPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        } else {
            LLog.i("123", "HiddenPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }

        updateActions(bean, isInit);
    }

    /**
     * Five menu actions map to addItem; SetHidderResult instead passes the bean's hiddenStatus to
     * the view.
     */
    private void updateAction(HiddenBean bean) {
        if (bean.action.equals("SetMenuId")) {
            getView().addItem();
        } else if (bean.action.equals("SetHelpButtonVisible")) {
            getView().addItem();
        } else if (bean.action.equals("SetMenuTreeVisible")) {
            getView().addItem();
        } else if (bean.action.equals("AddItem")) {//增加一个菜单
            getView().addItem();
        } else if (bean.action.equals("SetMenuIcon")) {
            getView().addItem();
        } else if (bean.action.equals("SetHidderResult")) {
            getView().setHiddenResult(bean.hiddenStatus);
        }
    }

    private void updateActions(HiddenBean bean, boolean isInit) {
        // The flag caps addItem at one call per bean. For example, init plus the keys AddItem and
        // SetMenuIcon still yields a single item.
        boolean added = false;//是否已经添加一个菜单
        if (isInit) {
            Log.d("123", "Hidden 新初始化数据");
            // The reset runs before the first addItem, so the new item follows a cleared view.
            getView().resetConstant();
            getView().addItem();
            added = true;
        }

        if (!bean.actions.isEmpty()) {
            for (Map.Entry<String, Boolean> kv : bean.actions.entrySet()) {
                if (TextUtils.equals(kv.getKey(), "SetHidderResult")) {//隐藏/还原功能结果
                    getView().setHiddenResult(bean.hiddenStatus);
                    // Only the four finished hide or restore statuses add an item; any other
                    // status just updates the shown result.
                    if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_OK.code
                            || bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_FAILED.code
                            || bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_OK.code
                            || bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_FAILED.code) {
                        if (!added) {
                            added = true;
                            getView().addItem();
                        }
                    }
                } else if (TextUtils.equals(kv.getKey(), "SetRestoreButtonVisible")) {
                    getView().setRestoreButtonVisible();
                } else if (TextUtils.equals(kv.getKey(), "RespSetSwitchValue") || TextUtils.equals(kv.getKey(), "RespSetSelectValue") || TextUtils.equals(kv.getKey(), "RespSetSlideValue") || TextUtils.equals(kv.getKey(), "RespSetInputValue")) {
                    getView().updateFunValue();
                } else {
                    // Every unrecognised key is treated as a menu change.
                    if (!added) {
                        added = true;
                        getView().addItem();
                    }
                }
            }
        }
        //通知native后台，界面刷新完成
        if (!bean.bIsBlock) {
            getView().sendCmdResp(Constant.noKey());
        }
    }

    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");

    }

}
