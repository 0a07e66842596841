/*
 * Contract for a view with three setup calls (list, button, type), extending MVPView.
 */
package com.dorritro.presenter.module.view.msgbox;

import com.dorritro.presenter.module.view.MVPView;

public interface StdMsgBoxDsView extends MVPView {
    void setList();

    void setButton();

    void setType();
}
