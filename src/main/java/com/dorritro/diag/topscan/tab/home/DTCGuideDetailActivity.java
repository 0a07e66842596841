/*
 * Shows the details of one trouble code, fetched by the id passed in the FAULTCODEID intent extra.
 * initData reads that id and calls getPlatObdById, whose callback turns the response into a main
 * row plus optional report and plan rows in dataBeanList, the list the adapter displays. Tapping a
 * row's constraint view toggles its open flag and redraws that row. Pull-to-refresh and the error
 * view's retry button both lead back to initData, so the same fetch runs again; load-more is
 * turned off.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.TextUtils;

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
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.DTCGuideDetailAdapter;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeDetailBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.OtherViewHolder;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：Fault code details
 */
public class DTCGuideDetailActivity extends BaseActivity {

  /**
   * Extra key that DTCGuideActivity uses when it starts this screen.
   */
  public static final String FAULTCODEID = "faultCodeId";//trouble code ID

  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  DTCGuideDetailAdapter adapter;
  /**
   * Shared with the adapter and rebuilt on each successful load.
   */
  List<TroubleCodeDetailBean.DataBean> dataBeanList = new ArrayList<>();

  @Override
  protected void init() {
    setContentView(R.layout.activity_dtc_guide_detail);
  }

  @Override
  protected void initView() {
    super.initView();
    titleBar.setLeftOnViewClickListener(this::finish);

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new DTCGuideDetailAdapter(dataBeanList);
    // Only clicks on the R.id.constraint child reach the child click listener below.
    adapter.addChildClickViewIds(R.id.constraint);
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      TroubleCodeDetailBean.DataBean rowsBean = (TroubleCodeDetailBean.DataBean) adapter.getData().get(position);
      // Flips the row's open flag; notifyItemChanged then rebinds only that position.
      rowsBean.setOpen(!rowsBean.isOpen());
      adapter.notifyItemChanged(position);
    });
    recyclerView.setAdapter(adapter);

    initListener();
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    setStatusBar(findViewById(R.id.tb_top_view));
  }

  @Override
  protected void initData() {
    super.initData();
    // If the extra is missing, id 0 is used and still sent in the request.
    getPlatObdById(getIntent().getIntExtra(FAULTCODEID, 0));
  }

  private void initListener() {
    // The retry button on the error view starts an automatic refresh, which runs onRefresh below.
    setRetryListener(new OtherViewHolder.RetryBtnListener() {
      @Override
      public void onListener() {
        //click to reload
        smartRefreshLayout.autoRefresh();
      }
    });
    // A single record is fetched, so there is no further page to load.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        LLog.d("smartRefreshLayout", "\u4e0b\u62c9\u5237\u65b0");
        // Hides any error view before fetching again.
        showContentView();
        initData();
      }
    });
  }

  private void getPlatObdById(Integer faultCodeId) {
    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
      // The refresh indicator is stopped and the error view, with code -1, is shown only when
      // nothing is displayed yet, so earlier data stays visible.
      smartRefreshLayout.finishRefresh();
      TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
      if (adapter.getItemCount() == 0) {
        showErrorView(-1);
      }
      return;
    }
    // The loading dialog is dismissed in onResponse and in onFail(Exception).
    mLoadDialog.show();
    HttpUtils.getPlatObdById(faultCodeId, new IResponseCallback() {
      @Override
      public void onResponse(String result) {
        try {
          dialogDismiss();
          smartRefreshLayout.finishRefresh();
          TroubleCodeDetailBean troubleCodeDetailBean = JSON.parseObject(result, TroubleCodeDetailBean.class);
          // 2000 is the success code; a success with null data leaves the list unchanged.
          if (troubleCodeDetailBean.getCode() == 2000) {
            if (troubleCodeDetailBean.getData() != null) {
              setTroubleCodeDetailData(troubleCodeDetailBean.getData());
            }
          } else {
            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), troubleCodeDetailBean.getCode()));
            // The error view replaces the content only when the list is empty.
            if (adapter.getItemCount() == 0) {
              showErrorView(troubleCodeDetailBean.getCode());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFail(Exception ex) {
        dialogDismiss();
      }

      @Override
      public void onFail(String errorString, String errorCode) {
        IResponseCallback.super.onFail(errorString, errorCode);
        try {
          LLog.w("bcf", "errorCode=" + errorCode + "--" + errorString);
          // An empty errorCode maps to -500; a non-numeric code makes parseInt throw, and the
          // catch skips the toast, the finishRefresh and the error view.
          TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
          smartRefreshLayout.finishRefresh();
          if (adapter.getItemCount() == 0) {
            showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
          }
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

  private void setTroubleCodeDetailData(TroubleCodeDetailBean.DataBean data) {
    // Builds one to three rows: the record itself, then a report row and a plan row when their
    // text is not empty.
    dataBeanList.clear();
    // Every row starts expanded.
    data.setOpen(true);
    dataBeanList.add(data);
    // With a report but no plan, the list holds two rows: the record and a row titled with the
    // report label whose definition is the report text.
    if (!TextUtils.isEmpty(data.getMaintenanceReport())) {
      TroubleCodeDetailBean.DataBean bean1 = new TroubleCodeDetailBean.DataBean();
      bean1.setOpen(true);
      bean1.setFaultCode(getString(R.string.maintenance_trouble_code_report));
      bean1.setDefinition(data.getMaintenanceReport());
      dataBeanList.add(bean1);
    }
    if (!TextUtils.isEmpty(data.getMaintenancePlan())) {
      TroubleCodeDetailBean.DataBean bean1 = new TroubleCodeDetailBean.DataBean();
      bean1.setOpen(true);
      bean1.setFaultCode(getString(R.string.maintenance_trouble_code_steps));
      bean1.setDefinition(data.getMaintenancePlan());
      dataBeanList.add(bean1);
    }
    adapter.notifyDataSetChanged();
  }

}
