package com.dorritro.presenter.module.view.fca;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：fca视图
 */

public interface FcaView extends MVPView {
    /***
     * 初始化fca视图
     */
    void init();
}
