/*
 * View contract driven by the hidden-function presenter; sendCmdResp receives Constant.noKey()
 * after each non-blocking update.
 */
package com.dorritro.presenter.module.view.hidden;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 隐藏功能
 */
public interface HiddenView extends MVPView {
    void setTitle(String title);

    void setHiddenResult(int status);

    void setRestoreButtonVisible();

    void updateFunValue();

    void addItem();

    void sendCmdResp(int menuGroupIndex);

    void sendCmdJson(String jsonResult);
}
