/*
 * Shows a paged list of technical bulletin records for the vehicle selection passed in the intent
 * extras, with an in-page keyword filter and a tap that opens a record's first PDF. initData reads
 * the extras and starts an auto refresh; the refresh and load-more listeners call getTsbFilePage,
 * whose response goes to setListData, which keeps every fetched page in mAllList and calls
 * organizeDisplayList to filter and highlight into the adapter. Each edit of the title-bar search
 * box updates mSearchKey and reruns organizeDisplayList, and onBack closes the search bar before
 * it finishes the activity. The page number in current is shared state: it is reset to 1 on
 * refresh and moves forward only when a full page arrives.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PDFViewActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.TsbTechnicalListAdapter;
import com.dorritro.diag.topscan.tab.bean.TsbTechnicalBean;
import com.dorritro.diag.topscan.utils.TextUtil;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TsbTechnicalListActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData to build the request filters.
     */
    public static final String CARBRANDDETAILID = "carBrandDetailId";
    public static final String CARMODELDETAILID = "carModelDetailId";
    public static final String CARYEAR = "carYear";
    public static final String SUBSYSTEMDETAILID = "subsystemDetailId";
    public static final String SYSTEMTYPEID = "systemTypeId";


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    TsbTechnicalListAdapter adapter;
    /**
     * Starting list given to the adapter; after that, rows are replaced through adapter.setList
     * and addData.
     */
    List<TsbTechnicalBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    /**
     * The Integer filters get -1 from initData when their extra is absent, and carYear may be
     * null; all are passed unchanged to HttpUtils.getTsbFilePage.
     */
    private Integer carBrandDetailId;

    private Integer carModelDetailId;

    private String carYear;

    private Integer systemTypeId;

    private Integer subsystemDetailId;

    /**
     * Page to request next, starting at 1; setListData increments it after each page of 100 or
     * more records.
     */
    int current = 1;
    private int mVehicleType;

    @Override
    protected void init() {
        setContentView(R.layout.activity_tsb_technical_list);
    }


    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::onBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TsbTechnicalListAdapter(recordsBeans);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, so the position is that of the filtered list
            // and not of mAllList.
            TsbTechnicalBean.DataBean.RecordsBean item = this.adapter.getData().get(position);
            // Only records with at least one URL respond to a tap; the first URL is the one
            // opened.
            if (item.getAnnouncementCodeUrls() != null && item.getAnnouncementCodeUrls().size()>0){
                Intent intent = new Intent(this, PDFViewActivity.class);
                intent.putExtra("pdf_type", 0);
                intent.putExtra("pdf_path", item.getAnnouncementCodeUrls().get(0));
                intent.putExtra("paf_title",item.getAnnouncementCode());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so that setListData clears the old records
                // before adding the new ones.
                showContentView();
                current = 1;
                getTsbFilePage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps current as it is, because setListData already moved it past the
                // last full page.
                getTsbFilePage();
            }
        });
        // Routes the system back action through onBack, so an open search bar closes instead of
        // the screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.tb_linear_right.setVisibility(View.VISIBLE);
        titleBar.tb_iv_right.setImageResource(R.mipmap.diagnosis_icon_search);
        titleBar.tb_iv_right.setVisibility(View.VISIBLE);
        // Swaps the title for the search field, then focuses it before asking for the keyboard,
        // since showSoftInput acts on the view that has focus.
        titleBar.setRightOnViewClickListener(() -> {
            titleBar.getTitle().setVisibility(View.GONE);
            titleBar.tb_linear_left_two.setVisibility(View.GONE);
            titleBar.tb_linear_search.setVisibility(View.VISIBLE);
            titleBar.tb_linear_right.setVisibility(View.GONE);
            titleBar.tb_et_search.requestFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(titleBar.tb_et_search, InputMethodManager.SHOW_IMPLICIT);
        });
        titleBar.tb_et_search.setHint(R.string.please_enter);
        titleBar.tb_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (editable.length() == 0) {
                        titleBar.tb_iv_close.setVisibility(View.GONE);
                        mSearchKey = "";
                    } else {
                        titleBar.tb_iv_close.setVisibility(View.VISIBLE);
                        mSearchKey = editable.toString();
                    }
                } else {
                    mSearchKey = "";
                }
                organizeDisplayList();
            }
        });
        // Clearing the text fires afterTextChanged, which resets mSearchKey and restores the full
        // list.
        titleBar.tb_iv_close.setOnClickListener(view -> titleBar.tb_et_search.getText().clear());
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing ID extras default to -1 and a missing "TYPE" defaults to 1.
        carBrandDetailId = getIntent().getIntExtra(CARBRANDDETAILID, -1);
        carModelDetailId = getIntent().getIntExtra(CARMODELDETAILID, -1);
        carYear = getIntent().getStringExtra(CARYEAR);
        systemTypeId = getIntent().getIntExtra(SYSTEMTYPEID, -1);
        subsystemDetailId = getIntent().getIntExtra(SUBSYSTEMDETAILID, -1);
        mVehicleType = getIntent().getIntExtra("TYPE", 1);
        // autoRefresh triggers the onRefresh listener, which makes the first request; the retry
        // action follows the same path.
        smartRefreshLayout.autoRefresh();
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    /**
     * Fetches page current with the stored filters and sends the result to setListData or to an
     * error state. Each failure path stops both spinners and shows the error view only while the
     * adapter is empty, so rows already loaded stay visible and only a toast appears.
     */
    private void getTsbFilePage() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            // When offline no request is sent, so the spinner started by autoRefresh or load-more
            // is stopped here.
            loadDataFinish();
            if (adapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            return;
        }
        HttpUtils.getTsbFilePage(current, carBrandDetailId, carModelDetailId, carYear, systemTypeId, subsystemDetailId, mVehicleType, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    dialogDismiss();
                    loadDataFinish();
                    TsbTechnicalBean bean = JSON.parseObject(response, TsbTechnicalBean.class);
                    // Success with code 2000 but no data or records shows nothing new and leaves
                    // the list as it was.
                    if (bean.getCode() == 2000 && bean.getData() != null && bean.getData().getRecords() != null) {
                        setListData(bean.getData().getRecords());
                    } else if (bean.getCode() != 2000) {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                        if (adapter.getItemCount() == 0) {
                            showErrorView(bean.getCode());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is reported with code -500.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                    if (adapter.getItemCount() == 0) {
                        showErrorView(-500);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                //加入队列
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    dialogDismiss();
                    loadDataFinish();
                    if (adapter.getItemCount() == 0) {
                        // An empty errorCode falls back to -500; a non-numeric one makes parseInt
                        // throw, which the catch absorbs, so the toast below is skipped.
                        showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    }
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //搜索关键字
    private String mSearchKey = "";
    /**
     * Every record fetched since the last refresh, across pages; the adapter holds only the subset
     * that matches mSearchKey.
     */
    private final List<TsbTechnicalBean.DataBean.RecordsBean> mAllList = new ArrayList<>();

    /**
     * 设置数据源
     */
    private void setListData(List<TsbTechnicalBean.DataBean.RecordsBean> dataBeans) {
        // Page 1 means a fresh refresh, so records from earlier requests are dropped.
        if (current == 1) {
            mAllList.clear();
            adapter.getData().clear();
        }
        // A full page suggests that more exist: with 100 records current goes from 1 to 2 and
        // load-more is enabled, while with 37 records load-more is turned off and current stays.
        if (dataBeans.size() >= 100) {
            current++;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        mAllList.addAll(dataBeans);
        // Only an empty first result reaches here with mAllList empty; organizeDisplayList then
        // returns at once, so the empty view must be set here.
        if (mAllList.isEmpty()) {
            adapter.setList(null);
            smartRefreshLayout.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            showNoDateView();
        }
        organizeDisplayList();
    }

    /**
     * 整理所需展示的数据
     */
    private void organizeDisplayList() {
        // An empty mAllList keeps the current view state, which setListData has already set to the
        // empty layout.
        if (mAllList.isEmpty()) {
            return;
        }
        //清除掉之前已经设置过的 Span
        for (TsbTechnicalBean.DataBean.RecordsBean homeListBean : mAllList) {
            // Resets every highlight first, so a record that no longer matches does not keep spans
            // from an earlier search.
            homeListBean.releaseDateSpan = null;
            homeListBean.profileSpan = null;
            homeListBean.announcementCodeSpan = null;
        }
        //清除掉原先 adapter 中的数据
        adapter.setList(null);
        //若有搜索词，则过滤出符合搜索词的列表
        if (!TextUtils.isEmpty(mSearchKey)) {
            List<TsbTechnicalBean.DataBean.RecordsBean> searchList = new ArrayList<>();
            for (TsbTechnicalBean.DataBean.RecordsBean homeListBean : mAllList) {
                // Case-insensitive substring match on release date, profile or announcement code
                // using Locale.ROOT; for example the key "abs" matches the code "ABS-12". When any
                // field matches, all three fields get highlight spans.
                if (homeListBean.getReleaseDate().toLowerCase(Locale.ROOT).contains(mSearchKey.toLowerCase(Locale.ROOT)) || homeListBean.getTheProfile().toLowerCase(Locale.ROOT).contains(mSearchKey.toLowerCase(Locale.ROOT)) || homeListBean.getAnnouncementCode().toLowerCase(Locale.ROOT).contains(mSearchKey.toLowerCase(Locale.ROOT))) {
                    homeListBean.releaseDateSpan = TextUtil.matcherSearchTitle(ContextCompat.getColor(this, R.color.color_theme), homeListBean.getReleaseDate(), mSearchKey);
                    homeListBean.profileSpan = TextUtil.matcherSearchTitle(ContextCompat.getColor(this, R.color.color_theme), homeListBean.getTheProfile(), mSearchKey);
                    homeListBean.announcementCodeSpan = TextUtil.matcherSearchTitle(ContextCompat.getColor(this, R.color.color_theme), homeListBean.getAnnouncementCode(), mSearchKey);
                    searchList.add(homeListBean);
                }
            }
            adapter.addData(searchList);
        } else {
            adapter.addData(mAllList);
        }
        // The no-data view also covers a search with no hits, and showNoDateView then shows the
        // search-specific message.
        if (adapter.getItemCount() == 0) {
            smartRefreshLayout.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);

            showNoDateView();
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }
    }


    /**
     * 展示空布局界面
     */
    private void showNoDateView() {
        // Chooses the picture and message by connectivity, and when online by whether a search key
        // is set.
        if (mContext == null) return;
        Drawable topDrawable = ContextCompat.getDrawable(mContext, NetworkUtil.isConnected(mContext) ? R.mipmap.no_data : R.mipmap.lms_other_view_blank_pic_network);
        if (topDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set from its
            // minimum size or the picture would not be drawn.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tv_no_data.setCompoundDrawables(null, topDrawable, null, null);
        }
        if (!NetworkUtil.isConnected(this)) {
            tv_no_data.setText(R.string.network_is_abnormal_check_the_network);
        } else {
            tv_no_data.setText(TextUtils.isEmpty(mSearchKey) ? R.string.home_no_data_tips : R.string.all_search_no_data);
        }
    }

    private void loadDataFinish() {
        // Either gesture may have started the request, so both indicators are stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 返回按钮逻辑
     */
    private void onBack() {
        //进入搜索页面无需销毁，直接切换页面布局显示状态
        if (titleBar.tb_linear_search.getVisibility() == View.VISIBLE) {
            // Restores the title bar state set when search was opened; clearing the text also
            // brings back the unfiltered list.
            titleBar.tb_linear_search.setVisibility(View.GONE);
            titleBar.tb_linear_right.setVisibility(View.VISIBLE);
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.getTitle().setVisibility(View.VISIBLE);
            titleBar.tb_et_search.getText().clear();
        } else {
            finish();
        }
    }
}
