/*
 * Forwards a report bean to the attached view, first setting the view title from the bean, then
 * adding the whole bean as an item; nothing happens while no view is attached.
 */
package com.dorritro.presenter.module.presenter.report;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.report.ReportView;

/**
 * 显示UI
 */
public class ReportPresenter extends BasePresenter<ReportView> {

    public void setBean(ReportBean bean){
        diagnoseUI(bean);
    }

    private void diagnoseUI(ReportBean bean) {
        if (getView() != null) {
            // The bean must be non-null, since it is logged before any view call.
            LLog.w("bcf","ReportPresenter 接收UI:"+bean.toString());
            getView().setTitle(bean.title);
            getView().addItem(bean);
        }
    }
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
