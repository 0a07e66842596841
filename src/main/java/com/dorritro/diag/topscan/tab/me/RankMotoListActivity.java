/*
 * Lists ranking records a page at a time for one sales period, chosen by the intent index, with
 * pull-to-refresh and load-more both calling getRankListByPage. initData sets up the adapter and
 * makes the first call. Responses append records, and the page cursor current moves forward only
 * after a full page. Every way a request ends, whether offline, successful or failed, stops the
 * refresh and load-more indicators.
 */
package com.dorritro.diag.topscan.tab.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.RankMotoListAdapter;
import com.dorritro.diag.topscan.tab.bean.RankMotoListBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback.Cancelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankMotoListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RankMotoListAdapter adapter;
    /**
     * Page to request next; refresh resets it to 1, and only a full page moves it forward.
     */
    int current = 1;
    public static final String CURRENT_TITLE = "currentTitle";
    public static final String CURRENT_INDEX = "currentIndex";
    private List<RankMotoListBean.DataBean.RankingListBean> rankingList = new ArrayList();
    private int position = 0;
    /**
     * Sales period sent as a string, indexed by position: 0 sends "1", 1 sends "2" and 2 sends
     * "5".
     */
    int[] salesCycle = {1, 2, 5};

    @Override
    protected void init() {
        setContentView(R.layout.activity_rank_moto_list);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title extra sets the first heading; initData writes the heading again from the
        // index.
        String name = getIntent().getStringExtra(CURRENT_TITLE);
        titleBar.getTitle().setText(name);
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        String[] mTitle = {this.getString(R.string.week_rankings), this.getString(R.string.month_rankings), this.getString(R.string.total_rankings)};
        // Valid indexes are 0 to 2, which matches both the three titles and the three salesCycle
        // entries.
        position = getIntent().getIntExtra(CURRENT_INDEX, 0);
        titleBar.getTitle().setText(mTitle[position]);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets only the list, not the position.
        adapter = new RankMotoListAdapter(rankingList);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting current before the call makes page 1 replace the
                // shown rows instead of being added after them.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                current = 1;
                getRankListByPage();
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests current as the last full page left it.
                getRankListByPage();
            }
        });
        getRankListByPage();
    }

    public void getRankListByPage() {
        // Without a connection the method only shows a toast and stops the indicators, so no
        // spinner is left running.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        // The serial from DBUtils.getVciSn comes first, then the page number and then the period
        // string.
        HttpUtils.getRankListByPage(DBUtils.getVciSn(), current,String.valueOf(salesCycle[position]), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // The dialog and indicators close before parsing, so they are released even if the
                // body is unexpected.
                dialogDismiss();
                loadDataFinish();
                RankMotoListBean postBean = JSONObject.parseObject(result, RankMotoListBean.class);
                if (postBean.getCode() == 2000) {
                    // Rows come from the records field of the data. If the data or the records are
                    // missing, the list stays unchanged and load more keeps its last setting.
                    if (postBean.getData() != null&&postBean.getData().getRecords()!=null) {
                        setRankListData(postBean.getData().getRecords());
                    }
                } else {
                    // Any code other than 2000 is mapped to a message string and shown as a toast.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), postBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                loadDataFinish();
            }

            @Override
            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    int code;
                    // An empty code falls back to -500; a non-numeric code makes parseInt throw,
                    // and the catch only logs it.
                    if (TextUtils.isEmpty(errorCode)) {
                        code = -500;
                    } else {
                        code = Integer.parseInt(errorCode);
                    }
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelable(Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle goes into the list inherited from BaseActivity.
                cancelableList.add(cancelable);
            }
        });
    }

    private void setRankListData(List<RankMotoListBean.DataBean.RankingListBean> rankingList) {
        // A page of 10 or more counts as full: 10 records on page 1 make current 2 and keep load
        // more on, while 7 records leave current at 1 and turn load more off.
        if (rankingList.size() >= 10) {
            current = current + 1;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        adapter.addData(rankingList);
    }

    /**
     * Both indicators are closed because the caller does not know which gesture started the
     * request.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
