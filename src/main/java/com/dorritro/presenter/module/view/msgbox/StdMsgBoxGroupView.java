/*
 * Contract for a view with group, type and title setup calls, extending MVPView.
 */
package com.dorritro.presenter.module.view.msgbox;

import com.dorritro.presenter.module.view.MVPView;

public interface StdMsgBoxGroupView extends MVPView {
    void setGroup();

    void setType();

    void setTitle(String strTitle);
}
