/*
 * Contract for a report view on top of MVPView: a title setter and addItem taking a ReportBean.
 */
package com.dorritro.presenter.module.view.report;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.presenter.module.view.MVPView;

public interface ReportView extends MVPView {
    void setTitle(String strTitle);

    void addItem(ReportBean reportBean);
}
