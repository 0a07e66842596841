/*
 * Contract for a system list view on top of MVPView. The view keeps pause state behind an isPause
 * and setPause pair. It reports reading and exit status through isReading and isExit. Commands go
 * out through two sendCmd overloads, one with an extra result string.
 */
package com.dorritro.presenter.module.view.system;

import com.dorritro.presenter.module.view.MVPView;

public interface SystemNewView extends MVPView {
    void returnCmd();
    void initBottomBtn();
    void sendCmd(int state);
    void sendCmd(int state, String result);
    boolean isPause();
    void setPause(boolean isPause);
    void setTitle(String strTitle);

    /**
     * Takes a system id together with a flag, so the show-all choice is set per system rather than
     * once for the view.
     */
    void setSystemIsShowAll(int currentSystemId, boolean isShowAll);

    void setScanButtonVisible();
    void setHelpButtonVisible();
    void setClearButtonVisible();
    void setBtnStatus();
    void setScanStatus();
    void setClearStatus();
    void setSystemClickItem(boolean isClickItem);
    void setSystemIndexBean(int systemID, int type);
    boolean isReading();
    boolean isExit();
    void addItem();
    void SetItemResult();
    void SetItemStatus();
    /**
     * Sets two flags in one call.
     */
    void setAutoScanEnable(boolean isautoscan,boolean enable);

}
