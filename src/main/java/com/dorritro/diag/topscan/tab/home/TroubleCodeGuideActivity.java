/*
 * Drives a trouble-code search list: text typed into et_search becomes the keyword, and once it
 * reaches three characters every tracked request is cancelled and page 1 is fetched through
 * getDataBySearchKey. Pull-to-refresh refetches page 1 and load-more fetches the page held in
 * current, so both share that counter with the reply handler. Each successful reply goes to
 * setTroubleCodeListData, which replaces or extends the adapter's rows and decides whether another
 * page may exist. showNoDataView runs after each reply, each exception failure and each clearing,
 * and swaps the refresh layout for the empty-state view whenever the adapter holds no items.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.TroubleCodeGuideAdapter;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码指南 列表页面
 */
public class TroubleCodeGuideActivity extends BaseActivity {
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
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 for a new keyword or a
     * pull-to-refresh, and only advances when a full page arrives.
     */
    int current = 1;
    /**
     * Mirrors the search box text after every edit; getDataBySearchKey sends it and skips the
     * request when it is empty.
     */
    String keyword = "";
    TroubleCodeGuideAdapter adapter;
    /**
     * List handed to the adapter at construction; the code clears it and then notifies the adapter
     * whenever the shown results must be emptied.
     */
    List<TroubleCodeBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_trouble_code_guide);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());
        // Line breaks in the layout's title text are turned into spaces before the title is set
        // back.
        String title = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.setTitle(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TroubleCodeGuideAdapter(recordsBeans);
        recyclerView.setAdapter(adapter);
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
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout while it is hidden.
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.INVISIBLE : View.VISIBLE);
                // Under three characters no request is made and the list is emptied, so typing
                // "P0" shows the empty view while "P01" starts a search for page 1.
                if (TextUtils.isEmpty(keyword) || keyword.length() < 3) {
                    recordsBeans.clear();
                    adapter.notifyDataSetChanged();
                    showNoDataView();
                } else {
                    recordsBeans.clear();
                    adapter.notifyDataSetChanged();
                    current = 1;
                    //输入变化时，取消所有请求，重新请求
                    if (cancelableList != null) {
                        for (Callback.Cancelable cancelable : cancelableList) {
                            if (cancelable != null) cancelable.cancel();
                        }
                    }
                    getDataBySearchKey();
                }
            }
        });

        //键盘上的完成按钮，点击事件
        et_search.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the Done action is consumed; returning false for any other action leaves it to
            // the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //点击完成的时候，隐藏软键盘
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "下拉刷新");
                //重加载
                current = 1;
                // With current back at 1, the reply is treated as a first page and replaces the
                // list.
                getDataBySearchKey();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "上拉加载");
                // Uses current as left by the last full page, so this asks for the page after it.
                getDataBySearchKey();
            }
        });
        // Starts on the empty-state view, since no search has run yet.
        showNoDataView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @OnClick({R.id.iv_clear})
    public void onClick(View view) {
        int viewId = view.getId();
        // Emptying the text fires afterTextChanged, which hides this icon, clears the results and
        // shows the empty view.
        if (viewId == R.id.iv_clear) {
            et_search.setText("");
        }
    }

    /**
     * Sends the keyword and current page to the server and routes the reply; without a connection
     * it only shows a toast and sends nothing.
     */
    private void getDataBySearchKey() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            return;
        }
        if (TextUtils.isEmpty(keyword)) return;
        HttpUtils.getDataBySearchKey(current, keyword, 1, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Both the refresh and load-more indicators are stopped before parsing, whichever
                // gesture started the request.
                loadDataFinish();
                TroubleCodeBean troubleCodeBean = JSON.parseObject(response, TroubleCodeBean.class);
                // 2000 is the success code; any other code is shown as a toast of the string
                // StringUtils maps that code to, and the current list is kept.
                if (troubleCodeBean.getCode() == 2000) {
                    // A success reply with no data or no records leaves the list unchanged.
                    if (troubleCodeBean.getData() != null && troubleCodeBean.getData().getRecords() != null) {
                        setTroubleCodeListData(troubleCodeBean.getData().getRecords());
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), troubleCodeBean.getCode()));
                }
                showNoDataView();
            }

            @Override
            public void onFail(Exception e) {
                loadDataFinish();
                showNoDataView();
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    // An empty error code falls back to -500; a code that is not a number makes
                    // parseInt throw, which the catch absorbs so no toast is shown.
                    int finalCode = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), finalCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Kept so the next keyword change can cancel this request.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Works from the page counter: a reply while current is 1 replaces the list, and later pages
     * append to it.
     */
    private void setTroubleCodeListData(List<TroubleCodeBean.DataBean.RecordsBean> records) {
        boolean firstPage = current == 1;
        if (firstPage)
            recordsBeans.clear();
        // Ten or more records is taken as a full page, so more may follow: page 1 with 10 records
        // moves current to 2 and enables load-more, while a page 2 of 4 records disables it and
        // leaves current at 2.
        if (records.size() >= 10) {
            current++;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // Reads the live box text rather than keyword, so a reply for a search the user has since
        // cut below three characters is not shown.
        if (et_search.getText().toString().length() >= 3) {
            // On page 1 the adapter's data is cleared before adding, so a refresh replaces rows
            // instead of duplicating them.
            if (firstPage) adapter.getData().clear();
            adapter.addData(records);
        } else {
            // The box was emptied or cut below 3 characters while this request was in flight, so
            // the reply is dropped.
            recordsBeans.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void showNoDataView() {
        // The message differs between an empty box and a search that found nothing.
        if (TextUtils.isEmpty(et_search.getText()))
            tv_no_data.setText(R.string.dtc_no_data);
        else tv_no_data.setText(R.string.all_search_no_data);
        // The list and the empty view are always shown in opposite states, keyed on the adapter's
        // item count.
        smartRefreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void loadDataFinish() {
        // Both are called because the callbacks do not track whether a refresh or a load-more
        // started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
