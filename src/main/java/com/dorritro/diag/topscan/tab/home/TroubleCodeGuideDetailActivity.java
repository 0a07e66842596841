/*
 * Shows the details of one trouble code whose id arrives as an int intent extra under FAULTCODEID.
 * initData reads the id, and getPlatObdById shows the loading dialog and fetches the record; a
 * success reply passes it to setTroubleCodeDetailData. That method turns the single record into up
 * to three rows in dataBeanList: the record itself, then a row for its maintenance report and one
 * for its maintenance plan when those texts are non-empty. The adapter was built around
 * dataBeanList in initView, so it is notified once after the rows are added.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.TroubleCodeGuideDetailAdapter;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeDetailBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码指南 详情页面
 */
public class TroubleCodeGuideDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the int id of the trouble code to show.
     */
    public static final String FAULTCODEID = "faultCodeId";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TroubleCodeGuideDetailAdapter adapter;
    /**
     * Rows shown by the adapter; setTroubleCodeDetailData adds to it without clearing it first.
     */
    List<TroubleCodeDetailBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_trouble_code_guide_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TroubleCodeGuideDetailAdapter(dataBeanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent extra yields 0, and the request is still sent with that id.
        int platObdId = getIntent().getIntExtra(FAULTCODEID, 0);
        getPlatObdById(platObdId);
    }

    /**
     * 获取故障码详情数据
     */
    private void getPlatObdById(Integer faultCodeId) {
        // Without a connection a toast is shown and neither the dialog nor the request starts.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getPlatObdById(faultCodeId, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes whatever the reply holds.
                dialogDismiss();
                TroubleCodeDetailBean troubleCodeDetailBean = JSON.parseObject(response, TroubleCodeDetailBean.class);
                // 2000 marks success; other codes are shown as a toast of the string StringUtils
                // maps them to, and no rows are added.
                if (troubleCodeDetailBean.getCode() == 2000) {
                    if (troubleCodeDetailBean.getData() != null) {
                        setTroubleCodeDetailData(troubleCodeDetailBean.getData());
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), troubleCodeDetailBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    // An empty error code becomes -500; a non-numeric code makes parseInt throw,
                    // which is caught so no toast appears.
                    int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The handle is stored in cancelableList, which is inherited rather than declared
                // in this class.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 故障码详情数据
     */
    private void setTroubleCodeDetailData(TroubleCodeDetailBean.DataBean data) {
        // Every row, including the two that may be added below, is set open.
        data.setOpen(true);
        dataBeanList.add(data);
        if (!TextUtils.isEmpty(data.getMaintenanceReport())) {
            // Extra rows reuse faultCode as the heading, taken from a string resource, and
            // definition as the body, so a record with a report but no plan gives two rows.
            TroubleCodeDetailBean.DataBean bean = new TroubleCodeDetailBean.DataBean();
            bean.setOpen(true);
            bean.setFaultCode(getString(R.string.maintenance_trouble_code_report));
            bean.setDefinition(data.getMaintenanceReport());
            dataBeanList.add(bean);
        }
        if (!TextUtils.isEmpty(data.getMaintenancePlan())) {
            TroubleCodeDetailBean.DataBean bean = new TroubleCodeDetailBean.DataBean();
            bean.setOpen(true);
            bean.setFaultCode(getString(R.string.maintenance_trouble_code_steps));
            bean.setDefinition(data.getMaintenancePlan());
            dataBeanList.add(bean);
        }
        // A single notify after all rows are in place refreshes the whole list.
        adapter.notifyDataSetChanged();
    }

}
