/*
 * Lazily loads a fragment's content. onCreateView inflates the view through init, binds it and
 * marks it initialized. isCanLoadData then runs the view, title, load and listener hooks only once
 * the view exists and the fragment is visible to the user. setUserVisibleHint re-checks on every
 * visibility change and calls stopLoad when a loaded fragment is hidden. onDestroyView clears both
 * flags and stops the thread pool, so the next onCreateView starts over.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorritro.lms.sdk.weiget.LoadDialog;
import com.dorritro.lms.sdk.weiget.TitleHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public abstract class BaseFragment extends Fragment {
    public TitleHolder mTitleHolder;
    /**
     * 标志位，标志已经初始化完成。
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    public Context mContext;
    public LoadDialog mLoadDialog;
    public ExecutorService mExecutorService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity at view creation. A new thread pool is made on every
        // onCreateView, paired with the shutdown in onDestroyView.
        mContext = getActivity();
        View view = init(inflater, container, null);
        // TitleHolder wraps the inflated root, so setTitle has an effect only after onCreateView
        // and ignores empty titles.
        mTitleHolder = new TitleHolder(view);
        mExecutorService = Executors.newCachedThreadPool();
        ButterKnife.bind(this, view);
        isInit = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();

        return view;
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)){
            if (mTitleHolder != null){
                mTitleHolder.setTitle(title);
            }
        }
    }

    public abstract View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 是否可以加载数据 可以加载数据的条件：
     * 1.视图已经初始化 2 视图对用户可见.
     */
    private void isCanLoadData() {
        // setUserVisibleHint can arrive before the view exists. This check defers loading until
        // onCreateView sets isInit and calls this method again.
        if (!isInit) {
            return;
        }
        // This branch runs on each call while visible, so the hooks may run more than once, for
        // example when visibility goes false and then true again. Each run also creates a new
        // LoadDialog.
        if (getUserVisibleHint()) {
            mLoadDialog = new LoadDialog(mContext);
            initView();
            initTitle();
            lazyLoad();
            listener();
            isLoad = true;
        } else {
            // isLoad stays true after stopLoad, so every later hide calls stopLoad again until
            // onDestroyView resets it.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected abstract void lazyLoad();

    protected void initData() {
    }

    protected void listener() {
    }

    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        if (!mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {
    }

}
