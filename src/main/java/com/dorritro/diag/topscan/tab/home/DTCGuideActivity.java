/*
 * Searches trouble codes by keyword over the network and shows the results as a paged, clickable
 * list. Typing in the search box updates the shared keyword field. Three or more characters
 * schedule a search one second later through mHandler, while shorter input empties the list.
 * getDataBySearchKey requests the page held in current, and its callback hands the records to
 * setTroubleCodeListData, which replaces or appends rows and advances current. Pull-to-refresh
 * resets current to 1 and load-more reuses it, while showNoDataView swaps between the list and an
 * empty-state panel by the adapter's item count; tapping a row opens DTCGuideDetailActivity with
 * that record's id.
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
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.DTCGuideAdapter;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: DTC guide
 */
public class DTCGuideActivity extends BaseActivity {
  private static final String TAG = "DTCGuideActivity";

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
   * Built over recordsBeans itself, so edits to that list show up once notifyDataSetChanged is
   * called.
   */
  DTCGuideAdapter adapter;
  /**
   * Page number for the next request, starting at 1; reset to 1 by a new search or a refresh, and
   * advanced by setTroubleCodeListData when a full page arrives.
   */
  int current = 1;
  /**
   * Latest search box text, written by afterTextChanged and read later when the delayed search
   * runs; an empty value makes getDataBySearchKey return without sending anything.
   */
  String keyword = "";
  List<TroubleCodeBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
  /**
   * Sent with every search; stays 1 until initData reads the stored selection for the current VCI
   * serial, which also falls back to 1.
   */
  private int vehicleType = 1;

  /**
   * Delayed search task posted by searchListByKey; it starts again from page 1, so its results
   * replace the old list instead of being appended.
   */
  Runnable myRunable = () -> {
    LLogNoWrite.w("bcf", "DTCGuideActivity--keyword=" + keyword + "--ThreadName=" + Thread.currentThread().getName());
    current = 1;
    getDataBySearchKey();
  };

  @Override
  protected void init() {
    setContentView(R.layout.activity_dtc_guide);
  }

  @Override
  protected void initView() {
    super.initView();
    titleBar.setLeftOnViewClickListener(this::finish);
    // Newlines in the layout title are turned into spaces so the title shows on one line.
    String title = titleBar.getTitle().getText().toString().replace("\n", " ");
    titleBar.setTitle(title);

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new DTCGuideAdapter(recordsBeans);
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      // The adapter's data is recordsBeans, so the clicked position indexes the same records that
      // were last loaded.
      TroubleCodeBean.DataBean.RecordsBean recordsBean = (TroubleCodeBean.DataBean.RecordsBean) adapter.getData().get(position);
      Intent intent = new Intent(DTCGuideActivity.this, DTCGuideDetailActivity.class);
      intent.putExtra(DTCGuideDetailActivity.FAULTCODEID, recordsBean.getId());
      mContext.startActivity(intent);
    });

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
        // Monitor search box contents
        iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.INVISIBLE : View.VISIBLE);
        // Input under three characters, for example "P0", cancels any pending search, empties the
        // list and shows the empty panel; "P01" goes on to schedule a search.
        if (TextUtils.isEmpty(keyword) || keyword.length() < 3) {
          mHandler.removeCallbacks(myRunable);
          recordsBeans.clear();
          adapter.notifyDataSetChanged();
          showNoDataView();
        } else {
          searchListByKey();
        }
      }
    });

    // Only the Done action is consumed, to hide the keyboard; other actions return false and keep
    // their default handling.
    et_search.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        // Hide the keyboard
        KeyboardUtils.hideSoftInput(v);
        return true;
      }
      return false;
    });

    smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        LLog.d("smartRefreshLayout", "\u4e0b\u62c9\u5237\u65b0");
        // A refresh starts again from page 1, so the results replace the current list.
        current = 1;
        getDataBySearchKey();
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        LLog.d("smartRefreshLayout", "\u4e0a\u62c9\u52a0\u8f7d");
        // current was already advanced past the last full page, so this requests the following
        // page.
        getDataBySearchKey();
      }
    });

    // Shows the empty-state panel before any search has run.
    showNoDataView();
  }

  private void searchListByKey() {
    LLogNoWrite.w("bcf", "DTCGuideActivity--keyword=" + keyword + "--\u5f00\u59cb\u641c\u7d22");
    // Removing the pending task before posting again means only the last edit within one second
    // sends a request: typing "P01" and then "0" quickly cancels the first task and sends one
    // search for "P010".
    mHandler.removeCallbacks(myRunable);
    mHandler.postDelayed(myRunable, 1000);
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    setStatusBar(findViewById(R.id.tb_top_view));
  }

  @Override
  protected void initData() {
    super.initData();
    vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(DBUtils.getVciSn(), 1);
    LLogNoWrite.w("bcf", "vehicleType=" + vehicleType);
  }

  @OnClick({R.id.iv_clear})
  public void onClick(View view) {
    if (view.getId() == R.id.iv_clear) {
      // Clearing the text fires afterTextChanged with an empty string, which cancels any pending
      // search and empties the list.
      et_search.setText("");
    }
  }

  private void getDataBySearchKey() {
    // Without a connection only a toast is shown and no request is sent.
    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
      TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
      return;
    }

    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    // Captures the page this request asks for, because current may change before the response
    // arrives.
    final int page = current;
    HttpUtils.getDataBySearchKey(current, keyword, vehicleType, new IResponseCallback() {
      @Override
      public void onResponse(String result) {
        try {
          // Both indicators are stopped before parsing, so they stop even if parsing throws.
          loadDataFinish();
          TroubleCodeBean troubleCodeBean = JSON.parseObject(result, TroubleCodeBean.class);
          // 2000 is the success code; any other code is turned into a message through StringUtils
          // and shown as a toast.
          if (troubleCodeBean.getCode() == 2000) {
            if (troubleCodeBean.getData() != null && troubleCodeBean.getData().getRecords() != null) {
              // Sets current back to the requested page, so setTroubleCodeListData decides
              // clearing and paging from the page this response belongs to.
              current = page;
              setTroubleCodeListData(troubleCodeBean.getData().getRecords());
            }
          } else {
            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), troubleCodeBean.getCode()));
          }
          // Runs after both success and error codes, so the list or the empty panel matches the
          // adapter's contents.
          showNoDataView();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFail(Exception ex) {
        // A failed request leaves the list as it was; only the indicators and the empty panel are
        // updated.
        loadDataFinish();
        showNoDataView();
      }

      @Override
      public void onFail(String errorString, String errorCode) {
        IResponseCallback.super.onFail(errorString, errorCode);
        try {
          LLog.w("bcf", "errorCode=" + errorCode + "--" + errorString);
          // An empty errorCode maps to -500; a non-numeric code makes parseInt throw, which the
          // catch below absorbs, so no toast appears.
          TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onCancelable(Callback.Cancelable cancelable) {
        IResponseCallback.super.onCancelable(cancelable);
        // Keeps the request handle in the inherited cancelableList.
        cancelableList.add(cancelable);
      }
    });
  }

  private void setTroubleCodeListData(List<TroubleCodeBean.DataBean.RecordsBean> data) {
    // Page 1 replaces the list; later pages are appended.
    if (current == 1) {
      recordsBeans.clear();
    }

    // A page of 20 or more records counts as full: with 20 records current goes from 1 to 2 and
    // load-more stays on, while with 7 records current stays put and load-more is turned off.
    if (data.size() >= 20) {
      current++;
      smartRefreshLayout.setEnableLoadMore(true);
    } else {
      smartRefreshLayout.setEnableLoadMore(false);
    }
    // If the search box was cleared while the request was in flight, the results are dropped and
    // the list is emptied.
    if (!TextUtils.isEmpty(et_search.getText().toString())) {
      recordsBeans.addAll(data);
    } else {
      recordsBeans.clear();
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Display "Data not found" page
   */
  private void showNoDataView() {
    // The message differs depending on whether a search term is present.
    if (TextUtils.isEmpty(et_search.getText())) {
      tv_no_data.setText(R.string.dtc_no_data);
    } else {
      tv_no_data.setText(R.string.all_search_no_data);
    }
    // The list is shown only when the adapter has items; otherwise the empty panel takes its
    // place.
    smartRefreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
  }

  private void loadDataFinish() {
    // Both are called because the same callback serves refresh and load-more requests.
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      // Removes any pending delayed search so it cannot run against a destroyed activity.
      mHandler.removeCallbacks(myRunable);
    }
  }
}
