package com.dorritro.presenter.module.view;

/**
 * 主要功能：所有的View必须实现该MVPView
 */

public interface MVPView {
    /***
     * 恢复常量
     */
    void resetConstant();
}
