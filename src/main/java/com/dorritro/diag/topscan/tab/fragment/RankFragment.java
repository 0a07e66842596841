/*
 * Shows one ranking board, chosen by the position argument, and keeps it fresh by polling the
 * server every 10 seconds. lazyLoad starts the chain: board 3 first fetches activity info to
 * decide whether first-month ordering applies, the others go straight to getRankList. Each
 * successful rank response rebuilds rankingList with the current user's row at index 0 and re-arms
 * myRunable, which sends WHAT_TIME through mHandler so handleResultMessage fetches again.
 * onDestroy removes the runnable to end the loop.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.RankAdapter;
import com.dorritro.diag.topscan.tab.bean.ActivityInfoBean;
import com.dorritro.diag.topscan.tab.bean.RankListBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.RankActivity;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends BaseTopScanFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RankAdapter rankAdapter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Server order option per board, read as orderOpts[position]; position must stay within 0 to
     * 3.
     */
    int[] orderOpts = {2, 3, 1, 4};
    private int position = 0;//0(周榜)、1(月榜)、2(总排行榜)、3(增长排行榜)
    /**
     * Page number for getRankList; nothing in this class changes it, so every request asks for
     * page 1.
     */
    private int current = 1;
    /**
     * Set only by setActivityInfo and only ever to true; later polls reuse it without fetching
     * activity info again.
     */
    private boolean isCurrentMonth;
    /**
     * Row put at the head of rankingList, taken from the response or built locally when the server
     * sends none.
     */
    private RankListBean.DataBean.RankingListBean currentUser;
    private List<RankListBean.DataBean.RankingListBean> rankingList = new ArrayList<>();
    private final int WHAT_TIME = 1;

    @Override
    protected void handleResultMessage(Message message) {
        super.handleResultMessage(message);
        switch (message.what) {
            case WHAT_TIME: {
                // The response replaces rankingList's rows (getRankList), so no duplicate rows, and the
                // board keeps its rows while this fetch is slow or fails.
                if (isVisible) {
                    getRankList();
                } else {
                    // While not visible no request is made, but the 10-second timer is re-armed so
                    // polling goes on.
                    try {
                        mHandler.postDelayed(myRunable, 10000L);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            }

        }
    }

    public List<RankListBean.DataBean.RankingListBean> getRankingList() {
        return rankingList;
    }

    /**
     * Only sends WHAT_TIME, so the fetch itself happens in handleResultMessage.
     */
    private final Runnable myRunable = () -> mHandler.sendEmptyMessage(WHAT_TIME);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs the arguments set by newInstance; a fragment built another way has null arguments
        // and throws here.
        position = bundle.getInt("position");
        LLog.w("bcf", "onCreate--" + position);
        EventBus.getDefault().register(this);
    }

    public static RankFragment newInstance(int position) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new RankAdapter(rankingList, position);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Board 3 needs the activity start time before its order option is known, so its rank
        // fetch waits for getActivityInfo.
        if (position == 3) {
            getActivityInfo();
        } else {
            getRankList();
        }
    }

    public void getActivityInfo() {
        // Offline it only shows a toast, so board 3 loads nothing and no polling starts.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.getActivityInfo(DBUtils.getVciSn(), new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                ActivityInfoBean activityInfoBean = JSONObject.parseObject(s, ActivityInfoBean.class);
                // 2000 is the success code; other codes become a message via StringUtils, and with
                // those or with null data setActivityInfo, and so getRankList, never runs.
                if (activityInfoBean.getCode() == 2000) {
                    if (activityInfoBean.getData() != null) {
                        setActivityInfo(activityInfoBean.getData());
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), activityInfoBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String s, String s1) {
                IResponseCallback.super.onFail(s, s1);
                try {
                    LLog.w("bcf", s + "--errorCode=" + s1);
                    // s1 carries an error code as text; empty maps to -500, and a non-numeric
                    // value makes parseInt throw, which the catch swallows so no toast appears.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(s1) ? -500 : Integer.parseInt(s1)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void setActivityInfo(ActivityInfoBean.DataBean bean) {
        long startTime = 0;
        // A start time without ':' is treated as a bare date and given midnight, so both forms
        // parse with one pattern in GMT+00:00.
        if (bean.getStartTime().contains(":")){
            startTime = TimeGMTUtils.getStringToDate(bean.getStartTime(),"GMT+00:00", "yyyy-MM-dd HH:mm:ss");
        }else {
            startTime = TimeGMTUtils.getStringToDate(bean.getStartTime() + " 00:00:00", "GMT+00:00", "yyyy-MM-dd HH:mm:ss");
        }

        LLog.w("bcf--gson", "开始时间：" + startTime);
        long time = DateUtils.getStringToDate(TimeGMTUtils.getGMT00ServerTime(), "yyyy-MM-dd HH:mm:ss");
        LLog.w("bcf--gson", "服务时间：" + time);
        // 29 days is 1000 * 60 * 60 * 24 * 29 = 2,505,600,000 ms after the start.
        long time30Day = startTime + 1000L * 60 * 60 * 24 * 29;//首月：开始时间后 29 天
        LLog.w("bcf--gson", "首月时间：" + time30Day);
        long time2 = time - time30Day;
        LLog.w("bcf--gson", "时间相减：" + time2);
        // time2 <= 0 means server time is at or before start + 29 days; for example 10 days after
        // the start, time2 is -19 days, -1,641,600,000 ms, so first-month ordering is turned on in
        // both fragment and adapter.
        if (time2 <= 0) {
            isCurrentMonth = true;
            rankAdapter.setCurrentMonth(true);
        }
        // Runs whether or not the first month applies, starting the polling loop for board 3.
        getRankList();
    }

    public void getRankList() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // For example position 1 sends orderOpts[1] = 3; position 3 sends 4, or 1 while
        // isCurrentMonth holds.
        int orderOpt = orderOpts[position];
        if (position == 3 && isCurrentMonth) {
            LLog.w("bcf", "首月");
            orderOpt = 1;
        }

        HttpUtils.getRankList(current, orderOpt, DBUtils.getVciSn(), new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                RankListBean rankListBean = JSONObject.parseObject(s, RankListBean.class);
                // Only a 2000 response updates the list and re-arms the timer; other codes,
                // failures and the offline return above leave polling stopped.
                if (rankListBean.getCode() == 2000) {
                    if (rankListBean.getData() != null) {
                        // Cleared as the new rows come; notifyDataSetChanged below tells the adapter.
                        rankingList.clear();
                        // A null ranking list leaves only the current user's row, since the list
                        // was cleared just before.
                        if (rankListBean.getData().getRankingList() != null) {
                            rankingList.addAll(rankListBean.getData().getRankingList());
                            rankAdapter.notifyDataSetChanged();
                            // Passes the server rows only; the current user's row is inserted
                            // afterwards.
                            showCheckMore(rankListBean.getData().getRankingList());
                        }
                        if (rankListBean.getData().getCurrentUser() != null) {
                            currentUser = rankListBean.getData().getCurrentUser();
                        } else {
                            // Placeholder: rank -1, the stat of this board set to zero, picture
                            // and name from the locally stored user.
                            currentUser = new RankListBean.DataBean.RankingListBean();
                            currentUser.setRank(-1);
                            currentUser.setCurrentMonthNum(0);
                            currentUser.setProfilePicture(LMS.getInstance().getLocalUserInfo().getUrl());
                            currentUser.setUserName(LMS.getInstance().getLocalUserInfo().getUserName());

                            if (position == 0) {
                                currentUser.setCurrentWeekNum(0);
                            } else if (position == 1) {
                                currentUser.setCurrentMonthNum(0);
                            } else if (position == 2) {
                                currentUser.setNum(0);
                            } else if (position == 3) {
                                currentUser.setMonthOnMonthRatio(0.0);
                            }
                        }
                        // After a response with data, index 0 always holds the current user, so
                        // the list has at least one row.
                        rankingList.add(0, currentUser);
                        rankAdapter.notifyDataSetChanged();
                    }

                    // Also runs when data is null, in which case rankingList keeps its previous
                    // rows.
                    showNoDateView();
                    try {
                        // Each successful response schedules exactly one next poll, 10 seconds
                        // later.
                        mHandler.postDelayed(myRunable, 10000L);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), rankListBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String s, String s1) {
                IResponseCallback.super.onFail(s, s1);
                try {
                    LLog.w("bcf", "errorCode=" + s1 + "--" + s);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(s1) ? -500 : Integer.parseInt(s1)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void showCheckMore(List<RankListBean.DataBean.RankingListBean> ranking) {
        // Requires the host to be RankActivity; the cast fails for any other activity.
        if (getActivity() != null && ranking != null) {
            ((RankActivity) getActivity()).showCheckMore(position, ranking);
        }
    }

    private void showNoDateView() {

        // Icon and text follow connectivity at the time of this call, not the outcome of the
        // request.
        Drawable drawable = ContextCompat.getDrawable(mContext,!NetworkUtil.isConnected(mContext) ? R.mipmap.net_error : R.mipmap.no_data);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_no_data.setCompoundDrawables(null, drawable, null, null);
        tv_no_data.setText(getString(!NetworkUtil.isConnected(mContext) ? R.string.network_is_abnormal_check_the_network : R.string.home_no_data_tips));
        // Visible only when the adapter reports no rows.
        tv_no_data.setVisibility(rankAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LLog.w("bcf", "onDestroy--" + position);
        // Drops the pending poll so no WHAT_TIME message is sent after destruction.
        mHandler.removeCallbacks(myRunable);
        EventBus.getDefault().unregister(this);
    }

}
