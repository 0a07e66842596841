/*
 * Shows one vehicleType's mall orders in a paged pull-to-refresh list, lets the user check orders
 * with status 3 or 5 and delete them on the server, and keeps other instances' lists in step
 * through EventBus. loadData calls HttpUtils.getOrderList with the current page and fills the
 * adapter. A handler message then redraws the list, recounts selections and toggles the
 * empty-state views. The page counter, the adapter's row list and each row's check flag are the
 * shared state. MallOrderActivity switches edit mode through onEdit, and leaving edit mode clears
 * every check.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.MallOrderAdapter;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.OrderListBean;
import com.dorritro.diag.topscan.tab.me.MallOrderActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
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

public class MallOrderFragment extends BaseTopScanFragment implements MallOrderActivity.onMallOrderFragmentListener, MallOrderAdapter.INumListener {
    /**
     * Handler codes: 1 follows a page that added rows and triggers a full redraw, recount and
     * empty-state update. 2 only updates the empty-state views; it is sent for an empty page and
     * when a delete request throws.
     */
    private final int WHAT_READ_FIRMWARE = 1;
    private final int WHAT_NET_ERROR = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_mall_order_suggest)
    TextView tv_mall_order_suggest;

    public MallOrderAdapter adapter;
    /**
     * 1-based page sent to getOrderList. A pull resets it to 1, and it advances only after a
     * response with 10 or more records.
     */
    int current = 1;
    /**
     * Read from arguments in onCreate. It is sent with every list request and attached to delete
     * events, and it decides which delete events this instance acts on.
     */
    private int vehicleType;
    public static final String VEHICLETYPE="vehicleType";
    /**
     * Stores vehicleType in the arguments Bundle so that onCreate can read it back, including when
     * the fragment is recreated.
     */
    public static MallOrderFragment newInstance(int vehicleType) {
        MallOrderFragment messageFragment = new MallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VEHICLETYPE, vehicleType);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        vehicleType=getArguments().getInt(VEHICLETYPE);
        // Paired with unregister in onDestroy, so order events arrive for the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_order, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new MallOrderAdapter(mContext,this);
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is set, because showRight walks adapter.getmDatas(). It
        // starts the fragment outside edit mode and resets the select-all and delete controls.
        showRight(false);
        // Load-more stays off until a response returns at least 10 records.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts from page 1. The current==1 branch in onResponse then clears the
                // old rows before the new ones are added.
                showContentView();
                current=1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page stored in current, which the previous full response already
                // advanced.
                loadData();
            }
        });
        tv_mall_order_suggest.setText(Utils.getReplaceString("TopScan", R.string.mall_order_suggest));
        setErrorViewBg(R.color.color_f8f8f8);
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, getString(R.string.order_manage));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(smartRefreshLayout, getString(R.string.tip_drag_refresh));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_no_data, getString(R.string.mall_order_no_data));
        updateSelectAllAccessibility(false);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_del, getString(R.string.report_delete));
    }

    /**
     * Both select-all controls announce the action a tap would perform: cancel-all when everything
     * eligible is checked, select-all otherwise. The double-tap hint is appended to that action.
     */
    private void updateSelectAllAccessibility(boolean isSelectedAll) {
        final String action = getString(isSelectedAll ? R.string.live_data_cancel_all : R.string.report_select_all);
        final String actionWithToggle = action + ", " + getString(R.string.accessibility_double_tap_to_toggle);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, actionWithToggle);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_all_check, actionWithToggle);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh plays the refresh animation and fires onRefresh, so the first load takes the
        // same page-1 path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void listener() {
        // The error view's retry reloads only for a logged-in user; for anyone else it opens login
        // instead.
        setRetryListener(() -> {
            if (LMS.getInstance().isLogin()) {
                lazyLoad();
            } else {
                LoginUtils.activityLogin();
            }
        });
    }

    @OnClick({R.id.iv_check, R.id.tv_all_check, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
            case R.id.tv_all_check:
                // The label text sets the direction of the tap. If it still reads select-all,
                // every eligible row gets checked; otherwise every eligible row gets unchecked.
                boolean isSelectedAll = tv_all_check.getText().toString().equals(getString(R.string.report_select_all));
                for (OrderListBean.DataBean.OrderBean t : adapter.getmDatas()) {
                    // Only status 3 or 5 rows change here. This is the same set that
                    // selectAllCalcCount counts as eligible.
                    if (t.getStatus()==3||t.getStatus()==5)t.setCheck(isSelectedAll);
                }
                adapter.notifyDataSetChanged();
                // Recounts so the icon, the label and the delete button reflect the new flags.
                selectAllCalcCount();
                showNoDateView();
                ((MallOrderActivity) mContext).getTitleBar().getRightImage().setVisibility(View.GONE);
                // The spoken feedback describes what this tap just did, which is the opposite of
                // the label it now shows.
                String action = getString(isSelectedAll ? R.string.accessibility_selected_all : R.string.live_data_cancel_all);
                AccessibilityUtils.INSTANCE.announceForAccessibility(view, action);
                break;
            case R.id.tv_del:
                // calcCount counts every checked row, whatever its status. With none checked, no
                // dialog opens and only an accessibility announcement is made.
                int count = calcCount();
                if (count > 0) {
                    CommonDialog mCommonDialog = new CommonDialog(mContext, type -> {
                        switch (type) {
                            // Only callback type 0 starts the deletion; every other type does
                            // nothing here.
                            case 0:
                                deleteOrder();
                                break;
                            default:
                                break;
                        }
                    }, getString(R.string.order_delete), getString(R.string.delete_order_tips),
                            getString(R.string.app_cancel),
                            getString(R.string.app_confirm)
                    );
                    // Touching outside the dialog does not dismiss it.
                    new XPopup.Builder(mContext)
                            .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                            .dismissOnTouchOutside(false)
                            .asCustom(mCommonDialog)
                            .show();
                } else {
                    AccessibilityUtils.INSTANCE.announceForAccessibility(view, getString(R.string.accessibility_no_orders_selected));
                }
                break;
            default:
                break;
        }
    }

    /**
     * When offline, it toasts and shows the error view only if no rows are loaded yet. It also
     * stops the refresh animation, so the pull does not stay spinning.
     */
    private void loadData() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (adapter.getItemCount()==0) showErrorView(-1);
            loadDataFinish();
            return;
        }
        HttpUtils.getOrderList(current,vehicleType, new IResponseCallback() {
            @Override
            public void onResponse(String responseData) {
                try {
                    // Both the dialog and the animations are stopped before parsing, so they end
                    // even if parsing throws into the catch below.
                    dialogDismiss();
                    loadDataFinish();
                    OrderListBean entity = JSONObject.parseObject(responseData, OrderListBean.class);
                    // Success needs code 2000 and a non-null records list. Any other result is
                    // toasted, and it shows the error view only when the list is empty, so rows
                    // from earlier pages stay visible.
                    if (entity.getCode() == 2000 && entity.getData().getRecords()!=null) {
                        // Only page 1 clears the rows, so later pages append to what is already
                        // loaded.
                        if (current==1){
                            adapter.clearData();
                        }
                        // Example: 10 records on page 1 set current to 2 and enable load-more. 7
                        // records disable load-more and leave current unchanged, so the last page
                        // is not requested twice.
                        if (entity.getData().getRecords().size()>=10){
                            current=current+1;
                            smartRefreshLayout.setEnableLoadMore(true);
                        }else{
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (!entity.getData().getRecords().isEmpty()){
                            adapter.addData(entity.getData().getRecords());
                            // The redraw, recount and empty-state update run in
                            // handleResultMessage, through the base-class handler.
                            mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                        }else{
                            // An empty page still updates the empty-state views. After a page-1
                            // clear, this shows the no-data view.
                            mHandler.sendEmptyMessage(WHAT_NET_ERROR);
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), entity.getCode()));
                        if (adapter.getItemCount()==0)showErrorView(entity.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Adds the request handle to the inherited cancelableList.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    loadDataFinish();
                    dialogDismiss();
                    // An empty errorCode maps to -500. A non-numeric errorCode makes parseInt
                    // throw, and the catch then skips the log and the toast.
                    if (adapter.getItemCount()==0)showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    LLog.w("bcf", errorMessage + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Counts checked rows among everything loaded, whatever their status.
     */
    private int calcCount() {
        int count = 0;
        for (OrderListBean.DataBean.OrderBean t : adapter.getmDatas()) {
            if (t.isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * When the list is empty, it shows the no-data view and hides the list, the bottom bar and the
     * activity's right title controls. The bottom bar also needs edit mode to be visible.
     */
    private void showNoDateView() {
        constraint_no_data.setVisibility(adapter.getmDatas().isEmpty() ? View.VISIBLE : View.GONE);
        cons_bottom.setVisibility(adapter.getmDatas().isEmpty() || !adapter.getIsEdit() ? View.GONE : View.VISIBLE);
        ((MallOrderActivity)mContext).getTitleBar().getRightLinear().setVisibility(adapter.getmDatas().isEmpty() ? View.GONE : View.VISIBLE);
        smartRefreshLayout.setVisibility(adapter.getmDatas().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void selectAllCalcCount() {
        long count = adapter.getmDatas().stream().filter(OrderListBean.DataBean.OrderBean::isCheck).count();
        // All-selected means the checked count equals the number of status 3 or 5 rows and is
        // non-zero. Example: 4 eligible rows with 4 checked give the cancel-all state; 0 of 0
        // stays on select-all.
        boolean isSelectedAll = count == adapter.getmDatas().stream().filter(file -> file.getStatus() == 3||file.getStatus() == 5).count() && count != 0;
        iv_check.setImageResource(isSelectedAll ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        tv_all_check.setText(isSelectedAll ? R.string.live_data_cancel_all : R.string.report_select_all);
        updateSelectAllAccessibility(isSelectedAll);
        updateDeleteStatus(count);
    }

    /**
     * A count above zero shows "delete (n)" in the theme color with the highlighted outline. Zero
     * restores the plain label in the inactive style.
     */
    private void updateDeleteStatus(long count) {
        if (count > 0) {
            tv_del.setText(getString(R.string.report_delete) + " (" + count + ")");
            tv_del.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_red_1_bg);
            tv_del.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        } else {
            tv_del.setText(getString(R.string.report_delete));
            tv_del.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
            tv_del.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
        }
    }

    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            case WHAT_READ_FIRMWARE://读取列表数据
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                break;
            case WHAT_NET_ERROR:
                showNoDateView();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order numbers of all checked rows to the server. Local rows are removed only after
     * a 2000 response, and offline it only toasts.
     */
    private void deleteOrder() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // The dialog is dismissed when a response arrives or when the request fails with an
        // Exception.
        mLoadDialog.show();
        List<String> orderIds = new ArrayList<>();
        for (OrderListBean.DataBean.OrderBean t : adapter.getmDatas()) {
            if (t.isCheck()) {
                orderIds.add(t.getOrderNo());
            }
        }
        HttpUtils.deleteOrderByIds(orderIds, new IResponseCallback() {
            @Override
            public void onResponse(String responseData) {
                dialogDismiss();
                BaseResponseBean entity = JSON.parseObject(responseData, BaseResponseBean.class);
                if (entity.getCode() == 2000) {
                    // Collects the checked rows again when the response arrives, using the same
                    // flags that built the request.
                    List<OrderListBean.DataBean.OrderBean> delList= new ArrayList<>();
                    for (OrderListBean.DataBean.OrderBean t : adapter.getmDatas()) {
                        if (t.isCheck()) {
                            delList.add(t);
                        }
                    }
                    // Resets the button first; selectAllCalcCount below recomputes its state from
                    // the remaining flags.
                    updateDeleteStatus(0);
                    adapter.getmDatas().removeAll(delList);
                    selectAllCalcCount();
                    adapter.notifyDataSetChanged();
                    showNoDateView();
                    // Sends the removed beans tagged with this vehicleType, so other instances
                    // drop the same order numbers. This instance ignores its own event, because no
                    // routing branch in OnMessageEvent matches its own type.
                    EBConstants eb = new EBConstants();
                    eb.setWhat(EBConstants.DELETE_ORDER_LIST_REFRESH_DATA);
                    eb.setObject(delList);
                    eb.setDownStep(vehicleType);
                    EventBus.getDefault().post(eb);
                    TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), entity.getCode()));
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                // Only the empty-state views are updated; the rows and their checks stay as they
                // were.
                mHandler.sendEmptyMessage(WHAT_NET_ERROR);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", errorMessage + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void loadDataFinish() {
        // Stops whichever of the refresh and load-more animations is running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Entering edit mode only informs the activity. Leaving it also unchecks every row and resets
     * the select-all and delete controls, so no hidden selection carries into the next edit
     * session.
     */
    private void showRight(boolean isShow) {
        if (isShow) {
            ((MallOrderActivity) mContext).setTitleBar(true);
        } else {
            ((MallOrderActivity) mContext).setTitleBar(false);
            for (OrderListBean.DataBean.OrderBean t : adapter.getmDatas()) {
                t.setCheck(false);
            }
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants eb) {
        switch (eb.getWhat()){
            case EBConstants.CONFIRM_RECEIVE_ORDER: {
                // Rows whose order number matches become status 3, which makes them eligible for
                // select-all and deletion.
                String tid=String.valueOf(eb.getObject());
                if (!TextUtils.isEmpty(tid)){
                    adapter.getmDatas().forEach(t -> {
                        if(t.getOrderNo().equals(tid)){
                            t.setStatus(3);
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case EBConstants.DELETE_ORDER_LIST_REFRESH_DATA:
                List<OrderListBean.DataBean.OrderBean> paymentSuccessDeletes = (List<OrderListBean.DataBean.OrderBean>)eb.getObject();
                List<OrderListBean.DataBean.OrderBean> successlist= new ArrayList<>();
                // An event from vehicleType 0 updates the lists of types 1 and 2. An event from
                // any other type updates only the type 0 list. For example, a delete in list 2
                // removes the rows from list 0 but not from list 1.
                if (eb.getDownStep() == 0) {
                    if (vehicleType == 1){
                        refreshAdapterData(paymentSuccessDeletes,successlist);
                    }else if(vehicleType == 2){
                        refreshAdapterData(paymentSuccessDeletes,successlist);
                    }
                } else {
                    if (vehicleType == 0){
                        refreshAdapterData(paymentSuccessDeletes,successlist);
                    }
                }
                break;
            case EBConstants.DELETE_ORDER:
                // Removes every row whose order number equals the event object, then updates the
                // empty state. A null object changes nothing.
                if (eb.getObject()!=null){
                    String tid=String.valueOf(eb.getObject());
                    if (!TextUtils.isEmpty(tid)){
                        List<OrderListBean.DataBean.OrderBean> dellist= new ArrayList<>();
                        adapter.getmDatas().forEach(t -> {
                            if(t.getOrderNo().equals(tid)){
                               dellist.add(t);
                            }
                        });
                        adapter.getmDatas().removeAll(dellist);
                    }
                    adapter.notifyDataSetChanged();
                    showNoDateView();
                }
                break;
        }
    }

    /**
     * If removing the rows empties the list, it stops any running animation and auto-refreshes, so
     * page 1 loads again.
     */
    private void refreshAdapterData(List<OrderListBean.DataBean.OrderBean> paymentSuccessDeletes, List<OrderListBean.DataBean.OrderBean> dellist) {
        if (adapter!=null){
            setAdapterDelList(paymentSuccessDeletes, dellist);
            adapter.getmDatas().removeAll(dellist);
            adapter.notifyDataSetChanged();
            if (adapter.getmDatas().size()==0){
                loadDataFinish();
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Rows are matched by order number, not by identity, because the beans come from another
     * instance's list. For each bean, only the first matching row is collected.
     */
    private void setAdapterDelList(List<OrderListBean.DataBean.OrderBean> paymentSuccessDeletes, List<OrderListBean.DataBean.OrderBean> dellist) {
        for (OrderListBean.DataBean.OrderBean paymentSuccessDelete : paymentSuccessDeletes) {
            for (OrderListBean.DataBean.OrderBean data : adapter.getmDatas()) {
                if (paymentSuccessDelete.getOrderNo().equals( data.getOrderNo()) ) {
                    dellist.add(data);
                    break;
                }
            }
        }
    }

    @Override
    public void onEdit(boolean isEdit) {
        if (adapter!=null){
            adapter.setIsEdit(isEdit);
            cons_bottom.setVisibility(adapter.getIsEdit()?View.VISIBLE:View.GONE);
            showRight(adapter.getIsEdit());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
