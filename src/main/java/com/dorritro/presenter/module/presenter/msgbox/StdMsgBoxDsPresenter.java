/*
 * Refreshes a data-style standard message box: setBean passes the bean to diagnoseUI, which
 * returns if no view is attached, logs the bean, then calls setType, setList and setButton on the
 * view in that order. No bean field is passed to the view.
 */
package com.dorritro.presenter.module.presenter.msgbox;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxDsView;

public class StdMsgBoxDsPresenter extends BasePresenter<StdMsgBoxDsView> {

    public void setBean(StdMsgBoxDsBean bean ){
        diagnoseUI(bean);
    }

    private void diagnoseUI(StdMsgBoxDsBean bean){
        if (getView() == null) return;
        LLog.w("bcf","StdMsgBoxDsPresenter 接收UI:"+bean.toString());

        getView().setType();
        getView().setList();
        getView().setButton();
    }

    @Override
    protected void onViewDestroy() {

    }
}
