package com.dorritro.presenter.module.view.msgbox;

import com.dorritro.presenter.module.view.MVPView;

/**
 * Standard message box with a progress bar.
 */
public interface StdMsgBoxPbView extends MVPView {
    void setTitle(String title);

    void setTips();

    void setProgress();

    void returnCmd();
}
