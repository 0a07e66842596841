/*
 * Turns a diagnostic ActiveBean into view updates. setBean logs the bean, sets its title and then
 * dispatches on its single action string. Each action redraws the matching parts of the view, such
 * as buttons, items, tips or heads, and then reports back through returnCmd. updateActions can
 * instead replay every key of the bean's actions map. Nothing is drawn when no view is registered.
 */
package com.dorritro.presenter.module.presenter.active;

import android.text.TextUtils;
import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.active.ActiveTestView;

import java.util.Map;

public class ActiveTestPresenter extends BasePresenter<ActiveTestView> {
    private final int type = 0;

    /**
     * leftOrRight is passed to diagnoseUI, but diagnoseUI hands only the bean to updateAction, so
     * the flag does not change this path.
     */
    public void setBean(ActiveBean bean, boolean leftOrRight) {
        diagnoseUI(bean, leftOrRight);
    }

    private void diagnoseUI(ActiveBean bean, boolean leftOrRight) {
        // The bean is logged before the view check, so it must be non-null even when no view is
        // registered.
        LLog.w("bcf", "ACTIVE PRESENTER TEST BEAN: " + bean.toString());
        if (getView() == null)
            return;

        getView().setTitle(bean.title);
        // Both branches log the same text and differ only in level: warn when the actions map has
        // entries, info when it is empty. The UI is not affected.
        if (bean.actions.size() > 0) {
            LLogNoWrite.w("123", "ActivePresenter action: " + bean.action + ", actions: " +
                    bean.actions.entrySet() + ", id: " + bean.id);
        } else {
            LLogNoWrite.i("123", "ActivePresenter action: " + bean.action + ", actions: " +
                    bean.actions.entrySet() + ", id: " + bean.id);
        }
        updateAction(bean);
    }

    /**
     * 根据单个动作刷新UI
     * @param bean
     */
    private void updateAction(ActiveBean bean) {
        // bean.action must be non-null. Every listed action except GetUpdateItems redraws parts of
        // the view and calls returnCmd(false). For example, "SetButtonText" calls addButton and
        // then returnCmd(false). An action not listed changes only the title and sends no command.
        if (bean.action.equals("AddItem")) {
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("AddButton")) {
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetItem")) {
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetButtonText")) {
            getView().addButton();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetButtonStatus")) {
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetOperationTipsOnTop") || bean.action.equals("SetTipsTitleOnTop")) {
            getView().setTopTip();
            getView().addItem();
            getView().addButton();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetOperationTipsOnBottom") || bean.action.equals("SetTipsTitleOnBottom")) {
            getView().setBottomTip();
            getView().addItem();
            getView().addButton();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetValue")) {
            getView().setTopTip();
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("GetUpdateItems")) {
            // GetUpdateItems redraws nothing and is the only action that answers returnCmd(true).
            getView().returnCmd(true);
        } else if (bean.action.equals("SetLockFirstRow")) {
            getView().setLockFirstRow();
            getView().addItem();
            getView().returnCmd(false);
        } else if (bean.action.equals("SetHeads")) {
            getView().setHeads();
            getView().returnCmd(false);
        } else if (bean.action.equals("Resume")) {
            // Resume sends its command first and then rebuilds the screen. TextUtils.isEmpty
            // treats null and "" alike, so with OperationTipsOnTop null and tipsTopTitle "x",
            // setTopTip still runs. Buttons are added last.
            getView().returnCmd(false);
            getView().setHeads();
            getView().addItem();
            if (!TextUtils.isEmpty(bean.OperationTipsOnTop) || !TextUtils.isEmpty(bean.tipsTopTitle))
                getView().setTopTip();
            if (!TextUtils.isEmpty(bean.OperationTipsOnBottom) || !TextUtils.isEmpty(bean.tipsBottomTitle))
                getView().setBottomTip();
            getView().addButton();
        }
    }

    /**
     * 根据动作集刷新UI
     *
     * @param bean test
     */
    private void updateActions(ActiveBean bean, boolean leftOrRight) {

        // When leftOrRight is true, the actions map is ignored and buttons and items are reloaded,
        // followed by returnCmd(false).
        if (leftOrRight) {
            Log.w("123", "重新加载数据");
            getView().addButton();
            getView().addItem();
            getView().returnCmd(false);
        } else {
            // Every key is applied in the map's iteration order. The Boolean values are not read.
            // No command is sent inside the loop, so only one returnCmd follows all the redraws.
            for (Map.Entry<String, Boolean> entry : bean.actions.entrySet()) {

                String action = entry.getKey();
                if (action.equals("AddItem")) {
                    getView().addButton();
                    getView().addItem();
                } else if (action.equals("AddButton")) {
                    getView().addButton();
                    getView().addItem();

                } else if (action.equals("SetItem")) {
                    getView().addButton();
                    getView().addItem();

                } else if (action.equals("SetButtonText")) {
                    getView().addButton();
                } else if (action.equals("SetButtonStatus")) {
                    getView().addButton();
                    getView().addItem();

                } else if (action.equals("SetOperationTipsOnTop") || action.equals("SetTipsTitleOnTop")) {
                    getView().setTopTip();
                    getView().addItem();
                    getView().addButton();
                } else if (action.equals("SetOperationTipsOnBottom") || action.equals("SetTipsTitleOnBottom")) {
                    getView().setBottomTip();
                    getView().addItem();
                    getView().addButton();
                } else if (action.equals("SetValue")) {
                    getView().setTopTip();
                    getView().addButton();
                    getView().addItem();
                } else if (action.equals("GetUpdateItems")) {
                } else if (action.equals("SetLockFirstRow")) {
                    getView().setLockFirstRow();
                    getView().addItem();
                } else if (action.equals("SetHeads")) {
                    getView().setHeads();
                } else if (action.equals("Resume")) {
                    getView().setHeads();
                    getView().addItem();
                    if (!TextUtils.isEmpty(bean.OperationTipsOnTop) || !TextUtils.isEmpty(bean.tipsTopTitle))
                        getView().setTopTip();
                    if (!TextUtils.isEmpty(bean.OperationTipsOnBottom) || !TextUtils.isEmpty(bean.tipsBottomTitle))
                        getView().setBottomTip();
                    getView().addButton();
                }
            }

            //根据当前动作返回命令
            if (bean.action.equals("AddItem") || bean.action.equals("AddButton") || bean.action.equals("SetItem") || bean.action.equals("SetButtonText") || bean.action.equals("SetButtonStatus") || bean.action.equals("SetOperationTipsOnTop") || bean.action.equals("SetOperationTipsOnBottom") || bean.action.equals("SetTipsTitleOnTop") || bean.action.equals("SetTipsTitleOnBottom") || bean.action.equals("SetValue") || bean.action.equals("SetLockFirstRow") || bean.action.equals("SetHeads") || bean.action.equals("Resume")) {
                // The command depends on bean.action, not on the map. For example, keys {AddItem,
                // SetHeads} with action "GetUpdateItems" redraw twice and then send
                // returnCmd(true). An action outside both lists sends no command.
                getView().returnCmd(false);
            } else if (bean.action.equals("GetUpdateItems")) {
                getView().returnCmd(true);
            }
        }

    }

    @Override
    protected void onViewDestroy() {
        // Only logs; this presenter holds nothing else to release.
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
