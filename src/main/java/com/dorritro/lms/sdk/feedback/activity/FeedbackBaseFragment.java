/*
 * Base fragment for lazy loading, driven by setUserVisibleHint. onCreateView builds the subclass
 * view through init, wraps it in a TitleHolder, attaches an OtherViewHolder to the optional
 * R.id.otherView error panel and creates a thread pool. Both onCreateView and setUserVisibleHint
 * then call isCanLoadData. That method runs the initView, initTitle, lazyLoad and listener hooks
 * whenever the view exists and the fragment is visible. It calls stopLoad when the fragment
 * becomes hidden after a load.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.weiget.LoadDialog;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.lms.sdk.weiget.OtherViewHolder;
import com.dorritro.lms.sdk.weiget.TitleHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FeedbackBaseFragment extends Fragment {
    /**
     * isInit is true from the end of onCreateView until onDestroyView. isLoad becomes true after a
     * visible load and is reset in onDestroyView.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    //线程池  使用方法： mExecutorService.execute(new Runnable(){});
    public ExecutorService mExecutorService;
    public Context mContext;

    public TitleHolder mTitleHolder;
    public OtherView otherView;
    private OtherViewHolder mHolder;
    public LoadDialog mLoadDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // 必须保证 init()方法创建的视图和 mTitleHolder里引用的标题布局是同一个视图
        View view = init(inflater,container,null);
        mTitleHolder = new TitleHolder(view);
        mHolder = new OtherViewHolder(mContext);
        // The error panel is optional; otherView stays unset when the layout lacks R.id.otherView,
        // and the show and set methods below use it directly.
        if (view.findViewById(R.id.otherView) != null) {
            otherView = view.findViewById(R.id.otherView);
            otherView.setHolder(mHolder);
            otherView.setVisibility(View.GONE);
        }
        mExecutorService = Executors.newCachedThreadPool();
        // isInit must be set before isCanLoadData runs, or the first load would be skipped.
        isInit = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();
        return view;
    }

    public abstract View init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    protected abstract void lazyLoad();

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title) && mTitleHolder != null){
            mTitleHolder.setTitle(title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists; isCanLoadData returns early in that case.
        isCanLoadData();
    }

    private void isCanLoadData() {
        //视图未创建不加载
        if (!isInit) {
            return;
        }
        // The hooks run again on every visible call, each time with a new LoadDialog, so
        // subclasses must tolerate lazyLoad and listener being called more than once.
        if (getUserVisibleHint()) {
            mLoadDialog=new LoadDialog(mContext);
            initView();
            initTitle();
            lazyLoad();
            //监听事件
            listener();
            isLoad = true;
        } else {
            // stopLoad runs only if a load happened since the view was created.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        // The pool is shut down with the view; the next onCreateView creates a new one.
        if(!mExecutorService.isShutdown()){
            mExecutorService.shutdownNow();
        }
    }

    /**
     * 初始化界面
     */
    protected  void initView(){}

    /**
     * 初始化头部
     */
    protected  void initTitle(){}

    /**
     * 设置相关事件监听
     */
    protected  void listener(){}

    /**
     * 停止加载
     */

    protected  void stopLoad(){}
    /**
     * 初始化数据
     */
    protected  void initData(){

    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {

    }
    /**
     * 显示内容界面
     */
    public void showContentView(){
        // The panel is switched to content and then hidden, so the fragment's own views show
        // through.
        otherView.showContentView();
        otherView.setVisibility(View.GONE);
    }
    /**
     * 显示异常界面
     * @param code
     */
    public void showErrorView(int code) {
        otherView.setVisibility(View.VISIBLE);
        // Mapping: -1000 shows the data error view, 100001 the timeout view, -1 the network view,
        // and any other code the server view.
        if(code == -1000) {
            otherView.showDataErrorView();
        }  else if (code == 100001) {
            otherView.showTimeOutView();
        } else if (code == -1) {
            otherView.showNetView();
        } else {
            otherView.showServerView();
        }
    }
    public void setErrorViewBg(int resourceId) {
        otherView.setBackgroundResource(resourceId);
    }
    /**
     * 设置网络失败监听
     * @param listener
     */
    public void setRetryListener(OtherViewHolder.RetryBtnListener listener) {
        // The listener is set on mHolder, the same holder that was given to otherView in
        // onCreateView.
        mHolder.setOnListener(listener);
    }
}
