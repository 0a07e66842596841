/*
 * Shows a list of brands that the server returns for the device serial, lets the user filter it by
 * name and sends the chosen brand back. initData reads the serial and calls checkUserDevice, whose
 * response either opens VehicleFragmentActivity at once or fills allBrandListBeans (the master
 * list) and brandListBeans (the list given to the adapter). Each edit of the search box refills
 * brandListBeans from the master list after a one-second pause. Tapping a row opens a confirm
 * dialog; confirming calls motorcycleSelected, whose success path posts a refresh event, opens
 * VehicleFragmentActivity and closes this screen.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.CheckUserDeviceBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.tab.adapter.FreeSoftListAdapter;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FreeSoftListActivity extends BaseActivity {
    private static final String TAG = "FreeSoftListActivity";
    /**
     * Used both as the intent extra read in initData and as the parameter name of the analytics
     * event recorded there.
     */
    public static final String KEY_START_TYPE = "FreeReferrer";

    @BindView(R.id.linear_back)
    View linear_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_search)
    EditText et_search;
    FreeSoftListAdapter freeSoftListAdapter;
    /**
     * Master copy of the server's brand list; only checkUserDevice adds to it, and the filter
     * reads from it.
     */
    List<CheckUserDeviceBean.DataBean.BrandListBean> allBrandListBeans = new ArrayList<>();
    /**
     * The rows handed to the adapter; it is cleared and refilled in place before
     * notifyDataSetChanged, so it must stay the same list object.
     */
    List<CheckUserDeviceBean.DataBean.BrandListBean> brandListBeans = new ArrayList<>();
    private String sn;
    /**
     * Current search text, updated on every edit; empty means no filter, and it also chooses the
     * no-data message in showNoDateView.
     */
    private String keyWord = "";
    @Override
    protected void init() {
        setContentView(R.layout.activity_free_soft_list);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItem = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_1, null)));
        recyclerView.addItemDecoration(dividerItem);
        freeSoftListAdapter = new FreeSoftListAdapter(brandListBeans, null);
        // The row is read from the adapter's data at click time, so the brand picked is the one
        // shown at that position after filtering.
        freeSoftListAdapter.setOnItemClickListener((adapter, view, position) -> itemListener(freeSoftListAdapter.getData().get(position)));
        recyclerView.setAdapter(freeSoftListAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done through iv_close, so the clear
                // icon shows only while there is text, and the filter is rescheduled each time.
                iv_close.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                keyWord = s.toString();
                searchListByKey();
            }
        });

    }

    /**
     * 根据搜索的车型，做展示
     */
    private void searchListByKey() {
        // Each edit cancels the pending filter and reposts it 1000 ms later: typing b, m, w within
        // a second filters once, for "bmw", one second after the last key.
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable, 1000);
    }

    /**
     * Rebuilds brandListBeans from allBrandListBeans. An empty keyword restores every brand.
     * Otherwise brands with no name are skipped, and a brand is kept when its name contains the
     * keyword, both lowercased with Locale.ENGLISH, so "BMW" matches "bmw" whatever the device
     * locale.
     */
    Runnable myRunable = () -> {
        LLogNoWrite.w("bcf","FreeSoftListActivity--keyword="+keyWord+"--ThreadName="+Thread.currentThread().getName());
        brandListBeans.clear();
        if (TextUtils.isEmpty(keyWord)) {
            brandListBeans.addAll(allBrandListBeans);
        } else {
            for (CheckUserDeviceBean.DataBean.BrandListBean brandListBean : allBrandListBeans) {
                if (TextUtils.isEmpty(brandListBean.getBrandName())) {
                    continue;
                }
                if (brandListBean.getBrandName().toLowerCase(Locale.ENGLISH).contains(keyWord.toLowerCase(Locale.ENGLISH))) {
                    brandListBeans.add(brandListBean);
                }
            }
        }
        freeSoftListAdapter.notifyDataSetChanged();
        showNoDateView();
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        String startType = getIntent().getStringExtra(KEY_START_TYPE);
        // A missing extra is logged as an empty string rather than null.
        DCApp.collectEvent(this, "Event_Cus_MotoFreeMakePage", KEY_START_TYPE, TextUtils.isEmpty(startType) ? "" : startType);
        sn = DBUtils.getVciSn();
        checkUserDevice();
    }

    /**
     * With no network it shows the empty view and sends no request. The list is filled only when
     * code is 2000, data and userDeviceInfo are present and the current option differs from the
     * plan options; equal values open VehicleFragmentActivity instead of listing brands.
     */
    public void checkUserDevice() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showNoDateView();
            return;
        }
        mLoadDialog.show();
        HttpUtils.checkUserDevice(sn, "1", new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    dialogDismiss();
                    CheckUserDeviceBean userDeviceBean = JSONObject.parseObject(result, CheckUserDeviceBean.class);
                    if (userDeviceBean.getCode() == 2000) {
                        if (userDeviceBean.getData() != null) {
                            if (userDeviceBean.getData().getUserDeviceInfo() != null) {
                                if (userDeviceBean.getData().getUserDeviceInfo().getCurrentOption() == userDeviceBean.getData().getUserDeviceInfo().getPlanOptions()) {
                                    skipVehicleFragmentActivity();
                                } else {
                                    if (userDeviceBean.getData() != null && userDeviceBean.getData().getBrandList() != null) {
                                        // Both lists are appended to without being cleared, and
                                        // the whole brand list is shown even if keyWord is set;
                                        // the filter applies again on the next edit of the search
                                        // text.
                                        allBrandListBeans.addAll(userDeviceBean.getData().getBrandList());
                                        brandListBeans.addAll(allBrandListBeans);
                                        freeSoftListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), userDeviceBean.getCode()));
                    }
                    showNoDateView();
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoDateView();
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                showNoDateView();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    LLog.w("bcf", msg + "--errorCode=" + errorCode);
                    // An empty errorCode maps to -500; a non-numeric one throws
                    // NumberFormatException, which is caught, so only the toast is lost.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle goes into cancelableList, a field inherited from
                // BaseActivity.
                cancelableList.add(cancelable);
            }
        });
    }

    @OnClick({R.id.linear_back, R.id.iv_close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.iv_close:
                // setText fires afterTextChanged, which hides the clear icon and schedules the
                // filter that restores the full list.
                et_search.setText("");
                break;
        }
    }

    /**
     * The message depends on whether a search is active, and the list and the message are never
     * visible together, based on the adapter's item count.
     */
    private void showNoDateView() {
        if (TextUtils.isEmpty(keyWord)) {
            tv_no_data.setText(R.string.home_no_data_tips);
        } else {
            tv_no_data.setText(R.string.all_search_no_data);
        }

        tv_no_data.setVisibility(freeSoftListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(freeSoftListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a dialog result of 0 goes on to motorcycleSelected; any other value does nothing. The
     * brand name is used in the message text and as the dialog's one-item list.
     */
    public void itemListener(CheckUserDeviceBean.DataBean.BrandListBean brandListBean) {
        List<String> strings = new ArrayList<>();
        strings.add(brandListBean.getBrandName());
        CommonDialog queryDialog = new CommonDialog(mContext, data -> {
            if (data == 0) {
                DCApp.collectEvent(this, "Event_Cus_ClickMotoFreeMakeConfirm");
                motorcycleSelected(brandListBean);
            }
        }, getString(R.string.dialog_brand_title), com.blankj.utilcode.util.StringUtils.getString(R.string.dialog_brand_content, brandListBean.getBrandName()), getString(R.string.app_cancel), getString(R.string.app_confirm), true, strings);
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).isDestroyOnDismiss(true).asCustom(queryDialog).show();
    }

    public void motorcycleSelected(CheckUserDeviceBean.DataBean.BrandListBean brandListBean) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showNoDateView();
            return;
        }
        mLoadDialog.show();
        // The request takes a list of brand ids; this screen always sends exactly one.
        List<Integer> ids=new ArrayList<>();
        ids.add(brandListBean.getBrandId());
        HttpUtils.motorcycleSelected(sn, ids, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                BaseResponseBean baseResponseBean=JSONObject.parseObject(result,BaseResponseBean.class);
                // Code 2000 opens the vehicle screen with no message; 60503 opens it and also
                // shows that code's message; any other code only shows the message and stays here.
                if (baseResponseBean.getCode()==2000){
                    skipVehicleFragmentActivity();
                }else {
                    if (baseResponseBean.getCode()==60503){
                        skipVehicleFragmentActivity();
                    }
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    LLog.w("bcf", msg + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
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

    private void skipVehicleFragmentActivity() {
        // The refresh event is posted before the new screen starts, and finish() means Back from
        // VehicleFragmentActivity does not return to this list.
        EventBus.getDefault().post(new EBConstants(EBConstants.MOTO_SELECT_FREE_BRAND_REFRESH_DATA));
        Intent intent = new Intent(mContext, VehicleFragmentActivity.class);
        intent.putExtra("down_type",4);
        //自动下载
        intent.putExtra("auto_down",true);
        mContext.startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending filter run so it cannot touch the adapter and views after the activity
        // is destroyed.
        if(null!=mHandler){
            mHandler.removeCallbacks(myRunable);
        }
    }
}
