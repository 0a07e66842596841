/*
 * Provides the shared lifecycle for feedback screens. onCreate builds a handler, a cached thread
 * pool and two load dialogs. It then calls init, binds views with ButterKnife and runs the
 * initView, initTitle and initData hooks in that order before registering with EventBus.
 * Background work can post to mHandler, and MyHandler routes those messages to handleResultMessage
 * on the activity. Subclasses add pending HTTP requests to cancelableList, and onDestroy
 * unregisters, stops the pool, dismisses both dialogs and cancels each listed request.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.view.FeedBackTitleHolder;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.LoadDialog;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created fresh in each onCreate; messages sent through it reach handleResultMessage only
     * while MyHandler can still get the activity.
     */
    protected Handler mHandler;
    public ExecutorService mExecutorService;
    public Context mContext;

    public LoadDialog mLoadDialog;
    public LmsLoadDialog lmsLoadDialog;

    public FeedBackTitleHolder holder;

    /**
     * Requests a subclass adds here are cancelled one by one in onDestroy.
     */
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
        mContext = this;
        mExecutorService = Executors.newCachedThreadPool();
        mLoadDialog = new LoadDialog(mContext);
        lmsLoadDialog = new LmsLoadDialog(mContext);
        // init runs before ButterKnife.bind, so fields bound by ButterKnife are still unset inside
        // init and can first be used from initView onward.
        init();
        ButterKnife.bind(this);
        initView();
        initTitle();
        initData();
        // EventBus rejects registering the same subscriber twice, so the check avoids a second
        // registration. Registration is accepted because this class declares @Subscribe methods
        // (changeTheme, eventInit).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TLog.e("bcf", "--------Activity=" + this.getClass().getSimpleName() + "--------");
    }

    @Override
    protected void onResume() {
        super.onResume();

        //getResources().getConfiguration 获取到当前配置的语言和国家
        Configuration newConfig = new Configuration(mContext.getResources().getConfiguration());
        // The copied configuration is used only for this log line; the activity's own
        // configuration is left as it is.
        Log.w("bcf----语言222=", "language=" + newConfig.locale.getLanguage() + "--country=" + newConfig.locale.getCountry());
    }


    /**
     * 设置标题
     */
    public void setLeftTitle(String title) {
        // Each title setter wraps the view with id lms_feedback_rl_title in a new holder and
        // replaces any earlier one, so the layout must contain that view. The back control always
        // finishes the activity.
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(title);
        holder.back(v -> finish());
    }

    public void setLeftTitle(int title) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(title);
        holder.back(v -> finish());
    }

    /**
     * Same as setLeftTitle(int), but also hands title_right and listener to the holder's setTvSave
     * in the same call.
     */
    public void setRightTitle(int title, int title_right, View.OnClickListener listener) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(title);
        holder.setTvSave(title_right, listener);
        holder.back(v -> finish());
    }

    public void setRightImage(int title, int image, View.OnClickListener listener) {
        holder = new FeedBackTitleHolder(findViewById(R.id.lms_feedback_rl_title));
        holder.setTitle(title);
        holder.setRight(image, listener);
        holder.back(v -> finish());
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar(View statusBar) {
        setStatusBar(statusBar, R.color.lms_white);
    }

    protected void setStatusBar(View statusBar, @ColorRes int color) {
        // The view itself is only tested for null. ImmersionBar then styles the whole window's
        // status bar with the given color resource and dark status text.
        if (null != statusBar) {
            ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(true)
                    .navigationBarDarkIcon(false).keyboardEnable(false).fitsSystemWindows(true).init();
        }
    }


    /**
     * 关闭弹窗
     */
    public void dialogDismiss() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    public void lmsDialogDismiss() {
        if (lmsLoadDialog != null) {
            lmsLoadDialog.dismiss();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @SuppressLint("HandlerLeak")
    public static class MyHandler extends WeakReferenceHandler<BaseActivity> {
        MyHandler(BaseActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = getReferencedObject();
            if (activity != null) {
                activity.handleResultMessage(msg);
            }
        }
    }

    /**
     * 切换主题色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(Integer themeId) {
        getSharedPreferences("theme", 0).edit().putInt("themeType", themeId).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // shutdownNow interrupts running tasks and discards queued ones, so work submitted to
        // mExecutorService must tolerate interruption once the activity is destroyed.
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
        dialogDismiss();
        lmsDialogDismiss();

        // The catch covers, for example, a ConcurrentModificationException if the list changes
        // while it is iterated here. The error is logged and the requests after that point are not
        // cancelled.
        try {
            if (cancelableList != null) {
                for (Callback.Cancelable cancelable : cancelableList) {
                    if (cancelable != null) {
                        Log.w("bcf", this.getClass().getSimpleName() + "---cancel http");
                        cancelable.cancel();
                    } else {
                        Log.w("bcf", this.getClass().getSimpleName() + "---cancelable  is null");
                    }
                }
            }
        } catch (Exception e) {
            Log.w("bcf", this.getClass().getSimpleName() + "---cancelable---Exception异常---ConcurrentModificationException=" + e.getMessage());
            e.printStackTrace();
        }
    }


    //初始化配置
    protected abstract void init();

    //设置view 的事件监听
    protected void initView() {
    }

    //设置标题
    protected void initTitle() {
    }

    //加载Activity 数据
    protected void initData() {
    }

    /**
     * Empty subscriber that runs on an EventBus background thread for posted View objects;
     * subclasses can override it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {
    }

    //获取异步处理结果
    protected void handleResultMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }
}
