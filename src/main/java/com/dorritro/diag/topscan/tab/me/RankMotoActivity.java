/*
 * Drives a feedback-event screen: it shows the user's avatar and name, the event's remaining days,
 * gift tiers with progress bars, a seven-day strip of report counts, a ranking ViewPager, and a
 * rolling strip of server messages. initData reads the task-over flag, loads the profile, starts
 * three independent HTTP fetches (progress, seven-day counts, messages) and builds the pager; each
 * fetch's success callback fills its own part of the screen. The message strip is driven by
 * mHandler messages that handleResultMessage dispatches: WHAT_ADD_DM re-posts itself every 2500 ms
 * to append a pooled line, and WHAT_RADIO refetches the messages every five minutes. A
 * LayoutTransition on llContainer fades old lines out and removes them. onPause stops both loops,
 * and onResume restarts them on every visit after the first.
 */
package com.dorritro.diag.topscan.tab.me;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.DayNumsBean;
import com.dorritro.diag.topscan.tab.bean.FeedbackNumBean;
import com.dorritro.diag.topscan.tab.bean.FeedbackProgressBean;
import com.dorritro.diag.topscan.tab.bean.RadioMotoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.fragment.RankMotoFragment;
import com.dorritro.diag.topscan.tab.fragment.RankMotoPagerAdapter;
import com.dorritro.diag.topscan.widget.AutoHeightViewPager;
import com.dorritro.diag.topscan.widget.MarqueeTextView;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on BaseActivity for mHandler, mContext, mLoadDialog, dialogDismiss and the cancelableList
 * that every request's Cancelable is added to.
 */
public class RankMotoActivity extends BaseActivity {

    private static  final String TAG = "RankMotoActivity";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpage_one)
    AutoHeightViewPager viewpage_one;
    /**
     * Position of the selected ranking tab. It indexes both titles and the pager adapter, and it
     * starts at 0 to match the pager's first page.
     */
    private int currentIndexOne = 0;
    @BindView(R.id.tv_residue_one)
    TextView tv_residue_one;
    @BindView(R.id.tv_residue_two)
    TextView tv_residue_two;
    @BindView(R.id.tv_residue_three)
    TextView tv_residue_three;
    @BindView(R.id.tv_day_one)
    TextView tv_day_one;
    @BindView(R.id.tv_day_two)
    TextView tv_day_two;
    @BindView(R.id.tv_day_three)
    TextView tv_day_three;
    @BindView(R.id.tv_day_four)
    TextView tv_day_four;
    @BindView(R.id.tv_day_five)
    TextView tv_day_five;
    @BindView(R.id.tv_day_six)
    TextView tv_day_six;
    @BindView(R.id.tv_day_seven)
    TextView tv_day_seven;
    @BindView(R.id.tv_report_num)
    TextView tv_report_num;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_more_one)
    TextView tv_more_one;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.progressbar_one)
    ProgressBar progressbar_one;
    @BindView(R.id.progressbar_two)
    ProgressBar progressbar_two;
    @BindView(R.id.progressbar_three)
    ProgressBar progressbar_three;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Built in initOneViewpage. setOneCheckMoreView reads fragments back from it by
     * currentIndexOne, so it must exist before any page change fires.
     */
    RankMotoPagerAdapter rankOnePagerAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Data from the last successful seven-day count response. It stays null until one arrives, and
     * setDayBg reads its total for the "n/total" text.
     */
    private FeedbackNumBean.DataBean fbNBdataBean;
    /**
     * Data from the last successful progress response. setActivityInfo receives it directly.
     */
    private FeedbackProgressBean.DataBean dataBean;
    /**
     * Day labels are held in reverse order, tv_day_seven first. Index i here matches index i of
     * dayNumsBeanList, so tv_day_seven shows the offset-0 day.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Seven entries for day offsets 0 to -6, rebuilt by setData. setDayBg reads entry 6 -
     * selectedDay.
     */
    private List<DayNumsBean> dayNumsBeanList = new ArrayList<>();

    //弹幕
    @BindView(R.id.cons_one)
    ConstraintLayout cons_one;
    @BindView(R.id.cons_two)
    ConstraintLayout cons_two;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Messages shown in the strip. It is replaced wholesale on each successful fetch, and index
     * points into it.
     */
    private List<String> radioList = new ArrayList<>();
    /**
     * Lets only the first getFeedbackNum call show the loading dialog; pull-to-refresh calls skip
     * it.
     */
    private boolean isFirstShow = true;//是否第一次加载
    /**
     * What-codes for mHandler, dispatched in handleResultMessage.
     */
    private final int WHAT_RADIO = 2;
    private final int WHAT_ANIM_START = 3;
    private final int WHAT_REMOVE_DM = 4;
    private final int WHAT_ADD_DM = 5;
    /**
     * Position in radioList of the next message to show. It wraps to 0 after the last one.
     */
    int index = 0;
    LayoutTransition transition;
    /**
     * Stays null until the first non-empty message list arrives. WHAT_ADD_DM checks this to do
     * nothing before data exists.
     */
    Pools.SimplePool<MarqueeTextView> textViewPool;
    /**
     * True only until the first onPause, so the first onResume does not start a second strip loop
     * alongside the one setRadioListData starts.
     */
    private boolean isFistVisibility = true;
    /**
     * Selected day slot from 0 (tv_day_one) to 6 (tv_day_seven). The default 6 selects the
     * offset-0 entry.
     */
    int selectDay = 6;

    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            case WHAT_RADIO:
                LLog.w("bcf","获取弹幕--索引"+index);
                // Stops the add loop before refetching, so the old loop can't run on while
                // setRadioListData starts a fresh one for the new list.
                mHandler.removeMessages(WHAT_ADD_DM);
                index = 0;
                getActiveData();
                break;
            case WHAT_ANIM_START:
                LLog.w("bcf--","WHAT_ANIM_START--索引"+index);
                // Fades the first child over the container's DISAPPEARING duration, so it is
                // already invisible when WHAT_REMOVE_DM takes it out.
                llContainer.getChildAt(0).animate().alpha(0f).setDuration(transition.getDuration(LayoutTransition.DISAPPEARING)).start();
                break;
            case WHAT_REMOVE_DM:
                LLog.w("bcf--","WHAT_REMOVE_DM--索引"+index);
                // Removing through the container lets the transition's DISAPPEARING animator run
                // on the removed line.
                llContainer.removeViewAt(0);
                break;
            case WHAT_ADD_DM:
                LLog.w("bcf--","WHAT_ADD_DM--索引"+index);
                // Returning here does not re-post WHAT_ADD_DM, so the loop ends until something
                // sends the message again.
                if (textViewPool == null) {
                    //弹幕数据尚未加载
                    return;
                }
                MarqueeTextView textView = obtainTextView();
                if (textView == null) {
                    return;
                }
                llContainer.addView(textView);
                // The next append is scheduled only after a successful add. A null view ends the
                // loop.
                mHandler.sendEmptyMessageDelayed(WHAT_ADD_DM, 2500);
                index++;
                // Wraps the cursor. For example, with 4 messages, index goes 3 and then back to 0.
                if (index >= radioList.size()) {
                    index = 0;
                }
                break;
        }
    }

    //复用对象
    private MarqueeTextView obtainTextView() {
        // Takes a spare view from the pool, or builds a styled single-line marquee view when the
        // pool is empty, then sets it to radioList[index]. The caller must set index first.
        try {
            MarqueeTextView textView = textViewPool.acquire();
            if (textView == null) {
                textView = new MarqueeTextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(2), SizeUtils.dp2px(10),SizeUtils.dp2px(2));
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_black_radius_100_bg);
            }
            LLog.w("bcf",radioList.size()+"弹幕索引---"+index);
            // Throws when index is outside radioList, which the catch below turns into a null
            // return.
            textView.setText(radioList.get(index));
            return textView;
        } catch (Exception e) {
            // On any failure the method returns null. setRadioListData would then pass null to
            // addView, while WHAT_ADD_DM checks for it.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        // Restarts the strip on every visit after the first: it adds a line at once and schedules
        // a refetch in five minutes. On the first visit, initData's fetch starts the strip.
        super.onResume();
        if(!isFistVisibility){
            //页面重新显示，恢复弹幕滚动
            LLog.w("bcf","首次");
            mHandler.sendEmptyMessage(WHAT_ADD_DM);
            mHandler.sendEmptyMessageDelayed(WHAT_RADIO, 300000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开页面---停止弹幕滚动
        mHandler.removeMessages(WHAT_ADD_DM);
        mHandler.removeMessages(WHAT_RADIO);
        // Marks that the screen has been left once, so the next onResume restarts the loops that
        // the two removeMessages calls just stopped.
        isFistVisibility = false;
    }



    @Override
    protected void init() { setContentView(R.layout.activity_rank_moto); }

    @Override
    protected void initView() {
        // Sets up pull-to-refresh, the day-label order, the nested-scroll touch handoff and the
        // strip's animations.
        super.initView();
        //设置圈圈颜色
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));
        //设置背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.color_theme));
        //设置下拉结束时距离
        swipeRefreshLayout.setProgressViewEndTarget(false, 400);
        // A pull refreshes only the progress and the day counts. The message strip keeps its own
        // five-minute cycle.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getFeedbackProgress();
            getFeedbackNum();
            try {
                // Hides the spinner after a fixed 1500 ms, whether or not the two requests have
                // answered.
                mHandler.postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 1500);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Order matters: setData fills these labels by index from the offset-0 day onward.
        textViewList.add(tv_day_seven);
        textViewList.add(tv_day_six);
        textViewList.add(tv_day_five);
        textViewList.add(tv_day_four);
        textViewList.add(tv_day_three);
        textViewList.add(tv_day_two);
        textViewList.add(tv_day_one);

        //ScrollView和viewAPger冲突解决
        nestedScrollView.setOnTouchListener((view, motionEvent) -> {
            // Touching the scroll view gives interception back to the pager's parent, so vertical
            // scrolling works again.
            viewpage_one.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        });

        viewpage_one.setOnTouchListener((view, motionEvent) -> {
            // Touching the pager stops its parent from intercepting, so horizontal swipes reach
            // the pager. Returning false leaves normal handling in place.
            viewpage_one.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // The transition is installed here, before any line is added, so that every line added
        // later animates.
        initDanmu();
    }

    /**
     * Builds the container's transition: new lines fade in, and their start and end events trigger
     * the fade-out and removal of the oldest line, which keeps the strip at about three lines.
     */
    private void initDanmu(){
        //弹幕
        transition = new LayoutTransition();
        // 入场动画
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        // 进场动画监听：已有3条时开始时触发退场动画，超过3条时结束后移除最早的弹幕
        animIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                LLog.w("bcf--","onAnimationStart----"+index);
                // When the container holds three lines as an entry animation starts,
                // WHAT_ANIM_START is posted to fade out the first line.
                if (llContainer.getChildCount() == 3) {
                    mHandler.sendEmptyMessageAtTime(WHAT_ANIM_START, 2500);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LLog.w("bcf--","onAnimationEnd----"+index);
                // Once more than three lines exist after an entry finishes, the oldest line is
                // removed.
                if (llContainer.getChildCount() > 3) {
                    mHandler.sendEmptyMessage(WHAT_REMOVE_DM);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }


        });
        // The listener on this animator is what drives fade-out and removal, so replacing animIn
        // without it would let lines pile up.
        transition.setAnimator(LayoutTransition.APPEARING, animIn);

        // 离场动画
        ObjectAnimator animOut = (ObjectAnimator) ObjectAnimator.ofPropertyValuesHolder(null,
                PropertyValuesHolder.ofFloat("alpha", 0f, 0f))
                .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
        // This animator holds alpha at 0 because WHAT_ANIM_START has already faded the line;
        // animating from 1 would make it flash back.
        transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        // Lines added before this call would get no animations.
        llContainer.setLayoutTransition(transition);
    }
    @Override
    protected void onDestroy() {

        // Clears the two self-rescheduling messages so neither loop posts again after the activity
        // is destroyed.
        mHandler.removeMessages(WHAT_RADIO);
        mHandler.removeMessages(WHAT_ADD_DM);
        super.onDestroy();

    }

    /**
     * Title resources in the same order as the pager's fragments. RankListActivity looks one up by
     * currentIndexOne.
     */
    private int[] titles;
    /**
     * Builds the ranking pager from isTaskOver, so initData must read that flag first.
     */
    private void initOneViewpage() {
        List<Fragment> list = new ArrayList<>();
        // A finished task gets a single tab built with 5. The running task gets tabs built with 1,
        // 2 and 5, where 5 is the last tab.
        if(isTaskOver){
            //任务结束---只有累计销量
            list.add(RankMotoFragment.newInstance(5));
            titles = new int[]{R.string.total_rankings};
            rankOnePagerAdapter = new RankMotoPagerAdapter(mContext,
                    titles, list, getSupportFragmentManager());
            viewpage_one.setAdapter(rankOnePagerAdapter);
            viewpage_one.setOffscreenPageLimit(1);
        }else{
            list.add(RankMotoFragment.newInstance(1));
            list.add(RankMotoFragment.newInstance(2));
            list.add(RankMotoFragment.newInstance(5));
            titles = new int[]{R.string.week_rankings, R.string.month_rankings ,R.string.total_rankings};
            rankOnePagerAdapter = new RankMotoPagerAdapter(mContext,
                    titles, list, getSupportFragmentManager());
            viewpage_one.setAdapter(rankOnePagerAdapter);
            // An offscreen limit of 3 keeps all three ranking fragments alive, so their lists stay
            // available to setOneCheckMoreView.
            viewpage_one.setOffscreenPageLimit(3);
        }
        viewpage_one.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored before setOneCheckMoreView, which reads it.
                currentIndexOne = i;
                setOneCheckMoreView();
                // Asks the AutoHeightViewPager to measure again for the newly selected page.
                viewpage_one.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab labels come from the adapter built with titles.
        tabLayout.setupWithViewPager(viewpage_one);
    }

    /**根据当前fragment的排行数量显示或隐藏查看更多*/
    private void setOneCheckMoreView() {
        // Shows "more" only when the current tab's fragment holds at least 10 entries. For
        // example, 9 entries leave the view invisible while keeping its space.
        RankMotoFragment fragment = (RankMotoFragment) rankOnePagerAdapter.getItem(this.currentIndexOne);
        tv_more_one.setVisibility( fragment.getRankingList().size()>= 10? View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before initOneViewpage, which picks the tab set from it. The flag defaults to false
        // when the extra is missing.
        isTaskOver = getIntent().getBooleanExtra(ISTASKOVER,false);
        //设置头像和昵称
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.circle_head_default)
                .circleCrop();
        // Circle-crops the profile picture and falls back to the default head image if loading
        // fails.
        Glide.with(mContext).load(LMS.getInstance().getLocalUserInfo().getUrl())
                .apply(options).into(iv_head);
        tv_name.setText(LMS.getInstance().getLocalUserInfo().getUserName());

        // The three fetches run independently. Each one fills only its own views, so the order of
        // their replies does not matter.
        getFeedbackProgress();
        getFeedbackNum();
        getActiveData();
        initOneViewpage();
    }

    /**
     * 弹幕滚动数据整合
     */
    private void setRadioListData() {
        //初始化弹幕文字池
        textViewPool = new Pools.SimplePool<>(radioList.size());
        // Builds a pool sized to the list and shows up to three lines at once. Only a list of
        // three or more starts the WHAT_ADD_DM loop; one or two messages stay static. The caller
        // passes a non-empty list.
        if (radioList.size() == 1) {
            index = 0;
            MarqueeTextView textView = obtainTextView();
            llContainer.addView(textView);
        } else if (radioList.size() == 2) {
            index = 0;
            MarqueeTextView textView = obtainTextView();
            llContainer.addView(textView);
            index = 1;
            MarqueeTextView textView1 = obtainTextView();
            llContainer.addView(textView1);
        } else {
            // Each index assignment selects the message that obtainTextView will show next.
            index = 0;
            MarqueeTextView textView = obtainTextView();
            llContainer.addView(textView);
            index = 1;
            MarqueeTextView textView1 = obtainTextView();
            llContainer.addView(textView1);
            index = 2;
            MarqueeTextView textView2 = obtainTextView();
            llContainer.addView(textView2);
            // Resumes after the three lines already shown. For example, 3 messages give 0 and 5
            // messages give 3.
            index = 3 % radioList.size();
            mHandler.sendEmptyMessageDelayed(WHAT_ADD_DM, 2500);
        }
    }

    /**
     * 获取弹幕滚动数据
     */
    public void getActiveData() {
        // With no network the method returns without scheduling WHAT_RADIO, so the refetch cycle
        // stops until onResume posts it again.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.getActiveData(new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                RadioMotoBean radioMotoBean = JSONObject.parseObject(response, RadioMotoBean.class);
                // Code 2000 is the success branch. The list is replaced only when it is non-empty,
                // so an empty response keeps the current lines.
                if (radioMotoBean.getCode() == 2000) {
                    if (radioMotoBean.getData() != null && radioMotoBean.getData().size() > 0) {
                        radioList = radioMotoBean.getData();
                        setRadioListData();
                    }
                    // Every success reschedules the next refetch five minutes later, including an
                    // empty response.
                    mHandler.sendEmptyMessageDelayed(WHAT_RADIO, 300000);
                } else {
                    // Any other code shows a toast and schedules no refetch.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), radioMotoBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure schedules WHAT_RADIO at the normal five-minute refresh
                // interval, so the fetch is retried later rather than at once.
                mHandler.sendEmptyMessageDelayed(WHAT_RADIO, 300000);
            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", message + "--errorCode=" + errorCode);
                    // An empty errorCode maps to -500. A non-numeric code makes parseInt throw,
                    // which the catch logs, and no toast is shown.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), !TextUtils.isEmpty(errorCode) ? Integer.parseInt(errorCode) : -500));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is kept in the inherited list.
                cancelableList.add(cancelable);
            }
        });
    }


    /**
     * 获取反馈活动进度
     */
    public void getFeedbackProgress() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Fetches progress for the device serial from DBUtils. A success passes the data to
        // setActivityInfo.
        HttpUtils.getFeedbackProgress(DBUtils.getVciSn(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                FeedbackProgressBean feedbackProgressBean = JSONObject.parseObject(response, FeedbackProgressBean.class);
                if (feedbackProgressBean.getCode() == 2000) {
                    // A null payload leaves the gift and progress views as they were.
                    if (feedbackProgressBean.getData() != null) {
                        dataBean = feedbackProgressBean.getData();
                        setActivityInfo(dataBean);
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), feedbackProgressBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", message + "--errorCode=" + errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), !TextUtils.isEmpty(errorCode) ? Integer.parseInt(errorCode) : -500));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private boolean isTaskOver;
    public static final String ISTASKOVER = "isTaskOver";

    /**
     * Sets the remaining-days text, marks each gift tier as reached or not, and fills the tier
     * progress bars. Each bar's percentage is currentNum over one tier's target, scaled by 100,
     * passed through UnitUtils.getResult and cast to int.
     */
    private void setActivityInfo(FeedbackProgressBean.DataBean dataBean) {
        //活动剩余时间
        if (dataBean.getRemainingDay() >= 0) {
            tv_residue_two.setVisibility(View.VISIBLE);
            tv_residue_two.setText(String.valueOf(dataBean.getRemainingDay()));
            // The leading label is shown only for language ids 1 and 2.
            tv_residue_one.setVisibility(LanguageUtil.getLanguageId() == 1 || LanguageUtil.getLanguageId() == 2 ? View.VISIBLE : View.GONE);
        } else {
            tv_residue_two.setVisibility(View.GONE);
            tv_residue_three.setText(R.string.the_event_is_over);
            tv_residue_one.setVisibility(View.GONE);
            // A negative remaining count means the event is over, so both bound constraint groups
            // are hidden.
            cons_one.setVisibility(View.GONE);
            cons_two.setVisibility(View.GONE);
        }
        //礼包信息
        iv_one.setImageResource(R.mipmap.gift_uncheck);
        // Every gift starts unchecked, so each branch below only marks the tiers reached. The
        // progress bars are not reset here, so a bar that no branch sets keeps its earlier value.
        iv_two.setImageResource(R.mipmap.gift_uncheck);
        iv_three.setImageResource(R.mipmap.gift_uncheck);
        tv_one.setTextColor(Color.parseColor("#666666"));
        tv_two.setTextColor(Color.parseColor("#666666"));
        tv_three.setTextColor(Color.parseColor("#666666"));

        double progress;
        // A null or empty level list leaves every gift unchecked and the bars unchanged.
        if (dataBean.getLevelList() != null && dataBean.getLevelList().size() > 0) {
            if (dataBean.getLevelList().size() == 1) {
                // Single tier: the gift is checked once currentNum reaches the target. The bar
                // shows current/target, and ProgressBar clamps values above its max.
                if (dataBean.getCurrentNum() >= dataBean.getLevelList().get(0).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                }
                progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(0).getNum() * 100);
                LLogNoWrite.w("bcf", "RankMotoActivity--1--progress=" + progress);
                progressbar_one.setProgress((int) progress);
            } else if (dataBean.getLevelList().size() == 2) {
                // Two tiers are checked from the top down. At or above tier 2, both gifts are
                // checked and bar two shows currentNum over the tier-2 target.
                if (dataBean.getCurrentNum() >= dataBean.getLevelList().get(1).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#F06F4B"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(1).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--2-1--progress=" + progress);
                    progressbar_two.setProgress((int) progress);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() > dataBean.getLevelList().get(0).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_uncheck);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#666666"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(1).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--2-2--progress=" + progress);
                    progressbar_two.setProgress((int) progress);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() == dataBean.getLevelList().get(0).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(0).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--2-4--progress=" + progress);
                    progressbar_one.setProgress((int) progress);
                } else {
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(0).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--2-3--progress=" + progress);
                    progressbar_one.setProgress((int) progress);
                }
            } else if (dataBean.getLevelList().size() >= 3) {
                // Three or more tiers use only the first three. The checks run from the highest
                // tier down, so the first match sets the checked gifts and bars.
                if (dataBean.getCurrentNum() >= dataBean.getLevelList().get(2).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_check);
                    iv_three.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#F06F4B"));
                    tv_three.setTextColor(Color.parseColor("#F06F4B"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(2).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-4--progress=" + progress);
                    progressbar_three.setProgress((int) progress);
                    progressbar_two.setProgress(100);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() > dataBean.getLevelList().get(1).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_check);
                    iv_three.setImageResource(R.mipmap.gift_uncheck);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#F06F4B"));
                    tv_three.setTextColor(Color.parseColor("#666666"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(2).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-3--progress=" + progress);
                    progressbar_three.setProgress((int) progress);
                    progressbar_two.setProgress(100);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() == dataBean.getLevelList().get(1).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#F06F4B"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(1).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-2--progress=" + progress);
                    progressbar_two.setProgress((int) progress);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() > dataBean.getLevelList().get(0).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    iv_two.setImageResource(R.mipmap.gift_uncheck);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    tv_two.setTextColor(Color.parseColor("#666666"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(1).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-1--progress=" + progress);
                    progressbar_two.setProgress((int) progress);
                    progressbar_one.setProgress(100);
                } else if (dataBean.getCurrentNum() == dataBean.getLevelList().get(0).getNum()) {
                    iv_one.setImageResource(R.mipmap.gift_check);
                    tv_one.setTextColor(Color.parseColor("#F06F4B"));
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(0).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-6--progress=" + progress);
                    progressbar_one.setProgress((int) progress);
                } else {
                    // Below tier 1, only bar one moves. For example, 4 of 10 gives 40.
                    progress = UnitUtils.getResult((double) dataBean.getCurrentNum() / (double) dataBean.getLevelList().get(0).getNum() * 100);
                    LLogNoWrite.w("bcf", "RankMotoActivity--3-5--progress=" + progress);
                    progressbar_one.setProgress((int) progress);
                }
            }
        }
    }



    /**
     * 获取反馈活动时段累计新增数量
     */
    public void getFeedbackNum() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Shows the loading dialog on the first call only. It is dismissed on a response or on an
        // exception failure.
        if (isFirstShow) {
            isFirstShow = false;
            mLoadDialog.setMessage(R.string.tip_loading);
            mLoadDialog.show();
        }
        // Requests the per-day counts for the device serial, passing an empty string as the second
        // argument.
        HttpUtils.getFeedbackNum(DBUtils.getVciSn(), "", new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                LLogNoWrite.w("bcf", "RankMotoActivity--s=" + response);
                // The dialog is dismissed before parsing, so a parse error can't leave it on
                // screen.
                dialogDismiss();
                FeedbackNumBean feedbackNumBean = JSONObject.parseObject(response, FeedbackNumBean.class);
                if (feedbackNumBean.getCode() == 2000) {
                    if (feedbackNumBean.getData() != null) {
                        fbNBdataBean = feedbackNumBean.getData();
                        if (feedbackNumBean.getData().getDayNums() != null) {
                            // The day strip is rebuilt only when the map of day counts is present.
                            setData(feedbackNumBean.getData().getDayNums());
                        }
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), feedbackNumBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", message + "--errorCode=" + errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), !TextUtils.isEmpty(errorCode) ? Integer.parseInt(errorCode) : -500));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Rebuilds the seven entries for day offsets 0 to -6, each looked up in the map by the date
     * string from TimeGMTUtils. It then labels the day views and reapplies the current selection.
     * map.get returns null for any date the map lacks, and any exception here is only logged.
     */
    private void setData(HashMap<String,Integer> map){
        try {
            dayNumsBeanList.clear();
            String day1 = TimeGMTUtils.getPreDayTime(0);
            dayNumsBeanList.add(new DayNumsBean(day1,map.get(day1)));
            String day2 = TimeGMTUtils.getPreDayTime(-1);
            dayNumsBeanList.add(new DayNumsBean(day2,map.get(day2)));
            String day3 = TimeGMTUtils.getPreDayTime(-2);
            dayNumsBeanList.add(new DayNumsBean(day3,map.get(day3)));
            String day4 = TimeGMTUtils.getPreDayTime(-3);
            dayNumsBeanList.add(new DayNumsBean(day4,map.get(day4)));
            String day5 = TimeGMTUtils.getPreDayTime(-4);
            dayNumsBeanList.add(new DayNumsBean(day5,map.get(day5)));
            String day6 = TimeGMTUtils.getPreDayTime(-5);
            dayNumsBeanList.add(new DayNumsBean(day6,map.get(day6)));
            String day7= TimeGMTUtils.getPreDayTime(-6);
            dayNumsBeanList.add(new DayNumsBean(day7,map.get(day7)));

            // Index i pairs textViewList[i] with entry i, so tv_day_seven shows the offset-0 date
            // and tv_day_one shows offset -6.
            for (int i = 0; i < dayNumsBeanList.size(); i++) {
                DayNumsBean feedbackNumBean = dayNumsBeanList.get(i);
                textViewList.get(i).setText(feedbackNumBean.getDay());
            }
            // Reapplies the remembered selection, so a refresh keeps the chosen day.
            if (dayNumsBeanList.size()>0){
                setDayBg(selectDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_more_one,R.id.iv_document, R.id.tv_day_seven,
            R.id.tv_day_six, R.id.tv_day_five, R.id.tv_day_four, R.id.tv_day_three,
            R.id.tv_day_two, R.id.tv_day_one})
    public void onClick(View view) {
        // Handles back, the document page, "more" and the seven day slots.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_document:
                Intent intent=new Intent(mContext, WebViewJSActivity.class);
                intent.putExtra("skip_type", 3);
                startActivity(intent);
                break;
            case R.id.tv_more_one:
                //查看更多--一
                RankListActivity();
                break;
            case R.id.tv_day_seven:
            case R.id.tv_day_six:
            case R.id.tv_day_five:
            case R.id.tv_day_four:
            case R.id.tv_day_three:
            case R.id.tv_day_two:
            case R.id.tv_day_one:
                // A day view's tag must be an integer from 0 to 6, since parseInt throws here
                // otherwise. For example, tag 2 selects entry 4 (offset -4) and highlights
                // tv_day_three.
                selectDay = Integer.parseInt(view.getTag().toString());
                // Makes sure entry 6 - selectDay exists before reading it. selectDay is still
                // stored even when this check fails.
                if ((6-selectDay) <= dayNumsBeanList.size()-1){
                    setDayBg(selectDay);
                }
                break;
        }
    }

    /**
     * Opens the full list with the current tab's title and a position. A finished task always
     * sends 2, the total tab's place in the three-tab layout, because its single tab is at index
     * 0.
     */
    private void RankListActivity() {
        Intent iRank = new Intent(mContext, RankMotoListActivity.class);
        //title对应当前activity的状态
        iRank.putExtra("currentTitle", getString(titles[currentIndexOne]));
        //如果任务结束则只有一个界面--为累计销量---类型和对应页面的状态不一样
        if(isTaskOver){
            iRank.putExtra("currentIndex", 2);
        }else{
            iRank.putExtra("currentIndex", currentIndexOne);
        }

        startActivity(iRank);
    }

    /**
     * Paints every day grey, highlights the selected slot, then shows that day's count and
     * count/total. For example, 6 highlights tv_day_seven and reads entry 0. A null fbNBdataBean
     * throws, and the catch only logs it.
     */
    private void setDayBg(int selectedDay){
        try {
            //设置默认所有日期背景颜色
            tv_day_one.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_two.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_three.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_four.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_five.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_six.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            tv_day_seven.setBackgroundResource(R.drawable.shape_gray_circle_bg);
            //字体颜色
            tv_day_one.setTextColor(Color.parseColor("#999999"));
            tv_day_two.setTextColor(Color.parseColor("#999999"));
            tv_day_three.setTextColor(Color.parseColor("#999999"));
            tv_day_four.setTextColor(Color.parseColor("#999999"));
            tv_day_five.setTextColor(Color.parseColor("#999999"));
            tv_day_six.setTextColor(Color.parseColor("#999999"));
            tv_day_seven.setTextColor(Color.parseColor("#999999"));

            // Slot numbers run 0 for tv_day_one to 6 for tv_day_seven. Any other value highlights
            // nothing.
            if (selectedDay == 0) {
                tv_day_one.setTextColor(Color.parseColor("#ffffff"));
                tv_day_one.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 1) {
                tv_day_two.setTextColor(Color.parseColor("#ffffff"));
                tv_day_two.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 2) {
                tv_day_three.setTextColor(Color.parseColor("#ffffff"));
                tv_day_three.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 3) {
                tv_day_four.setTextColor(Color.parseColor("#ffffff"));
                tv_day_four.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 4) {
                tv_day_five.setTextColor(Color.parseColor("#ffffff"));
                tv_day_five.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 5) {
                tv_day_six.setTextColor(Color.parseColor("#ffffff"));
                tv_day_six.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            } else if (selectedDay == 6) {
                tv_day_seven.setTextColor(Color.parseColor("#ffffff"));
                tv_day_seven.setBackgroundResource(R.drawable.shape_blue_circle_bg);
            }
            //显示日期下对应的数量
            int selectDay = 6-selectedDay;
            // Maps the slot back to the list index, reversing textViewList's order.
            if (selectDay <= dayNumsBeanList.size()-1){
                tv_report_num.setText(getString(R.string.report_has_been_uploaded, String.valueOf(dayNumsBeanList.get(6 - selectedDay).getNums())));
                tv_num.setText(dayNumsBeanList.get(6 - selectedDay).getNums() + "/" + fbNBdataBean.getTotalNum());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same 10-entry rule as setOneCheckMoreView, but to a size passed in by the
     * caller.
     */
    public void showCheckMore(int size){
        LLogNoWrite.w("bcf", "RankMotoActivity--size=" + size);
        tv_more_one.setVisibility(size >= 10 ? View.VISIBLE : View.INVISIBLE);
    }
}
