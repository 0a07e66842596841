/*
 * Passes a report JSON bean and a title from the caller to the attached edit view. Each entry
 * point checks for an attached view first, so calls made while none is attached are dropped
 * without error.
 */
package com.dorritro.presenter.module.presenter.report;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.report.ReportEditView;

/**
 * 显示UI
 */
public class ReportEditPresenter extends BasePresenter<ReportEditView> {

    public void setBean(ReportJsonBean bean){
        initUI(bean);
    }

    private void initUI(ReportJsonBean bean) {
        if (getView() != null) {
            // The bean must be non-null here, because its toString runs for the log before the
            // view receives it.
            LLog.w("bcf","ReportPresenter initUI 接收UI:"+bean.toString());
            getView().initEditData(bean);
        }
    }
    public void setTitle(String title){
        if (getView() !=null){
            getView().setTitle(title);
        }
    }
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
