package com.dorritro.presenter.module.view.fuellevel;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：燃油标尺视图
 */

public interface FuelLevelView extends MVPView {
    /***
     * 设置正常状态
     */
    void setDefault();
    /***
     * 设置警告状态
     */
    void setWarning();
    /***
     * 显示提示信息
     */
    void initTips();
}
