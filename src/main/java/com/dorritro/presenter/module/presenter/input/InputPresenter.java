/*
 * Turns input-dialog beans into view calls. Each bean sets the title and is logged at warn or info
 * level, depending on whether its actions map has entries. It is then dispatched on its single
 * action string in updateAction. Init-style actions build inputs and buttons; Get-style actions
 * ask the view to collect content, passing the action name through. updateActions holds a
 * map-driven variant with a reload path.
 */
package com.dorritro.presenter.module.presenter.input;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.input.InputView;

import java.util.Map;

public class InputPresenter extends BasePresenter<InputView> {

    private final int type = 0;

    public InputPresenter() {

    }


    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

    public void setBean(InputBean bean, boolean reload) {
        diagnoseUI(bean, reload);
    }

    private void diagnoseUI(InputBean bean, boolean reload) {
        // Returning before the log line means that with no view attached the bean is left unread.
        if (getView() == null) return;
        LLog.w("bcf", "InputPresenter 接收UI:" + bean.toString());
        getView().setTitle(bean.title);

        if (bean.actions.size() > 0) {
            LLogNoWrite.w("123", "InputPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        } else {
            LLogNoWrite.i("123", "InputPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }
        updateAction(bean);
    }


    private void updateAction(InputBean bean) {
        // Any of these six actions adds a button. Input fields are built through threadAddInput
        // first, but only when the actions map is non-empty.
        if (bean.action.equals("InitInputBox") || bean.action.equals("InitManyInputBox")
                || bean.action.equals("InitComboBox") || bean.action.equals("InitMixed")
                || bean.action.equals("AddButton") || bean.action.equals("SetHints")) {
            if (bean.actions.size() > 0) {
                getView().threadAddInput();
            }
            getView().addButton();
        } else if (bean.action.equals("GetManyInputBox")) {
            getView().getInputContent("GetManyInputBox");
        } else if (bean.action.equals("GetOneInputBox")) {
            getView().getInputContent("GetOneInputBox");

        } else if (bean.action.equals("GetOneComboBox")) {
            getView().getInputContent("GetOneComboBox");
        } else if (bean.action.equals("GetManyComboBox")) {
            getView().getInputContent("GetManyComboBox");
        } else if (bean.action.equals("GetManyComboBoxNum")) {
            getView().getInputContent("GetManyComboBoxNum");
        } else if (bean.action.equals("GetMixedInputComboBox")) {
            getView().getInputContent("GetMixedInputComboBox");
        } else if (bean.action.equals("GetMixedComboBoxNum")) {
            getView().getInputContent("GetMixedComboBoxNum");
        }
    }

    /**
     * With reload set, inputs and buttons are rebuilt once whatever the map holds. Otherwise every
     * key is handled in the map's iteration order, so several keys can trigger several view calls
     * for one bean.
     */
    private void updateActions(InputBean bean, boolean reload) {
        if (reload) {
            Log.w("123", "重新加载数据");
            getView().threadAddInput();
            getView().addButton();
        } else {
            for (Map.Entry<String, Boolean> entry : bean.actions.entrySet()) {
                String key = entry.getKey();
                // Here addButton runs before threadAddInput, the reverse of the reload path, and
                // InitMixed and SetHints are not matched.
                if (key.equals("InitInputBox") || key.equals("InitManyInputBox") || key.equals("AddButton") || key.equals("InitComboBox")) {
                    getView().addButton();
                    getView().threadAddInput();
                } else if (key.equals("GetManyInputBox")) {
                    getView().getInputContent("GetManyInputBox");
                } else if (key.equals("GetOneInputBox")) {
                    getView().getInputContent("GetOneInputBox");
                } else if (key.equals("GetOneComboBox")) {
                    getView().getInputContent("GetOneComboBox");
                } else if (key.equals("GetManyComboBox")) {
                    getView().getInputContent("GetManyComboBox");
                } else if (key.equals("GetManyComboBoxNum")) {
                    getView().getInputContent("GetManyComboBoxNum");
                }
            }
        }
    }


}
