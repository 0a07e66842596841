/*
 * Base activity for the feedback screens. onCreate sets up a weak-referencing message handler, a
 * cached thread pool, two loading dialogs and the system bar style, then runs the subclass hooks
 * init, initView, initTitle and initData in that order, and finally registers with EventBus.
 * Subclasses run background work on mExecutorService, add in-flight requests to cancelableList,
 * and receive handler messages through handleResultMessage. Each title helper wraps the view
 * R.id.rl_title in a fresh FeedBackTitleHolder, so the layout must contain that id before any of
 * them is called. onDestroy undoes the registration, the pool, the dialogs and the requests.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.view.FeedBackTitleHolder;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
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

/**
 * It implements View.OnClickListener with an empty onClick, so a subclass can pass this as a click
 * listener and override onClick to handle the clicks.
 */
public abstract class FeedbackBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate as a MyHandler; messages sent to it end up in handleResultMessage for
     * as long as the activity is still referenced.
     */
    protected Handler mHandler;
    //线程池  使用方法： mExecutorService.execute(new Runnable(){});
    public ExecutorService mExecutorService;
    public Context mContext;
    /**
     * Subclasses add their requests here; onDestroy cancels every entry, and null entries are only
     * logged.
     */
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();
    /**
     * Both dialogs are created in onCreate and closed by dialogDismiss, lmsDialogDismiss and
     * onDestroy.
     */
    public LoadDialog mLoadDialog;
    public LmsLoadDialog lmsLoadDialog;
    //是否显示过隐私弹框
    protected boolean showPrivacyDialog = false;
    /**
     * It is a static nested class, so it holds no implicit reference to the activity; the activity
     * is reached only through WeakReferenceHandler.getReferencedObject.
     */
    public static class MyHandler extends WeakReferenceHandler<FeedbackBaseActivity> {

        MyHandler(FeedbackBaseActivity reference) {
            super(reference);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedbackBaseActivity activity=getReferencedObject();
            // When the reference comes back null, the message is dropped instead of being
            // forwarded.
            if (activity!=null) {
                activity.handleResultMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and mContext are assigned first, because the dialogs and the subclass hooks
        // below may use them.
        mHandler = new MyHandler(this);
        mContext=this;
        // Each activity instance gets its own pool; onDestroy calls shutdownNow on it, so tasks
        // submitted after that are rejected by the executor.
        mExecutorService = Executors.newCachedThreadPool();
        mLoadDialog = new LoadDialog(mContext);

        lmsLoadDialog=new LmsLoadDialog(mContext);
        lmsLoadDialog.setCancelTouchOutside(false);

        // The bar style is applied before any subclass hook runs.
        initImmersionBar();

        // The hook order is fixed: the abstract init runs first, then initView, initTitle and
        // initData, whose base versions do nothing. Work that the later hooks depend on therefore
        // belongs in init.
        init();
        initView();
        initTitle();
        initData();
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // that. Registration succeeds because this class declares @Subscribe methods (changeTheme
        // and eventInit).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initImmersionBar() {

        // Exactly one of three ImmersionBar chains runs. The first sets a dark status and
        // navigation bar colour with light status text. The other two set a light status bar with
        // dark text, disable keyboard handling, and differ only in their colour resource.
        if (LoginTypeToolKt.isTs001()) {
            //配置沉浸式
            ImmersionBar.with(this)
                    .statusBarColor(com.dorritro.lms.sdk.R.color.lms_color_16131E)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(false)        //状态栏字体是深色，不写默认为亮色
                    .navigationBarColor(com.dorritro.lms.sdk.R.color.lms_color_16131E)//导航栏颜色
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        } else if (LoginTypeToolKt.isBattery() || LoginTypeToolKt.isDiagonseType()) {
            //配置沉浸式
            ImmersionBar.with(this)
                    .statusBarColor(com.dorritro.lms.sdk.R.color.lms_color_F8F8F9)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)        //状态栏字体是深色，不写默认为亮色
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            //配置沉浸式
            ImmersionBar.with(this)
                    .statusBarColor(com.dorritro.lms.sdk.R.color.lms_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)        //状态栏字体是深色，不写默认为亮色
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .fitsSystemWindows(true)
                    .init();
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // The current configuration is copied only to read and log its language and country;
        // nothing is changed.
        Configuration mConfiguration=new Configuration(mContext.getResources().getConfiguration());
        String languageRegion= mConfiguration.locale.getLanguage();
        String cutout= mConfiguration.locale.getCountry();
        Log.w("bcf----语言222=","language="+languageRegion+"--country="+cutout);
    }

    /**
     * This override only delegates to the superclass.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
    /**
     * 设置标题左边按钮，显示返回按钮，点击关闭界面
     * @param rid 标题内容
     */
    public void setLeftTitle(int rid){
        // Each call builds a new FeedBackTitleHolder instead of keeping one, and it wires the back
        // button to finish().
        FeedBackTitleHolder titleHolder = new FeedBackTitleHolder(findViewById(R.id.rl_title));
        titleHolder.setTitle(rid);
        titleHolder.back((view -> finish()));
    }
    /**
     * 设置标题左边按钮，显示返回按钮，点击关闭界面
     * @param msg 标题内容
     */
    public void setLeftTitle(String msg){
        FeedBackTitleHolder titleHolder = new FeedBackTitleHolder(findViewById(R.id.rl_title));
        titleHolder.setTitle(msg);
        titleHolder.back((view -> finish()));
    }
    /**
     * 设置标题右边按钮
     * @param rid 标题内容
     * @param title 按钮内容
     * @param rightListener 右边监听
     */
    public void setRightTitle(int rid, int title, View.OnClickListener rightListener){
        FeedBackTitleHolder titleHolder = new FeedBackTitleHolder(findViewById(R.id.rl_title));
        titleHolder.setTitle(rid);
        titleHolder.setTvSave(title,rightListener);
        titleHolder.back((view -> finish()));
    }
    /**
     * 设置标题右边按钮可见性
     * @param visibility 按钮可见性
     */
    public void setRightVisibility(int visibility){
        // Unlike the other helpers, this one sets neither the title nor the back action.
        FeedBackTitleHolder titleHolder = new FeedBackTitleHolder(findViewById(R.id.rl_title));
        titleHolder.setTvSaveVisibility(visibility);
    }

    /**
     * 设置标题右边按钮
     * @param rid 标题内容
     * @param rightDrawable 右边图片
     * @param rightListener 右边监听
     */
    public void setRightImage(int rid, int rightDrawable, View.OnClickListener rightListener){
        FeedBackTitleHolder titleHolder = new FeedBackTitleHolder(findViewById(R.id.rl_title));
        titleHolder.setTitle(rid);
        titleHolder.setRight(rightDrawable,rightListener);
        titleHolder.back((view -> finish()));
    }

    /**
     * The null check lets this be called even before onCreate has created the dialog.
     */
    public void dialogDismiss(){
        if(mLoadDialog != null){
            mLoadDialog.dismiss();
        }
    }
    public void lmsDialogDismiss(){
        if(lmsLoadDialog != null){
            lmsLoadDialog.dismiss();
        }
    }

    /**
     * Every Integer posted to the default EventBus is delivered here on the main thread and stored
     * as "themeType" in the private "theme" preferences. apply() writes in the background, and
     * each registered activity instance writes the same value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(Integer i){
        SharedPreferences.Editor sp =getSharedPreferences("theme", Activity.MODE_PRIVATE).edit();
        sp.putInt("themeType", i).apply();
    }
    /**
     * 初始化头部
     */
    protected void initTitle (){

    }
    //初始化界面
    protected abstract void init();
    /**
     * 初始化界面
     */
    protected void initView (){}

    /**
     * 初始化数据
     */
    protected void initData(){}
    /**
     * Empty default; subclasses override it when they register this activity as a click listener.
     */
    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onDestroy() {
        // Teardown order: leave EventBus, interrupt pool tasks with shutdownNow, close the dialogs,
        // then cancel every request in cancelableList. Pool tasks must tolerate interruption.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The isShutdown check avoids calling shutdownNow twice; shutdownNow interrupts running
        // tasks and drops queued ones.
        if(mExecutorService != null && !mExecutorService.isShutdown()){
            mExecutorService.shutdownNow();
        }
        dialogDismiss();
        lmsDialogDismiss();

        // Any exception thrown while iterating, for example when the list changes during the loop,
        // is logged here and ends the loop, so later entries are not cancelled.
        try {
            if(cancelableList != null){
                for(Callback.Cancelable cancelable : cancelableList) {
                    if (cancelable != null) {
                        Log.w("bcf", getClass().getSimpleName() + "---cancel http");
                        cancelable.cancel();
                    } else {
                        Log.w("bcf", getClass().getSimpleName() + "---cancelable  is null");
                    }
                }
          }
        } catch (Exception e) {
            Log.w("bcf", getClass().getSimpleName() + "---cancelable---Exception异常---" + "ConcurrentModificationException=" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Empty subscriber for View events, which EventBus delivers off the main thread; subclasses
     * may override it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {
    }

    /**
     * The default ignores the message; subclasses override it to act on messages sent through
     * mHandler.
     */
    protected  void handleResultMessage(Message msg){}
}
