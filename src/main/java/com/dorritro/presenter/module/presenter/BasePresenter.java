/*
 * Holds the registered view through a WeakReference, so the presenter does not keep it reachable.
 * getView() returns null before registration, after destroy(), or once the view is collected.
 * destroy() drops the reference before calling onViewDestroy().
 */
package com.dorritro.presenter.module.presenter;

import com.dorritro.presenter.module.view.MVPView;

import java.lang.ref.WeakReference;

/**
 * 所有Presenter需继承该类，用于连接View
 */
public abstract class BasePresenter<V extends MVPView> implements Presenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void registerView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        onViewDestroy();
    }

    /**
     * View引用释放后回调
     */
    protected abstract void onViewDestroy();
}
