/*
 * Base fragment for diagnose screens: onCreateView builds the view through the subclass's init,
 * binds it with ButterKnife, registers with EventBus and starts a thread pool, then runs
 * initTitle, initView, listener and initData whenever the fragment is set up and visible to the
 * user. The title bar and bottom bar are fetched lazily from the hosting DiagnoseFragmentActivity.
 * Commands leave as JSON strings through a static AIDL interface shared by every instance, stamped
 * with static action, id and clazz values that all fragments read and write. onDestroyView undoes
 * this setup and clears the flags so a recreated view loads again.
 */
package com.dorritro.diag.topscan.base;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊断主体fragment基类
 */

public abstract class BaseDiagnoseFragment extends Fragment {
    public Context mContext;
    public TitleHolder mTitleHolder;
    public ExecutorService mExecutorService;
    public IFragmentViewCallback mIFragmentViewCallback;
    public BottomBar mBottomBar;
    public LoadDialog mLoadingDialog;
    /**
     * Static, so one binding serves every fragment; while it is null, sendCmd logs and drops each
     * command.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    /**
     * setTitle() reads this without a null check, so it must be assigned before that call.
     */
    public static JSONObject mJson;
    /**
     * Never reset to false, so onResume reports viewHint(true) at most once per instance.
     */
    public boolean isShowing=false;
    /**
     * True only between onCreateView and onDestroyView; isCanLoadData does nothing while it is
     * false.
     */
    protected boolean isInit = false;
    /**
     * Records that a load ran, so stopLoad is called only after a load has happened.
     */
    protected boolean isLoad = false;
    /*
    发送命令时附带的参数：action、id、clazz
     */
    public static String mAction = "";//action参数
    /**
     * Starts at 0 until assigned; sendCmd(JSONObject) writes it into every command as "id".
     */
    public static int mId;//id参数
    public static String mClazz = "";//Clazz参数

    public TitleHolder getTitleHolder() {
        if (mTitleHolder == null) {
            // The result is cached; the cast throws if the host is not a DiagnoseFragmentActivity.
            mTitleHolder = ((DiagnoseFragmentActivity) getActivity()).getTitleHolder();
        }
        return mTitleHolder;
    }

    public void setTitleHolder(TitleHolder mTitleHolder) {
        this.mTitleHolder = mTitleHolder;
    }

    public BottomBar getBottomBar() {
        if (mBottomBar == null) {
            mBottomBar = ((DiagnoseFragmentActivity) getActivity()).getBottomBar();
        }
        return mBottomBar;
    }

    public void setBottomBar(BottomBar mBottomBar) {
        this.mBottomBar = mBottomBar;
    }

    public void setIFragmentViewCallback(IFragmentViewCallback iFragmentViewCallback) {
        this.mIFragmentViewCallback = iFragmentViewCallback;
    }

    public BaseDiagnoseFragment() {
    }

    /*
    创建视图
     */
    public abstract View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*
    标题栏设置
     */
    protected void initTitle() {
    }

    /*
    view
     */
    protected void initView() {
    }

    /*
    数据
     */
    protected void initData() {

    }

    @Override
    public void onResume() {
        if (mIFragmentViewCallback != null&&!isShowing) {
            mIFragmentViewCallback.viewHint(true);
            isShowing=true;
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LLog.e("bcf","--------Fragment="+getClass().getSimpleName()+"--------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Registration succeeds because eventInit is a @Subscribe method; the matching unregister
        // is in onDestroyView.
        EventBus.getDefault().register(this);
        View view = init(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A new pool is created for each view and shut down in onDestroyView.
        mExecutorService = Executors.newCachedThreadPool();
        // Must be set before isCanLoadData, which returns early otherwise.
        isInit = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, when isInit is false, so nothing loads until the view
        // exists.
        isCanLoadData();
    }

    /**
     * 监听
     */
    protected void listener(){

    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // Visible after init: a new LoadDialog is created and the full init sequence reruns each
        // time. Hidden after a load: stopLoad. Hidden before any load: nothing.
        if (getUserVisibleHint()) {
            isLoad=true;
            mLoadingDialog = new LoadDialog(mContext);//初始化加载数据窗口
            initTitle();
            initView();
            listener();
            initData();
        } else {
            if (isLoad){
                stopLoad();
            }
        }
    }

    /**
     * 子类可重写该方法以停止加载
     */
    protected void stopLoad(){

    }
    /**
     * 设置 Title 标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (title != null) {
            // Uses the field directly, not getTitleHolder, so this is a no-op until a holder is
            // set, and an identical title is not reapplied.
            if (mTitleHolder != null && !title.equals(mTitleHolder.getTitle())) {
                mTitleHolder.setTitle(title);
            }
        }
    }

    /*
    设置标题
     */
    public void setTitle() {
        if(!mJson.containsKey("title")){
            return;
        }
        String title = mJson.getString("title");//标题
        if (!TextUtils.isEmpty(title)) {
            if (mTitleHolder != null && !title.equals(mTitleHolder.getTitle())) {
                mTitleHolder.setTitle(title);
            }
        }
    }

    @Override
    public void onDestroyView() {
        mLoadingDialog = null;
        mIFragmentViewCallback = null;
        isInit = false;
        isLoad = false;
        super.onDestroyView();
        // shutdownNow interrupts running tasks and discards queued ones.
        if (!mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
        mExecutorService = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The class's only subscriber method; events of type View are delivered off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {
    }

    /*
    提取json中的action动作
     */
    protected void analysisActions() {
    }

    public static void sendCmd(String result) {
        if (mIDiagnoseAidlInterface == null) {
            LLog.e("bcf","mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
            return;
        }
        try {
            // On RemoteException the trace is printed and the command is lost.
            mIDiagnoseAidlInterface.sendUiCmd(result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送命令，android to Presenter SO层(带有回传方法id)
     *
     * @param id 方法Id
     */
    public void sendCmdJson(int id, String action) {
        JSONObject json = new JSONObject();
        // Example: id 5, action "Click", mClazz "A", mId 2 yields a JSON string with Cmd 5, action
        // "Click", clazz "A" and id 2.
        json.put("Cmd", id);
        json.put("action", action);
        sendCmd(json);
    }

    /*
     发送数据,配置文件设置的id方法
      */
    public synchronized void sendCmdJson(int id) {
        JSONObject json = new JSONObject();
        json.put("Cmd", id);
        json.put("action", mAction);
        sendCmd(json);
    }

    /*
     发送数据,初始化方法默认id
      */
    public void sendCmdJson(boolean result) {
        JSONObject json = new JSONObject();
        json.put("action", mAction);
        json.put("Result", result);
        sendCmd(json);
    }

    /**
     * 发送初始化命令，android to Presenter SO层
     *
     * @param refreshTitle 刷新标题用到action是InitTitle
     */
    public void sendInitCmd(boolean refreshTitle) {
        JSONObject json = new JSONObject();
        // Fixed action that ignores mAction.
        json.put("action", "InitTitle");
        json.put("Result", refreshTitle);
        sendCmd(json);
    }

    /*
    发送数据,初始化方法数据回传
     */
    public void sendCmdJson(String result) {
        JSONObject json = new JSONObject();
        json.put("action", mAction);
        json.put("Result", result);
        sendCmd(json);
    }

    /*
    发送JSON字符串命令
     */
    public synchronized void sendCmd(JSONObject cmd) {
        // Overwrites any clazz or id already in cmd. The lock is per instance, while mClazz and
        // mId are static and shared.
        cmd.put("clazz", mClazz);
        cmd.put("id", mId);
        sendCmd(cmd.toJSONString());
    }
}
