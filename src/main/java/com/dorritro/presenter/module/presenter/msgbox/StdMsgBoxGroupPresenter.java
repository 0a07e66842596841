/*
 * Refreshes a grouped standard message box: setBean passes the bean to diagnoseUI, which skips it
 * when no view is attached, logs it and sets the view title from bgroup.title. It then calls
 * setGroup and setType, which receive nothing from the bean; onViewDestroy only logs.
 */
package com.dorritro.presenter.module.presenter.msgbox;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxGroupView;

public class StdMsgBoxGroupPresenter extends BasePresenter<StdMsgBoxGroupView> {

    public void setBean(StdMsgBoxGroupBean bgroup){
        diagnoseUI(bgroup);
    }
    private void diagnoseUI(StdMsgBoxGroupBean bgroup){
        if (getView() == null) return;
        LLog.w("bcf","StdMsgBoxGroupPresenter 接收UI:"+bgroup.toString());

        getView().setTitle(bgroup.title);
        getView().setGroup();
        getView().setType();
    }

    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall","SecondActivity finished");
    }
}
