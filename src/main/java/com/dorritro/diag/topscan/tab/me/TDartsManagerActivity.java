/*
 * Shows the signed-in user's T-Darts devices in a list and lets the user open the screen for
 * adding one. initData starts getUserDevice, which calls the server and refills the shared
 * recordsBeans list that the adapter renders. If no T-Darts serial is stored for this login yet,
 * the first returned device becomes the stored selection and a CHANGE_TDARTS_VCI event is posted.
 * showNoDateView switches between the list container and the empty-state container based on that
 * same list. A FRIST_BIND_TDARTS_VCI event reloads the list.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.TDartsManagerAdapter;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T-Darts管理列表
 */
public class TDartsManagerActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_my_device)
    ConstraintLayout constraint_my_device;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.tv_click_add_device)
    TextView tv_click_add_device;
    /**
     * Created in initView and given recordsBeans, so that method must run before any response
     * calls notifyDataSetChanged.
     */
    TDartsManagerAdapter adapter;
    /**
     * Holds the device rows on screen. It is refilled in place rather than replaced, so the
     * adapter and showNoDateView always read the current contents.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_tdarts_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        // Puts the layout's title on one line: each "\n" becomes a space, so "My\nDevices" turns
        // into "My Devices".
        String title = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.getTitle().setText(title);
        titleBar.setLeftOnViewClickListener(() -> finish());
        // The title bar's right-hand area and the add row handled in onClick both open
        // TDartsConnectorActivity.
        titleBar.getRightLinear().setOnClickListener(v -> {
            startActivity(new Intent(mContext, TDartsConnectorActivity.class));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The same list instance is handed to the adapter, which is why getUserDevice clears and
        // refills recordsBeans and then calls notifyDataSetChanged instead of building a new list.
        adapter = new TDartsManagerAdapter(recordsBeans, false, null);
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
        getUserDevice();
        // Reuses the shared "add device" text with every "VCI" replaced by "T-Darts", so a text
        // like "Add VCI" is shown as "Add T-Darts".
        String msg = getString(R.string.click_add_device).replace("VCI", "T-Darts");
        LLog.w("bcf", "msg=" + msg);
        tv_click_add_device.setText(msg);

    }

    /**
     * Fetches the user's devices for the T-Darts product model ids. It updates recordsBeans, the
     * stored selected serial and the empty view. It is called from initData and again when a
     * FRIST_BIND_TDARTS_VCI event arrives.
     */
    public void getUserDevice() {
        // When offline, no request is sent and the empty state is worked out from whatever
        // recordsBeans already holds.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            showNoDateView();
            return;
        }
        // The loading dialog is closed in onResponse and in onFail(Exception).
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getUserDevice("", DeviceUtils.getTdartsProductModelIds(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                // fastjson maps the raw body onto VciBean. Only code 2000 fills the list; any
                // other code shows the message that StringUtils.getResString looks up for that
                // code.
                VciBean vciBean = JSONObject.parseObject(result, VciBean.class);
                if (vciBean.getCode() == 2000) {
                    if (vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                        // The list is cleared only when data and records are both present. A 2000
                        // response without records leaves the previous rows in place.
                        recordsBeans.clear();
                        recordsBeans.addAll(vciBean.getData().getRecords());
                        if (recordsBeans.size() > 0) {
                            // The stored selection is keyed per login. For login "user1" the key
                            // is "t_dartsuser1".
                            String sn = PreUtil.getInstance(mContext).get("t_darts" + LMS.getInstance().getLoginName());
                            // Only when no serial is stored yet is the first device marked as
                            // checked and saved, and only then is CHANGE_TDARTS_VCI posted. If a
                            // serial is already stored, it is not compared against the new list
                            // here.
                            if (TextUtils.isEmpty(sn)) {
                                recordsBeans.get(0).setCheck(true);
                                PreUtil.getInstance(mContext).put("t_darts" + LMS.getInstance().getLoginName(), recordsBeans.get(0).getSn());
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_TDARTS_VCI));
                            }
                        } else {
                            // An empty result clears the stored serial for this login, so the next
                            // non-empty load picks a default again.
                            PreUtil.getInstance(mContext).put("t_darts" + LMS.getInstance().getLoginName(), "");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (vciBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), vciBean.getCode()));
                }
                // Runs after both success and error codes, so the empty view always matches the
                // list as it was left.
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                showNoDateView();
            }

            @Override
            public void onFail(String errorCode, String msg) {
                // msg is parsed as the numeric code for the toast, and an empty msg falls back to
                // -500. A non-numeric msg throws NumberFormatException, which the catch block
                // swallows, so no toast is shown.
                IResponseCallback.super.onFail(errorCode, msg);
                try {
                    LLog.w("bcf", "errorCode=" + msg + "--" + errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(msg) ? -500 : Integer.parseInt(msg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request handle is added to the base class's cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * The two containers are always opposite each other: with 0 rows only the no-data view shows,
     * and with 1 or more only the device container shows.
     */
    private void showNoDateView() {
        constraint_no_data.setVisibility(recordsBeans.size() > 0 ? View.GONE : View.VISIBLE);
        constraint_my_device.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread because it ends up touching views through getUserDevice. Only
     * FRIST_BIND_TDARTS_VCI is handled, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants ebConstants) {
        switch (ebConstants.getWhat()) {
            case EBConstants.FRIST_BIND_TDARTS_VCI:
                getUserDevice();
                break;
        }
    }

    @OnClick({R.id.linear_add_tdarts})
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.linear_add_tdarts) {
            startActivity(new Intent(mContext, TDartsConnectorActivity.class));
        }
    }
}
