/*
 * Contract for a message box view on top of MVPView: title, content, button, timer, progress-bar
 * and busy calls, and command sending by action number or by string.
 */
package com.dorritro.presenter.module.view.msgbox;

import android.widget.TextView;

import com.dorritro.presenter.module.view.MVPView;

public interface MsgBoxView extends MVPView {
    void init();

    void returnCmd();

    void setTitle(String strTitle);

    void setContent(String strContent);

    void sendCmdJson(int action);

    void sendCmdStr(String cmd);

    void delButton();

    void addButton();

    void iTimer();

    String getButtonText(int index);

    void setAlignType();

    void setProcessBarVisible(boolean isVisible);

    void setProgressBarPercent();

    void setBusyVisible(boolean isVisible);

    void setBtnBusy(boolean isBusy);

    /**
     * setContentView takes a layout id while getContentView returns a TextView, so the two are not
     * a getter and setter of one value.
     */
    void setContentView(int layout);

    TextView getContentView();

}
