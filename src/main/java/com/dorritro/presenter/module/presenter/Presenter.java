package com.dorritro.presenter.module.presenter;

import com.dorritro.presenter.module.view.MVPView;

/**
 * presenter负责其他功能块逻辑，与View交互
 */
public interface Presenter<V extends MVPView> {
    /**
     * 注册view
     */
    void registerView(V view);

    /**
     * 返回view
     */
    V getView();

    /**
     * onDestroy 之前需用于释放逻辑相关资源
     */
    void destroy();
}
