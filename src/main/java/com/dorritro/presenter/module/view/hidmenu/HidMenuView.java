/*
 * View contract for the menu screen; setDefaultLevel2nd receives -1 when the bean sets no default.
 */
package com.dorritro.presenter.module.view.hidmenu;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 菜单展示界面
 */
public interface HidMenuView extends MVPView {
    void setTitle(String title);

    void setDefaultLevel2nd(int level2ndIndex);

    void addItem();

    void sendCmdJson(String jsonResult);

}
