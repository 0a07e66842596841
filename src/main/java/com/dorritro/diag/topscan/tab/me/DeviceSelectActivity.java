/*
 * Guides the user through connecting a VCI adapter in steps, then sends them on to a connector or
 * Bluetooth pairing screen once permissions and the Bluetooth adapter are ready. Intent extras
 * choose connect mode (a stepped animation) or search mode, and a car or motorcycle layout. index
 * tracks the current step: the next button moves it forward, and the title back action or back key
 * moves it back. One shared PermissionsRequester serves both the Bluetooth and camera permission
 * flows, and two activity-result launchers carry the Bluetooth-enable request and a QR scan whose
 * decoded serial and code go into the static Constants fields. A device-list fetch is retried when
 * the network reconnects, and firmware info from the adapter updates the same Constants fields.
 */
package com.dorritro.diag.topscan.tab.me;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatActivity;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatMotoActivity;
import com.dorritro.diag.topscan.tab.scan.ScanHwActivity;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DeviceSelectActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_step_two)
    TextView tv_step_two;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_activation)
    TextView tv_activation;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.linear_lottie)
    ConstraintLayout linear_lottie;
    @BindView(R.id.tv_obd_hint)
    TextView tv_obd_hint;
    /**
     * Set from the blue_tooth_type extra and passed on under that same key to Bluetooth2Activity.
     */
    private int mWhich_search = 0;//0:连接 1:搜索
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;//打开相册
    private ActivityResultLauncher<Intent> blueIntentActivityResultLauncher;//打开蓝牙权限
    /**
     * Read from the VEHICLE_TYPE extra; it picks car or motorcycle assets and sets the last step,
     * which is index 2 for cars and 3 for motorcycles.
     */
    private int vehicleType = 0;//type: 0汽车 1摩托车
    public static final String VEHICLE_TYPE = "vehicle_type";
    /**
     * Handed to DeviceUtils.getUserDevice on each device-list fetch.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Current guide step, counted from 0; only the connect flow moves it forward, and
     * setLottieAnimationView redraws whichever step it names.
     */
    private int index = 0;
    /**
     * Taken from the down_type extra and passed on unchanged to whichever screen skipActivity
     * opens.
     */
    private int downType = 0;

    /**
     * 相机权限
     */
    private List<String> getCameraNeedPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        return list;
    }

    /**
     * 检查相机权限,弹窗提醒
     * */
    private void checkCameraPermission() {
        // Only the first entry is checked, and the list holds just CAMERA.
        String permission = getCameraNeedPermissions().get(0);
        boolean granted = PermissionUtils.isGranted(permission);
        // When the permission is not yet granted, an explanation dialog comes first: its first
        // action goes on to the system request, and its second opens the app's settings page.
        if (!granted) {
            String permissionContent = getString(R.string.permission_request_camera_app, "TopScan");
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this,permissionContent, () -> {
                initCameraPermission();
                return null;
            }, () -> {
                String appName = Utils.getReplaceString("TopScan",R.string.enable_camera_permissions);
                Utils.goSystemSetting(mContext,appName);
                return null;
            });
        }else {
            initCameraPermission();
        }
    }

    private void initCameraPermission() {
        // Replaces the shared requester, so onRequestPermissionsResult feeds this camera callback
        // until initialize installs the Bluetooth one again.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(permissions -> {
            LLog.w("bcf",TAG+"--openBluePermission--setCallback---"+permissions.size());
            // An empty list means nothing is still denied; the scan screen is launched through the
            // launcher registered in openAlumForResult, so its result comes back there.
            if (permissions.size() == 0) {
                // 所有权限OK啦
                Intent intent = new Intent(mContext, ScanHwActivity.class);
                intentActivityResultLauncher.launch(intent);
            } else {
                String appName = Utils.getReplaceString("TopScan",R.string.enable_camera_permissions);
                Utils.goSystemSetting(mContext,appName);
            }
        });
        mPermissionsRequester.checkAndRequest(getCameraNeedPermissions());
    }

    private List<String> getNeedPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(android.Manifest.permission.BLUETOOTH_ADMIN);
        list.add(android.Manifest.permission.BLUETOOTH);

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31), so they are added only on those versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        return list;
    }

    private PermissionsRequester mPermissionsRequester;
    /**
     * Installs a fresh requester whose callback finishes the Bluetooth flow: with nothing denied,
     * it starts the service if the adapter is on or asks the system to turn it on; otherwise it
     * explains which permission is missing.
     */
    private void initialize() {
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(permissions -> {
            LLog.w("bcf",TAG+"--openBluePermission--setCallback---"+permissions.size());
            // When the adapter is already on, this path only starts the service and does not move
            // on; only the enable-result path calls skipActivity afterwards.
            if (permissions.size() == 0) {
                // 所有权限OK啦
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    //启动独立进程
                    startBluetoothService();
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    blueIntentActivityResultLauncher.launch(intent);
                }
            } else {
                LLog.w("bcf",TAG+"--还有权限未打开="+ GsonUtils.toJson(permissions));
                com.dorritro.bluetooth.commons.util.LLog.w("bcf",TAG+"--还有权限未打开="+ GsonUtils.toJson(permissions));
                String content = "";
                // The first denied entry that names LOCATION or BLUETOOTH picks the message;
                // uppercasing with Locale.ENGLISH keeps the match the same whatever the device
                // language.
                for (String permission : permissions) {
                    if (permission.toUpperCase(Locale.ENGLISH).contains("LOCATION")) {
                        content = StringUtils.getString(R.string.gps_permission_open_setting, Utils.getAppName());
                        break;
                    } else if (permission.toUpperCase(Locale.ENGLISH).contains("BLUETOOTH")) {
                        content = StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName());
                        break;
                    }
                }

                // If no remaining permission matches either word, no dialog is shown and the flow
                // simply stops.
                if (TextUtils.isEmpty(content)) return;
                // Button index 0 opens this app's system details page so the user can grant
                // permissions by hand; any other index does nothing here.
                CommonDialog dialog = new CommonDialog(mContext, index -> {
                    if (index == 0) {//去开启权限
                        Intent appDetail = new Intent();
                        appDetail.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appDetail.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(appDetail);
                    }
                }, content, getString(R.string.app_cancel), getString(R.string.to_turn_on));
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .asCustom(dialog)
                        .show();
            }
        });
    }

    private void startBluetoothService() {
        // Looks for the separate Bluetooth communication process by its process name; a Message is
        // posted on the default EventBus only when that process is not found, so a running process
        // is left alone.
        boolean isRun = AppUtil.isProcessRunning(mContext, "com.dorritro.diagnose.bluetoothtopscan");
        LLog.w("bcf","进程名=com.dorritro.diagnose.bluetoothtopscan");
        if (!isRun) {
            //进程未运行，执行运行命令
            LLog.w("bcf","蓝牙通讯进程未运行，执行运行命令");
            Message m = new Message();
            m.what = 4000;
            EventBus.getDefault().post(m);
        } else {
            LLog.i("bcf", "蓝牙通讯进程已运行");
        }
    }

    /**
     * Rebuilds the Bluetooth requester first, so the permission result reaches the Bluetooth
     * callback even after the camera flow has replaced it.
     */
    private void openBluePermission() {
        initialize();
        // If the adapter is off, BLUETOOTH_CONNECT is checked first; if the adapter is already on,
        // only the permissions remain to confirm, and the callback then starts the service.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {//蓝牙未打开
            // With the adapter off and BLUETOOTH_CONNECT missing, permissions are requested first,
            // and the callback then launches the enable request itself.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsRequester.checkAndRequest(getNeedPermissions());
                return;
            }
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            blueIntentActivityResultLauncher.launch(intent);
        } else {
            //蓝牙权限确认
            mPermissionsRequester.checkAndRequest(getNeedPermissions());
        }
    }

    //打开蓝牙权限
    private void openBlueToothResult() {
        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is built during init rather than when it is first needed.
        blueIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.w("bcf", "openBlueResult----" + result);
            // Only RESULT_OK goes on, and a declined enable request leaves the user on this
            // screen; skipActivity then runs again, finds the adapter on, and navigates onward.
            if (result.getResultCode() == RESULT_OK) {
                LLog.w("bcf", "蓝牙权限已打开---启动蓝牙进程");
                //启动独立进程
                startBluetoothService();
                LLog.w("bcf", "蓝牙权限已打开---");
                skipActivity();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to whichever requester was installed last, which then calls its
        // callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    protected void init() {
        // The Bluetooth launcher and requester are both set up right after the layout, before any
        // click that could need them.
        setContentView(R.layout.activity_device_bind_select);
        openBlueToothResult();
        initialize();
        downType = getIntent().getIntExtra("down_type", 0);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        mTitleBar.setLeftOnViewClickListener(() -> {
            backPage();
        });
        // While the ts_guide_frist preference is false, the title bar shows a skip action that
        // opens MainActivity and closes this screen.
        if (!PreUtil.getInstance(mContext).get("ts_guide_frist", false)) {
            mTitleBar.tb_linear_right.setVisibility(View.VISIBLE);
            mTitleBar.tb_iv_right.setVisibility(View.GONE);
            mTitleBar.tb_tv_right.setVisibility(View.VISIBLE);
            mTitleBar.tb_tv_right.setText(R.string.user_jump);
            mTitleBar.tb_tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
            //跳转主页
            mTitleBar.tb_tv_right.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras default to 0, so without them the screen opens in connect mode for a car.
        mWhich_search = getIntent().getIntExtra("blue_tooth_type", 0);
        vehicleType = getIntent().getIntExtra(VEHICLE_TYPE, 0);

        LLog.w("bcf",TAG+"--蓝牙搜索--mWhich_search="+mWhich_search);
        if (mWhich_search == 1) {
            mTitleBar.setTitle(R.string.label_search_device);
        }

        // The device list is fetched only for a logged-in user; if the fetch does not succeed,
        // onNetConnected tries again when the network returns.
        if (LMS.getInstance().isLogin()) {
            getUserDevice();
        }
        // Registers the scan-result launcher during setup, before the camera flow can launch it.
        openAlumForResult();

        updateSearchImage();

        if (mWhich_search == 1) {
            btn_next.setText(R.string.app_confirm);
        }
    }

    /**
     * Draws the first screen (index 0) for the current mode and vehicle type, with language id 1
     * choosing the alternate assets. Unlike step 1 in setLottieAnimationView, the animation here
     * is only set; it is not given repeat settings or started.
     */
    private void updateSearchImage() {
        if (vehicleType == 0) {
            if (mWhich_search == 0) {
                tv_step.setText(getString(R.string.bind_vci_connnect_second_tip));
                tv_activation.setVisibility(View.VISIBLE);
                tv_obd_hint.setVisibility(View.VISIBLE);
                if (LanguageUtil.getLanguageId() == 1) {
                    lottieAnimationView.setAnimation(R.raw.xct_vci_one);
                } else {
                    lottieAnimationView.setAnimation(R.raw.vci_one);
                }
            } else {
                // Search mode shows a still image instead of an animation, and hides the
                // activation link with INVISIBLE so it keeps its space in the layout.
                lottieAnimationView.setImageResource(R.mipmap.search_device_tdarts);
                tv_step.setText(R.string.device_select_t_darts);
                tv_activation.setVisibility(View.INVISIBLE);
                linear_lottie.setBackgroundResource(R.color.transparent);
            }
        } else {//moto system
            if (mWhich_search == 0) {
                tv_step.setText(R.string.bind_vci_connnect_first_tip);
                tv_activation.setVisibility(View.VISIBLE);
                if (LanguageUtil.getLanguageId() == 1) {
                    lottieAnimationView.setImageResource(R.mipmap.moto_vci_guide_one_xct);
                } else {
                    lottieAnimationView.setImageResource(R.mipmap.moto_vci_guide_one);
                }

                // Overrides the text set a few lines above, so the motorcycle connect screen shows
                // this second tip with the third one below it.
                tv_step.setText(R.string.bind_vci_connnect_second_tip_two_new);
                tv_step_two.setVisibility(View.VISIBLE);
                tv_step_two.setText(R.string.bind_vci_connnect_second_tip_three_new);
                tv_obd_hint.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.setImageResource(R.mipmap.search_device_tdarts);
                tv_step.setText(R.string.device_select_t_darts);
                tv_activation.setVisibility(View.INVISIBLE);
                linear_lottie.setBackgroundResource(R.color.transparent);
            }
        }

        // Returning true consumes long presses on the animation, so they trigger nothing further.
        lottieAnimationView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    private void openAlumForResult() {
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Needs both a data intent and RESULT_OK; a cancelled scan, or a result without
            // extras, is ignored with no message.
            if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                Bundle bundle = result.getData().getExtras();
                if (bundle == null) return;
                String resultStr = bundle.getString("result");
                if (TextUtils.isEmpty(resultStr)) {
                    TToast.shortToast(mContext, R.string.qrcode_not_support);
                } else {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf",TAG+"--openAlumForResult--resultStr="+resultStr);
                    // A decode code of 0 means the QR content was recognized: the serial and
                    // random number become the current VCI serial and code, and the connector
                    // screen opens with show_code set. Any other code gets the same unsupported
                    // toast as an empty result.
                    Utils.decodeQrCode(resultStr, (code, sn, randomNum) -> {
                        com.dorritro.bluetooth.commons.util.LLog.w("bcf",TAG+"--openAlumForResult--code="+code+"--sn="+sn+"--randomNum="+randomNum);
                        if (code == 0) {
                            Constants.vciSn = sn;
                            Constants.vciCode = randomNum;
                            Intent intent = new Intent(mContext, ConnectorActivity.class);
                            intent.putExtra("show_code", true);
                            startActivity(intent);
                        } else {
                            TToast.shortToast(mContext, R.string.qrcode_not_support);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        backPage();
    }

    /**
     * Back moves one guide step at a time, for example from index 2 to 1, and redraws; only at
     * index 0 does it close the activity.
     */
    private void backPage() {
        if (index > 0) {
            index--;
            setLottieAnimationView();
        } else {
            finish();
        }
    }
    /**
     * With Bluetooth off, this restarts the permission and enable flow instead of navigating, and
     * the enable result calls back here.
     */
    private void skipActivity() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            openBluePermission();
        } else {
            boolean isGuide = PreUtil.getInstance(mContext).get("ts_guide_frist", false);
            LLogNoWrite.w("bcf",TAG+"--跳转激活页面--isGuide="+isGuide+"---Constants.isVCIConnectDevice="+Constants.isVCIConnectDevice+"--Constants.vciSn="+Constants.vciSn+"--Constants.vciCode="+Constants.vciCode);
            // ConnectorActivity is chosen only when the guide flag is false, an adapter is marked
            // connected, and both serial and code are non-empty; if any of these fails, the user
            // goes to Bluetooth2Activity for pairing, which also receives the search mode.
            if (!isGuide && Constants.isVCIConnectDevice && !TextUtils.isEmpty(Constants.vciSn) && !TextUtils.isEmpty(Constants.vciCode)) {
                Intent intent = new Intent(mContext, ConnectorActivity.class);
                intent.putExtra("down_type",downType);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, Bluetooth2Activity.class);
                intent.putExtra("blue_tooth_type", mWhich_search);
                intent.putExtra("vci_judge_sn_diff",false);
                intent.putExtra("down_type",downType);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_activation, R.id.tv_obd_hint})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // These step numbers are 0-based indexes that match the cases in setLottieAnimationView.
        final int Step3 = 2;
        final int Step4 = 3;
        if (i == R.id.btn_next) {
            // Car guides end at index 2 and motorcycle guides at index 3; for a car, two taps move
            // the index from 0 to 1 to 2, and the third tap calls skipActivity.
            int maxIndex = vehicleType == 0 ? Step3 : Step4;
            if (mWhich_search == 0) {//连接
                if (index == maxIndex) {
                    skipActivity();
                } else {
                    index++;
                    setLottieAnimationView();
                }
            } else {
                skipActivity();
            }
        } else if (i == R.id.tv_activation) {
            // Labels the analytics event with the current step; index 3, reachable only for
            // motorcycles, gives an empty label.
            String item_name = index == 0 ? "Step1" : index == 1 ? "Step2" : index == Step3 ? "Step3" : "";
            DCApp.collectEvent(this, "Event_Cus_ClickNoPowertoActivate", "NoPowertoActivateReferrer", item_name);
            // Leads to the QR scan, whose result is handled in openAlumForResult.
            checkCameraPermission();
        } else if (i == R.id.tv_obd_hint) {
            DCApp.collectEvent(this, "Event_Cus_ClickOBDIIPort");
            skipDlcDiagnosticSeatActivity();
        }
    }

    private void skipDlcDiagnosticSeatActivity() {
        if (vehicleType == 0) {
            startActivity(new Intent(mContext, DlcDiagnosticSeatActivity.class));
        } else {
            startActivity(new Intent(mContext, DlcDiagnosticSeatMotoActivity.class));
        }
    }

    /**
     * Both hint views are hidden first, so each step starts from a clean state and only the steps
     * that need them show them again.
     */
    private void setLottieAnimationView() {
        final int Step1 = 0;
        final int Step2 = 1;
        final int Step3 = 2;
        final int Step4 = 3;
        tv_obd_hint.setVisibility(View.GONE);
        tv_step_two.setVisibility(View.GONE);
        switch (index) {
            case Step1:
                tv_step.setText(R.string.bind_vci_connnect_first_tip);
                if (vehicleType == 0) {
                    tv_step.setText(getString(R.string.bind_vci_connnect_second_tip));
                    tv_obd_hint.setVisibility(View.VISIBLE);
                    if (LanguageUtil.getLanguageId() == 1) {
                        lottieAnimationView.setAnimation(R.raw.xct_vci_one);
                    } else {
                        lottieAnimationView.setAnimation(R.raw.vci_one);
                    }
                    lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.playAnimation();
                } else {
                    if (LanguageUtil.getLanguageId() == 1) {
                        lottieAnimationView.setImageResource(R.mipmap.moto_vci_guide_one_xct);
                    } else {
                        lottieAnimationView.setImageResource(R.mipmap.moto_vci_guide_one);
                    }

                    tv_step.setText(R.string.bind_vci_connnect_second_tip_two_new);
                    tv_step_two.setVisibility(View.VISIBLE);
                    tv_step_two.setText(R.string.bind_vci_connnect_second_tip_three_new);
                    tv_obd_hint.setVisibility(View.VISIBLE);
                }
                break;
            case Step2:
                if (vehicleType == 0) {
                    tv_step.setText(R.string.bind_vci_connnect_first_tip);
                    lottieAnimationView.setAnimation(R.raw.vci_two);
                    lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.setImageResource(R.mipmap.moto_vci_guide_two);
                    tv_step.setText(R.string.bind_vci_connnect_first_tip);
                    tv_step_two.setVisibility(View.GONE);
                }
                break;
            case Step3:
                if (vehicleType == 0) { //汽车
                    tv_step.setText(R.string.bind_vci_connnect_third_tip);
                    lottieAnimationView.setAnimation(R.raw.vci_three);
                } else { //摩托车
                    tv_step.setText(R.string.bind_vci_connnect_second_2_tip);
                    lottieAnimationView.setAnimation(R.raw.vci_three_moto);
                }
                lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                lottieAnimationView.playAnimation();
                break;
            // Reached only for motorcycles, since car guides stop at index 2.
            case Step4:
                tv_step.setText(R.string.bind_vci_connnect_third_tip);
                lottieAnimationView.setAnimation(R.raw.vci_four);
                lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                lottieAnimationView.playAnimation();
                break;
        }
        titleLeftShow();
    }

    private void titleLeftShow() {
        PreUtil.getInstance(mContext).get("ts_guide_frist", false);
    }

    public void getUserDevice() {
        // Only result code 0 marks the list as loaded; -1 and any other code leave the flag false,
        // so onNetConnected can fetch again.
        DeviceUtils.getUserDevice(cancelableList, recordsBeans, code -> {
            if (code == 0 || code == -1) {
                if (code == 0) {
                    isRequestDeviceList = true;
                }
            }
        });
    }

    @Override
    public void onNetConnected(boolean isNet) {
        LLogNoWrite.w("bcf",TAG+"--NetworkChangeReceiver--onNetConnected--isNet="+isNet+"--isRequestDeviceList="+isRequestDeviceList);
        // Fetches again only when the network is back and no fetch has yet succeeded, so further
        // network events after a success do nothing.
        if (isNet) {
            if (!isRequestDeviceList) {
                getUserDevice();
            }
        }
    }

    @Override
    public void getVCIInformation(Bundle bundle) {
        // The adapter info arrives as a JSON string under the UI key, with the serial, code and
        // MCU id under strSn, strCode and strMcuId.
        String json = bundle.getString("UI");
        com.dorritro.bluetooth.commons.util.LLog.w("bcf",TAG+"--获取固件信息--json----"+json);
        JSONObject jsonObject = JSON.parseObject(json);
        String sn = jsonObject.getString("strSn");
        String code = jsonObject.getString("strCode");
        String strMcuId = jsonObject.getString("strMcuId");
        String oldVciSn = DBUtils.getVciSn();
        //当前界面是设备选择页面且SN不一致时弹窗确认,未确认则不更新
        if (ActivityUtils.getTopActivity() instanceof DeviceSelectActivity) {
            // The check applies only when both the stored and incoming serials are non-empty and
            // differ; when showDiffSNDialog returns false, the Constants fields keep their old
            // values.
            if (!TextUtils.isEmpty(oldVciSn)&&!TextUtils.isEmpty(sn)&&!oldVciSn.equals(sn)) {
                if (!showDiffSNDialog()) {
                    return;
                }
            }
        }

        // Otherwise all three fields are overwritten together, including when another screen is on
        // top and the serials differ.
        Constants.vciSn = sn;
        Constants.vciCode = code;
        Constants.vciMcuId = strMcuId;
    }
}
