/*
 * Links a Fragment's attach and detach to a presenter. On attach it builds the presenter with
 * createPresenter() and registers the view from createView(). On detach it destroys that
 * presenter.
 */
package com.dorritro.presenter.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.MVPView;

/**
 * 设置视图基类
 */
public abstract class BaseMvpFragment<V extends MVPView, P extends BasePresenter> extends Fragment implements BaseMvp<V, P> {

    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter = createPresenter();
        if (mPresenter != null)
            mPresenter.registerView(createView());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter made at attach is destroyed here; a null presenter is skipped.
        if (mPresenter != null)
            mPresenter.destroy();
    }
}
