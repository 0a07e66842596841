package com.dorritro.presenter.module.view.ecuinfo;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：ECU信息视图
 */

public interface EcuInfoView extends MVPView {
    /***
     * 设置title
     * @param title
     */
    void setTitle(String title);

    /***
     * 设置列宽
     */
    void setColWidth();

    /***
     * 添加item
     */
    void addItem();
}
