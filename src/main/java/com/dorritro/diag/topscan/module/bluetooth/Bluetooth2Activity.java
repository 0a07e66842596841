/*
 * Lets the user search for a Bluetooth diagnostic device and connect to it. Requests go out as
 * Message objects on the EventBus. Results come back as Bundles to onBluetoothEvent on the main
 * thread, which switches on TYPE to change the searching state, add found devices or show the
 * connect result. The screen switches between two panels: the device list, seeded with the
 * currently connected device and filled by each search, and the connecting panel. The connecting
 * panel shows from connectDevice until a result with a matching MAC arrives. mConnectingMac links
 * a result to the tap that started it.
 */
package com.dorritro.diag.topscan.module.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.BluetoothService;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.carpal.widget.vap.VapView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 搜索并连接VCI（或T-Darts）蓝牙：搜索、选择设备、连接。
 * 与蓝牙进程的往来经 ConnectDiagService：本页发 Message（2001 开始搜索、2002 连接、2003 停止搜索），
 * 蓝牙进程的结果以 Bundle 回来（TYPE 1007 开始搜索、1001 发现设备、1008 搜索结束、1004 连接成功、1005 连接失败）。
 * 启动参数 blue_tooth_type：0 VCI，1 T-Darts；down_type：下载类型
 */
public class Bluetooth2Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_device_state)
    ImageView mIvDeviceState;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_empty_state)
    TextView mTvEmptyState;
    @BindView(R.id.iv_search_device_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.iv_search_device)
    ImageView mIvSearch;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.bluetooth_list_lay)
    View bluetooth_list_lay;
    @BindView(R.id.bluetooth_connecting_lay)
    View bluetooth_connecting_lay;
    @BindView(R.id.connecting_ok_btn)
    Button connecting_ok_btn;
    @BindView(R.id.connecting_reset_btn)
    Button connecting_reset_btn;
    @BindView(R.id.connecting_tip)
    TextView connecting_tip;
    @BindView(R.id.connecting_reset_after_btn)
    Button connecting_reset_after_btn;
    @BindView(R.id.connecting_phone_connect)
    ImageView connecting_phone_connect;
    @BindView(R.id.connecting_vci_connect)
    ImageView connecting_vci_connect;
    @BindView(R.id.connecting_vci)
    ImageView connecting_vci_img;
    @BindView(R.id.connecting_phone)
    ImageView connecting_phone;
    @BindView(R.id.connecting_car)
    ImageView connecting_car;
    @BindView(R.id.connecting_phone_connect_lottie)
    LottieAnimationView connecting_phone_connect_lottie;
    @BindView(R.id.connecting_vci_connect_lottie)
    LottieAnimationView connecting_vci_connect_lottie;
    @BindView(R.id.bluetooth_searching_lay)
    View bluetooth_searching_lay;
    @BindView(R.id.vap_view)
    VapView vap_view;
    @BindView(R.id.search_error_tip)
    TextView search_error_tip;
    @BindView(R.id.tv_connect_search_device)
    TextView connect_search_device;
    @BindView(R.id.connecting_device)
    View connecting_device;
    @BindView(R.id.device_connect_fail)
    View connecting_device_fail;
    @BindView(R.id.tv_device_connect_success)
    TextView connecting_success;
    @BindView(R.id.tv_device_connect_number)
    TextView connecting_device_number;
    @BindView(R.id.tv_device_connect_status)
    TextView connecting_status;
    @BindView(R.id.tv_search_tip)
    TextView tv_search_tip;
    @BindView(R.id.bluetooth_head_lay)
    View connecting_bluetooth_head_lay;
    @BindView(R.id.tv_connect_fail)
    TextView tv_connect_fail;
    @BindView(R.id.connecting_tips1)
    TextView connecting_tips1;
    @BindView(R.id.connecting_tips2)
    TextView connecting_tips2;
    @BindView(R.id.connecting_tips3)
    TextView connecting_tips3;
    @BindView(R.id.connecting_tips4)
    TextView connecting_tips4;

    /**
     * Its list is edited in place by addFoundDevice and replaced by showList.
     */
    private BluetoothAdapter mAdapter;
    /**
     * 0 VCI，1 T-Darts
     */
    private int mBlueToothType;
    private int mDownType;
    /**
     * Set only by the service's start and end events, not by startSearch, so onDestroy stops only
     * a search the service reported as started.
     */
    private boolean isSearching = false;
    /**
     * 正在连接的设备，连接结果回来前为非空
     */
    private String mConnectingMac;

    @Override
    protected void init() {
        setContentView(R.layout.activity_bluetooth);
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on a row goes to connectDevice; the connected row and rows without a device are
        // ignored there.
        mAdapter = new BluetoothAdapter((position, bean) -> connectDevice(bean));
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);

        // The search icon and the search row both post the same request.
        mIvSearch.setOnClickListener(v -> startSearch());
        linear_search.setOnClickListener(v -> startSearch());
        // 连接成功：确认后返回
        connecting_ok_btn.setOnClickListener(v -> finish());
        // 连接失败：回到列表重新搜索
        connecting_reset_btn.setOnClickListener(v -> showList(true));
        // Both reset buttons go back to the list and search again, which also drops any pending
        // connect.
        connecting_reset_after_btn.setOnClickListener(v -> showList(true));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar.setTitle(R.string.label_search_device);
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to 0, so the VCI tip and flow are used.
        mBlueToothType = getIntent().getIntExtra("blue_tooth_type", 0);
        mDownType = getIntent().getIntExtra("down_type", 0);
        LLog.w("bcf", TAG + "--blue_tooth_type=" + mBlueToothType + "--down_type=" + mDownType);
        tv_search_tip.setText(mBlueToothType == 1 ? R.string.t_darts_connect_tips : R.string.bluetooth_search_device_tip);
        // The screen opens on the list and starts a search at once.
        showList(true);
    }

    /**
     * 显示设备列表；search 为 true 时重新搜索
     */
    private void showList(boolean search) {
        // Clearing the pending MAC means a late result for the earlier device no longer changes
        // this screen.
        mConnectingMac = null;
        bluetooth_connecting_lay.setVisibility(View.GONE);
        bluetooth_list_lay.setVisibility(View.VISIBLE);
        // Devices found earlier are dropped; only the connected device is kept, and the new search
        // fills the rest.
        List<BluetoothBean> list = new ArrayList<>();
        BluetoothBean connected = currentConnected();
        if (connected != null) {
            list.add(connected);
        }
        mAdapter.setData(list);
        refreshEmpty();
        if (search) {
            startSearch();
        }
    }

    /**
     * 当前已连接的经典蓝牙设备（rssi 999），未连接时为 null
     */
    private BluetoothBean currentConnected() {
        // Needs both the connected flag and a non-empty MAC; rssi 999 lets connectDevice recognise
        // this row and skip it.
        if (Constants.isBTBlueConnectDevice && !TextUtils.isEmpty(Constants.mCurrentBtMac)) {
            return new BluetoothBean(Constants.mCurrentBt, Constants.mCurrentBtName, Constants.mCurrentBtMac, 999);
        }
        return null;
    }

    private void startSearch() {
        LLog.w("bcf", TAG + "--开始搜索蓝牙");
        search_error_tip.setVisibility(View.GONE);
        // Only posts the request; the searching panel appears when the service reports the start
        // event, not here.
        Message message = new Message();
        message.what = 2001;
        EventBus.getDefault().post(message);
    }

    private void stopSearch() {
        Message message = new Message();
        message.what = 2003;
        EventBus.getDefault().post(message);
    }

    private void setSearching(boolean searching) {
        isSearching = searching;
        bluetooth_searching_lay.setVisibility(searching ? View.VISIBLE : View.GONE);
        // The search icon is disabled during a search so a second request cannot start while one
        // is running.
        mIvSearch.setEnabled(!searching);
        refreshEmpty();
    }

    private void refreshEmpty() {
        boolean empty = mAdapter.getItemCount() == 0;
        // The empty placeholder shows only when there are no rows and no search is running, while
        // the list is hidden whenever it has no rows.
        mLlEmpty.setVisibility(empty && !isSearching ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void connectDevice(BluetoothBean bean) {
        // Tapping the device that is already connected does nothing.
        if (bean.rssi == 999) {
            // 已连接的设备
            return;
        }
        // A row without a BluetoothDevice cannot be handed to the service, so the tap is logged
        // and ignored.
        if (bean.device == null) {
            LLog.e("bcf", TAG + "--连接蓝牙--设备为空--" + bean.mac);
            return;
        }
        LLog.w("bcf", TAG + "--连接蓝牙--" + bean.name + "--" + bean.mac);
        // Set before posting, so the result event can be matched to this device.
        mConnectingMac = bean.mac;
        bluetooth_list_lay.setVisibility(View.GONE);
        bluetooth_connecting_lay.setVisibility(View.VISIBLE);
        // Resets the connecting panel to its in-progress state, hiding the buttons and texts left
        // over from a previous attempt.
        connecting_device.setVisibility(View.VISIBLE);
        connecting_device_fail.setVisibility(View.GONE);
        connecting_ok_btn.setVisibility(View.GONE);
        connecting_reset_btn.setVisibility(View.GONE);
        connecting_reset_after_btn.setVisibility(View.GONE);
        connecting_success.setVisibility(View.GONE);
        connecting_device_number.setText(bean.name);
        connecting_status.setText(R.string.connecting_the_device);

        Message message = new Message();
        message.what = 2002;
        // The MAC rides in obj and the device as a parcelable under BLUETOOTHDEVICE; the service
        // reads both from this message.
        message.obj = bean.mac;
        Bundle data = new Bundle();
        data.putParcelable("BLUETOOTHDEVICE", bean.device);
        message.setData(data);
        EventBus.getDefault().post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothEvent(Bundle data) {
        switch (data.getInt("TYPE")) {
            case BluetoothService.BT_FOUND_DEVICE_START:
                setSearching(true);
                break;
            case BluetoothService.BT_FOUND_DEVICE:
                addFoundDevice(data);
                break;
            case BluetoothService.BT_FOUND_DEVICE_COMPLATE:
                setSearching(false);
                // A finished search with no rows shows the error tip, which the next startSearch
                // hides again.
                if (mAdapter.getItemCount() == 0) {
                    search_error_tip.setVisibility(View.VISIBLE);
                }
                break;
            case BluetoothService.BT_CONNECT_SUCCESS:
                // Success is matched on the MAC key and failure on FAIL_DEVICE_MAC; a result for
                // another device, or one with no connect pending, is ignored.
                if (mConnectingMac != null && mConnectingMac.equals(data.getString("MAC"))) {
                    showConnectResult(true, data.getString("NAME"));
                }
                break;
            case BluetoothService.BT_CONNECT_FAIL:
                if (mConnectingMac != null && mConnectingMac.equals(data.getString("FAIL_DEVICE_MAC"))) {
                    showConnectResult(false, null);
                }
                break;
            default:
                break;
        }
    }

    private void addFoundDevice(Bundle data) {
        // When DATA parses to null, nothing is added.
        JSONObject obj = JSON.parseObject(data.getString("DATA"));
        if (obj == null) {
            return;
        }
        String mac = obj.getString("MAC");
        // De-duplicates by MAC, including the connected row, so a device reported again during the
        // scan or already connected appears once.
        for (BluetoothBean bean : mAdapter.getmValues()) {
            if (bean.mac != null && bean.mac.equals(mac)) {
                return;
            }
        }
        BluetoothDevice device = data.getParcelable("DEVICE");
        // Appends to the adapter's own list and then notifies; a missing RSSI becomes 0.
        mAdapter.getmValues().add(new BluetoothBean(device, obj.getString("NAME"), mac, obj.getIntValue("RSSI")));
        mAdapter.notifyDataSetChanged();
        refreshEmpty();
    }

    private void showConnectResult(boolean success, String name) {
        // Clearing the MAC makes any repeated result for the same attempt a no-op.
        mConnectingMac = null;
        connecting_device.setVisibility(success ? View.VISIBLE : View.GONE);
        connecting_device_fail.setVisibility(success ? View.GONE : View.VISIBLE);
        connecting_success.setVisibility(success ? View.VISIBLE : View.GONE);
        connecting_ok_btn.setVisibility(success ? View.VISIBLE : View.GONE);
        // Success offers the OK button, which closes the screen; failure offers reset. The
        // after-reset button stays hidden from connectDevice.
        connecting_reset_btn.setVisibility(success ? View.GONE : View.VISIBLE);
        if (success) {
            connecting_success.setText(R.string.mine_device_connect_done);
            connecting_status.setText(name);
        } else {
            tv_connect_fail.setText(R.string.bluetooth_connect_error);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only a search the service reported as running, so leaving mid-scan does not leave
        // the scan going.
        if (isSearching) {
            stopSearch();
        }
        super.onDestroy();
    }
}
