/*
 * Lets the user enter a vehicle VIN with an on-screen car keyboard, a stored history dropdown or a
 * camera OCR scan, and then starts diagnosis for the chosen vehicle. Text changes go through an
 * input-limiting watcher that updates a character counter and, after a 100 ms debounce, filters
 * the per-account history list in a popup. The OK button checks the VIN length, saves it to
 * history and hands off to StartDiagnosePrepareUtil. EventBus subscribers take candidate vehicles
 * decoded from the VIN and choose between diagnosing with locally installed software and posting a
 * download request. They also handle request-completion messages and VCI connection state. The
 * history key, downType, serial number and the local vehicle map are filled in initData and read
 * by the later steps.
 */
package com.dorritro.diag.topscan.module.diagnose.vin;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.AutoVinSelectBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.vin.bean.VinHistoryBean;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.CarKeyBoardUtil;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LimitInputTextWatcher;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.AutoVinHelpPop;
import com.dorritro.diag.topscan.widget.AutoVinHistoryPop;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.CarKeyboardView;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.ocr.OCRApp;
import com.dorritro.ocr.OCRVinActivity;
import com.dorritro.ocr.bean.OCRConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VinActivity extends BaseActivity {
    private static final String TAG ="VinActivity" ;
    /**
     * ButterKnife fills these fields from the activity_vin views. They stay null until that
     * binding has run, which is why setupAccessibility checks several of them for null.
     */
    @BindView(R.id.tb_iv_right)
    ImageView tb_iv_right;
    @BindView(R.id.et_vin)
    EditText mEtVin;
    @BindView(R.id.linear_edit)
    LinearLayout linear_edit;
    @BindView(R.id.tb_tv_title)
    TextView tb_tv_title;
    @BindView(R.id.lly_vin_tips)
    LinearLayout lyHelp;
    @BindView(R.id.tv_vin_tips)
    TextView tvVin;
    @BindView(R.id.tv_vin_words)
    TextView tvVinWords;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.lly_vin_scan)
    LinearLayout llyVinScan;
    @BindView(R.id.iv_vin_help)
    ImageView ivVinHelp;

    /** 底部按钮. Bottom Button. */
    private BottomBar mBottomBar;
    /** 车辆信息. Vehicle Information. */
    private VehicleInfoBean mVehicleInfoBean;
    /** 历史记录信息. History Information. */
    private VinHistoryBean mVinHistoryBean;
    /** 历史记录Key. History Key. */
    private String key;
    /** 历史记录弹框. History Pop. */
    private AutoVinHistoryPop mVinHistoryPop;
    /**
     * Kept as a field so that onDestroy can detach the same instance it attached to mEtVin.
     */
    private LimitInputTextWatcher limitInputTextWatcher;
    /**
     * Replaced as a whole by the background task in initData and read on the main thread by
     * checkSelect and skipDiagnoseFragmentActivity. Volatile makes the new map reference visible
     * across those threads. Until the task finishes, readers see the initial empty map.
     */
    private volatile HashMap<String, VehicleInfoBean> localVehicles = new HashMap<>();
    private CommonDialog commonDialog;
    /**
     * Read from the "down_type" extra, default 0. It selects the serial number through
     * DBUtils.getSn and is passed to every soft lookup, feedback, service and diagnosis call
     * below.
     */
    private int downType = 0;
    /**
     * Overwritten in initData by getStringExtra, which returns null when the "main_tain" extra is
     * absent. The value is forwarded unchanged to startCompleteDiagnose.
     */
    private String maintain = "";
    private String sn;
    private CarKeyBoardUtil carKeyBoardUtil;
    private FunctionBean functionBean;
    private AutoVinHelpPop helpPop;
    private PermissionsRequester mPermissionsRequester;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Public extra keys. initData reads the same strings as literals, so each constant must stay
     * equal to its literal.
     */
    public static final String DOWN_TYPE="down_type";
    public static final String MAIN_TAIN="main_tain";

    /** 拍照扫描所需权限. */
    private List<String> getNeedPermissions() {
        // Only the camera permission is needed. checkCameraPermission looks only at index 0 of
        // this list.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        return permissions;
    }

    /**
     * If the camera permission is already granted, initPermission runs directly: the requester
     * then reports no refusals and the scanner opens. Otherwise a rationale dialog comes first.
     * Its first callback continues to the system request, and its second leads to the settings
     * dialog. Both lambdas return null to fit the dialog's callback type.
     */
    private void checkCameraPermission() {
        List<String> permissions = getNeedPermissions();
        if (permissions == null || permissions.isEmpty() || PermissionUtils.isGranted(permissions.get(0))) {
            initPermission();
        } else {
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, StringUtils.getString(R.string.permission_request_camera_app, "TopScan"), () -> {
                initPermission();
                return null;
            }, () -> {
                showOpenPermissionDialog();
                return null;
            });
        }
    }

    /**
     * A new requester is created on each call, and its callback receives the list of refused
     * permissions. The system's answer only reaches it because onRequestPermissionsResult forwards
     * to this field, so the field must be set before the request is made.
     */
    private void initPermission(){
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.w("bcf--","refusedPermissions--"+ GsonUtils.toJson(refusedPermissions));
            // An empty refused list means the camera is granted, so the OCR scanner opens. Any
            // refusal sends the user toward the settings page instead.
            if (refusedPermissions.size()==0) {
                cameraScan();
            }else {
                showOpenPermissionDialog();
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissions());
    }

    private void showOpenPermissionDialog() {
        //展示弹窗权限弹窗
        commonDialog = new CommonDialog(mContext,  (i) -> {
            // Only callback index 0 acts: it opens this app's details page in system settings. Any
            // other index just lets the dialog close.
            if (i==0){
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The explicit component targets the settings app's installed-app-details
                    // screen. If the device lacks that component, launch throws and the catch only
                    // prints the stack trace.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Uses the launcher registered in init, whose result handler only logs the
                    // result code. Camera access is checked again only the next time the user taps
                    // scan.
                    intentActivityResultLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Utils.getReplaceString("TopScan",R.string.enable_camera_permissions),
                Utils.getReplaceString("TopScan",R.string.open_camera_permission), "", getString(R.string.to_turn_on));
        //将弹框显示
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog).show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requester is null until the first scan attempt, so results that arrive before that
        // are passed only to the superclass.
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_vin);
        // AndroidX requires launchers to be registered before the activity reaches STARTED, so the
        // registration sits in this setup step rather than in the click path that uses it.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> LLog.w("bcf", "权限返回" + result.getResultCode()));
        LogFileUtils.resetUpLogData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
        View bottomView = findViewById(R.id.ll_bottom);
        bottomView.setBackgroundResource(R.drawable.bottom_shadow_bg);
        mBottomBar = new BottomBar(bottomView);
        mBottomBar.setDiagInfo(DiagnoseUtil.vehicleInfoBean);
        mBottomBar.okPress(v -> {
            // The check is on the raw, untrimmed text: it must be non-empty and at least 10
            // characters. For example, a 9-character entry shows the length error dialog, while a
            // 17-character entry posts the VIN and proceeds.
            if (!TextUtils.isEmpty(mEtVin.getText().toString()) && mEtVin.getText().toString().length() >= 10) {
                VinBean vinBean = new VinBean();
                vinBean.setVin(mEtVin.getText().toString());
                // Subscribers learn the current VIN before the diagnosis screen opens.
                // startDiagnose posts the same bean type.
                EventBus.getDefault().post(vinBean);
                DiagnoseUtil.getInstance().clearSystemIndexBean();
                // Stores the name of the vehicle passed in the "VEHICLES" extra, not of a vehicle
                // decoded from the VIN.
                PreUtil.getInstance(mContext).put("VEHICLES_NAME",mVehicleInfoBean.getName());
                // History is saved before the hand-off, so the VIN is remembered even when
                // skipDiagnoseFragmentActivity stops early in VCI boot mode.
                saveHistory();
                skipDiagnoseFragmentActivity(mVehicleInfoBean);
            } else {
                commonDialog = new CommonDialog(mContext, null, getString(R.string.vin_input_length_less_error), getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .asCustom(commonDialog).show();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        CarKeyboardView KyKeyboard = findViewById(R.id.ky_keyboard);
        LinearLayout llKeyParent = findViewById(R.id.ll_key_parent);
        KyKeyboard.setMaskChangeColor("VVVVVVVVVVVVVVVVV");
        // The watcher is given the clear button iv_close and wraps this inner TextWatcher. Only
        // afterTextChanged does work here.
        limitInputTextWatcher = new LimitInputTextWatcher(mEtVin, "[^0-9A-Z- && [^I] && [^O] && [^Q] ]", iv_close, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is stored in the shared vinCode field, which showPop and the
                // debounced searchRunable read later.
                vinCode = mEtVin.getText().toString().trim();
                LLogNoWrite.w("bcf", "VinActivity---inputContent=" + vinCode);
                // An empty input passes the string "0" as the format argument. Otherwise the
                // length is passed as an integer.
                tvVinWords.setText(StringUtils.getString(R.string.vin_input_words_count, vinCode.isEmpty()?"0": vinCode.length()));
                if (mHandler != null) {
                    // Removing the pending search before posting a new one debounces typing. For
                    // example, three keystrokes 50 ms apart produce one dealSearch, 100 ms after
                    // the third keystroke.
                    mHandler.removeCallbacks(searchRunable);
                    mHandler.postDelayed(searchRunable, 100);
                }
            }
        });
        mEtVin.addTextChangedListener(limitInputTextWatcher);
        // Binds the custom car keyboard to mEtVin in "V" mode. ensureCarKeyboardVisible reuses
        // this instance.
        carKeyBoardUtil = new CarKeyBoardUtil(llKeyParent, KyKeyboard, mEtVin, "V");
        //-----------------------------------car keyboard
        mEtVin.setOnTouchListener((v, event) -> {
            ensureCarKeyboardVisible(llKeyParent, KyKeyboard);
            return false;
        });
        mEtVin.setOnClickListener( v -> ensureCarKeyboardVisible(llKeyParent, KyKeyboard));
        mEtVin.setOnFocusChangeListener((v, hasFocus) -> {
            LLogNoWrite.w("bcf", "VinActivity---hasFocus=" + hasFocus);
            if (hasFocus) {
                // Posting defers showing the keyboard until the focus change has finished being
                // processed.
                mEtVin.post(() -> ensureCarKeyboardVisible(llKeyParent, KyKeyboard));
                // The popup is rebuilt only when it is not already visible. showPop reloads
                // history from storage each time.
                if (mVinHistoryPop == null || !mVinHistoryPop.isShowing()) {
                    showPop();
                }
            } else {
                // Losing focus hides the history dropdown. onTouchEvent triggers this by clearing
                // focus.
                if (mVinHistoryPop != null) {
                    mVinHistoryPop.dismiss();
                }
            }
        });
        setupAccessibility();
    }
    /**
     * Recreates the keyboard helper only if it is null, then shows the car keyboard.
     */
    private void ensureCarKeyboardVisible(LinearLayout llKeyParent, CarKeyboardView KyKeyboard) {
        if (carKeyBoardUtil == null) {
            carKeyBoardUtil = new CarKeyBoardUtil(llKeyParent, KyKeyboard, mEtVin, "V");
        }
        carKeyBoardUtil.showKeyboard();
    }
    /**
     * Sets spoken descriptions for screen readers. findViewById returns null for ids missing from
     * the layout, hence the per-view checks.
     */
    private void setupAccessibility() {
        View backView = findViewById(R.id.tb_linear_left);
        View btLinearRight = findViewById(R.id.tb_linear_right);
        View btLinearRightTwo = findViewById(R.id.tb_linear_right_two);
        if (backView != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(backView, R.string.back);
        }
        if (tb_tv_title != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_title, R.string.get_the_VIN_code);
        }
        if (mEtVin != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mEtVin, R.string.accessibility_vin_input);
        }
        if (iv_close != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_close, R.string.accessibility_close_input);
        }
        if (llyVinScan != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(llyVinScan, R.string.accessibility_vin_scan);
        }
        if (ivVinHelp != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(ivVinHelp, R.string.accessibility_vin_help);
        }
        if (btLinearRight != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btLinearRight, R.string.bluetooth_search_device_tip);
        }
        if (btLinearRightTwo != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btLinearRightTwo, R.string.accessibility_feedback);
        }
    }

    /**
     * The last trimmed input. It is null until the first text change, and TextUtils.isEmpty treats
     * that the same as empty.
     */
    private String vinCode;

    /**
     * Does nothing unless both the history bean and the popup exist. Matching is a
     * case-insensitive substring test under Locale.ENGLISH, which keeps case rules the same on
     * every device locale. For example, history [ABC123, XYZ789] and input "c1" give [ABC123].
     */
    private void dealSearch(String vinCode) {
        LLogNoWrite.w("bcf","VinActivity--dealSearch--vinCode="+vinCode);
        if (mVinHistoryBean == null) {
            LLogNoWrite.w("bcf","VinActivity--dealSearch--历史VIN为空");
            return;
        }
        if (mVinHistoryPop == null) {
            LLogNoWrite.w("bcf","VinActivity--dealSearch--弹框不存在--或者弹框没有显示");
            return;
        }
        List<String> searchList = new ArrayList<>();
        if (!TextUtils.isEmpty(vinCode)) {
            for (String s : mVinHistoryBean.contentList) {
                if (s.toLowerCase(Locale.ENGLISH).contains(vinCode.toLowerCase(Locale.ENGLISH))) {
                    searchList.add(s);
                }
            }
            LLogNoWrite.w("bcf","VinActivity--dealSearch--searchList="+GsonUtils.toJson(searchList));
            mVinHistoryPop.setSearchData(searchList);
        } else {
            LLogNoWrite.w("bcf","VinActivity--dealSearch--mVinHistoryBean.content="+GsonUtils.toJson(mVinHistoryBean.contentList));
            mVinHistoryPop.setSearchData(mVinHistoryBean.contentList);
        }
    }

    private void showPop() {
        // Always reloads from storage under the per-account key, so deletions made through the
        // popup are picked up. With no stored history there is nothing to show.
        mVinHistoryBean = (VinHistoryBean) SPUtils.getBean(mContext, key);
        if (mVinHistoryBean == null) {
            return;
        }
        List<String> searchList = new ArrayList<>();
        if (!TextUtils.isEmpty(vinCode)) {
            for (String s : mVinHistoryBean.contentList) {
                if (s.toLowerCase(Locale.ENGLISH).contains(vinCode.toLowerCase(Locale.ENGLISH))) {
                    searchList.add(s);
                }
            }
        } else {
            LLogNoWrite.w("bcf", "VinActivity--showPop--mVinHistoryBean.content=" + mVinHistoryBean.contentList.size());
            searchList.addAll(mVinHistoryBean.contentList);
        }
        LLogNoWrite.w("bcf", "VinActivity--showPop--searchList=" + searchList.size());
        // Any previous popup is dismissed and dropped, so at most one dropdown is attached to
        // linear_edit.
        if (mVinHistoryPop != null) {
            mVinHistoryPop.dismiss();
            mVinHistoryPop = null;
        }
        // Showing a popup on the window of a finishing or destroyed activity would fail, so the
        // method stops there.
        if (this.isDestroyed() || this.isFinishing())
            return;
        try {
            LLogNoWrite.w("bcf", "VinActivity--showPop--显示弹框");
            mVinHistoryPop = new AutoVinHistoryPop(mContext, linear_edit, searchList, new AutoVinHistoryPop.OnItemListener() {
                @Override
                public void callBack(String name) {
                    // Writing the chosen VIN fires the text watcher, which updates the counter and
                    // schedules a new search. The cursor is then moved to the end of the text.
                    mEtVin.setText(name);
                    mEtVin.requestFocus();
                    mEtVin.setSelection(name.length());
                    mVinHistoryPop.dismiss();
                }

                @Override
                public void allDel() {
                    // Only storage is cleared here. mVinHistoryBean keeps its list in memory until
                    // showPop or delListener reloads it.
                    SPUtils.remove(key);
                    mVinHistoryPop.dismiss();
                }

                @Override
                public void delListener(String contentInfo) {
                    // Reloads from storage, removes the first entry equal to contentInfo and
                    // writes the result back. mVinHistoryBean now refers to this fresh copy.
                    mVinHistoryBean = (VinHistoryBean) SPUtils.getBean(mContext, key);
                    if (mVinHistoryBean == null || mVinHistoryBean.contentList == null)
                        return;
                    mVinHistoryBean.contentList.remove(contentInfo);
                    LLogNoWrite.w("bcf", "VinActivity--showPop--数据删除成功--contentList=" + mVinHistoryBean.contentList.size());
                    SPUtils.putBean(mContext, key, mVinHistoryBean);
                }
            });
            // Drops the popup below the input row, shifted 3 dp to the left.
            mVinHistoryPop.showAsDropDown(linear_edit, -ConvertUtils.dp2px(3), 0);
            mVinHistoryPop.setOnDismissListener(() -> mVinHistoryPop.dismiss());
        } catch (Exception e) {
            // Popup construction errors are only logged, and the screen stays usable without the
            // dropdown.
            LLogNoWrite.e("bcf", "VinActivity--showPop--错误="+ Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The function bean is optional. When it is absent it stays null and is passed as null to
        // getAutoVinShowBeans.
        if (getIntent().hasExtra("function_bean")){
            functionBean = (FunctionBean) getIntent().getSerializableExtra("function_bean");
        }
        downType = getIntent().getIntExtra("down_type", 0);
        maintain = getIntent().getStringExtra("main_tain");
        // History is stored per account: the user id followed by "_HISTORY_VIN". For example, user
        // id 42 gives the key "42_HISTORY_VIN".
        key = LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("USER_ID", true) + "_HISTORY_VIN";
        String type = getIntent().getStringExtra("TYPE");
        mVehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        // For the "Scan" entry type, the loading dialog stays up until an
        // EB_INPUT_VIN_REQUEST_DATA message reaches OnMessageEvent, which calls dialogDismiss.
        if ("Scan".equals(type)) {
            mLoadDialog.show();
        }
        String vin = getIntent().getStringExtra("INPUT_CONTENT");
        if (!TextUtils.isEmpty(vin)) {
            // A prefilled VIN goes through the watcher like typed text, so the counter and search
            // update.
            mEtVin.setText(vin);
        }
        sn = DBUtils.getSn(downType);
        //获取本地车辆信息
        GeekThreadPools.executeWithGeekThreadPool(() -> localVehicles = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All"));
        tvVinWords.setText(StringUtils.getString(R.string.vin_input_words_count, String.valueOf(mEtVin.getText().toString().length())));
        LLog.w("bcf","VinActivity--downType="+downType+"--maintain="+maintain+"--type="+type+"--sn="+sn);
        LLog.w("bcf","VinActivity--functionBean="+GsonUtils.toJson(functionBean));
        LLog.w("bcf","VinActivity--mVehicleInfoBean="+GsonUtils.toJson(mVehicleInfoBean));

    }

    /**
     * The binding lists raw resource ids, while the switch compares R.id constants. A view is
     * handled only when its id appears in both.
     */
    @OnClick({2131364809, 2131364807, 2131364810, 2131363275, 2131363622})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vin_help:
                LLogNoWrite.w("bcf","VinActivity--反馈");
                // The help icon stays disabled while its popup is open and is re-enabled 300 ms
                // after dismissal, so a tap during dismissal cannot open a second popup.
                ivVinHelp.setEnabled(false);
                // Horizontal offset that points the popup at the help icon. For example, with a
                // 300 px row, a 120 px label, a 40 px icon and 8 dp = 24 px: -150 + 120 + 20 + 24
                // = 14.
                int offset=-lyHelp.getWidth()/2+tvVin.getWidth()+ivVinHelp.getWidth()/2+SizeUtils.dp2px(8);
                helpPop = new AutoVinHelpPop(mContext,offset);
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                try {
                                    mHandler.postDelayed(() -> ivVinHelp.setEnabled(true), 300);
                                    LLogNoWrite.w("bcf","VinActivity--反馈111");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .atView(lyHelp)
                        .isLightStatusBar(true)//改变状态栏字体颜色
                        .hasShadowBg(false)
                        .asCustom(helpPop).show();
                break;
            case R.id.lly_vin_scan:
                checkCameraPermission();
                break;
            case R.id.tb_linear_left:
            case R.id.tb_tv_title:
                finish();
                break;
            case R.id.tb_linear_right:
                Utils.skipBluetooth2Activity(mContext, 0,downType);
                break;
            case R.id.tb_linear_right_two:
                // Looks up the main vehicle's code and version asynchronously, then opens feedback
                // with them.
                VehicleUtils.getMainVehicleInfo(mContext, mVehicleInfoBean, downType, (code, version) -> {
                    skipFeedbackActivity(true, mVehicleInfoBean, code, version, downType, 0);
                });
                break;
        }
    }

    //-----------------------------------ocr-----------------------------------//
    private ActivityResultLauncher<Intent> vinScan = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only RESULT_OK is handled. A missing "vin" extra becomes an empty string so trim cannot
        // fail, and setting the text runs the watcher as typing would.
        if (result.getResultCode() == RESULT_OK) {//把返回数据存入Intent
            try {
                Intent intent = result.getData();
                if (intent != null) {//得到传过来的数据
                    String vinCode = intent.getStringExtra("vin");
                    if (TextUtils.isEmpty(vinCode)) {
                            vinCode="";
                    }
                    LLog.w("bcf", "VinActivity--识别VIN--error=cameraScan=3");
                    mEtVin.setText(vinCode.trim());
                }
            } catch (Exception e) {
                LLog.w("bcf", "error=" + e.getMessage());
                e.printStackTrace();
            }
        }
    });

    /**
     * Sets the scanner's colors and texts globally through OCRApp.init before launching
     * OCRVinActivity. The recognized VIN comes back through vinScan.
     */
    private void cameraScan() {
        LLog.w("bcf", "VinActivity--error=cameraScan=");
        OCRConfigBean ocrConfig = new OCRConfigBean();
        ocrConfig.setThemeColorRes(R.color.keyboard_color);
        ocrConfig.setLightOpenTip(mContext.getString(R.string.torch_open));
        ocrConfig.setLightCloseTip(mContext.getString(R.string.torch_close));
        ocrConfig.setScanTitleStr(mContext.getString(R.string.diagnostic_button_scan));
        ocrConfig.setScanTextStr(mContext.getString(R.string.scan_text));
        ocrConfig.setAnalysisStr(mContext.getString(R.string.analyzing));
        ocrConfig.setTitleStr(mContext.getString(R.string.scan_vin_title));
        ocrConfig.setScanBarcodeStr(mContext.getString(R.string.scan_qr));
        ocrConfig.setSecondThemeColorRes(R.color.keyboard_color);
        OCRApp.init(ocrConfig);
        LLog.w("bcf", "VinActivity--error=cameraScan=2");
        Intent intent = new Intent(this, OCRVinActivity.class);
        vinScan.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean msg) {
        // Only messages with bluetooth equal to 1 change the icon; other values leave it as it is.
        // A connection with connectType 1 shows ic_vci_1, any other connected type shows ic_vci_2,
        // and a disconnected state shows ic_vci_0.
        if (msg.getBluetooth() == 1) {
            if (msg.isConnect()) {
                if (msg.getConnectType() == 1) {
                    tb_iv_right.setImageResource(R.mipmap.ic_vci_1);
                } else {
                    tb_iv_right.setImageResource(R.mipmap.ic_vci_2);
                }
            } else {
                tb_iv_right.setImageResource(R.mipmap.ic_vci_0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEtVin.getWindowToken(), 0);
        mEtVin.clearFocus();
        carKeyBoardUtil.hideKeyboard();//点击空白处收起键盘
        return super.onTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAutoVinListAndCopy(Bundle bundle) {
        int type = bundle.getInt("TYPE");
        // Only bundles with TYPE 26 carry auto-VIN results. Any other bundle type is ignored.
        if (type == 26) {
            LLog.w("bcf","VinActivity---isForceQuitDianose="+DiagnoseFragmentActivity.isForceQuitDianose+"---当前页面="+ActivityUtils.getTopActivity().getClass().getSimpleName());
            // Results that arrive after a forced exit from diagnosis are dropped.
            if (DiagnoseFragmentActivity.isForceQuitDianose) {
                LLog.w("bcf","VinActivity--大退返回的数据不在处理");
                return;
            }
            ArrayList<String> autovin_list = bundle.getStringArrayList("AUTOVIN_LIST");
            ArrayList<String> autovin_name = bundle.getStringArrayList("AUTOVIN_NAME");
            ArrayList<String> autoVinCacheList = bundle.getStringArrayList("AUTOVIN_SOFTCODE");
            boolean isNewAutoVinMethod = bundle.getBoolean("AUTOVIN_NEW_METHOD", false);

            LLog.d("bcf","VinActivity---getAutoVinListAndCopy--autovin_list=" + GsonUtils.toJson(autovin_list) + "---autovin_new_method=" + isNewAutoVinMethod);
            LLog.d("bcf","VinActivity---getAutoVinListAndCopy--autovin_name=" + GsonUtils.toJson(autovin_name) + "---autovin_new_method=" + isNewAutoVinMethod);
            LLog.d("bcf","VinActivity---getAutoVinListAndCopy--autovin_softcode=" + GsonUtils.toJson(autoVinCacheList) + "---autovin_new_method=" + isNewAutoVinMethod);

            //新autovin方案，校验文件名称与车型名称
            if (isNewAutoVinMethod) {
                if (autovin_name == null || autovin_list == null) {
                    LLog.d("bcf","autovin 新方法 车型名称为空");
                    return;
                }

                if (autovin_list.size() != autovin_name.size()) {
                    LLog.d("bcf","autovin 文件名称和车型名称数量不一致");
                    return;
                }
            }

            //拿到列表
            if (autovin_list != null && autovin_list.size() > 0) {
                DCApp.collectEvent(this, "Event_Vinreadsucc", "VIN", Constants.mVin);
            } else {
                DCApp.collectEvent(this, "Event_Vinreadfail", "DorritroID", UMConstants.getDorritroId());
            }
            // Fetches the soft records for this serial number with an empty area argument.
            // Candidates are matched against these records.
            List<VehicleSoftBean.Records> recordsList = NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType), downType, "");
            LLogNoWrite.w("bcf","VinActivity--recordsList="+recordsList.size());
            if (autovin_list == null || autovin_list.size() == 0) {
                //不存在
                haveVinNoVehicle();
            } else {
                // Zero matched candidates leads to the unsupported path. Exactly one is checked
                // directly. Two or more open a chooser, where only result code 0 continues to
                // checkSelect.
                ArrayList<AutoVinSelectBean> autoVinSelectBeans = getAutoVinShowBeans(autovin_list, recordsList, functionBean);
                LLogNoWrite.w("bcf","VinActivity--autoVinSelectBeans=" + GsonUtils.toJson(autoVinSelectBeans));
                if (autoVinSelectBeans.size() > 0) {
                    DCApp.collectEvent(this, "Event_Vinreadsucc", "VIN", Constants.mVin);
                    if (autoVinSelectBeans.size() == 1) {
                        checkSelect(autoVinSelectBeans.get(0).getRecords(), false);
                    } else {
                        showAutoVinSelectDialog(autoVinSelectBeans, (code, records) -> {
                            if (code == 0) {
                                checkSelect(records, false);
                            }
                        });
                    }
                } else {
                    haveVinNoVehicle();
                }
            }
        }
    }

    /**
     * Shows the unsupported-vehicle dialog 500 ms later through mHandler. Meanwhile it starts
     * ScanVehicleService with the "autovin_up_log" action, carrying the typed VIN,
     * Constants.mVehInfo and downType.
     */
    private void haveVinNoVehicle() {
        LLog.w("bcf","VinActivity--haveVinNoVehicle--toast");
        DCApp.collectEvent(this, "Event_Vinreadfail", "DorritroID", UMConstants.getDorritroId());
        try {
            mHandler.postDelayed(() -> {
                commonDialog = new CommonDialog(mContext, null, getString(R.string.car_unsupported_2), getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .asCustom(commonDialog)
                        .show();
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String vehInfo = Constants.mVehInfo;
        Intent intent = new Intent(mContext, ScanVehicleService.class);
        intent.setAction("autovin_up_log");
        intent.putExtra("vehicle_vin", mEtVin.getText().toString());
        intent.putExtra("vehicle_info", vehInfo);
        intent.putExtra("diag_type", downType);
        startService(intent);
    }

    private void checkSelect(VehicleSoftBean.Records records, boolean isTry) {
        LLog.w("bcf","VinActivity--checkSelect--softCode="+records.getSoftCode()+"--isTry="+isTry);
        // For the German product, software of effective type 2, or software whose effective time
        // has passed, shows the overdue dialog and stops before any local lookup.
        if (DiagUtils.isGermanProduct()) {
            if (records.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime())) {
                PopUtils.overdueDiaglog(mContext, downType);
                return;
            }
        }
        // dealDiagnoseStatue compares the record with the local vehicles. 0 means diagnose with
        // the returned bean, 1 means download, and 2 means download as a forced update. Any other
        // code does nothing.
        dealDiagnoseStatue(records, localVehicles, (type1, bean) -> {
            LLog.w("bcf","VinActivity--checkSelect--code="+type1);
            if (type1 == 0) {
                diagnoseJudgment(records, bean);
            } else if (type1 == 1) {
                downJudgment(records, false, isTry);
            } else if (type1 == 2) {
                downJudgment(records, true, isTry);
            }
        });
    }

    /**
     * 点击下载
     *
     * @param records 车辆信息
     */
    private void downJudgment(VehicleSoftBean.Records records, boolean isUpdate, boolean isTry) {
        // Posts a download request carrying the record, the trial flag and the force-update flag.
        // The download itself is done by whichever subscriber handles INPUT_AUTOVIN_DOWNSOFT_AUTO.
        LLog.w("bcf","VinActivity--downJudgment--下载过期--softCode="+records.getSoftCode()+"--effectiveType="+records.getEffectiveType()+"--isTry="+isTry+"--isForceUpdate="+isUpdate);
        EBConstants message = new EBConstants();
        message.setWhat(EBConstants.INPUT_AUTOVIN_DOWNSOFT_AUTO);
        message.setObject(records);
        message.setTry(isTry);
        message.setForceUpdate(isUpdate);
        EventBus.getDefault().post(message);
    }

    /**
     * 开始诊断
     *
     * @param records 车辆信息
     */
    private void diagnoseJudgment(VehicleSoftBean.Records records, VehicleInfoBean bean) {
        // Only the local vehicle bean matters here. The record argument is not used.
        startDiagnose(bean);
    }

    /**
     * 过期诊断提示框
     *
     * @param records 车辆信息
     * @param content 提示框内容
     */
    private void tryCountShowDialog(VehicleSoftBean.Records records, SpannableString content) {
        PopUtils.tryCountShowDialog(content, downType, false, i -> {
            LLog.w("bcf","VinActivity--tryCountShowDialog--过期--code="+i);
            // Choosing option 0 submits a trial order. On success, a non-cancelable loading dialog
            // is shown and the record is posted for the trial-order subscriber.
            if (i == 0) {
                CommonHttpUtils.submitTrialOrder(mLoadDialog, sn, (code1, buyListBean) -> {
                    LLog.w("bcf","VinActivity--tryCountShowDialog--试用--code1="+code1);
                    if (code1 == 0) {
                        // The dialog is made non-cancelable so the user waits until OnMessageEvent
                        // dismisses it on a request-complete or request-failed message.
                        mLoadDialog.setCancelTouchOutside(false);
                        mLoadDialog.setCancelable(false);
                        mLoadDialog.show();
                        EventBus.getDefault().post(new EBConstants(EBConstants.EB_INPUT_VIN_SUBMITTRIALORDER, records));
                    }
                });
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants msg) {
        int what = msg.getWhat();
        switch (what) {
            // Both request outcomes dismiss the loading dialog. Only a complete message with a
            // record goes on to checkSelect, with isTry set to true so any download it triggers
            // carries the trial flag.
            case EBConstants.EB_INPUT_VIN_REQUEST_DATA_FAILED:
                //手动输入VIN请求数据失败/无网
                LLog.w("bcf","VinActivity--手动输入VIN请求数据失败或者无网");
                dialogDismiss();
                break;
            case EBConstants.EB_INPUT_VIN_REQUEST_DATA_COMPLETE:
                //手动输入VIN请求数据完成
                LLog.w("bcf","VinActivity--手动输入VIN请求数据完成--11");
                dialogDismiss();
                if (msg.getObject() != null) {
                    LLog.w("bcf","VinActivity--手动输入VIN请求数据完成--22");
                    checkSelect((VehicleSoftBean.Records) msg.getObject(), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 无网已过期，购买试用弹框提示
     *
     * @param bean 车辆信息
     */
    private void noNetOverdueShowDialog(VehicleInfoBean bean) {
        LLog.w("bcf","VinActivity--noNetOverdueShowDialog--弹框--");
        // Option 0 starts diagnosis with the local bean even though the software is overdue and no
        // network is available.
        PopUtils.noNetOverdueShowDialog(downType, i -> {
            if (i == 0) {
                startDiagnose(bean);
            }
        });
    }

    /**
     * 诊断
     *
     * @param bean 车辆信息
     */
    private void startDiagnose(VehicleInfoBean bean) {
        // Same hand-off as the OK button, but using the bean chosen from the auto-VIN result.
        // History is not saved on this path.
        DiagnoseUtil.getInstance().clearSystemIndexBean();
        VinBean vinBean = new VinBean();
        vinBean.setVin(mEtVin.getText().toString());
        //通知当前的 VIN
        EventBus.getDefault().post(vinBean);
        PreUtil.getInstance(mContext).put("VEHICLES_NAME",bean.getName());
        skipDiagnoseFragmentActivity(bean);
    }

    private void skipDiagnoseFragmentActivity(VehicleInfoBean bean) {
        // In VCI boot mode, only a dialog event is posted. The VIN is not stored and diagnosis
        // does not start.
        if (Constants.isBootVci) {
            EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
            return;
        }
        //保存下当前的 VIN
        Constants.mVin = mEtVin.getText().toString();
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        StartDiagnosePrepareUtil.startCompleteDiagnose(
                mContext,
                bean,
                downType,
                maintain,
                localVehicles,
                i -> mHandler.post(() -> {
                    LLog.w("bcf","VinActivity--ThreadName="+Thread.currentThread().getName());
                    mEtVin.clearFocus();
                    if (mVinHistoryPop != null) {
                        mVinHistoryPop.dismiss();
                    }
                    dialogDismiss();
                })
        );

    }

    private void saveHistory() {
        // Prepends the current text and removes duplicates with a LinkedHashSet, which keeps the
        // first occurrence. A re-entered VIN therefore moves to the front. For example, stored [B,
        // A] plus A gives [A, B, A], which becomes [A, B]. The list has no size limit.
        VinHistoryBean tmp = (VinHistoryBean) SPUtils.getBean(mContext, key);
        if (tmp != null && tmp.contentList.size() >= 1) {
            List<String> content = tmp.contentList;
            content.add(0, mEtVin.getText().toString());
            Set<String> lhs = new LinkedHashSet<>(content);
            VinHistoryBean s = new VinHistoryBean();
            s.contentList.addAll(lhs);
            SPUtils.putBean(mContext, key, s);

            // The in-memory copy is refreshed so the next dealSearch filters the updated list
            // without reading storage.
            if (mVinHistoryBean == null)
                mVinHistoryBean = new VinHistoryBean();
            this.mVinHistoryBean.contentList.clear();
            this.mVinHistoryBean.contentList.addAll(s.contentList);


        } else {
            // When nothing is stored, or the stored list is empty, history starts over with just
            // the current VIN.
            List<String> content = new ArrayList<>();
            content.add(mEtVin.getText().toString());
            VinHistoryBean s = new VinHistoryBean();
            s.contentList.addAll(content);
            SPUtils.putBean(mContext, key, s);
            if (this.mVinHistoryBean == null)
                this.mVinHistoryBean = new VinHistoryBean();
            this.mVinHistoryBean.contentList.clear();
            this.mVinHistoryBean.contentList.addAll(s.contentList);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEtVin != null && limitInputTextWatcher != null) {
            mEtVin.removeTextChangedListener(limitInputTextWatcher);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(searchRunable);
        }
    }

    /**
     * Reads vinCode when it runs, not when it is posted, so a debounced search always uses the
     * latest text.
     */
    Runnable searchRunable = new Runnable() {
        @Override
        public void run() {
            dealSearch(vinCode);
        }
    };
}
