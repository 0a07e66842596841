/*
 * Shows a paged two-column grid of fault-light records fetched from the server, and opens a web
 * page for a tapped record. initData starts the first request, pull-to-refresh resets the page
 * counter to 1, and load-more reuses the current counter; all three go through getFaultLightIcon.
 * Each response feeds setListData, which replaces or appends the adapter's items and moves the
 * page counter on. showNoDateView then decides whether the empty-state text is shown. The field
 * current is shared by the request and setListData, and it moves forward only after a full page
 * arrives.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dorritro.diag.topscan.activity.WebViewTitleActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.TroubleLightAdapter;
import com.dorritro.diag.topscan.tab.bean.TroubleLigthBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class TroubleLightActivity extends BaseActivity implements TroubleLightAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    TroubleLightAdapter adapter;
    /**
     * Handed to the adapter when it is built; setListData then edits the list through
     * adapter.getData() instead of through this field.
     */
    List<TroubleLigthBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh sets it back to 1 and setListData raises it
     * after a full page.
     */
    int current = 1;
    /**
     * Lets the blocking loading dialog appear only for the first request; later refreshes and
     * load-mores show only the refresh layout's own indicators.
     */
    private boolean isShow = true;

    @Override
    protected void init() {
        setContentView(R.layout.activity_trouble_light);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(()->{finish();});
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new TroubleLightAdapter(recordsBeanList, this);
        recyclerView.setAdapter(adapter);
        // Refresh starts again at page 1 so that setListData clears the old items; load-more keeps
        // current, which setListData already moved past the last full page.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                getFaultLightIcon();
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getFaultLightIcon();
            }
        });
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }


    @Override
    protected void initData() {
        super.initData();
        getFaultLightIcon();
    }
    /**
     * With no connection it shows a toast and returns before any request is made.
     */
    public void getFaultLightIcon(){
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            return;
        }
        if(isShow){
            mLoadDialog.setMessage(R.string.tip_loading);
            mLoadDialog.show();
            isShow=false;
        }
        HttpUtils.getFaultLightIcon(current, 1, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // The dialog and both refresh indicators are closed before parsing, so they end
                // even when the body holds no records.
                dialogDismiss();
                loadDataFinish();
                TroubleLigthBean troubleLigthBean = JSONObject.parseObject(result, TroubleLigthBean.class);
                // Only code 2000 with non-null records changes the list. Any other code shows the
                // string StringUtils maps for that code, and code 2000 with null data or records
                // changes nothing.
                if (troubleLigthBean.getCode() == 2000 && troubleLigthBean.getData() != null && troubleLigthBean.getData().getRecords() != null) {
                    setListData(troubleLigthBean.getData().getRecords());
                } else if (troubleLigthBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), troubleLigthBean.getCode()));
                }
                // Runs after every parsed response, so the empty-state view follows the adapter
                // even when nothing was added.
                showNoDateView();
            }
            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                loadDataFinish();
                showNoDateView();
            }
            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg,errorCode);
                try{
                    LLog.w("bcf", "errorCode="+errorCode+"--"+msg);
                    // An empty error code falls back to -500 before the lookup; a non-numeric code
                    // makes parseInt throw, and that is caught and only printed.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelable(Callback.Cancelable cancelableTask) {
                IResponseCallback.super.onCancelable(cancelableTask);
                cancelableList.add(cancelableTask);
            }
        });
    }
    /**
     * Items are replaced on page 1 and appended on later pages. A page of 10 or more records
     * counts as full, so current is raised and load-more stays on; a shorter page turns load-more
     * off. Example: page 1 returns 10 records, so current becomes 2; page 2 returns 4, which are
     * appended, paging ends and current stays 2.
     */
    private void setListData(List<TroubleLigthBean.DataBean.RecordsBean> recordsBeans) {
        //如果是第一页，先清空原数据，在添加
        if (current == 1) {
            adapter.getData().clear();
        }
        if (recordsBeans.size() >= 10) {
            current++;
            smartRefreshLayout.setEnableLoadMore(true);

        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        adapter.getData().addAll(recordsBeans);
        adapter.notifyDataSetChanged();
    }
    /**
     * Ends both indicators because the same callback serves both the refresh and the load-more
     * gesture.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Picks the network-error or the no-data icon and text using NetworkUtil.isAvailable. The text
     * is shown only while the adapter has no items. setCompoundDrawables uses the drawable's
     * existing bounds, so they are set to its minimum size first.
     */
    private void showNoDateView() {
        if (mContext==null) return;
        Drawable drawable=ContextCompat.getDrawable(mContext,!NetworkUtil.isAvailable(mContext)? R.mipmap.net_error: R.mipmap.no_data);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_no_data.setCompoundDrawables(null,drawable,null,null);
        tv_no_data.setText(getString(!NetworkUtil.isAvailable(mContext)?R.string.network_is_abnormal_check_the_network:R.string.home_no_data_tips));
        tv_no_data.setVisibility(adapter.getItemCount()>0?View.GONE:View.VISIBLE);
    }
    @Override
    public void onItemClick(TroubleLigthBean.DataBean.RecordsBean recordsBean) {
        Intent intent = new Intent(mContext, WebViewTitleActivity.class);
        intent.putExtra("skip_type", 0);
        intent.putExtra("title_name", recordsBean.getTitle());
        intent.putExtra("serialNumber", recordsBean.getInfoSerialNumber());
        startActivity(intent);
    }

    /**
     * Requests details for one record by its id and serial number. It shows the loading dialog on
     * every call, and a successful response only closes that dialog.
     */
    private void getSelectFaultLightInfo(TroubleLigthBean.DataBean.RecordsBean recordsBean){
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getSelectFaultLightInfo(recordsBean.getId(), recordsBean.getSerialNumber(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
            }
            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }
            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg,errorCode);
                try{
                    LLog.w("bcf", "errorCode="+errorCode+"--"+msg);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelable(Callback.Cancelable cancelableTask) {
                IResponseCallback.super.onCancelable(cancelableTask);
                cancelableList.add(cancelableTask);
            }
        });
    }
}
