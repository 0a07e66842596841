/*
 * Turns a system bean's action list into calls on the attached system view, and the view's
 * returnCmd runs at most once per update. Layout actions (title, buttons, items) run first and
 * return the command through response only when no status action is present. Status actions then
 * update results and return it themselves. A non-init update then refreshes title, click state and
 * button status, while an empty list rebuilds every part when not initialising and always returns
 * the command.
 */
package com.dorritro.presenter.module.presenter.system;

import android.util.Log;

import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.system.SystemNewView;

import java.util.List;

public class SystemNewPresenter extends BasePresenter<SystemNewView> {

    public void setBean(SystemBean bean,boolean isInit){
        diagnoseUI(bean,isInit);
    }

    /**
     * A list holding only SetAtuoScanEnable, or only names not checked below, leaves pendingReturn
     * false and matches no status action, so returnCmd is not called for that update.
     */
    private void diagnoseUI(SystemBean bean,boolean isInit) {
        if (getView() != null) {
            List<String> list = bean.actions;
            // Records that any layout action ran, so response is called once even when several
            // match.
            boolean pendingReturn = false;
            if (list.size() > 0) {
                if (list.contains("InitTitle")) {
                    getView().setTitle(bean.title);
                    getView().initBottomBtn();
                    pendingReturn = true;
                }
                if (list.contains("SetHelpButtonVisible")) {
                    getView().setHelpButtonVisible();
                    // Init-title, button and item actions return the command once, below, only
                    // when the same list holds no status action. In that case the status block
                    // below returns it instead.
                    pendingReturn = true;
                }
                if (list.contains("SetScanButtonHidden")) {
                    getView().setScanButtonVisible();
                    pendingReturn = true;
                }
                if (list.contains("SetClearButtonHidden")) {
                    getView().setClearButtonVisible();
                    pendingReturn = true;
                }
                if (list.contains("AddItem")) {
                    getView().addItem();
                    pendingReturn = true;
                }
                if (pendingReturn) {
                    response(list);
                }

                // Example: actions [AddItem, SetScanStatus] add an item, skip returnCmd inside
                // response, update the scan status, then return the command here exactly once.
                if (list.contains("SetItemStatus")
                        || list.contains("SetItemResult")
                        || list.contains("SetScanStatus") || list.contains("SetClearStatus")) {
                    if (list.contains("SetItemStatus") || list.contains("SetItemResult")) {
                        getView().SetItemResult();
                    }
                    if (list.contains("SetClearStatus")) {
                        // A clear status of 1 also refreshes item results before the clear status;
                        // with SetItemStatus in the same list, SetItemResult runs twice.
                        if (bean.clearStatus == 1) {
                            getView().SetItemResult();
                        }
                        getView().setClearStatus();
                    }
                    if (list.contains("SetScanStatus")) {
                        getView().setScanStatus();
                    }
                    getView().returnCmd();
                }
                if (!isInit) {
                    // Runs after the actions in every non-init update, so the title is applied
                    // again even when InitTitle already set it.
                    getView().setTitle(bean.title);
                    getView().setSystemClickItem(false);
                    getView().setBtnStatus();
                }
                if (list.contains("SetAtuoScanEnable")){
                    getView().setAutoScanEnable(bean.isUsedAutoScan,bean.isAutoScanEnable);
                }
            } else {
                // With no actions, a non-init update replays every view step in the order the
                // individual actions use above; an init update only returns the command.
                if (!isInit) {
                    getView().initBottomBtn();
                    getView().setTitle(bean.title);
                    getView().setHelpButtonVisible();
                    getView().setScanButtonVisible();
                    getView().setClearButtonVisible();
                    getView().addItem();
                    getView().SetItemResult();
                    getView().setClearStatus();
                    getView().setScanStatus();
                }
                getView().returnCmd();
            }
        }
    }
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

    /**
     * 状态类action会自行返回cmd，否则在此返回
     */
    private void response(List<String> list) {
        if (!list.contains("SetItemStatus")
                && !list.contains("SetItemResult")
                && !list.contains("SetScanStatus") && !list.contains("SetClearStatus")) {
            getView().returnCmd();
        }
    }
}
