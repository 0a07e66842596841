/*
 * Applies a HidMenuBean to the attached HidMenuView. setBean goes through diagnoseUI, which checks
 * for a view, sets the title, logs and calls updateActions. updateActions first sets the default
 * second-level index, then resets the view and adds an item on init. It then walks the actions
 * map, adding at most one item for AddItem or SetNodeCurrVal and sending the selected item's name
 * for GetItem.
 */
package com.dorritro.presenter.module.presenter.hidmenu;

import android.util.Log;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.hidmenu.HidMenuView;

import java.util.Map;

public class HidMenuPresenter extends BasePresenter<HidMenuView> {

    private final int type = 1;

    public void setBean(HidMenuBean bean, boolean isInit) {
        diagnoseUI(bean, isInit);
    }

    private void diagnoseUI(HidMenuBean bean, boolean isInit) {
        if (getView() == null) {
            return;
        }
        getView().setTitle(bean.title);

        if (!bean.actions.isEmpty()) {
            LLog.w("123", "HidMenuPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        } else {
            LLog.i("123", "HidMenuPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }
        updateActions(bean, isInit);
    }

    private void updateAction(HidMenuBean bean) {
        if (bean.action.equals("AddItem")) {
            getView().addItem();
        } else if (bean.action.equals("GetItem")) {
            int level2ndIndex = bean.level2ndIndex;
            // level2ndIndex must select an existing entry in items.
            String strName = bean.items.get(level2ndIndex).strName;
            getView().sendCmdJson(strName);
        }
    }

    private void updateActions(HidMenuBean bean, boolean isInit) {
        // When the key is absent the view gets -1. For example, a bean carrying only AddItem
        // clears any default.
        if (bean.actions.containsKey("SetDefaultLevel2nd")) {
            getView().setDefaultLevel2nd(bean.level2ndIndex);
        } else {
            getView().setDefaultLevel2nd(-1);
        }

        if (isInit) {
            Log.d("123", "HidMenu 新初始化数据");
            getView().resetConstant();
            getView().addItem();
        }
        if (!bean.actions.isEmpty()) {
            // This flag is local to the loop, so the addItem made on init above is not counted
            // against it.
            boolean added = false;//是否已经添加一个菜单
            for (Map.Entry<String, Boolean> kv : bean.actions.entrySet()) {
                String key = kv.getKey();
                if (key.equals("AddItem") || key.equals("SetNodeCurrVal")) {
                    if (!added) {
                        added = true;
                        getView().addItem();
                    }
                }
                if (key.equals("GetItem")) {
                    int level2ndIndex = bean.level2ndIndex;
                    // The name of the item at level2ndIndex is what goes back through sendCmdJson.
                    String strName = bean.items.get(level2ndIndex).strName;
                    getView().sendCmdJson(strName);
                }
            }
        }
    }

    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");

    }

}
