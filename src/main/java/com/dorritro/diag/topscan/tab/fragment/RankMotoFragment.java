/*
 * Shows one ranking list and refreshes it from the server every ten seconds. The list type comes
 * from the "position" argument set by newInstance. lazyLoad makes the first request. A code 2000
 * response refills rankingList in place, prepends the current user's entry and posts myRunable,
 * whose message brings handleResultMessage back to getRankListByPage. While the fragment is not
 * visible, each tick only reschedules itself, and onDestroy removes the pending runnable.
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
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.RankMotoAdapter;
import com.dorritro.diag.topscan.tab.bean.RankMotoListBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.RankMotoActivity;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankMotoFragment extends BaseTopScanFragment {

    /**
     * Assigned by RankMotoFragment_ViewBinding from the inflated layout; the lookup is required,
     * so a layout without this id fails at bind time.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * List type read from the arguments in onCreate; it is given to the adapter and sent, as a
     * string, with every rank request.
     */
    private int position = 0;
    /**
     * Page number sent with each request; it starts at 1 and nothing in this class changes it, so
     * every refresh fetches page 1.
     */
    private int current = 1;
    /**
     * Shared with rankAdapter by reference, so it is cleared and refilled in place and never
     * reassigned; getRankingList returns this same instance.
     */
    private List<RankMotoListBean.DataBean.RankingListBean> rankingList = new ArrayList<>();

    /**
     * Entry for the signed-in user, prepended after each load; when the server omits it, a
     * placeholder is built instead with rank -1, feedback 0 and the local user's picture and name.
     */
    private RankMotoListBean.DataBean.RankingListBean currentUser;

    RankMotoAdapter rankAdapter;

    /**
     * Message code for the refresh tick; myRunable sends it so the work runs in
     * handleResultMessage on mHandler rather than inside the runnable.
     */
    private final int WHAT_TIME = 1;
    private final Runnable myRunable = () -> {
        mHandler.sendEmptyMessage(WHAT_TIME);
    };

    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            case WHAT_TIME:
                // While hidden, no request is made and the tick reposts itself every 10 s (10*1000
                // ms), so a fetch happens on the first tick after isVisible turns true.
                if (isVisible){
                    getRankListByPage();
                }else {
                    try {
                        mHandler.postDelayed(myRunable,10*1000);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                break;
        }
    }

    public List<RankMotoListBean.DataBean.RankingListBean> getRankingList() {
        return rankingList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment must be created
        // through newInstance.
        position = getArguments().getInt("position");
        LLog.w("bcf", "onCreate--"+position);
        EventBus.getDefault().register(this);
        isVisible = true;
    }


    public static RankMotoFragment newInstance(int position) {
        RankMotoFragment fragment = new RankMotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_moto, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new RankMotoAdapter(rankingList, position);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void lazyLoad() {
        getRankListByPage();
    }


    public void getRankListByPage() {

        // Offline: show the error view and a toast, then return without posting myRunable, so the
        // 10 s chain stops until this method is called again.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            showNoDateView();
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        HttpUtils.getRankListByPage(DBUtils.getVciSn(), current, String.valueOf(position), new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                RankMotoListBean resultBean = JSONObject.parseObject(result, RankMotoListBean.class);
                if (resultBean.getCode() == 2000) {
                    // Cleared before the data check, so a 2000 response with null data leaves the
                    // list empty and no user row is added.
                    rankingList.clear();
                    if (resultBean.getData() != null) {

                        if (resultBean.getData().getRecords() != null) {
                            rankingList.addAll(resultBean.getData().getRecords());
                            rankAdapter.notifyDataSetChanged();
                            // Called before the user row is prepended, so the count covers only
                            // the records: 10 records give showCheckMore(10) and an adapter list
                            // of 11 rows.
                            showCheckMore(rankingList.size());
                        }
                        if (resultBean.getData().getUserRankResVO() != null) {
                            currentUser = resultBean.getData().getUserRankResVO();
                        } else {
                            currentUser = new RankMotoListBean.DataBean.RankingListBean();
                            currentUser.setRank(-1);
                            currentUser.setFeedbackNum(0);
                            currentUser.setProfilePicture(LMS.getInstance().getLocalUserInfo().getUrl());
                            currentUser.setUserName(LMS.getInstance().getLocalUserInfo().getUserName());
                        }
                        rankingList.add(0, currentUser);
                        rankAdapter.notifyDataSetChanged();
                    }
                    try {
                        // The next tick is scheduled after a code 2000 response or a failed
                        // request; other codes end polling.
                        mHandler.postDelayed(myRunable,10*1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), resultBean.getCode()));
                }
                // Runs for every response code; the empty view hides whenever the adapter holds a
                // row, even when that row is only the prepended user.
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                // This failure reschedules the timer; onFail(String, String), which follows, updates
                // the empty view.
                e.printStackTrace();
                try {
                    mHandler.postDelayed(myRunable,10*1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, String errorCode) {
                showNoDateView();
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    // An empty errorCode is looked up as -500; a non-numeric code makes parseInt
                    // throw, the catch logs it and no toast appears.
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    //获取res字符串,方便翻译
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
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

    /**
     * Casts the host to RankMotoActivity, so any other host activity throws ClassCastException
     * here; a detached fragment skips the call.
     */
    private void showCheckMore(int size){
        if (getActivity()!=null){
            ((RankMotoActivity)getActivity()).showCheckMore(size);
        }
    }

    private void showNoDateView() {
        // Connectivity is checked again at display time to choose between the no-data and
        // network-error icon and text.
        Drawable drawableTop = ContextCompat.getDrawable(mContext, NetworkUtil.isConnected(mContext) ? R.mipmap.no_data : R.mipmap.net_error);
        if (drawableTop != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }
        tv_no_data.setCompoundDrawables(null, drawableTop, null, null); // 设置顶部图标

        tv_no_data.setText(getString(NetworkUtil.isConnected(mContext) ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network));
        tv_no_data.setVisibility(rankAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LLog.w("bcf", "onDestroy--"+position);
        // Removing the pending runnable stops the 10 s polling chain for this fragment.
        mHandler.removeCallbacks(myRunable);
        EventBus.getDefault().unregister(this);
    }
}
