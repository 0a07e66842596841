/*
 * Runs a timed device diagnosis and, when needed, a recovery that rewrites identity data to the
 * device over Bluetooth. Diagnosis moves diagnosisStep through four 30-second windows. Step 0
 * waits for a classic connection state, step 1 scans BLE for the device name, and steps 2 and 3
 * scan for a "JV0015" name, with step 3 also starting classic discovery. Each window's timeout
 * calls gotoNextStep until step 4 shows the search-failure view. The first match opens one dialog
 * and stops the step timer. Recovery builds cmdList, then sends one command at a time, waits up to
 * five seconds for each reply, checks read replies against mfiInfo and ends in the success or
 * error view.
 */
package com.dorritro.upgrademodel.activity;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.lanmenex.iton_ble_dfu.BLEDFUManager;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.interfaces.BleEventCallback;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.model.BleScanInfo;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.CmdResult;
import com.dorritro.upgrademodel.bean.MFIInfo;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.upgrademodel.bean.VciStateBean;
import com.dorritro.upgrademodel.bluetooth.analyze.MsgAnalyze;
import com.dorritro.upgrademodel.bluetooth.analyze.OtherCmd;
import com.dorritro.upgrademodel.bluetooth.event.BluetoothMsgEvent;
import com.dorritro.upgrademodel.bluetooth.event.BluetoothSetGattServiceEvent;
import com.dorritro.upgrademodel.bluetooth.event.ConnectStatusEvent;
import com.dorritro.upgrademodel.bluetooth.event.SendMsgEvent;
import com.dorritro.upgrademodel.bluetooth.nrf.NrfService;
import com.dorritro.upgrademodel.utils.ActivityUtil;
import com.dorritro.upgrademodel.utils.ByteUtils;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.MFIInfoUtils;
import com.dorritro.upgrademodel.utils.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothDiagnosisActivity extends BaseActivity {
    private static final String TAG = "BluetoothDiagnosisActivity";
    /**
     * Intent extra read in initData, defaulting to 0 when absent. Type 0 uses the upgrade wording
     * and prefers the last saved SN; any other value uses the current SN. Type 1 also stores that
     * SN when the user continues from the BLE dialog.
     */
    public static final String DIAGNOSIS_TYPE = "diagnosis_type";

    private ConstraintLayout clTest, clFaild;
    private ImageView ivEnd, ivFaild;
    private TextView tvProgress, tvMessage, tvTips, tvTitle, tvUnit, tvFeed, tvFaildTitle, tvRetry;

    private BLEDFUManager bleDFUManager;

    /**
     * Set when the first diagnosis dialog opens and never cleared here. Later matches from the
     * classic, BLE or 601 paths still stop the step timer but open no second dialog.
     */
    private boolean isShowDialog;

    private String deviceName, deviceSn, deviceMac, bleAddress;
    /**
     * Filled by queryCmdData from deviceSn, with its MAC possibly replaced by the saved one;
     * receiveMsg compares read replies against its fields.
     */
    private MFIInfo mfiInfo;

    private int diagnosisType;
    /**
     * Shared by both progress displays. Diagnosis adds 0.8333333 per second over four 30-second
     * steps (4 × 30 × 0.8333333 ≈ 100). readyRecovery resets it to 0, and recovery then adds 100 /
     * cmdList.size() per command sent.
     */
    private float progress;
    /**
     * Runs from 0 to 4, and only gotoNextStep increments it. It selects which callbacks react:
     * setVciState only at 0, the device-name BLE match at 1, and the "JV0015" match at 2 and 3.
     */
    private int diagnosisStep;
    /**
     * Index in cmdList of the command whose reply is awaited; only receiveMsg advances it, after
     * an accepted reply.
     */
    private int cmdIndex = 0;
    /**
     * recovering refuses both back paths while commands are being written; showSuccessView and
     * showErrorView clear it. isRetry marks that a retry is waiting for the next 601 connect
     * event.
     */
    private boolean recovering, isRetry;
    private Intent nrfIntent;
    private NrfService nrfService;
    /**
     * Ordered recovery commands built by queryCmdData; receiveMsg depends on that order.
     */
    private ArrayList<byte[]> cmdList;
    private SaveBean saveBean;

    /**
     * Drive the once-per-second diagnosis progress ticks. task is replaced on each startScheduled
     * and cancelled by stopScheduled and at step 4.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Single-thread executor holding the 30-second step timeout. While it is non-null a step timer
     * is armed, and startScheduled does nothing.
     */
    private ScheduledThreadPoolExecutor executor;
    private ScheduledFuture<?> scheduledTask;

    /**
     * Same pattern for the five-second per-command reply timeout during recovery. isTimeOut
     * records that it fired so receiveMsg can drop late replies.
     */
    private ScheduledThreadPoolExecutor executorCmd;
    private ScheduledFuture<?> scheduledTaskCmd;
    private boolean isTimeOut;

    @Override
    protected void init() {
        setContentView(R.layout.lib_activity_bluetooth_upgrade_diagnosis);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        clTest = findViewById(R.id.cl_testing);
        clFaild = findViewById(R.id.cl_faild);
        tvProgress = findViewById(R.id.tv_progress);
        tvMessage = findViewById(R.id.tv_message);
        tvTips = findViewById(R.id.tv_tips);
        tvTitle = findViewById(R.id.tv_title);
        ivEnd = findViewById(R.id.iv_end);
        tvUnit = findViewById(R.id.tv_unit);
        tvFeed = findViewById(R.id.tv_fail_tip_feed);
        ivFaild = findViewById(R.id.iv_faild);
        tvFaildTitle = findViewById(R.id.tv_faild_title);
        tvRetry = findViewById(R.id.tv_retry);
        setTipsStr();
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Everything below runs inside one try. An exception anywhere is only logged, and
        // startScheduled is then never reached, so diagnosis stays at step 0 with no timer.
        try {
            bleDFUManager = BLEDFUManager.getInstance(getApplication());
            bleDFUManager.initBleManager(bleEventCallback);

            diagnosisType = getIntent().getIntExtra(DIAGNOSIS_TYPE,0);

            // Type 0 prefers the SN stored by saveLastSn and falls back to the current VCI SN when
            // that is empty; other types always take the current SN.
            if(diagnosisType==0){
                String checkSN = UpgradeManager.INSTANCE.getVciSn();
                String LAST_SN = UpgradeManager.INSTANCE.getLastSn();
                if(StringUtils.isEmpty(LAST_SN)){
                    deviceSn = checkSN;
                }else{
                    deviceSn = LAST_SN;
                }
            }else{
                deviceSn = UpgradeManager.INSTANCE.getVciSn();
            }

            // Per-device info is stored as JSON under "DEVICE_INFO_" plus the SN. deviceMac is set
            // only when a SaveBean results. Otherwise it stays null, reverseAndGroup returns it
            // unchanged, and queryCmdData keeps the MAC from mfiInfo.
            String str = (String) SPUtils.getInstance(mContext).get("DEVICE_INFO_" + deviceSn, "");
            saveBean = GsonUtils.fromJson(str, SaveBean.class);
            ULog.w("bcf", TAG+"--diagnosisType------" + diagnosisType);
            ULog.w("bcf", TAG+"--LAST_SN------" + UpgradeManager.INSTANCE.getLastSn());
            ULog.w("bcf", TAG+"--CHECK_SN------" + UpgradeManager.INSTANCE.getVciSn());
            ULog.w("bcf", TAG+"--deviceSn------" + deviceSn + "--SaveBean------" + str);
            // Derived from the SN. Step 1 looks for this text inside scanned BLE names, and cmd01
            // writes it during recovery.
            deviceName = MFIInfoUtils.getDeviceName(deviceSn);
            if (saveBean != null) {
                deviceMac = saveBean.getMac();
            }
            ULog.w("bcf", TAG+"--deviceName------" + deviceName + "--deviceMac------" + deviceMac);

            // Arms step 0: a 30-second timeout plus the progress ticker. Step 0 itself waits in
            // setVciState for a matching VciStateBean.
            startScheduled();

        } catch (Exception e) {
            ULog.i("bcf", TAG+"--Exception--" + e.getMessage());
        }
    }

    /**
     * Returns the SDK login name, falling back to the preference stored under "EMAIL" when it is
     * null or empty.
     */
    private String getLoginName() {
        String loginName = LMS.getInstance().getLoginName();
        ULog.w("bcf", TAG+"--loginName11=" + loginName);

        if (TextUtils.isEmpty(loginName)) {
            loginName = (String) SPUtils.getInstance(Utils.getApp()).get("EMAIL");
        }
        ULog.w("bcf", TAG+"--loginName22=" + loginName);
        return loginName;
    }

    /**
     * 蓝牙搜索回调
     */
    private final BleEventCallback bleEventCallback = new BleEventCallback() {
        @Override
        public void onAdapterChange(boolean enable) {
            super.onAdapterChange(enable);
        }

        @Override
        public void onDiscoveryBleChange(boolean enable) {
            super.onDiscoveryBleChange(enable);
        }

        // Reacts to BLE scan results according to the step. At step 1, a name containing
        // deviceName, or deviceSn when LMS.mLoginType is 8, stops scan and timer and shows the BLE
        // dialog. At steps 2 and 3, a "JV0015" name stops the scan, binds NrfService to that
        // address and reports an event. The 601 event in getConnectState then continues the flow.
        // Nameless devices and other steps are ignored.
        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo bleScanInfo) {
            super.onDiscoveryBle(device, bleScanInfo);
            ULog.w("bcf",TAG+"--onDiscoveryBle------" + device.getAddress() + "------" + device.getName());
            ULog.w("bcf",TAG+"--diagnosisStep------" + diagnosisStep);
            if(diagnosisStep==1){
                if(!TextUtils.isEmpty(device.getName())){
                    boolean equals = device.getName().contains(deviceName);

                    // && binds tighter than ||, so this reads: equals || (loginType 8 && name
                    // contains deviceSn).
                    if (equals || LMS.mLoginType==8&&device.getName().contains(deviceSn)) {
                        bleDFUManager.stopScan();
                        if (!isShowDialog) {
                            isShowDialog = true;
                            showBleDialog(device.getName());
                        }

                        // Cancelling the step timeout here keeps gotoNextStep from moving to the
                        // next step while the dialog is open.
                        stopScheduled();
                    }
                }
            }else if(diagnosisStep==2||diagnosisStep==3){
                // At these steps any name containing "JV0015" is accepted, regardless of
                // deviceName or deviceSn.
                if(!TextUtils.isEmpty(device.getName())&&device.getName().contains("JV0015")){
                    bleAddress = device.getAddress();
                    ULog.w("bcf",TAG+"--ble蓝牙已连接--" + GsonUtils.toJson(device) + ",address==" + bleAddress);
                    bleDFUManager.stopScan();
                    nrfIntent = new Intent(BluetoothDiagnosisActivity.this, NrfService.class);
                    nrfIntent.putExtra("address", bleAddress);
                    // nrfService is not set by this call; it arrives asynchronously in
                    // bleConnect.onServiceConnected.
                    bindService(nrfIntent, bleConnect, BIND_AUTO_CREATE);

                    String checkSN = UpgradeManager.INSTANCE.getVciSn();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("BleName", device.getName());
                    map.put("SN", checkSN);
                    UpgradeManager.INSTANCE.setDCEvent("Event_Cus_RestoredStatusBle", JSON.toJSONString(map));
                }
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int state) {
            super.onBleConnection(device, state);
        }

        @Override
        public void onConnectionUpdated(BluetoothDevice gatt, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(gatt, interval, latency, timeout, status);
        }

    };

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> exitActivity());
        // If the service is still connected, recovery restarts at once. Otherwise isRetry makes
        // the next 601 event start recovery directly, and the error view comes back after four
        // seconds unless that event has come by then.
        tvRetry.setOnClickListener(v -> {
            clTest.setVisibility(View.VISIBLE);
            clFaild.setVisibility(View.GONE);
            if (nrfService.isConnect()) {
                readyRecovery();
            } else {
                isRetry = true;
                tvProgress.setText("0");
                new Handler().postDelayed(() -> {
                    if (isRetry) showErrorView();
                }, 4000);
            }
        });
    }

    private void exitActivity() {
        // While recovering, only a toast is shown, so back is refused until showSuccessView or
        // showErrorView clears the flag. Otherwise every activity tracked by ActivityUtil is
        // finished, not just this one.
        if (recovering) {
            TToast.shortToast(mContext, getString(R.string.ble_status_recovering_toast));
            return;
        }
        ActivityUtil.getInstance().finishAllActivity();
    }

    /**
     * Builds the failure tip with the app name, then finds the feedback label's text inside it.
     * That range gets both a color span and a click span. LinkMovementMethod is what lets the
     * ClickableSpan receive taps.
     */
    private void setTipsStr() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.ble_connect_fail_tip_more_check_2, SystemUtil.getAppName(this)));
        String tsString = getString(com.dorritro.lms.sdk.R.string.mine_feedback);
        int start = spannableStringBuilder.toString().indexOf(tsString);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_progress)), start, start + tsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 创建 ClickableSpan 对象并设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The click posts FirmwareConstants(100015) from a NORMAL pool thread rather than
                // the UI thread.
                geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirmwareConstants(100015));
                    }
                }, ThreadType.NORMAL_THREAD);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_progress)); // 设置文本颜色
                ds.setUnderlineText(true); // 设置文本下划线
            }
        };
        // 将 ClickableSpan 应用于文本的特定范围
        spannableStringBuilder.setSpan(clickableSpan, start, start + tsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeed.setText(spannableStringBuilder);
        tvFeed.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 经典蓝牙连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        // Only step 0 listens. A state with bluetooth == 1 that reports connected shows the
        // classic dialog once and stops the step timer; events at later steps are ignored.
        if (diagnosisStep == 0) {
            ULog.w("bcf",TAG+"--VciStateBean------" + vciStateBean.getBluetooth() + "------" + vciStateBean.getConnectType() + "--------" + vciStateBean.isConnect());
            if (vciStateBean.getBluetooth() == 1&&vciStateBean.isConnect()) {
                if (!isShowDialog) {
                    isShowDialog = true;
                    showSppDialog();
                }
                stopScheduled();
            }
        }
    }

    /**
     * Handles classic Bluetooth bundles by their TYPE. 1001 carries a found device as JSON in
     * "DATA", and 1004 a successful connection; 1007, 1008 and 1005 are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recBtFound(Bundle bundle) {
        int type = bundle.getInt("TYPE");
        switch (type) {
            case 1007:
                ULog.w("bcf",TAG+"--蓝牙状态--BT_FOUND_DEVICE_START");
                break;
            case 1001:
                ULog.w("bcf",TAG+"--蓝牙状态--BT_FOUND_DEVICE");
                //发现蓝牙设备
                String bluetoothInfo1 = bundle.getString("DATA");
                JSONObject jsonObject = JSON.parseObject(bluetoothInfo1);
                ULog.w("bcf",TAG+"--" + GsonUtils.toJson(jsonObject));
                String name = jsonObject.getString("NAME");
                // A nameless device ends the handler here with return, so the "JV0015" check below
                // never runs for it.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                String mac = jsonObject.getString("MAC");
                int rssi = jsonObject.getInteger("RSSI");
                Integer btType = jsonObject.getInteger("TYPE");

                BluetoothDevice device = (BluetoothDevice) bundle.getParcelable("DEVICE");

                // A "JV0015" device is forwarded as a Message with what 2002, the MAC in obj and
                // the device under "BLUETOOTHDEVICE". The Message is posted only when the bundle
                // carried a device, but the restore event below is reported either way.
                if (name.contains("JV0015")) {
                    Message message = new Message();
                    message.what = 2002;
                    message.obj = mac;
                    if (device != null) {
                        ULog.w("bcf",TAG+"--mBluetoothBean-device---" + GsonUtils.toJson(device));
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("BLUETOOTHDEVICE", device);
                        message.setData(bundle2);
                        // processMsg in this class also receives this Message. Its data has no
                        // "TYPE" key, so getInt yields 0 and neither branch there runs.
                        EventBus.getDefault().post(message);
                    }

                    String checkSN = UpgradeManager.INSTANCE.getVciSn();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("BleName", name);
                    map.put("SN", checkSN);
                    map.put("ConnectingSN", "");
                    map.put("ConnectVCIVersion", "");
                    map.put("ConnectBleMCA", mac);
                    UpgradeManager.INSTANCE.setDCEvent("Event_Cus_RestoredStatusSPP", JSON.toJSONString(map));
                }
                break;
            case 1008:
                ULog.w("bcf",TAG+"--蓝牙状态--BT_FOUND_DEVICE_COMPLATE");
                break;
            case 1004:
                ULog.w("bcf",TAG+"--蓝牙状态--BT_CONNECT_SUCCESS");
                String connectMAC = bundle.getString("MAC");
                String connectName = bundle.getString("BLUETOOTH_TYPE");
                String bleName = bundle.getString("NAME");
                ULog.w("bcf",TAG+"--蓝牙名称--" + bleName + " --mac--" + connectMAC);
                SaveBean bean = new SaveBean(connectName,connectMAC,bleName);

                // After a classic connection succeeds, btVersion is requested first. btEnterUpdate
                // follows two seconds later through a Handler on the calling main looper.
                UpgradeManager.INSTANCE.btVersion();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btEnterUpdate();
                    }
                }, 2000);
                break;
            case 1005:
                ULog.w("bcf",TAG+"--蓝牙状态--BT_CONNECT_FAIL");
                break;
        }
    }

    /**
     * Requests update mode and calls bleFirmwareOperate(0). processMsg handles TYPE 11114 results,
     * starting a BLE scan when the result is true.
     */
    private void btEnterUpdate() {
        UpgradeManager.INSTANCE.btEnterUpdate();
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        Bundle bundle = msg.getData();
        // On TYPE 11114 with result true, the BLE manager is re-created if it is null, and
        // scanning starts after a one-second sleep on the main thread. Results then reach
        // onDiscoveryBle. Messages without TYPE read as 0 and match neither branch.
        if (bundle.getInt("TYPE") == 11114) {
            boolean result = bundle.getBoolean("result");
            ULog.w("bcf","btEnterUpdate--" + result);
            if (result) {
                if (bleDFUManager == null) {
                    bleDFUManager = BLEDFUManager.getInstance(getApplication());
                    bleDFUManager.initBleManager(bleEventCallback);
                }
                try {
                    Thread.sleep(1000);
                    bleDFUManager.startScan();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        } else  if(bundle.getInt("TYPE") == 11113){
            String btVersion = bundle.getString("result");
            String substring = btVersion.substring(btVersion.lastIndexOf("V"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConnectState(ConnectStatusEvent connectStatusEvent) {
        // Event 601 first posts a GATT service selection with "ae03" and "ae04". A pending retry
        // then resumes through readyRecovery; otherwise the restore dialog opens once and the step
        // timer stops.
        if (connectStatusEvent.getEventType() == 601) {
            EventBus.getDefault().post(new BluetoothSetGattServiceEvent("ae03", "ae04"));

            if (isRetry) {
                ULog.w("bcf","isRetry--重连成功");
                isRetry = false;
                readyRecovery();
            } else {
                if (!isShowDialog) {
                    isShowDialog = true;
                    showRevertSppDialog();
                }
                stopScheduled();
            }
        }
    }

    /**
     * Arms a 30-second timeout that calls gotoNextStep on the executor's thread, then starts the
     * progress ticker. Calling it while a timer is armed does nothing, so callers go through
     * stopScheduled first, as gotoNextStep does.
     */
    private void startScheduled() {
        ULog.w("bcf",TAG+"--执行第" + (diagnosisStep+1) + "个步骤");
        if (executor != null) return;
        ULog.w("bcf",TAG+"--ble---startScheduled");
        executor = new ScheduledThreadPoolExecutor(1);
        scheduledTask = executor.schedule(() -> {
            ULog.w("bcf",TAG+"--步骤" + (diagnosisStep + 1) + "执行超时，进入下一个步骤");
            gotoNextStep();
        }, 30, TimeUnit.SECONDS);
        showProgres();
    }

    /**
     * Cancels the progress tick. If a step timeout is armed, it also cancels it, shuts the
     * executor down and nulls the field so startScheduled can arm again. Needs task to exist,
     * which startScheduled in initData provides.
     */
    private void stopScheduled() {
        task.cancel();
        if (executor != null && !executor.isShutdown()) {
            ULog.w("bcf",TAG+"--ble---stopScheduled");
            // 取消延迟任务
            scheduledTask.cancel(true);
            executor.shutdown(); // 避免内存泄漏
            executor = null;
        }
    }

    /**
     * Runs from the step timeout on the executor's worker thread. Steps 1 and 2 release the BLE
     * manager, re-create it and scan again. Step 3 stops BLE scanning and starts classic discovery
     * with discoveryBlue(0). Step 4 calls discoveryBlue(1), stops the ticker and shows the search
     * failure without re-arming. If nothing is found, steps 0 to 3 time out at 30, 60, 90 and 120
     * s.
     */
    private void gotoNextStep() {
        stopScheduled();
        diagnosisStep += 1;
        switch (diagnosisStep) {
            case 1:
            case 2:
                // releaseBLE runs before getInstance and initBleManager re-register
                // bleEventCallback, and only then does scanning restart.
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                bleDFUManager.initBleManager(bleEventCallback);
                bleDFUManager.startScan();
                startScheduled();
                break;
            case 3:
                bleDFUManager.stopScan();
                UpgradeManager.INSTANCE.discoveryBlue(0);
                startScheduled();
                break;
            case 4:
                UpgradeManager.INSTANCE.discoveryBlue(1);
                task.cancel();
                showSearchErrorView();
                break;
        }

    }

    /**
     * Starts a new Timer that ticks every second from now, each tick calling setProgress. About 30
     * ticks × 0.8333333 ≈ 25 per step, so the display nears 100 as step 3 times out.
     */
    private void showProgres() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                setProgress();
            }
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * Called on the timer thread and switches to the UI thread. The display truncates, so 0.83
     * shows 0 and 1.67 shows 1.
     */
    private void setProgress() {
        runOnUiThread(() -> {
            progress += 0.8333333F;
            ULog.w("bcf",TAG+"--当前进度===" + progress);
            tvProgress.setText("" + (int) progress);
        });
    }

    /**
     * Adds one command's share. queryCmdData builds 24 commands, so each adds about 4.17 and the
     * first send already shows 4. The clamp hides float drift just above 100 after the last one.
     */
    private void setRecoveryProgress() {
        runOnUiThread(() -> {
            progress += (100f / cmdList.size());
            ULog.w("bcf",TAG+"--当前进度===" + progress);
            tvProgress.setText((int) progress > 100 ? "100" : ("" + (int) progress));
        });
    }

    /**
     * Shown when step 0 finds the classic connection. Type 0 offers exit, which finishes every
     * tracked activity, or continue, which posts FirmwareConstants(100017) and removes and
     * finishes only this activity. Other types get a single confirm button that just finishes.
     */
    private void showSppDialog() {
        SpannableStringBuilder build;
        VciClassicDialog dialog;
        if(diagnosisType==0){
            String tips1 = getString(R.string.ble_status_normal_continue_upgrade_tips, deviceName);
            build = getSpannableStringBuilder(tips1, deviceName);
            dialog = new VciClassicDialog(this);
            dialog.setMessage(build);
            VciClassicDialog finalDialog = dialog;
            dialog.setLeftListener(R.string.app_exit, v -> {
                finalDialog.dismiss();
                ActivityUtil.getInstance().finishAllActivity();
            });
            dialog.setRightListener(R.string.ble_continue_upgrade, v -> {
                finalDialog.dismiss();
                EventBus.getDefault().post(new FirmwareConstants(100017));
                ActivityUtil.getInstance().removeActivity(this);
                //在结束自己
                finish();
            });
        }else{
            String tips1 = getString(R.string.ble_status_normal_use, deviceName);
            build = getSpannableStringBuilder(tips1, deviceName);
            dialog = new VciClassicDialog(this);
            dialog.setMessage(build);
            VciClassicDialog finalDialog = dialog;
            dialog.setRightListener(R.string.app_confirm, v -> {
                finalDialog.dismiss();
                finish();
            });
        }
        dialog.show();
    }

    /**
     * Shown when step 1 finds the device over BLE, with wording chosen by type. Continue posts
     * FirmwareConstants(100018) and finishes this activity. With type 1 it first stores the
     * current SN via saveLastSn, the value initData reads first for type 0.
     */
    private void showBleDialog(String bleName) {
        SpannableStringBuilder build;
        if(diagnosisType==0){
            String tips2 = getString(R.string.ble_status_check_ble_normal_tips, bleName);
            build = getSpannableStringBuilder(tips2, bleName);
        }else{
            String tips2 = getString(R.string.ble_check_need_continue_upgrade_tips, bleName);
            build = getSpannableStringBuilder(tips2, bleName);
        }

        VciClassicDialog dialog = new VciClassicDialog(this);
        dialog.setMessage(build);
        dialog.setLeftListener(R.string.app_exit, v -> {
            dialog.dismiss();
            ActivityUtil.getInstance().finishAllActivity();
        });
        dialog.setRightListener(R.string.ble_continue_upgrade, v -> {
            if(diagnosisType==1){
                String checkSN  = UpgradeManager.INSTANCE.getVciSn();
                UpgradeManager.INSTANCE.saveLastSn(checkSN);
            }

            dialog.dismiss();
            EventBus.getDefault().post(new FirmwareConstants(100018));
            ActivityUtil.getInstance().removeActivity(this);
            //在结束自己
            finish();
        });
        dialog.show();
    }

    /**
     * Sends cmd07 before showing the dialog; its reply reaches receiveMsg as type "07" and is
     * reported with the BLE version. The red left button starts recovery, and the right one exits
     * everything.
     */
    private void showRevertSppDialog() {
        sendBytes(OtherCmd.cmd07());

        SpannableStringBuilder build;
        if(diagnosisType==0){
            String tips3 = getString(R.string.ble_upgrade_status_check_error_tips, deviceSn);
            build = getSpannableStringBuilder(tips3, deviceSn);
        }else{
            String tips3 = getString(R.string.ble_status_check_error_tips, deviceSn);
            build = getSpannableStringBuilder(tips3, deviceSn);
        }

        VciClassicDialog dialog = new VciClassicDialog(this);
        dialog.setMessage(build);
        dialog.setTitle(R.string.ble_important_notice);
        dialog.setRightListener(R.string.app_exit, v -> {
            dialog.dismiss();
            ActivityUtil.getInstance().finishAllActivity();
        });
        dialog.setLeftListener(R.string.ble_status_recover_btn, v -> {
            dialog.dismiss();
            readyRecovery();
        });
        dialog.setRedLeftBtn();
        dialog.show();
    }

    /**
     * Colors the first occurrence of bleName in the message. For "Found AB near AB", only the
     * first "AB" is highlighted.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String tips3, String bleName) {
        SpannableStringBuilder build;
        int start;
        int end;
        start = tips3.indexOf(bleName);
        end = start + bleName.length();
        build = new SpannableStringBuilder(tips3);
        build.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_progress)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return build;
    }

    /**
     * Sets recovering first, so back is refused for the whole run, then resets the timeout flag
     * and progress. It switches the screen to recovery wording, rebuilds cmdList from the current
     * SN and MAC, and sends the command at cmdIndex.
     */
    private void readyRecovery() {
        recovering = true;
        isTimeOut = false;
        progress = 0;
        tvMessage.setText(R.string.ble_status_recovering);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.upgrade_pic_recovery);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMessage.setCompoundDrawables(drawable, null, null, null);
        tvTips.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.ble_status_recover);
        tvProgress.setText("0");
        cmdList = queryCmdData();
        startRecovery();
    }

    /**
     * One round of recovery: send cmdList[cmdIndex], advance the displayed progress and arm the
     * five-second reply timeout. receiveMsg closes the round.
     */
    private void startRecovery() {
        ULog.i("bcf", TAG+"--startRecovery index" + cmdIndex);
        sendBytes(cmdList.get(cmdIndex));
        setRecoveryProgress();
        startCmdScheduled();
    }

    /**
     * Order matters, because receiveMsg checks read replies by type code and advances cmdIndex one
     * by one. The list is write name, read name, write MAC and read MAC, then ten write/read pairs
     * from cmd0500/cmd0600 to cmd0509/cmd0609, 24 entries in all.
     */
    private ArrayList<byte[]> queryCmdData() {
        //通过设备SN得到 mfi信息
        mfiInfo = MFIInfoUtils.getMFIInfo(deviceSn);
        ArrayList<byte[]> cmd = new ArrayList<>();
        cmd.add(OtherCmd.cmd01(deviceName.getBytes()));
        ULog.i("bcf", TAG+"--写入蓝牙名称：" + deviceName);

        cmd.add(OtherCmd.cmd02());//读取当前蓝牙名称命令
        // A saved MAC replaces mfiInfo's own, in reversed byte order and upper case; with none
        // saved, the MAC from mfiInfo is kept.
        String reverse = reverseAndGroup(deviceMac, 2);
        if (!StringUtils.isEmpty(reverse)) {
            mfiInfo.setDeviceMac(reverse.toUpperCase());
        }
        // The MAC is written as bytes from its hex text. The type "04" read-back is compared with
        // spaces removed and case ignored.
        cmd.add(OtherCmd.cmd03(ByteUtils.hexStringToByteArray(mfiInfo.getDeviceMac())));
        ULog.i("bcf", TAG+"--写入mac地址：" + mfiInfo.getDeviceMac());

        cmd.add(OtherCmd.cmd04());//读取MAC地址
        //1
        cmd.add(OtherCmd.cmd0500(mfiInfo.getProtocolToken().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入SDKProtocolToken：" + mfiInfo.getProtocolToken());
        cmd.add(OtherCmd.cmd0600());
        //2
        cmd.add(OtherCmd.cmd0501(mfiInfo.getBundleId().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入APPBundleID：" + mfiInfo.getBundleId());
        cmd.add(OtherCmd.cmd0601());
        //3
        cmd.add(OtherCmd.cmd0502(mfiInfo.getAccessoryName().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessoryName：" + mfiInfo.getAccessoryName());
        cmd.add(OtherCmd.cmd0602());
        //4
        cmd.add(OtherCmd.cmd0503(mfiInfo.getAccessoryMenu().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessoryMenu：" + mfiInfo.getAccessoryMenu());
        cmd.add(OtherCmd.cmd0603());
        //5
        cmd.add(OtherCmd.cmd0504(mfiInfo.getAccessModelNumber().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessoryModelNumber：" + mfiInfo.getAccessModelNumber());
        cmd.add(OtherCmd.cmd0604());
        //6
        cmd.add(OtherCmd.cmd0505(mfiInfo.getAccessoryPlanUid().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessoryProductPlanUID：" + mfiInfo.getAccessoryPlanUid());
        cmd.add(OtherCmd.cmd0605());
        //7
        cmd.add(OtherCmd.cmd0506(mfiInfo.getAccessorySN().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessorySN：" + mfiInfo.getAccessorySN());
        cmd.add(OtherCmd.cmd0606());
        //8
        cmd.add(OtherCmd.cmd0507(mfiInfo.getSeedIdPrefToken().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入BundleSeedIdPrefToken：" + mfiInfo.getSeedIdPrefToken());
        cmd.add(OtherCmd.cmd0607());
        //9
        cmd.add(OtherCmd.cmd0508(mfiInfo.getAccessoryFwVer().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入AccessoryFwVer：" + mfiInfo.getAccessoryFwVer());
        cmd.add(OtherCmd.cmd0608());
        //10
        cmd.add(OtherCmd.cmd0509(mfiInfo.getAccessoryHwVer().getBytes()));
        ULog.i("bcf", TAG+"--中易设备写入2AccessoryHwVer：" + mfiInfo.getAccessoryHwVer());
        cmd.add(OtherCmd.cmd0609());
        return cmd;
    }

    /**
     * Strips colons, reverses each n-character chunk, joins the chunks and reverses the whole,
     * which keeps chunks intact in reverse order. With n = 2, "12:34:56" becomes "123456", then
     * "214365", then "563412". An odd tail chunk comes first: "12345" gives "53412". Null, empty
     * or n ≤ 0 return the input unchanged.
     */
    public String reverseAndGroup(String str, int n) {
        ULog.w("bcf","--reverseAndGroup11--"+str);
        if (str == null || str.isEmpty() || n <= 0) {
            return str; // 处理无效参数
        }

        StringBuilder reversedGrouped = new StringBuilder();

        if(str.contains(":")){
            str = str.replace(":","");
        }
        for (int i = 0; i < str.length(); i += n) {
            int end = Math.min(i + n, str.length());
            String substring = str.substring(i, end);
            StringBuilder reversedSubstring = new StringBuilder(substring).reverse();
            reversedGrouped.append(reversedSubstring.toString());
        }

        StringBuilder finalString = new StringBuilder(reversedGrouped.toString()).reverse();
        ULog.w("bcf","--reverseAndGroup22--"+finalString.toString());
        return finalString.toString();
    }

    /**
     * Commands leave through EventBus as a SendMsgEvent carrying the bytes, 5 * 1000L and 1.
     * Replies come back to receiveMsg as BluetoothMsgEvent.
     */
    private void sendBytes(byte[] output) {
        ULog.i("bcf", "发送指令:" + ByteUtils.toHexString(output, " "));
        EventBus.getDefault().post(new SendMsgEvent(output, 5 * 1000L, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(BluetoothMsgEvent event) {
        // Replies arriving after the command timeout fired are dropped until readyRecovery clears
        // isTimeOut.
        if(isTimeOut){
            return;
        }
        // Any reply, even one of an unrelated type, cancels the pending five-second timeout.
        stopCmdScheduled();
        ULog.i("bcf", "收到指令: " + ByteUtils.toHexString(event.getBytes(), " "));
        // MsgAnalyze reduces the frame to a type code and a result string. Read replies 02, 04 and
        // 0600 to 0609 must equal the value written; otherwise the error view appears and no
        // further command is sent.
        CmdResult result = MsgAnalyze.analyze(event.getBytes());
        String cmdType = result.getType();
        String cmdResult = result.getResult();
        ULog.i("bcf", "收到指令: " + cmdResult);
        // A read reply that matches falls through the whole chain to the advance branch, as do
        // write replies and any other type except "07".
        if (cmdType.equals("02") && !cmdResult.equals(mfiInfo.getDeviceName())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getDeviceName() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("04") && !cmdResult.replace(" ", "").equalsIgnoreCase(mfiInfo.getDeviceMac())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getDeviceMac() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0600") && !cmdResult.equals(mfiInfo.getProtocolToken())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getProtocolToken() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0601") && !cmdResult.equals(mfiInfo.getBundleId())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getBundleId() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0602") && !cmdResult.equals(mfiInfo.getAccessoryName())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessoryName() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0603") && !cmdResult.equals(mfiInfo.getAccessoryMenu())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessoryMenu() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0604") && !cmdResult.equals(mfiInfo.getAccessModelNumber())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessModelNumber() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0605") && !cmdResult.equals(mfiInfo.getAccessoryPlanUid())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessoryPlanUid() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0606") && !cmdResult.equals(mfiInfo.getAccessorySN())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessorySN() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0607") && !cmdResult.equals(mfiInfo.getSeedIdPrefToken())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getSeedIdPrefToken() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0608") && !cmdResult.equals(mfiInfo.getAccessoryFwVer())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessoryFwVer() + "--result:" + cmdResult);
            showErrorView();
        } else if (cmdType.equals("0609") && !cmdResult.equals(mfiInfo.getAccessoryHwVer())) {
            ULog.i("bcf", TAG+"--error-- data:" + mfiInfo.getAccessoryHwVer() + "--result:" + cmdResult);
            showErrorView();
        } else if(cmdType.equals("07")){//获取Ble版本

            // Answers the cmd07 sent with the restore dialog. It only reports the BLE version and
            // leaves cmdIndex unchanged.
            String checkSN  = UpgradeManager.INSTANCE.getVciSn();
            HashMap<String, Object> map = new HashMap<>();
            String bleName = "JV0015(BLE)";
            map.put("BleName", bleName);
            map.put("SN", checkSN);
            map.put("BleCurrentVersion",result.getResult());
            UpgradeManager.INSTANCE.setDCEvent("Event_Cus_RestoredStatusBleConnectionSuc", JSON.toJSONString(map));

        }else if (cmdIndex < cmdList.size() - 1) {
            try {
                cmdIndex++;
                Thread.sleep(1000);
                startRecovery();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

        } else {
            showSuccessView();
        }
    }

    /**
     * Sends cmd75, swaps the progress number for the end icon and success text, clears recovering
     * so the user can leave, and disconnects through nrfService.
     */
    private void showSuccessView() {
        runOnUiThread(() -> {
            sendBytes(OtherCmd.cmd75());
            ivEnd.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            tvMessage.setCompoundDrawables(null, null, null, null);
            tvMessage.setText(R.string.ble_status_recover_success);
            tvTips.setVisibility(View.GONE);
            recovering = false;
            nrfService.disconnect();
        });
    }

    /**
     * Shared by mismatched replies, the command timeout and an unanswered retry. It hides the test
     * panel and feedback tip, shows the retry panel, posts FirmwareConstants(100020) and clears
     * recovering. runOnUiThread is needed because the timeout calls it from the executor thread.
     */
    private void showErrorView() {
        runOnUiThread(() -> {
            clTest.setVisibility(View.GONE);
            tvFeed.setVisibility(View.GONE);
            clFaild.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new FirmwareConstants(100020));
            recovering = false;
        });
    }

    /**
     * End state of diagnosis once step 4 is reached. Retry is hidden and the feedback link shown,
     * with the search-failure image and title replacing the recovery-failure ones.
     */
    private void showSearchErrorView() {
        runOnUiThread(() -> {
            clTest.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);
            tvFeed.setVisibility(View.VISIBLE);
            clFaild.setVisibility(View.VISIBLE);
            ivFaild.setImageResource(R.mipmap.upgrade_pic_recovery_search_faild);
            tvFaildTitle.setText(R.string.ble_cannot_check_error_ble);
        });
    }

    /**
     * Arms one five-second reply timeout and returns if one is already armed. On expiry it sets
     * isTimeOut before anything else, so receiveMsg ignores a late reply, then shows the error
     * view.
     */
    private void startCmdScheduled() {
        if (executorCmd != null) return;
        executorCmd = new ScheduledThreadPoolExecutor(1);
        scheduledTaskCmd = executorCmd.schedule(() -> {
            isTimeOut = true;
            stopCmdScheduled();
            showErrorView();
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Cancels and shuts down the reply timer and nulls it so the next startCmdScheduled can arm
     * again; does nothing when none is armed.
     */
    private void stopCmdScheduled() {
        if (executorCmd != null && !executorCmd.isShutdown()) {
            // 取消延迟任务
            scheduledTaskCmd.cancel(true);
            executorCmd.shutdown(); // 避免内存泄漏
            executorCmd = null;
        }
    }

    /**
     * Receives the NrfService instance bound in onDiscoveryBle. The retry button and
     * showSuccessView use nrfService, so they rely on this callback having run.
     */
    private ServiceConnection bleConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            nrfService = ((NrfService.BluetoothBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /**
     * Cancels the progress tick and the step timeout so neither updates views nor calls
     * gotoNextStep after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        stopScheduled();
        super.onDestroy();
    }
}
