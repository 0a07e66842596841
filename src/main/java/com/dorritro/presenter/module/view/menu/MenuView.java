/*
 * Contract for a menu view on top of MVPView: title, item and button setup calls, plus
 * sendCmdJson, which passes a result string back out.
 */
package com.dorritro.presenter.module.view.menu;

import com.dorritro.presenter.module.view.MVPView;

public interface MenuView extends MVPView {
    void setTitle(String strTitle);

    void addItem();

    void resetButton();

    void sendCmdJson(String strResult);

    void setHelpButtonView();

    void setMenuTreeView();
}
