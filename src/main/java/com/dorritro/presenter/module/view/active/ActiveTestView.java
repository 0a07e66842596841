/*
 * Declares the screen operations an active-test view exposes, including returning the command with
 * a has-status flag.
 */
package com.dorritro.presenter.module.view.active;

import com.dorritro.presenter.module.view.MVPView;

public interface ActiveTestView extends MVPView {
    void setTopTip();

    void setBottomTip();

    void setTitle(String title);

    void setHeads();

    void setLockFirstRow();

    void addButton();

    void addItem();

    void returnCmd(boolean hasStatus);
}
