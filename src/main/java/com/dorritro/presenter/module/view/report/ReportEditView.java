/*
 * Contract for a report editing view on top of MVPView. initEditData and addItem both take the
 * same ReportJsonBean type, and setTitle sets the heading text.
 */
package com.dorritro.presenter.module.view.report;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.presenter.module.view.MVPView;

public interface ReportEditView extends MVPView {
    void setTitle(String strTitle);

    void initEditData(ReportJsonBean reportJsonBean);

    void addItem(ReportJsonBean reportJsonBean);
}
