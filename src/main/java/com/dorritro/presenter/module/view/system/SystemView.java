/*
 * Contract for a system list view on top of MVPView. The view keeps pause and pausing state as two
 * separate flag pairs, and click-item state through a setter and two boolean queries. Commands go
 * out through two sendCmd overloads, one with an extra result string.
 */
package com.dorritro.presenter.module.view.system;

import com.dorritro.presenter.module.view.MVPView;

public interface SystemView extends MVPView {
    void initBottomBtn();
    void sendCmd(int state);
    void sendCmd(int state, String result);
    boolean isPause();
    boolean isPausing();
    void setPause(boolean isPause);
    void setPausing(boolean isPausing);
    void setTitle(String strTitle);

    /**
     * Takes a system id together with a flag, so the show-all choice is set per system.
     */
    void setSystemIsShowAll(int currentSystemId, boolean isShowAll);

    void setScanButtonVisible();
    void setHelpButtonVisible();
    void setClearButtonVisible();
    void setScanStatus();
    void setClearStatus();
    boolean isSystemClickItem();
    void setSystemClickItem(boolean isClickItem);
    void setSystemIndexBean(int systemID, int type);
    boolean isReading();
    boolean isExit();
    void addItem();
    boolean isSystemClickItem_new();
}
