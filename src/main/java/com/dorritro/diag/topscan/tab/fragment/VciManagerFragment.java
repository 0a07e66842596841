/*
 * Shows the user's VCI devices in a pull-to-refresh list and keeps the stored selected serial in
 * line with what the server returns. Each reload runs through getUserDevice. A pull, the lazy
 * first load, the error-view retry and three EventBus events all call autoRefresh, whose onRefresh
 * handler calls it, and a successful dealer binding calls it directly. On a good response it
 * refills recordsBeans, matches the SN kept in DBUtils against the new rows, posts CHANGE_VCI when
 * the selection moves, and then redraws the adapter and the empty view. Adapter callbacks open the
 * dealer binding screen, show a dealer info dialog, or hand a move to the listener given in
 * setTrans.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClipboardUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.ITransAndMoveListener;
import com.dorritro.diag.topscan.tab.adapter.VciManagerAdapter;
import com.dorritro.diag.topscan.tab.bean.DealerInfoBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.ConnectorActivity;
import com.dorritro.diag.topscan.tab.me.DealerBindActivity;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*设备管理
 */
public class VciManagerFragment extends BaseTopScanFragment implements VciManagerAdapter.OnItemClickListener {
    private static final String TAG = "VciManagerFragment";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView whenever recordsBeans is empty; showNoDateView keeps the two
     * views opposite.
     */
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;


    VciManagerAdapter adapter;
    private ActivityResultLauncher<Intent> dealerBindLanuncher;
    /**
     * Backing rows for the adapter, given to its constructor in initView. Each accepted response
     * clears and refills this list before notifyDataSetChanged.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Stays null until setTrans is called, so every use checks for null first.
     */
    private ITransAndMoveListener iTransAndMoveListener;
    /**
     * Read only once, when initView builds the adapter, so setTrans must run before initView for
     * the adapter to see the value.
     */
    private boolean isTrans = false;
    /**
     * Stays true until the first getUserDevice call, so the first refresh (started by lazyLoad)
     * does not call appTransferCountListener and only later refreshes do.
     */
    private boolean isFirst = true; //首次加载数据

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vci_manager, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only pull-to-refresh is used; the whole list arrives in one response, so load-more is
        // off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Example: lazyLoad's refresh sees isFirst true and skips the listener;
                // getUserDevice clears the flag, so the next pull calls appTransferCountListener
                // first.
                if (iTransAndMoveListener != null && !isFirst) {
                    iTransAndMoveListener.appTransferCountListener();
                }
                // Replaces any error view with the content before the request starts, so a retry
                // from the error screen shows the list area again.
                showContentView();
                getUserDevice();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VciManagerAdapter(recordsBeans, isTrans,this);
        // The lambda's own adapter parameter hides the field, hence
        // VciManagerFragment.this.adapter; the tapped row is taken from the adapter's data by
        // position and passed to dealBindVci.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //设置选中
            VciBean.DataBean.RecordsBean recordsBean = (VciBean.DataBean.RecordsBean) VciManagerFragment.this.adapter.getData().get(position);
            VciManagerFragment.this.adapter.dealBindVci(recordsBean);
        });
        recyclerView.setAdapter(adapter);
        // A retry from the error view replays a full pull, so onRefresh runs again.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    /**
     * Called from onCreate because AndroidX only accepts registerForActivityResult before the
     * fragment is created; registering later throws.
     */
    private void skipActivityResult() {
        dealerBindLanuncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.w("bcf", "VciManagerFragment--绑定经销商返回");
            // Only an OK result that carries data counts; missing extras or BIND_SUCCESS false
            // leave the list as it is, and true reloads the devices.
            if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                Intent bundle = result.getData();
                Bundle extras = bundle.getExtras();
                if (extras == null)
                    return;
                boolean isBind = extras.getBoolean(DealerBindActivity.BIND_SUCCESS);
                LLog.w("bcf", "VciManagerFragment--isBind=" + isBind);
                if (isBind)
                    getUserDevice();
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // autoRefresh only starts from the idle state, so any refresh still in progress is
        // finished first.
        loadDataFinish();
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; OnMessageEvent gets events only between these two
        // calls.
        EventBus.getDefault().register(this);
        skipActivityResult();
    }

    public void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    /*
    查询用户设备
     */
    public void getUserDevice() {
        // Clearing the flag here, not in onRefresh, means the retry and event-driven refreshes
        // also count as later loads.
        if (isFirst) isFirst = false;
        // When offline, the spinner stops and the rows already shown stay; the error view (code
        // -1) replaces them only when the adapter holds no rows.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            smartRefreshLayout.finishRefresh();
            if (adapter.getItemCount()==0)
                showErrorView(-1);
            return;
        }
        // The returned cancelable handle is kept through onCancelable, and every result path calls
        // loadDataFinish to stop the spinner.
        HttpUtils.getUserDevice("", DeviceUtils.getProductModelIds(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    loadDataFinish();
                    VciBean vciBean = JSONObject.parseObject(response, VciBean.class);
                    // Only code 2000 with non-null data and records changes the list. A 2000
                    // response with null data matches neither branch, so only the spinner stops.
                    if (vciBean.getCode() == 2000 && vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                        recordsBeans.clear();
                        // The rows built by DeviceUtils.getRecordsBeanList from the response
                        // replace everything held before.
                        recordsBeans.addAll(DeviceUtils.getRecordsBeanList(vciBean.getData().getRecords()));
                        if (recordsBeans.size() > 0) {
                            // Three cases for the stored SN. Empty: row 0 is checked, saved and
                            // CHANGE_VCI is posted. Rows A,B with stored B: B's bean is saved
                            // again and nothing is posted. Rows A,B with stored C: A is saved and
                            // CHANGE_VCI is posted.
                            String selectSn = DBUtils.getVciSn();
                            if (TextUtils.isEmpty(selectSn)) {
                                //默认选中第一个
                                recordsBeans.get(0).setCheck(true);
                                DBUtils.setSn(recordsBeans.get(0).getSn());
                                DBUtils.setVCIRecordsBean(recordsBeans.get(0));
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_VCI));
                            }
                            // Starts true when no SN was stored, so the fallback below does not
                            // repeat the default pick made above.
                            boolean found = TextUtils.isEmpty(selectSn);
                            for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
                                if (recordsBean.getSn().equals(selectSn)) {
                                    DBUtils.setVCIRecordsBean(recordsBean);
                                    found = true;
                                    break;
                                }
                            }
                            // Unlike the default pick, this path does not call setCheck on row 0.
                            if (!found) {
                                // 已选SN不在列表中时改选第一个
                                DBUtils.setSn(recordsBeans.get(0).getSn());
                                DBUtils.setVCIRecordsBean(recordsBeans.get(0));
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_VCI));
                            }
                        } else {
                            // An empty device list clears both the stored SN and the stored bean.
                            DBUtils.setSn("");
                            DBUtils.setVCIRecordsBean(null);
                        }
                        // Runs after DBUtils is updated, so the adapter picks up the selection
                        // chosen above.
                        adapter.setSelectedSn();
                        adapter.notifyDataSetChanged();
                        SNDBUtils.inserSNBeanDB(mContext, recordsBeans, 0);
                        // Read back after the changes above, so DCApp gets the SN chosen by this
                        // response and not the one stored before it.
                        String sn = DBUtils.getVciSn();
                        DCApp.setSelectSn(mContext, sn);
                        com.dorritro.commons.util.LLog.w("bcf", "VciManagerFragment--DCApp--选中SN设置埋点的SN=" + sn);

                        showNoDateView();
                    } else if (vciBean.getCode() != 2000) {
                        if (adapter.getItemCount()==0)
                            showErrorView(vciBean.getCode());

                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), vciBean.getCode()));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (adapter.getItemCount()==0)
                        showErrorView(-500);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                }
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    loadDataFinish();
                    dialogDismiss();
                    // A missing errorCode becomes -500; otherwise it is parsed, for example "401"
                    // gives 401. A non-numeric code throws from parseInt, and the catch below then
                    // only prints the trace.
                    if (adapter.getItemCount()==0)
                        showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));

                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception exception) {

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Kept in cancelableList, the same list getDealerInfoBySn receives below.
                cancelableList.add(cancelable);

            }
        });


    }

    private void showNoDateView() {
        constraint_no_data.setVisibility(recordsBeans.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread, so the handler can drive the refresh layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            // All three event kinds reload the list; only BIND_VCI also records the analytics
            // event.
            case EBConstants.BIND_VCI:
            case EBConstants.EB_ACCEPT_DEVICE_DEAL:
            case EBConstants.EB_TRANS_DEVICE_SUCCESS:
                com.dorritro.commons.util.LLog.w("bcf", "VciManagerFragment--OnMessageEvent--what=" + event.getWhat());
                if (event.getWhat() == EBConstants.BIND_VCI) {
                    DCApp.collectEvent(mContext, "Event_ClickAddVCISucc", "Email", UMConstants.getEmail());
                }
                // Same reason as in lazyLoad: autoRefresh needs the idle state.
                loadDataFinish();
                smartRefreshLayout.autoRefresh();
                break;

        }

    }

    @OnClick({R.id.linear_add_vci})
    public void onClick(View view) {
        // linear_add_vci is the only view bound to this handler.
        if (view.getId() == R.id.linear_add_vci) {
            DCApp.collectEvent(mContext, "Event_ClickAddVCIActivate", "Email", UMConstants.getEmail());
            startActivity(new Intent(mContext, ConnectorActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /*
   绑定经销商
    */
    @Override
    public void bindDealerListener(VciBean.DataBean.RecordsBean recordsBean) {
        com.dorritro.commons.util.LLog.w("bcf", "VciManagerFragment--bindDealerListener");
        Intent intent = new Intent(mContext, DealerBindActivity.class);
        // The SN goes in the "sn" extra; the result comes back to the launcher registered in
        // onCreate.
        intent.putExtra("sn",recordsBean.getSn());
        dealerBindLanuncher.launch(intent);
    }


    @Override
    public void showDealerListener(VciBean.DataBean.RecordsBean recordsBean) {
        com.dorritro.commons.util.LLog.w("bcf", "VciManagerFragment--showDealerListener");
        // Only code 0 is handled, with obj cast to DataDTO; any other code shows nothing here.
        DeviceUtils.getDealerInfoBySn(cancelableList, mLoadDialog, recordsBean.getSn(), (code, obj) -> {
            if (code == 0) {
                DealerInfoBean.DataDTO data = (DealerInfoBean.DataDTO) obj;
                StringBuilder dealer = new StringBuilder();
                // Each field shows "-" when empty, and the fields are separated by blank lines for
                // the dialog.
                dealer.append(getString(R.string.diagnosis_name)).append(": ").append(TextUtils.isEmpty(data.getDealerName()) ? "-" : data.getDealerName())
                        .append("\n").append("\n");
                dealer.append(getString(R.string.sign_email)).append(": ").append(TextUtils.isEmpty(data.getDealerEmail()) ? "-" : data.getDealerEmail())
                        .append("\n").append("\n");
                dealer.append(getString(R.string.report_head_address)).append(": ").append(TextUtils.isEmpty(data.getDealerAddress()) ? "-" : data.getDealerAddress())
                        .append("\n").append("\n");
                dealer.append(getString(R.string.dealer_code)).append(": ").append(TextUtils.isEmpty(data.getDealerCode()) ? "-" : data.getDealerCode());

                FragmentActivity currentActivity = getActivity();
                // The request is asynchronous, and the fragment may have been detached by the time
                // it returns, so no dialog is shown then.
                if (currentActivity != null) {
                    CommonDialog explainDialog = new CommonDialog(currentActivity, pos -> {
                        if (pos == 0) {
                            // Copies the text with the blank lines removed, so "Name: X\n\nEmail:
                            // -" becomes "Name: X\nEmail: -".
                            ClipboardUtils.copyText(dealer.toString().replace("\n\n", "\n"));
                            TToast.shortToast(ArtiApp.getContext(), R.string.copy_success);
                        }
                    }, getString(R.string.dealer_info), dealer.toString(), getString(R.string.app_cancel), getString(R.string.paste), 3);
                    new XPopup.Builder(currentActivity)
                            .dismissOnTouchOutside(false)
                            .navigationBarColor(ContextCompat.getColor(currentActivity, R.color.black))
                            .asCustom(explainDialog)
                            .show();
                }

            }
        });


    }


    @Override
    public void moveListener(VciBean.DataBean.RecordsBean recordsBean) {
        com.dorritro.commons.util.LLog.w("bcf", "VciManagerFragment--moveListener");
        if (iTransAndMoveListener != null)
            iTransAndMoveListener.moveListener(recordsBean);
    }


    /**
     * Must be called before initView for trans to reach the adapter; the listener is read at each
     * use, so it can be set at any time.
     */
    public void setTrans(boolean trans, ITransAndMoveListener iTransAndMoveListener1) {
        isTrans = trans;
        iTransAndMoveListener = iTransAndMoveListener1;
    }


}
