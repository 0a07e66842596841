/*
 * Base fragment for diagnose screens that runs subclass setup hooks only once its view exists and
 * it is visible to the user. It borrows the title and bottom bars from the host activity, sends
 * JSON commands through the static IDiagnoseAidlInterface, and translates text in batches with
 * HttpUtils.googleTranslate. onCreateView registers with EventBus, creates an executor and sets
 * isInit. onDestroyView undoes all three and cancels pending HTTP calls. Failed translations
 * collect in errorMsgList, which sendFeedBack reports to ScanVehicleService once transCount
 * reaches the caller's code.
 */
package com.dorritro.diag.topscan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.listener.ITransCompleteListener;
import com.dorritro.diag.topscan.listener.ITransListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.tab.home.IMPreCheckActivity;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.presenter.module.BaseMvpFragment;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.MVPView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MVPBaseDiagnoseFragment<V extends MVPView, P extends BasePresenter> extends BaseMvpFragment<V, P> {
    /**
     * Static, so shared by every instance of every subclass. setTitle() reads it, so it must be
     * set before that call.
     */
    public static JSONObject mJson;
    /**
     * mAction, mClazz and mId are static and are stamped into every outgoing command, so the
     * screen that last set them decides them for all fragments.
     */
    public static String mAction = "";
    public static String mClazz = "";
    public static int mId;
    /**
     * sendCmd(String) drops every command until this static interface is assigned.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    public BottomBar mBottomBar;
    public TitleHolder mTitleHolder;
    public Context mContext;
    public LoadDialog mLoadDialog;
    public String mCurrentFragment;
    public ExecutorService mExecutorService;
    public IFragmentViewCallback mIFragmentViewCallback;
    public boolean isShowing = false;
    protected boolean isInit = false;//判断tab切换是否可加载
    protected boolean isLoad = false;//判断tab切换后是否已经加载，没切换不要加载
    /**
     * Handed to each googleTranslate call; onDestroyView cancels every non-null entry but never
     * clears the list.
     */
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();
    /**
     * Failed translation callbacks append here; sendFeedBack reports it and clears it.
     */
    public List<String> errorMsgList = new ArrayList<>();
    protected boolean hasSuccess = false;//是否翻译成功

    /**
     * A null return is not cached, so the next call retries the lookup. Callers must null-check,
     * because a non-diagnose activity yields null.
     */
    public TitleHolder getTitleHolder() {
        if (mTitleHolder == null) {
            if (ActivityUtil.getInstance().getCurrentActivity() instanceof DiagnoseFragmentActivity) {
                mTitleHolder = ((DiagnoseFragmentActivity) getActivity()).getTitleHolder();
            } else {
                return null;
            }
        }
        return mTitleHolder;
    }

    /**
     * Same lazy lookup as getTitleHolder, with IMPreCheckActivity tried as a second host type.
     */
    public BottomBar getBottomBar() {
        if (mBottomBar == null) {
            if (ActivityUtil.getInstance().getCurrentActivity() instanceof DiagnoseFragmentActivity) {
                mBottomBar = ((DiagnoseFragmentActivity) getActivity()).getBottomBar();
            } else {
                if (ActivityUtil.getInstance().getCurrentActivity() instanceof IMPreCheckActivity) {
                    mBottomBar = ((IMPreCheckActivity) getActivity()).getBottomBar();
                } else {
                    return null;
                }
            }
        }
        return mBottomBar;
    }

    /**
     * Only warms the cached holders; the return values are ignored.
     */
    public void initTitleAndBottom() {
        getTitleHolder();
        getBottomBar();
    }

    public boolean mIsTranslated = false;
    public boolean mCurrentTranslateStatus = false;


    public void setBottomBar(BottomBar mBottomBar) {
        this.mBottomBar = mBottomBar;
    }

    public void setIFragmentViewCallback(IFragmentViewCallback iFragmentViewCallback) {
        this.mIFragmentViewCallback = iFragmentViewCallback;
    }

    public void setCurrentFragment(String currentFragment) {
        this.mCurrentFragment = currentFragment;
    }

    public void setTitleHolder(TitleHolder mTitleHolder) {
        this.mTitleHolder = mTitleHolder;
    }

    @Override
    public void onResume() {
        // isShowing is only ever set to true in this class, so viewHint(true) fires on the first
        // resume with a callback and never again.
        if (mIFragmentViewCallback != null && !isShowing) {
            mIFragmentViewCallback.viewHint(true);
            isShowing = true;
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LLog.e("bcf", "--------Fragment=" + this.getClass().getSimpleName() + "--------");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned before init() so subclasses can use it while inflating. The
        // registration check avoids the exception EventBus throws on a second register.
        mContext = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View contentView = init(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        // A new pool is created per view creation; onDestroyView shuts it down and nulls it.
        mExecutorService = Executors.newCachedThreadPool();
        // isInit is set only after binding, so the hooks run now if the fragment is already
        // visible, or later from setUserVisibleHint.
        isInit = true;
        isCanLoadData();
        return contentView;
    }

    /**
     * 视图标志位 被放入ViewPager时调用，而在OnCreated等初始化方法之前调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before onCreateView; isCanLoadData then returns early because isInit is
        // still false.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Runs the hooks on every call while visible, not just the first, and creates a fresh
     * LoadDialog each time. The order is initTitle, initView, listener, initData. When hidden
     * after a load, only stopLoad() runs.
     */
    private void isCanLoadData() {
        if (!isInit)
            return;
        if (getUserVisibleHint()) {
            isLoad = true;
            mLoadDialog = new LoadDialog(mContext);
            initTitle();
            initView();
            listener();
            initData();
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void stopLoad() {
    }

    public void setTitle(String title) {
        // Skips the update when the text is unchanged, avoiding a redundant setTitle on the
        // holder.
        if (title != null && mTitleHolder != null && !title.equals(mTitleHolder.getTitle())) {
            mTitleHolder.setTitle(title);
        }
    }

    public void setTitle() {
        if (!mJson.containsKey("title"))
            return;
        String title = mJson.getString("title");
        // An empty or missing "title" in mJson leaves the current title in place.
        if (!TextUtils.isEmpty(title) && mTitleHolder != null && !title.equals(mTitleHolder.getTitle())) {
            mTitleHolder.setTitle(title);
        }
    }


    public String getTranslateToLanguage() {
        // Maps app language codes to translation target codes, for example "cn" to "zh-CN" and
        // "no" to "nb". Any other code passes through unchanged, so "en" stays "en".
        final String lang = LanguageUtil.getCurrentLanguage();
        String temp = lang;
        if (lang.equals("cn")) {
            temp = "zh-CN";
        } else if (lang.equals("hk")) {
            temp = "zh-TW";
        } else if (lang.equals("jp")) {
            temp = "ja";
        } else if (lang.equals("no")) {
            temp = "nb";
        }
        return temp;
    }


    public abstract View init(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void listener() {
    }

    protected void initData() {
    }


    /**
     * Starts at construction time, so a click within 500 ms of the fragment being created counts
     * as a double click.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * lastClickTime moves only on an accepted click, so rejected clicks are measured against it.
     * Example: accepted at 1000 ms, a click at 1400 returns true, a click at 1600 returns false
     * and becomes the new reference. A negative gap (clock moved back) is accepted.
     */
    public boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastClickTime;
        if (timeD >= 0 && timeD < 500) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    public void dialogDismiss() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the flags first stops a late setUserVisibleHint from rerunning the hooks on a
        // dead view.
        mIFragmentViewCallback = null;
        isInit = false;
        isLoad = false;
        super.onDestroyView();
        if (!mExecutorService.isShutdown())
            mExecutorService.shutdownNow();
        mExecutorService = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (cancelableList != null) {
            for (Callback.Cancelable cancelable : cancelableList) {
                if (cancelable != null) {
                    LLog.w("bcf", this.getClass().getSimpleName() + "---cancel http");
                    cancelable.cancel();
                } else {
                    LLog.w("bcf", "cancelable  is null");
                }
            }
        }
        dialogDismiss();
        mLoadDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {
    }

    protected void analysisActions() {

    }

    /*******************************翻译错误上报逻辑***************************************/
    protected int transCount = 0;

    /**
     * 翻译计数等于 code 时，有错误则上报，并重置计数和错误列表
     *
     * @param code
     */

    protected void sendFeedBack(int code) {
        // Example: with code 3, transCount 3 and two errors, one report is sent and both the count
        // and the list reset. On any other count nothing happens and errors keep accumulating.
        if (transCount == code) {
            if (errorMsgList != null && errorMsgList.size() > 0)
                transErrorFeedBack();
            transCount = 0;
            errorMsgList.clear();
        }
    }

    /**
     * 翻译错误反馈
     */
    protected void transErrorFeedBack() {
        LLogNoWrite.w("bcf", "transErrorFeedBack--翻译错误反馈");
        // The error list goes as its toString() form. Vehicle info is attached only if mBottomBar
        // was already cached, since getBottomBar() is not called here.
        Intent errorFeedBackIntent = new Intent(mContext, ScanVehicleService.class);
        errorFeedBackIntent.setAction("trans_error");
        errorFeedBackIntent.putExtra("trans_msg_error", errorMsgList.toString());
        if (mBottomBar != null) {
            errorFeedBackIntent.putExtra("vehicle_info_bean", mBottomBar.getVehicleInfoBean());
        }
        mContext.startService(errorFeedBackIntent);
    }

    public void judgeNetWork(CallBackListener callBackListener) {
        // Reports -1 with a toast when offline and 0 when connected; a null callback just skips
        // the report.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }
        if (callBackListener != null) {
            callBackListener.callBack(0);
        }
    }

    protected void queryDiff(List<String> text, int code, ITransCompleteListener transListener) {
        // One placeholder with empty translated text is made per input. If every input is empty,
        // including an empty list, the placeholders return at once with status 0 and no network
        // call.
        List<TranslateBean.DataBean> dataBeanAllList = new ArrayList<>(text.size());
        int k = 0;
        for (int i = 0; i < text.size(); i++) {
            TranslateBean.DataBean dataBean = new TranslateBean.DataBean();
            dataBean.setTranslatedText("");
            dataBeanAllList.add(dataBean);
            if (TextUtils.isEmpty(text.get(i))) {
                k++;
            }
        }
        if (k == text.size()) {
            transListener.callBack(0, dataBeanAllList, code);
            return;
        }
        // Inputs are split into batches, one request each. Results are stored by the index passed
        // to googleTranslate, so output order follows batch order whatever order responses arrive
        // in.
        List<List<String>> listWords = Utils.getListWords(text);
        List<TranslateBean.DataBean>[] dataBeans = new List[listWords.size()];
        // A one-element array lets the anonymous callback increment the shared counter.
        int[] count = {0};
        for (int i = 0; i < listWords.size(); i++) {
            // getTranslateToLanguage() is passed for both language arguments.
            HttpUtils.googleTranslate(i, listWords.get(i), getTranslateToLanguage(), getTranslateToLanguage(), new ITransListener() {
                @Override
                public void callBack(int index, List<TranslateBean.DataBean> dataBeanList, boolean success, String errorMsg) {
                    // Each callback overwrites hasSuccess, so it reflects only the last batch to
                    // arrive.
                    hasSuccess = success;
                    if (!success) {
                        errorMsgList.add(errorMsg);
                    }
                    dataBeans[index] = dataBeanList;
                    count[0]++;
                    // Once every batch has answered, results are concatenated in batch order, the
                    // translating indicator is cleared, and the listener gets status 0. The toast
                    // shows if any error is pending, but the list is left for sendFeedBack to
                    // clear.
                    if (count[0] == listWords.size()) {
                        ArrayList<TranslateBean.DataBean> dataBeanList1 = new ArrayList<>();
                        for (List<TranslateBean.DataBean> bean : dataBeans) {
                            dataBeanList1.addAll(bean);
                        }
                        TitleHolder titleHolder = getTitleHolder();
                        if (titleHolder != null) {
                            titleHolder.setTranslating(false);
                        }
                        if (transListener != null) {
                            transListener.callBack(0, dataBeanList1, code);
                        }
                        if (errorMsgList != null && errorMsgList.size() > 0) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                        }
                    }
                }
            }, cancelableList);
        }
    }


    public static void sendCmd(String Cmd) {
        // Commands are silently dropped while the interface is unset. A RemoteException is printed
        // and not rethrown.
        if (mIDiagnoseAidlInterface == null) {
            LLog.e("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
            return;
        }
        try {
            mIDiagnoseAidlInterface.sendUiCmd(Cmd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendCmdJson(int cmd, String action) {
        // The int, long and action overloads put the value under "Cmd"; the boolean and String
        // overloads put it under "Result".
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("Cmd", cmd);
        cmdJson.put("action", action);
        sendCmd(cmdJson);
    }

    public synchronized void sendCmdJson(int cmd) {
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("Cmd", cmd);
        cmdJson.put("action", mAction);
        // Example: sendCmdJson(5) with mAction "a", mClazz "X" and mId 2 sends fields Cmd=5,
        // action="a", clazz="X", id=2.
        sendCmd(cmdJson);
    }

    public synchronized void sendCmdJson(long cmd) {
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("Cmd", cmd);
        cmdJson.put("action", mAction);
        sendCmd(cmdJson);
    }

    public void sendCmdJson(boolean cmd) {
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("action", mAction);
        cmdJson.put("Result", cmd);
        sendCmd(cmdJson);
    }

    public void sendCmdJson(String cmd) {
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("action", mAction);
        cmdJson.put("Result", cmd);
        sendCmd(cmdJson);
    }

    public void sendCmdJson(String cmd, String action) {
        JSONObject cmdJson = new JSONObject();
        cmdJson.put("action", action);
        cmdJson.put("Result", cmd);
        sendCmd(cmdJson);
    }

    public synchronized void sendCmd(JSONObject cmd) {
        // Mutates the caller's object. The lock is per instance while mClazz and mId are static,
        // so calls from different instances are not serialized.
        cmd.put("clazz", mClazz);
        cmd.put("id", mId);
        MVPBaseDiagnoseFragment.sendCmd(cmd.toJSONString());
    }
}
