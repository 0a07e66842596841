/*
 * Shows a fault-code lookup screen: on open it loads a three-column grid of car brands, and once
 * the search box holds at least three characters it queries fault codes by keyword, page by page,
 * into a list. Typing schedules a 500 ms delayed search through the shared mHandler and myRunable,
 * so only the last change in that window sends a request; pull-to-refresh and load-more reuse the
 * same request path. The fields keyword and current carry the search state between the text
 * watcher, the runnable and the response callbacks. After each load, showNoDataView decides
 * whether the brand grid, the result list or the empty/network panel is visible. Tapping a brand
 * opens the second guide screen; tapping a result first asks which brands have that code.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.DTCBrandAdapter;
import com.dorritro.diag.topscan.tab.adapter.DTCGuideAdapter;
import com.dorritro.diag.topscan.tab.bean.DtcBrandBean;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DTCGuideFirstActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;

    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_no_data1)
    TextView tv_no_data1;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.ll_brand)
    ConstraintLayout llBrand;
    /**
     * Lists fault-code search results; it is built on recordsBeans itself.
     */
    DTCGuideAdapter adapter;
    DTCBrandAdapter brandAdapter;
    /**
     * Next page to request: set to 1 for a new search or refresh, and advanced only in
     * setTroubleCodeListData when a full page arrives.
     */
    int current = 1;

    /**
     * Latest text of the search box, written by afterTextChanged; responses sent for an older
     * value of it are dropped.
     */
    String keyword = "";
    /**
     * Shared with adapter, so it is changed in place and followed by notifyDataSetChanged rather
     * than replaced.
     */
    List<TroubleCodeBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_dtc_guide_first);
    }

    @Override
    protected void initView() {
        super.initView();

        DCApp.collectEvent(mContext, "Event_ClickDTC");

        titleBar.setLeftOnViewClickListener(this::finish);
        titleBar.setRightOnViewClickListener(() -> {
            startActivity(new Intent(mContext, DTCExplainActivity.class));
        });
        titleBar.tb_tv_right.setText(getString(R.string.report_fault_code) + "？");
        titleBar.tb_tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));

        rvBrand.setLayoutManager(new GridLayoutManager(mContext, 3));
        brandAdapter = new DTCBrandAdapter();
        rvBrand.setAdapter(brandAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing recordsBeans itself means later clear/addAll calls on that list change what the
        // list shows.
        adapter = new DTCGuideAdapter(recordsBeans);
        recyclerView.setAdapter(adapter);
        et_search.setHint(getString(R.string.maintenance_trouble_code_search_empty) + " " + getString(R.string.service_error_code_tips));

        initListener();

        // 加载故障品牌
        getObdCarBrand();
        // Only the brand request can show the error page here, so retry restores the content view
        // and reloads brands.
        setRetryListener(() -> {
            showContentView();
            getObdCarBrand();
        });

    }

    private void initListener() {

        //点击列表事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TroubleCodeBean.DataBean.RecordsBean recordsBean = (TroubleCodeBean.DataBean.RecordsBean) adapter.getItem(position);
            // The code is needed to look up brands and the record id is used if exactly one brand
            // matches.
            getObdCarBrandForCode(recordsBean.getFaultCode(), recordsBean.getId());

        });
        //点击品牌事件
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            DtcBrandBean.BrandBean brand = (DtcBrandBean.BrandBean) adapter.getItem(position);
            Intent intent = new Intent(mContext, DTCGuideTwoActivity.class);
            intent.putExtra("CARBRANDID", brand.getCarBrandId());
            intent.putExtra("CARBRANDNAME", brand.getCarBrandName());
            startActivity(intent);
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "下拉刷新");
                // Restarting at page 1 makes setTroubleCodeListData replace the rows; load-more
                // keeps current, which already points at the next page.
                current = 1;
                getDataBySearchKey();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "上拉加载");
                getDataBySearchKey();
            }
        });

        //点击键盘完成按钮收起键盘
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Done only hides the keyboard and consumes the action; searching is driven by the
            // text watcher, not this key.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });

        //输入至少3个字符后延时搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.INVISIBLE : View.VISIBLE);
                // Below three characters any pending delayed search is cancelled and the list
                // emptied, e.g. "P0" clears, while "P03" schedules a search.
                if (TextUtils.isEmpty(keyword) || keyword.length() < 3) {
                    mHandler.removeCallbacks(myRunable);
                    recordsBeans.clear();
                    adapter.notifyDataSetChanged();
                    showNoDataView();
                    return;
                }
                // Each accepted edit restarts paging so the first response replaces the old
                // results.
                current = 1;
                searchListByKey();
            }
        });
    }

    private void searchListByKey() {
        LLogNoWrite.w("bcf", TAG + "--keyword=" + keyword + "--" + "开始搜索");
        // Removing before posting means only the last edit in a 500 ms window runs, e.g. "P030"
        // then "P0300" typed 200 ms apart yields one request for "P0300".
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable, 500);

    }

    Runnable myRunable = () -> {
        LLogNoWrite.w("bcf", TAG + "--keyword=" + keyword + "--ThreadName=" + Thread.currentThread().getName());
        // Set again so the request always fetches the first page of the current keyword.
        current = 1;
        getDataBySearchKey();
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @OnClick({R.id.iv_clear})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged with an empty string, which empties the
            // list and shows the brand grid or empty panel.
            et_search.setText("");
        }
    }

    private void getDataBySearchKey() {
        // Offline shows the network panel and sends nothing; an empty keyword also sends nothing.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            showNoDataView();
            return;
        }
        if (TextUtils.isEmpty(keyword)) return;
        // Keyword at send time, compared with keyword in the response so a slow reply for "P030"
        // cannot overwrite results for "P0300".
        final String requestKey = keyword;
        HttpUtils.getObdFaultCode("", keyword, current, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Refresh and load-more indicators are stopped first, whatever the response
                    // holds.
                    loadDataFinish();
                    TroubleCodeBean troubleCodeBean = JSON.parseObject(response, TroubleCodeBean.class);
                    // Only code 2000 fills the list; any other code becomes a toast whose text is
                    // looked up from that code.
                    if (troubleCodeBean.getCode() == 2000) {
                        if (troubleCodeBean.getData() != null && troubleCodeBean.getData().getRecords() != null
                                && requestKey.equals(keyword)) {
                            setTroubleCodeListData(troubleCodeBean.getData().getRecords());
                        }
                    } else {
                        TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), troubleCodeBean.getCode()));
                    }
                    // Visibility is recomputed even when a stale response was dropped.
                    showNoDataView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception error) {
                loadDataFinish();
                showNoDataView();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    // An empty errorCode maps to -500 for the message lookup; a non-numeric one
                    // throws in parseInt and is caught, so no toast appears.
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request's cancelable is stored in the inherited cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Loads the brand grid, asking with an empty fault code, unlike getObdCarBrandForCode; when
     * offline the error page appears only if no brands are shown yet.
     */
    private void getObdCarBrand() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            if (brandAdapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            return;
        }
        mLoadDialog.show();
        HttpUtils.getObdCarBrand("", new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    DtcBrandBean dtcBrandBean = JSON.parseObject(response, DtcBrandBean.class);
                    if (dtcBrandBean.getCode() == 2000) {
                        if (dtcBrandBean.getData() != null) {
                            // Appends to the adapter's existing data rather than replacing it.
                            brandAdapter.getData().addAll(dtcBrandBean.getData());
                            brandAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success code shows the error page only while the grid is empty, so
                        // already loaded brands stay visible.
                        if (brandAdapter.getItemCount() == 0) {
                            showErrorView(dtcBrandBean.getCode());
                        }
                    }
                    // Runs for both success and error codes; a parse exception skips both the
                    // dismiss and the view update.
                    dialogDismiss();
                    showNoDataView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception error) {
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                dialogDismiss();
                if (brandAdapter.getItemCount() == 0) {
                    // An empty errorCode maps to -500 for both the error page and the toast.
                    showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                }
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Looks up which brands have this fault code and picks the next screen; offline it only
     * refreshes the visible panel.
     */
    private void getObdCarBrandForCode(String faultCode, int faultCodeId) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            showNoDataView();
            return;
        }
        mLoadDialog.show();
        HttpUtils.getObdCarBrand(faultCode, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    DtcBrandBean dtcBrandBean = JSON.parseObject(response, DtcBrandBean.class);
                    mLoadDialog.dismiss();
                    // Codes other than 2000 only close the dialog, with no message or navigation.
                    if (dtcBrandBean.getCode() == 2000) {
                        // Exactly one brand opens the detail screen by record id; any other size,
                        // or null data, opens the brand choice with the code and the list, e.g.
                        // three brands lead to DTCGuideTwoActivity.
                        if (dtcBrandBean.getData() != null && dtcBrandBean.getData().size() == 1) {
                            Intent intent = new Intent(mContext, DTCGuideDetailActivity.class);
                            intent.putExtra("faultCodeId", faultCodeId);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DTCGuideTwoActivity.class);
                            intent.putExtra("FAULTCODE", faultCode);
                            intent.putExtra("DATA", (Serializable) dtcBrandBean.getData());
                            mContext.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception error) {

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    mLoadDialog.dismiss();
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Page 1 replaces the rows; later pages append. A page of 20 or more rows advances current and
     * enables load-more, fewer disables it, e.g. 20 rows sets current to 2, then 7 rows keeps it
     * at 2 and turns load-more off.
     */
    private void setTroubleCodeListData(List<TroubleCodeBean.DataBean.RecordsBean> data) {
        if (current == 1) {
            recordsBeans.clear();
        }
        if (data.size() >= 20) {
            current++;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // If the box was cleared while the request was in flight, the list is emptied instead of
        // filled.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            recordsBeans.addAll(data);
        } else {
            recordsBeans.clear();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks one visible area: offline always shows the network panel; an empty box shows the brand
     * grid if any brands exist; a non-empty box shows results if any rows exist; every other case
     * falls through to the empty panel.
     */
    private void showNoDataView() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            iv_no_data.setImageResource(R.mipmap.net_error);
            tv_no_data.setText(R.string.network_is_abnormal_check_the_network);
            tv_no_data1.setVisibility(View.GONE);
        } else {
            iv_no_data.setImageResource(R.mipmap.no_data);
            if (TextUtils.isEmpty(et_search.getText())) {
                tv_no_data.setText(R.string.service_error_code_input);
                tv_no_data1.setVisibility(View.GONE);
                if (brandAdapter.getItemCount() > 0) {
                    linear_no_data.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    llBrand.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                tv_no_data.setText(R.string.all_search_no_data);
                tv_no_data1.setVisibility(View.GONE);
                if (adapter.getItemCount() > 0) {
                    linear_no_data.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    llBrand.setVisibility(View.GONE);
                    return;
                }
            }
        }
        smartRefreshLayout.setVisibility(View.GONE);
        llBrand.setVisibility(View.GONE);
        linear_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Both are finished because the same callback serves refresh and load-more.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops a pending delayed search so it does not run after the screen is destroyed.
            mHandler.removeCallbacks(myRunable);
        }
    }
}
