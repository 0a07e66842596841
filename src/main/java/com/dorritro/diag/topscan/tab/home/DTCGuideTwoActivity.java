/*
 * Searches fault-code records by keyword and shows them in a paged list, or shows a grid of brand
 * entries passed in through the intent. Typing three or more characters does several things in
 * order: it cancels pending requests, resets the page to 1 and calls getDataBySearchKey, whose
 * response goes to setTroubleCodeListData. Pull-to-refresh and load-more reuse the same request
 * and share the current page counter. Tapping a record opens the detail screen directly when a
 * brand id was supplied; otherwise it first asks the server which brands use that code.
 * showNoDataView runs after each change to decide which of the result list, brand grid or empty
 * state is visible.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.dorritro.lms.sdk.xutils.common.Callback.Cancelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DTCGuideTwoActivity extends BaseActivity {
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
    DTCGuideAdapter adapter;
    DTCBrandAdapter brandAdapter;
    /**
     * Page number sent with the next request. It is reset to 1 on refresh or on a new keyword, and
     * advanced only when a full page arrives.
     */
    int current = 1;
    /**
     * Latest text of the search box, copied in afterTextChanged; getDataBySearchKey sends nothing
     * while it is empty.
     */
    String keyword = "";
    private String title, carBrandId, faultCode;
    /**
     * List given to the adapter's constructor; this code changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<TroubleCodeBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Brand list from the DATA extra; getObdCarBrandForCode starts this screen with it set when a
     * code matches other than one brand.
     */
    private List<DtcBrandBean.BrandBean> datas;

    @Override
    protected void init() {
        setContentView(R.layout.activity_dtc_guide_two);
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("CARBRANDNAME");
        // Without CARBRANDID, tapping a record triggers a brand lookup instead of opening its
        // details.
        carBrandId = getIntent().getStringExtra("CARBRANDID");
        faultCode = getIntent().getStringExtra("FAULTCODE");
        datas = (List<DtcBrandBean.BrandBean>) getIntent().getSerializableExtra("DATA");
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        titleBar.setRightOnViewClickListener(() -> {
            startActivity(new Intent(this, DTCExplainActivity.class));
        });
        titleBar.tb_tv_right.setText(getString(R.string.report_fault_code) + "？");
        titleBar.tb_tv_right.setTextColor(getResources().getColor(R.color.color_theme));

        rvBrand.setLayoutManager(new GridLayoutManager(mContext, 3));
        brandAdapter = new DTCBrandAdapter();
        rvBrand.setAdapter(brandAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DTCGuideAdapter(recordsBeans);
        recyclerView.setAdapter(adapter);

        if (!StringUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // The text watcher is only added later in initListener, so prefilling the code here starts
        // no search and the brand grid stays in view.
        if (datas != null) {
            brandAdapter.setNewData(datas);
            et_search.setText(faultCode);
        }
        et_search.setHint(getString(R.string.maintenance_trouble_code_search_empty) + " " + getString(R.string.service_error_code_tips));
        // Run before any request so the empty state or the brand grid is shown from the start.
        showNoDataView();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TroubleCodeBean.DataBean.RecordsBean item = (TroubleCodeBean.DataBean.RecordsBean) adapter.getItem(position);
            // With no brand id the record's brand is unknown, so the server is asked first and the
            // answer chooses the next screen.
            if (StringUtils.isEmpty(carBrandId)) {
                getObdCarBrandForCode(item.getFaultCode(), item.getId());
            } else {
                Intent intent = new Intent(mContext, DTCGuideDetailActivity.class);
                intent.putExtra("faultCodeId", item.getId());
                mContext.startActivity(intent);
            }
        });
        // Brand entries open the detail screen using the brand item's own id as faultCodeId.
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            DtcBrandBean.BrandBean item = (DtcBrandBean.BrandBean) adapter.getItem(position);
            Intent intent = new Intent(mContext, DTCGuideDetailActivity.class);
            intent.putExtra("faultCodeId", item.getId());
            mContext.startActivity(intent);
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "下拉刷新");
                // Refresh restarts at page 1, and setTroubleCodeListData clears the old records
                // when that page arrives.
                current = 1;
                getDataBySearchKey();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "上拉加载");
                // Load-more requests the page in current, which the previous full page has already
                // advanced.
                getDataBySearchKey();
            }
        });

        // The done key only hides the keyboard; searching is driven by text changes alone.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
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
                // Searching starts at three characters: "P01" sends a request for page 1, while
                // "P0" empties the list and shows the empty state.
                if (!TextUtils.isEmpty(keyword) && keyword.length() >= 3) {
                    recordsBeans.clear();
                    adapter.notifyDataSetChanged();
                    current = 1;
                    // Each request handle registered through onCancelable is cancelled before the
                    // search for the new keyword starts, so earlier keywords' requests are
                    // stopped.
                    if (cancelableList != null)
                        for (Cancelable cancelable : cancelableList) {
                            if (cancelable != null) cancelable.cancel();
                        }
                    getDataBySearchKey();
                } else {
                    // Below three characters, pending requests are also cancelled so none of them
                    // starts filling the emptied list.
                    if (cancelableList != null)
                        for (Cancelable cancelable : cancelableList) {
                            if (cancelable != null) cancelable.cancel();
                        }
                    recordsBeans.clear();
                    adapter.notifyDataSetChanged();
                    showNoDataView();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @OnClick({R.id.iv_clear})
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged, which cancels requests, empties the list and
        // hides iv_clear.
        if (view.getId() == R.id.iv_clear) {
            et_search.setText("");
        }
    }


    /**
     * Requests page current of records matching keyword, passing carBrandId as it stands, even
     * when null or empty. Offline, it only updates the empty state.
     */
    private void getDataBySearchKey() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            showNoDataView();
            return;
        }
        if (TextUtils.isEmpty(keyword)) return;
        HttpUtils.getObdFaultCode(carBrandId, keyword, current, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    // The spinners are stopped before parsing, so a parse error caught below still
                    // ends the refresh or load-more animation.
                    loadDataFinish();
                    TroubleCodeBean troubleCodeBean = JSON.parseObject(result, TroubleCodeBean.class);
                    // Any code other than 2000 is shown as a toast from StringUtils.getResString,
                    // and the list is left as it was.
                    if (troubleCodeBean.getCode() != 2000) {
                        TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), troubleCodeBean.getCode()));
                    } else {
                        if (troubleCodeBean.getData() != null && troubleCodeBean.getData().getRecords() != null) {
                            setTroubleCodeListData(troubleCodeBean.getData().getRecords());
                        }
                    }
                    // Visibility is recomputed after every parsed response, whether it succeeded
                    // or not.
                    showNoDataView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                loadDataFinish();
                showNoDataView();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    // -500 is passed when errorCode is empty; a non-numeric code makes parseInt
                    // throw, which is caught below, so no toast appears.
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Every handle is kept so that afterTextChanged can cancel it when the keyword
                // changes.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 获取车品牌列表
     */
    private void getObdCarBrandForCode(String faultCode, int faultCodeId) {
        // Offline, no lookup is made and only the empty state is refreshed.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            showNoDataView();
            return;
        }
        mLoadDialog.show();
        HttpUtils.getObdCarBrand(faultCode, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    DtcBrandBean dtcBrandBean = JSON.parseObject(result, DtcBrandBean.class);
                    mLoadDialog.dismiss();
                    if (dtcBrandBean.getCode() == 2000) {
                        // Exactly one brand opens the detail screen for the tapped record. Zero,
                        // two or more brands, or null data, relaunch this screen with the list and
                        // the code.
                        if (dtcBrandBean.getData() != null && dtcBrandBean.getData().size() == 1) {
                            Intent intent = new Intent(mContext, DTCGuideDetailActivity.class);
                            intent.putExtra("faultCodeId", faultCodeId);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DTCGuideTwoActivity.class);
                            intent.putExtra("FAULTCODE", faultCode);
                            intent.putExtra("DATA", (Serializable) dtcBrandBean.getData());
                            mContext.startActivity(intent);
                            // This instance is closed so the relaunched screen takes its place.
                            finish();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadDialog.dismiss();
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    mLoadDialog.dismiss();
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理故障码列表
     */
    private void setTroubleCodeListData(List<TroubleCodeBean.DataBean.RecordsBean> resultList) {
        //第一页时清空，防止数据重复加载
        if (current == 1) {
            recordsBeans.clear();
        }
        // With 20 records on page 1, current moves to 2 and load-more is enabled; with 7 records,
        // current stays at 1 and load-more is disabled.
        if (resultList.size() >= 20) {  //满页，可能还有下一页
            current++;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // Records are added only while the search box still has text, so a response that arrives
        // after the box was cleared leaves the list empty.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            recordsBeans.addAll(resultList);
        } else {
            recordsBeans.clear();
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Chooses the empty-state image and text from connectivity and the search-box text. It then
     * shows only one of the result list, the brand grid or the empty state, with results taking
     * precedence over brands.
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
            } else {
                tv_no_data.setText(R.string.all_search_no_data);
                tv_no_data1.setVisibility(View.GONE);
            }
        }
        if (adapter.getItemCount() > 0) {
            linear_no_data.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.GONE);
        } else if (brandAdapter.getItemCount() > 0) {
            linear_no_data.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
            llBrand.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
            llBrand.setVisibility(View.GONE);
            linear_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both indicators are ended because getDataBySearchKey does not record whether a refresh or a
     * load-more started the request.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
