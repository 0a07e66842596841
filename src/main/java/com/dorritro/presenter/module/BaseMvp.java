package com.dorritro.presenter.module;

import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.MVPView;

/**
 * 设置视图基类
 */
public interface BaseMvp<V extends MVPView, P extends BasePresenter> {
    /**
     * 创建视图
     */
    V createView();

    /**
     * 创建Presenter
     */
    P createPresenter();
}
