/*
 * Builds a developer test screen of numbered rows. Most rows flip a boolean flag in PreUtil
 * preferences, and the rest run one-off actions such as starting scan services, opening other
 * screens, clearing stored markers, zipping logs or filling storage with a padding file. initData
 * fills dataList once and initView binds it to a BackDoorAdapter. Clicks go through
 * onItemListener, which sends toggle rows to switchListener and action rows to itemListener by
 * serial number. The title bar's search field narrows the shown list through a one-second
 * debounced runnable that swaps the adapter's data between dataList and a filtered list holding
 * the same row objects, while heavy file work runs on GeekThreadPools threads.
 */
package com.dorritro.diag.topscan.tab.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.ImageBean;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.tab.adapter.BackDoorAdapter;
import com.dorritro.diag.topscan.tab.bean.BackDoorBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.MaintenanceActivity;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.tab.store.WebViewPayActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiscountUtils;
import com.dorritro.diag.topscan.utils.GetPathFromUri4kitkat;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.ImageListPop;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.wallet.WalletActivity;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in dataList and the adapter; initData calls adapter.notifyDataSetChanged, so
 * it needs initView to have created the adapter before it runs.
 */
public class BackDoorActivity extends BaseActivity {
    private static final String TAG = "BackDoorActivity";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Made visible by showNoData only when the adapter holds no rows, as after a search that
     * matches nothing.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Full, unfiltered list of rows, built once in initData. The adapter is given this same list
     * at creation and again whenever the search text is cleared, while a search hands it a new
     * list holding a subset of these same objects.
     */
    List<BackDoorBean> dataList = new ArrayList<>();
    BackDoorAdapter adapter;
    /**
     * Value read from the key_back_door_lock preference; initData adds the environment-switch row
     * (serial 4) only when it equals the fixed code compared there.
     */
    String strBackDoorPassword;
    /**
     * Latest search text, written by the text watcher and read by myRunable when the debounce
     * delay ends; an empty value means every row is shown.
     */
    String kerWord = "";

    /**
     * Image picker popup held while it is shown; the popup callback sets it back to null on
     * dismiss.
     */
    private ImageListPop imageListPop;
    /**
     * Call counter for setOccupyFiles: odd counts create the padding file and even counts delete
     * it, so successive calls alternate.
     */
    private int count = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_back_door);

        // The storage readings are taken and logged on a pool thread, keeping file-system queries
        // off the calling thread.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLogNoWrite.d("bcf", "BackDoorActivity--setOccupyFiles--可用大小--availableExternalMemorySize=" + Utils.getAvailableExternalMemorySize() + "--外部可用大小=" + SDCardUtils.getExternalAvailableSize());
            String urlParams = Utils.getUrlParams("http://api.vendor.example:8022/h5/share/#/success?language=1&registerSource=2&productType=4&platformSubType=1255&clientType=2", "productType");
        });
        // parseAppConfig runs on the calling thread and only prints to standard output.
        parseAppConfig();

    }

    /**
     * Sets up the list with a vertical layout, a drawable divider, the default item animator and
     * the adapter over dataList, plus the two click routes into onItemListener.
     */
    @Override
    protected void initView() {
        super.initView();
        // The title's back arrow uses onBack, so it leaves search mode first instead of closing
        // the screen at once.
        titleBar.setLeftOnViewClickListener(this::onBack);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException
        // rather than later inside the decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_1, null)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BackDoorAdapter(dataList);
        // Whole-row taps act only for rows whose switch type is 1, the action rows; toggle rows
        // react through the child-click listener on their right-hand area below.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            EditText editText = view.findViewById(R.id.et_content);
            LLogNoWrite.w("bcf", "BackDoorActivity--1--editText=" + editText.getText().toString());
            // The position indexes adapter.getData(), the list currently shown, so after a search
            // narrows the list it still resolves to the tapped row object.
            BackDoorBean backDoorBean = adapter.getData().get(position);
            if (backDoorBean.getSwitchType() == 1) {
                onItemListener(position, backDoorBean, editText);
            }
        });
        // Registering linear_right is what makes the child-click listener fire for it; taps there
        // run onItemListener for any row type.
        adapter.addChildClickViewIds(R.id.linear_right);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            EditText editText = view.findViewById(R.id.et_content);
            LLogNoWrite.w("bcf", "BackDoorActivity--2--editText=" + editText.getText().toString());
            BackDoorBean backDoorBean = adapter.getData().get(position);
            onItemListener(position, backDoorBean, editText);
        });
        recyclerView.setAdapter(adapter);
        getDensity();
    }

    /**
     * Logs the screen's densityDpi and scale factor; for example a 480 dpi screen reports density
     * 3.0, since the scale is the dpi divided by 160.
     */
    private void getDensity() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int density = dm.densityDpi;
        float density1=dm.density;
        LLogNoWrite.w(TAG, "dpi=" + density+"--density="+density1);
    }

    /**
     * Configures the title bar's search mode: the right icon swaps the title for a search field
     * and opens the keyboard, the clear icon empties the field, and every edit reruns the
     * debounced filter.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.tb_tv_title.setText("后门功能列表");
        titleBar.tb_linear_right.setVisibility(View.VISIBLE);
        titleBar.tb_iv_right.setImageResource(R.mipmap.diagnosis_icon_search);
        titleBar.tb_iv_right.setVisibility(View.VISIBLE);
        titleBar.setRightOnViewClickListener(() -> {
            titleBar.getTitle().setVisibility(View.GONE);
            titleBar.tb_linear_left_two.setVisibility(View.GONE);
            titleBar.tb_linear_search.setVisibility(View.VISIBLE);
            titleBar.tb_linear_right.setVisibility(View.GONE);
            // Focus is requested before showSoftInput because the input method shows the keyboard
            // for the focused view; SHOW_IMPLICIT marks the request as not explicitly made by the
            // user.
            titleBar.tb_et_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(titleBar.tb_et_search, InputMethodManager.SHOW_IMPLICIT);
        });
        titleBar.tb_et_search.setHint(R.string.please_enter);
        // Clearing the text fires afterTextChanged with an empty value, which hides the clear icon
        // and restores the full list after the debounce delay.
        titleBar.tb_iv_close.setOnClickListener(v -> titleBar.tb_et_search.getText().clear());
        titleBar.tb_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon only has a use when there is text, so it is hidden at length 0.
                titleBar.tb_iv_close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                kerWord = s.toString();
                searchListByKey();
            }
        });
        // A keyboard height of 0 means the keyboard is closed, so the cursor is hidden then and
        // shown while the keyboard is up.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            LLogNoWrite.w("bcf", "BackDoorActivity--键盘监听--height=" + height);
            titleBar.tb_et_search.setCursorVisible(height != 0);
        });
    }

    /**
     * Builds every row in display order from stored preference values. Each toggle row reads its
     * flag once, and for most keys the row's switch state is the inverse of the stored flag, while
     * upload_addTestReport and upload_dc_http are passed as stored; switchListener keeps this same
     * split when it updates a row after a tap.
     */
    @Override
    protected void initData() {
        super.initData();

        strBackDoorPassword = PreUtil.getInstance(mContext).get("key_back_door_lock", "");

        boolean isSwitch = PreUtil.getInstance(mContext).get("auto_upload_log", false);
        // Example: auto_upload_log defaults to false, so on first launch this row is created with
        // switch state true.
        dataList.add(new BackDoorBean("禁止上传诊断日志", !isSwitch, 0, 0));
        LLog.w(TAG, "禁止上传日志isSwitch=" + isSwitch);
        boolean boolUploadAddTestReport = PreUtil.getInstance(mContext).get("upload_addTestReport", true);
        // Stored default is true and the value is passed without inversion, so the row starts with
        // state true and switchListener updates it through its else branch.
        dataList.add(new BackDoorBean("禁止上传检测报告", boolUploadAddTestReport, 0, 1));
        LLog.w(TAG, "禁止上传检测报告isSwitch=" + boolUploadAddTestReport);
        dataList.add(new BackDoorBean("拷贝车型测试", true, 1, 2));
        dataList.add(new BackDoorBean("CHECKQC", true, 1, 3));
        // Only this row depends on the stored lock value; with any other value serial 4 is never
        // built, so itemListener's case 4 cannot be reached from the list.
        if (!TextUtils.isEmpty(strBackDoorPassword) && strBackDoorPassword.equals("2580")) {
            dataList.add(new BackDoorBean("切换环境", true, 1, 4));
        }
        dataList.add(new BackDoorBean("功能掩码列表", true, 1, 5));
        dataList.add(new BackDoorBean("系统掩码列表", true, 1, 6));
        // isSwitch is reassigned for each key just before its row is created; each row takes the
        // value at construction, so later reassignments do not change earlier rows.
        isSwitch = PreUtil.getInstance(mContext).get("backdoor_switch_function_system", false);
        dataList.add(new BackDoorBean("开启后门掩码值", !isSwitch, 0, 26));
        LLog.w(TAG, "开启后门掩码值isSwitch=" + isSwitch);
        dataList.add(new BackDoorBean("查看反馈附带信息", true, 1, 7));
        dataList.add(new BackDoorBean("跳转WebView测试", true, 1, 27));
        isSwitch = PreUtil.getInstance(mContext).get("show_down_net_speed", false);
        dataList.add(new BackDoorBean("显示下载网速", !isSwitch, 0, 8));
        isSwitch = PreUtil.getInstance(mContext).get("open_publishtime", false);
        dataList.add(new BackDoorBean("开启发布时间判断车型", !isSwitch, 0, 9));
        LLog.w(TAG, "开启发布时间判断车型isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("open_history_diagnose", true);
        dataList.add(new BackDoorBean("开启显示历史诊断", !isSwitch, 0, 10));
        LLog.w(TAG, "开启显示历史诊断isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("open_buy_soft_list", false);
        dataList.add(new BackDoorBean("关闭购买判断", !isSwitch, 0, 11));
        LLog.w(TAG, "关闭购买判断isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("close_bluetooth_reconnect", false);
        dataList.add(new BackDoorBean("关闭蓝牙重连", !isSwitch, 0, 12));
        LLog.w(TAG, "关闭蓝牙重连isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("open_sn_update", false);
        dataList.add(new BackDoorBean("开启固件升级去除判断条件", !isSwitch, 0, 13));
        LLog.w(TAG, "开启固件升级去除判断条件isSwitch=" + isSwitch);
        boolUploadAddTestReport = PreUtil.getInstance(mContext).get("upload_dc_http", true);
        dataList.add(new BackDoorBean("禁止上传埋点数据", boolUploadAddTestReport, 0, 14));
        LLog.w(TAG, "禁止上传埋点数据isSwitch=" + boolUploadAddTestReport);
        isSwitch = PreUtil.getInstance(mContext).get("fault_code_details_remove_vehicle", false);
        dataList.add(new BackDoorBean("维修资料去除车型判断", !isSwitch, 0, 15));
        LLog.w(TAG, "维修资料去除车型判断isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("down_soft_remove_condition", false);
        dataList.add(new BackDoorBean("去除下载车型判断条件", !isSwitch, 0, 16));
        LLog.w(TAG, "去除下载车型判断条件isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("search_bluetooth_remove_mac", false);
        dataList.add(new BackDoorBean("搜索蓝牙去除mac判断", !isSwitch, 0, 17));
        LLog.w(TAG, "搜索蓝牙去除mac判断isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("diagnose_service_exceptions", false);
        dataList.add(new BackDoorBean("模拟诊断服务异常", !isSwitch, 0, 18));
        LLog.w(TAG, "模拟诊断服务异常isSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("open_low_vci_vol", false);
        dataList.add(new BackDoorBean("开启低电压8V", !isSwitch, 0, 19));
        LLog.w(TAG, "开启低电压8VisSwitch=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("search_bluetooth_any_name", false);
        dataList.add(new BackDoorBean("搜索蓝牙不限制名称", !isSwitch, 0, 21));
        LLog.w(TAG, "搜索蓝牙不限制名称isSwitch=" + isSwitch);
        dataList.add(new BackDoorBean("android14 pop弹框", true, 1, 22));
        isSwitch = PreUtil.getInstance(mContext).get("bluetooth_upgrade_version_compare", false);
        dataList.add(new BackDoorBean("蓝牙模块升级不比较版本", !isSwitch, 0, 23));
        LLog.w(TAG, "蓝牙模块升级不比较版本isSwitch=" + isSwitch);
        dataList.add(new BackDoorBean("进入ble蓝牙模式", true, 1, 24));
        // is_wallet_show is read only for the log line below; the wallet row itself is an action
        // row with a fixed state of true.
        isSwitch = PreUtil.getInstance(mContext).get("is_wallet_show", false);
        dataList.add(new BackDoorBean("进入钱包", true, 1, 25));
        LLog.w(TAG, "是否显示钱包=" + isSwitch);
        dataList.add(new BackDoorBean("进入商城", true, 1, 28));
        dataList.add(new BackDoorBean("清除商城弹框标记", true, 1, 29));
        isSwitch = PreUtil.getInstance(mContext).get("backdoor_upload_log_time", false);
        // The newline splits the row label over two lines; the search filter still matches against
        // the whole string including it.
        dataList.add(new BackDoorBean("设置日志上传时间校验\n仅限软测使用(3分钟)", !isSwitch, 0, 30));
        LLog.w(TAG, "设置日志上传时间校验=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("diag_type_compare_ini", false);
        dataList.add(new BackDoorBean("设置诊断所有类型对比INI\n仅限DIAG、IMMO、MOTO类型", !isSwitch, 0, 31));
        LLog.w(TAG, "设置诊断所有类型对比INI=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("backdoor_net_no_vehicle", false);
        dataList.add(new BackDoorBean("本地有车型服务器无车型\n仅限(克莱斯勒)", !isSwitch, 0, 32));
        LLog.w(TAG, "本地有车型服务器无车型\n仅限(克莱斯勒)=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_ISUNZIP", false);
        dataList.add(new BackDoorBean("设置正在解压", !isSwitch, 0, 33));
        LLog.w(TAG, "设置正在解压=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_ISDOWN", false);
        dataList.add(new BackDoorBean("设置正在下载", !isSwitch, 0, 34));
        LLog.w(TAG, "设置正在下载=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", false);
        dataList.add(new BackDoorBean("允许非选中SN连接app", !isSwitch, 0, 35));
        LLog.w(TAG, "是否允许非选中的SN设备连接app=" + isSwitch);
        dataList.add(new BackDoorBean("清除主页面弹框本地标记", true, 1, 36));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_POPWINDOW_ONE", false);
        dataList.add(new BackDoorBean("活动弹框不限制", !isSwitch, 0, 37));
        LLog.w(TAG, "活动弹框不限制=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_CHANGE_POPWINDOW_TYPE", false);
        dataList.add(new BackDoorBean("改变弹框类型\n(popWindow=1改为popWindow=2)", !isSwitch, 0, 38));
        LLog.w(TAG, "改变弹框类型=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_AI", false);
        dataList.add(new BackDoorBean("开启AI功能", !isSwitch, 0, 39));
        LLog.w(TAG, "开启AI功能=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_TIME", false);
        dataList.add(new BackDoorBean("开启车型过时时间(AD900_CarSW_CHRYSLER)", !isSwitch, 0, 40));
        LLog.w(TAG, "开启车型过时时间=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_OVERDUE", false);
        dataList.add(new BackDoorBean("开启车型过时状态(AD900_CarSW_CHRYSLER)", !isSwitch, 0, 41));
        LLog.w(TAG, "开启车型过时状态=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("NOT_VERIFIED_SERVER_TIME_EXCEPTION", false);
        dataList.add(new BackDoorBean("取消校验服务器与本地时间异常", !isSwitch, 0, 42));
        LLog.w(TAG, "取消校验服务器与本地时间异常=" + isSwitch);
        dataList.add(new BackDoorBean("设置token有效校验时间", true, 1, 43));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_SOFT_TRY_COUNT", false);
        dataList.add(new BackDoorBean("开启获取试用次数", !isSwitch, 0, 44));
        LLog.w(TAG, "开启获取试用次数=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_SUBMITTRIALORDER", false);
        dataList.add(new BackDoorBean("开启领取试用权益", !isSwitch, 0, 45));
        LLog.w(TAG, "开启领取试用权益=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_DIAGNOSE_OVERDUE", false);
        dataList.add(new BackDoorBean("设置诊断内过期", !isSwitch, 0, 46));
        LLog.w(TAG, "设置诊断内过期=" + isSwitch);
        dataList.add(new BackDoorBean("清除首次获取软件列表数据标记(Car和Moto)", true, 1, 47));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_COPY_DIAGNOSE", false);
        dataList.add(new BackDoorBean("拷贝进车不在判断服务器掩码值", !isSwitch, 0, 48));
        LLog.w(TAG, "拷贝进车不在判断服务器掩码值=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_SOFT_INSTALLING", false);
        dataList.add(new BackDoorBean("设置下载软件为安装中", !isSwitch, 0, 49));
        LLog.w(TAG, "设置下载软件为安装中=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_SOFT_TASK_OVERDUE", false);
        dataList.add(new BackDoorBean("设置下载软件任务过期", !isSwitch, 0, 50));
        LLog.w(TAG, "设置下载软件任务过期=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_URL_TOKEN_OVERDUE", false);
        dataList.add(new BackDoorBean("设置获取下载地址Token过期", !isSwitch, 0, 51));
        LLog.w(TAG, "设置下载软设置获取下载地址Token过期件任务过期=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MOBILE_DATA", false);
        dataList.add(new BackDoorBean("开启手机卡下载", !isSwitch, 0, 52));
        LLog.w(TAG, "开启手机卡下载=" + isSwitch);
        dataList.add(new BackDoorBean("设置可用内存剩余(单位MB)", true, 1, 53));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_UNZIP_NOT_DEL_TEM", false);
        dataList.add(new BackDoorBean("解压不处理临时文件", !isSwitch, 0, 54));
        LLog.w(TAG, "解压不处理临时文件=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OUT_OF_MEMORY", false);
        dataList.add(new BackDoorBean("设置存储空间不足", !isSwitch, 0, 55));
        LLog.w(TAG, "设置存储空间不足=" + isSwitch);
        dataList.add(new BackDoorBean("设置MOTO保养功能", true, 1, 56));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
        dataList.add(new BackDoorBean("是否关闭预占用", !isSwitch, 0, 57));
        LLog.w(TAG, "是否关闭预占用=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MAIN_ALL", false);
        dataList.add(new BackDoorBean("是否开启保养52+", !isSwitch, 0, 58));
        LLog.w(TAG, "是否开启保养52+=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_POOL_SIZE", false);
        // The thread-count row also carries an editable value, seeded from
        // BACKDOOR_DOWN_POOL_SIZE_VALUE with a default of 3; switchListener saves the edit text
        // back to that key when the flag is turned on.
        BackDoorBean backDoorBean1 = new BackDoorBean("开启下载线程数", !isSwitch, 0, 59);
        backDoorBean1.setValue(String.valueOf((int) PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_POOL_SIZE_VALUE", 3)));
        dataList.add(backDoorBean1);
        LLog.w(TAG, "开启下载线程数" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", false);
        dataList.add(new BackDoorBean("产品经理使用AI", !isSwitch, 0, 60));
        LLog.w(TAG, "产品经理使用AI=" + isSwitch);
        // The device id is fixed into the label when the row is built; case 61 asks LMS for the id
        // again instead of reading the label.
        dataList.add(new BackDoorBean("设备ID:" + LMS.getInstance().getDeviceId(), true, 1, 61));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SINGLE_NO_CHECK", false);
        dataList.add(new BackDoorBean("是否开启单包不校验FileCheck文件", !isSwitch, 0, 62));
        LLog.w(TAG, "是否开启单包不校验FileCheck文件=" + isSwitch);
        dataList.add(new BackDoorBean("压缩超1G文件(仅用于开发测试)", true, 1, 63));
        dataList.add(new BackDoorBean("清除本地所有标记", true, 1, 64));
        isSwitch = PreUtil.getInstance(mContext).get("backdoor_appTransferCount", false);
        dataList.add(new BackDoorBean("后门控制接收设备提醒", !isSwitch, 0, 66));
        LLog.w(TAG, "后门控制接收设备提醒=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OBFCM_DIALOG", false);
        dataList.add(new BackDoorBean("后门控制OBFCM弹框", !isSwitch, 0, 67));
        LLog.w(TAG, "后门控制OBFCM弹框=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_FIRMWARE_NOT_COMPARING_VERSIONS", false);
        dataList.add(new BackDoorBean("固件升级不比较版本号", !isSwitch, 0, 68));
        LLog.w(TAG, "固件升级不比较版本号=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_FIRMWARE_IGNORE_MASK", false);
        dataList.add(new BackDoorBean("固件升级忽略功能掩码值", !isSwitch, 0, 69));
        LLog.w(TAG, "固件升级忽略功能掩码值=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LOCK_TIMEOUT", false);
        dataList.add(new BackDoorBean("设置锁机超时", !isSwitch, 0, 70));
        LLog.w(TAG, "设置锁机超时=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LOCK_FAIL", false);
        dataList.add(new BackDoorBean("设置锁机失败", !isSwitch, 0, 71));
        LLog.w(TAG, "设置锁机失败=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false);
        dataList.add(new BackDoorBean("设置无邮箱", !isSwitch, 0, 72));
        LLog.w(TAG, "设置无邮箱=" + isSwitch);
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_UPDATE_FIRMWARE", false);
        dataList.add(new BackDoorBean("固件升级不弹框", !isSwitch, 0, 73));
        LLog.w(TAG, "固件升级不弹框=" + isSwitch);
        // Action rows 74 and 75 are created with a switch state of false, unlike the other action
        // rows, which start with true.
        dataList.add(new BackDoorBean("刷隐藏风险提示标记重置", false, 1, 74));
        LLog.w(TAG, "设置风险提示标记重置");
        dataList.add(new BackDoorBean("清除NASTF首次标记", false, 1, 75));
        LLog.w(TAG, "清除NASTF首次标记");
        // This key is prefixed with the current user id, so each user has a separate setting;
        // switchListener case 76 builds the same key.
        isSwitch = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "nastf_offline_expire", false);
        dataList.add(new BackDoorBean("设置NASTF离线数据立即过期", !isSwitch, 0, 76));
        isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DISABLE_STRICT_CHECK_MODE", false);
        dataList.add(new BackDoorBean("关闭严格检查模式(开启或者关闭需要重启APP)", !isSwitch, 0, 77));
        // One full refresh after all rows are added; the adapter was handed dataList in initView,
        // so it sees these rows without a new list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts ScanVehicleService with the given action and a down_type extra; each call delivers
     * its own intent, so the service receives one start per call.
     */
    private void startScanVehicleService(String action, int downType) {
        Intent intent = new Intent(mContext, ScanVehicleService.class);
        intent.setAction(action);
        intent.putExtra("down_type", downType);
        startService(intent);
    }

    /**
     * Opens VehicleFragmentActivity with back_door 1, down_type 0 and an empty main_tain after a
     * 500 ms delay on mHandler; case 3 calls it right after starting the unzip_checkqc service.
     */
    private void startVehicleFragmentActivity() {
        try {
            mHandler.postDelayed(() -> {
                TToast.shortToast(mContext, "打开CHECKQC后门测试");
                Intent intent = new Intent(mContext, VehicleFragmentActivity.class);
                intent.putExtra("down_type", 0);
                intent.putExtra("main_tain", "");
                intent.putExtra("back_door", 1);
                mContext.startActivity(intent);
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry for both click routes: switch type 0 means a toggle handled by switchListener,
     * and any other value runs the row's action in itemListener.
     */
    public void onItemListener(int position, BackDoorBean backDoorBean, EditText editText) {
        if (backDoorBean.getSwitchType() == 0) {
            switchListener(position, backDoorBean, editText);
        } else {
            itemListener(backDoorBean, editText);
        }
    }

    /**
     * Runs the action for a row by its serial number; serials with no case here do nothing.
     * Several cases need a logged-in user and only toast a prompt otherwise, and some need a VCI
     * serial number from DBUtils.
     */
    private void itemListener(BackDoorBean backDoorBean, EditText editText) {
        switch (backDoorBean.getSerialNumber()) {
            // Six service starts with the same action, one for each down type 0, 1, 2, 4, 5 and
            // 16.
            case 2:
                TToast.shortToast(mContext, "打开拷贝车型后门测试");
                startScanVehicleService("back_door_vehicles", 0);
                startScanVehicleService("back_door_vehicles", 1);
                startScanVehicleService("back_door_vehicles", 2);
                startScanVehicleService("back_door_vehicles", 4);
                startScanVehicleService("back_door_vehicles", 5);
                startScanVehicleService("back_door_vehicles", 16);
                break;
            case 3:
                String vciSnCheckQc = DBUtils.getVciSn();
                // Without an activated VCI serial number the action stops before starting the
                // unzip service or scheduling the delayed screen.
                if (TextUtils.isEmpty(vciSnCheckQc)) {
                    TToast.shortToast(mContext, R.string.please_activate_VCI);
                    return;
                }
                startScanVehicleService("unzip_checkqc", 0);
                startVehicleFragmentActivity();
                break;
            case 4:
                TToast.shortToast(ArtiApp.getContext(), UrlConstant.BASE_URL);
                LMS.getInstance().activityEnv();
                break;
            case 5:
                // Cases 5, 6, 25 and 56 open their screens only when LMS reports a login;
                // otherwise they just show a prompt toast.
                if (LMS.getInstance().isLogin()) {
                    Intent intentDiagEntryTypeList = new Intent(mContext, DiagEntryTypeListActivity.class);
                    startActivity(intentDiagEntryTypeList);
                } else {
                    TToast.shortToast(mContext, "请登录");
                }
                break;
            case 6:
                if (LMS.getInstance().isLogin()) {
                    Intent intentDiagEntryTypeList = new Intent(mContext, DiagEntryTypeSystemListActivity.class);
                    startActivity(intentDiagEntryTypeList);
                } else {
                    TToast.shortToast(mContext, "请登录");
                }
                break;
            case 24:
                // Sends the Bluetooth update command first, then posts a Message with what 2013 on
                // the default EventBus for any Message subscribers.
                btEnterUpdate();
                Message messageBle = new Message();
                messageBle.what = 2013;
                EventBus.getDefault().post(messageBle);
                break;
            case 25:
                if (LMS.getInstance().isLogin()) {
                    Intent intentWallet = new Intent(mContext, WalletActivity.class);
                    mContext.startActivity(intentWallet);
                } else {
                    TToast.shortToast(mContext, "请登录");
                }
                break;
            case 26:
                // Both removed keys end with the current user id, so only that user's stored mask
                // values are cleared.
                PreUtil.getInstance(mContext).removeKey("diag_entry_type_value_userid_mask_" + LMS.getInstance().getDorritroId());
                PreUtil.getInstance(mContext).removeKey("diag_entry_SYSTEM_type_value_userid_" + LMS.getInstance().getDorritroId());
                TToast.shortToast(mContext, "清除后门掩码值标记成功");
                break;
            case 27:
                Intent intentPayWebView = new Intent(mContext, WebViewPayActivity.class);
                intentPayWebView.putExtra("skip_type", 4);
                mContext.startActivity(intentPayWebView);
                break;
            case 28:
                Intent intent = new Intent(mContext, MallActivity.class);
                // Launched through mLauncher rather than startActivity so the mall's result comes
                // back to the callback registered at the end of this class.
                mLauncher.launch(intent);
                break;
            case 29:
                PreUtil.getInstance(mContext).put("is_mall_dialog_show", false);
                TToast.shortToast(mContext, "清除商城弹框标记成功");
                break;
            case 7:
                Intent intentFeedBackInfo = new Intent(mContext, FeedBackInfoActivity.class);
                startActivity(intentFeedBackInfo);
                break;
            case 64: //清除本地所有标记
                LLog.w("bcf", "BackDoorActivity--清除本地所有标记");
                // Removes every SPUtils entry whose key contains
                // not_forced_upgrade_show_dialog_flag, then clears the PreUtil store; the rows
                // already on screen are not rebuilt, so their switches keep showing the states
                // they had.
                Map<String, ?> map = SPUtils.getAll();
                LLog.w("bcf", "BackDoorActivity--map=" + GsonUtils.toJson(map));
                Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
                for (Map.Entry<String, ?> entry : entrySet) {
                    // Matching with contains removes every key that has this text anywhere in it,
                    // whatever prefix or suffix it carries.
                    if (entry.getKey().contains("not_forced_upgrade_show_dialog_flag")) {
                        LLog.w("bcf", "BackDoorActivity--key=" + entry.getKey() + "--value=" + entry.getValue());
                        SPUtils.remove(entry.getKey());
                    }
                }
                PreUtil.clearAll();
                TToast.shortToast(mContext, "清除成功");
                break;
            case 53:
                try {
                    // 1M = 1048576
                    String str = editText.getText().toString();
                    // The entered number is megabytes: for example 500 becomes 500 × 1048576 =
                    // 524288000 bytes that setOccupyFiles2 leaves free. Empty or non-numeric input
                    // makes parseLong throw, which the catch turns into a prompt toast.
                    setOccupyFiles2(Long.parseLong(str) * (1024 * 1024));
                } catch (Exception e) {
                    e.printStackTrace();
                    TToast.shortToast(mContext, R.string.please_enter);
                }
                break;
            case 61:
                ClipboardUtils.copyText(LMS.getInstance().getDeviceId());
                TToast.shortToast(mContext, "拷贝成功");
                break;
            case 56:
                if (LMS.getInstance().isLogin()) {
                    Intent mainTainIntent = new Intent(mContext, MaintenanceActivity.class);
                    mainTainIntent.putExtra("down_type", 4);
                    startActivity(mainTainIntent);
                } else {
                    TToast.shortToast(mContext, "请登录");
                }
                break;
            case 63:
                // Zipping runs on a pool thread so the click handler returns at once; progress
                // only goes to the log.
                GeekThreadPools.executeWithGeekThreadPool(this::zipLogFile);
                break;
            case 43:
                Intent intentUpdateTime = new Intent(mContext, UpdateTimeActivity.class);
                mContext.startActivity(intentUpdateTime);
                break;
            case 47: //清除首次获取软件列表数据标记
                String vciSnXz = DBUtils.getVciSn();
                LLog.e(TAG, "BackDoorActivity--清除首次获取软件列表数据标记--sn=" + vciSnXz);
                // With no VCI serial number there is no key to reset, so nothing is written and no
                // toast is shown.
                if (!TextUtils.isEmpty(vciSnXz)) {
                    PreUtil.getInstance(mContext).put("REQUEST_CAR_MOTO_SOFTLIST_" + vciSnXz, false);
                    TToast.shortToast(mContext, "清除首次获取软件列表数据标记成功");
                }
                break;
            case 22:

                // The selection callback only converts each chosen image URI to a file path and
                // logs it.
                imageListPop = new ImageListPop(mContext, list -> {
                    for (ImageBean imageBean : list) {
                        String filePath = GetPathFromUri4kitkat.getPath(mContext, imageBean.getUri());
                        LLog.w("bcf", "BackDoorActivity--filePath=" + filePath);
                    }
                }, new ArrayList<>(), 0, 4);

                // The popup spans the full screen height, ignores touches outside it and keeps the
                // keyboard closed on opening; dismissal releases imageListPop through the
                // callback.
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(this, R.color.black))//获取底部导航栏颜色
                        .autoFocusEditText(false)//false:activity拉起弹窗，不自动弹出键盘
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                imageListPop = null;
                            }
                        })
                        .popupHeight(ScreenUtil.getScreenHeight(mContext))
                        .dismissOnTouchOutside(false)
                        .asCustom(imageListPop)
                        .show();
                break;
            case 36: //清除主页面弹框本地标记
                DiscountUtils.removeDataList();
                TToast.shortToast(mContext, "清除主页面弹框本地标记");
                break;
            case 74: //设置风险提示标记重置
                // Cases 74 and 75 both write true into a key prefixed with the current user id, so
                // they affect only the signed-in user's markers.
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "show_hidden_tips", true);
                TToast.shortToast(mContext, "重置成功");
                break;
            case 75: //清除NASTF首次标记
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "nastf_first_check", true);
                TToast.shortToast(mContext, "清除成功");
                break;
        }
    }

    /**
     * Compresses the folder from FolderUtil.getEuropePath() into a zip under the feedback log
     * path, and returns with only a log line when that folder does not exist. The file name joins,
     * in order, the log name, -Android-V with the app version, the VCI serial number, -FeedBack, a
     * time string from TimeUtil and -Log.zip.
     */
    private void zipLogFile() {
        File folder = new File(FolderUtil.getEuropePath());
        if (!folder.exists()) {
            // 操作失败
            com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--反馈日志为空");
            return;
        }
        String deviceSN = DBUtils.getVciSn();
        // 压缩日志文件
        String fileName = Utils.getLogName() +
                "-Android-V" +
                AppUtil.getVersionName(ArtiApp.getContext()) + "-" + deviceSN + "-FeedBack" +
                "-" + TimeUtil.getTimeName2() + "-Log.zip";
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--fileName=" + fileName);
        String destinationFilePath = FolderUtil.getFeedbackLogPath() + fileName;

        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--destinationFilePath=" + destinationFilePath);
        // ZipUtils reports through the callback; onFinish's success flag is the only outcome acted
        // on.
        ZipUtils.zipFile(folder.getPath(), destinationFilePath, new ZipNewCallback() {
            @Override
            public void onStart() {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--onStart");
            }

            @Override
            public void onProgress(int percentDone, String zipFileName) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--onProgress--percentDone=" + percentDone);
            }

            @Override
            public void onFinish(boolean success) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--success=" + success + "--ThreadName=" + Thread.currentThread().getName());
                // Only failure gets a toast; start, progress and success are just logged.
                if (!success) {
                    TToast.shortToast(mContext, R.string.file_zip_failed);
                }
            }
        });
    }

    /**
     * Builds a LogFileParamsBean for an existing zip and sends it through LMS. The serial number
     * and submitting user are set only when available, car type and problem are both FeedBack, and
     * the extra feedback fields come from LogFileUtils.getFeedBackBean(-1, "", "3").
     */
    private void uploadLogFile(String destinationFilePath) {
        PersonInfoBean infoBean = LMS.getInstance().getLocalUserInfo();
        LogFileParamsBean fileParamsBean = new LogFileParamsBean();
        String deviceSN = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(deviceSN)) {
            fileParamsBean.setSn(deviceSN);
        }
        fileParamsBean.setCarType("FeedBack");
        fileParamsBean.setFilePath(destinationFilePath);
        fileParamsBean.setLogGenerationTime(LogFileUtils.getLogGenerationTime(destinationFilePath));
        if (infoBean != null) {
            fileParamsBean.setSubmitUserName(infoBean.dorritroId);
        }
        fileParamsBean.setProblem("FeedBack");
        fileParamsBean.setOtherDescription(ArtiApp.appDeviceInfo);
        LogFileUtils.setLogFileParamsBean(fileParamsBean, LogFileUtils.getFeedBackBean(-1, "", "3"));
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--FeedBack" + "--uploadLogFile--fileParamsBean=" + GsonUtils.toJson(fileParamsBean));
        LMS.getInstance().uploadLogFile(fileParamsBean, response -> {
            com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--上传日志返回=" + GsonUtils.toJson(response));
            // Response code 2000 counts as success; any other code is turned into a message by
            // StringUtils.getResString using the application context.
            if (response.code == 2000) {
                //上传成功
                TToast.shortToast(mContext, "日志上传成功");
            } else {
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), response.code));
            }
        });
    }

    /**
     * 占用存储大小--优化版
     */
    private void setOccupyFiles2(long resSize) {
        // Fills storage so that only about resSize bytes stay free: on a pool thread it measures
        // free external space, subtracts resSize and appends that many zero bytes to download1.tmp
        // in the soft-download folder. Example: 10000 MB free and resSize 500 MB gives 9500 MB to
        // write. When resSize is at least the free space the difference is zero or negative and
        // the loop writes nothing.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();
            long ss = System.currentTimeMillis();
            LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--可用size=" + availableExternalMemorySize + "--剩余res=" + resSize + "--threadname=" + Thread.currentThread().getName());
            String folderPath = FolderUtil.getSoftDownPath();
            // 检查文件夹是否已存在，如果不存在则创建
            File folder = new File(folderPath);
            // mkdirs also creates missing parent folders; its result is not checked, so a failed
            // create surfaces later as an exception from RandomAccessFile, which the catch prints.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Always the same file name, so repeated runs grow one file rather than creating new
            // ones; writing starts at its current length.
            String path = folderPath + "download1.tmp";
            File file = new File(path);
            long length = file.length();
            LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--文件长度--length=" + length);
            long allTotalSize = availableExternalMemorySize - resSize;

            LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--文件长度--totalSize=" + allTotalSize + "--写入文件大小=" + Utils.convertFileSize(allTotalSize));
            // Mode rw creates the file when missing and keeps existing content; try-with-resources
            // closes the channel and file even when a write throws.
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(path, "rw");
                 FileChannel fileChannel = randomAccessFile.getChannel()) {

                // 将文件位置移到文件末尾
                fileChannel.position(length);
                // 16 MB per write: 9500 MB becomes 593 full chunks plus a last chunk of 12 MB,
                // since 593 × 16 = 9488.
                int bufferSize = 16 * 1024 * 1024; // 16MB
                long totalBytesWritten = 0; // 已写入的字节数

                // 分配一个 ByteBuffer，直接分配可以提高性能
                ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);

                // 创建一个字节数组用于填充数据
                byte[] data = new byte[bufferSize];

                // 循环写入数据，直到达到指定的文件大小
                while (totalBytesWritten < allTotalSize) {
                    // 计算本次需要写入的字节数
                    int bytesToWrite = (int) Math.min(bufferSize, allTotalSize - totalBytesWritten);

                    // 填充数据
                    buffer.put(data, 0, bytesToWrite);
                    // flip sets the limit to the bytes just put and the position to 0, so the
                    // channel writes exactly bytesToWrite bytes from the start of the buffer.
                    buffer.flip();

                    // 写入文件
                    while (buffer.hasRemaining()) {
                        // A single FileChannel.write may write fewer bytes than remain, so it
                        // repeats until the buffer is drained.
                        fileChannel.write(buffer);
                    }

                    // 清空缓冲区，准备下一次写入
                    buffer.clear();

                    // 更新已写入的字节数
                    totalBytesWritten += bytesToWrite;

                    // 显示进度
                    if (totalBytesWritten % (100 * 1024 * 1024) == 0) { // 每100MB显示一次
                        // Because the total grows in 16 MB steps, it lands on a multiple of 100 MB
                        // once every 25 chunks, that is every 400 MB.
                        LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--百分比=" + (totalBytesWritten * 100.0 / allTotalSize));
                    }
                }
                // A second free-space reading after writing; the logged difference in MB and the
                // elapsed minutes show how much space the file took and how long it ran.
                long size1 = Utils.getAvailableExternalMemorySize();
                LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--size1=" + size1 + "--相差=" + ((availableExternalMemorySize - size1) / (1024 * 1024))+"--时间差="+((System.currentTimeMillis()-ss)/1000/60.0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 占用存储大小
     */
    private void setOccupyFiles() {
        // Alternates between two jobs on a pool thread: odd calls preallocate a 10 GiB
        // download1.tmp through preallocateFileSize, and even calls delete everything in the
        // soft-download folder. Each job ends with a toast posted through mHandler.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            count++;
            if (count % 2 == 0) {
                LLogNoWrite.d("bcf", "BackDoorActivity--setOccupyFiles--删除文件--availableExternalMemorySize=" + Utils.getAvailableExternalMemorySize());
                // The delete covers the padding file from either occupy method, since both write
                // download1.tmp in this folder.
                FileUtils.deleteAllInDir(FolderUtil.getSoftDownPath());
                mHandler.post(() -> {
                    TToast.shortToast(mContext, "占用文件删除成功");
                });
            } else {
                long ss = System.currentTimeMillis();
                LLogNoWrite.d("bcf", "BackDoorActivity--setOccupyFiles--设置占用文件");
                long size = Utils.getAvailableExternalMemorySize();
                // 2 × 1024 × 1024 fits in an int and the final 1024L widens the product to long,
                // giving 2147483648 (2 GiB); this reserve and allTotalSize are only logged, since
                // the preallocation below uses a fixed 10 GiB.
                long resSize = 2 * 1024 * 1024 * 1024L;

                long allTotalSize = size - resSize;
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "BackDoorActivity--setOccupyFiles--预分配开始--可用大小=" + size + "--allTotalSize=" + allTotalSize + "--resSize=" + resSize);
                // 10 GiB is 10737418240 bytes; the L suffix keeps the product in long range.
                preallocateFileSize(10 * 1024 * 1024 * 1024L);
                LLogNoWrite.w("bcf", "BackDoorActivity--setOccupyFiles--预分配完成--时间差=" + ((System.currentTimeMillis()-ss)/1000/60.0));
                mHandler.post(() -> {
                    TToast.shortToast(mContext, "占用文件设置成功");
                });

            }
        });

    }

    /**
     * Writes allTotalSize zero bytes to download1.tmp in 1 GiB groups, each split into 100 MiB
     * writes, and logs free space after every group. Example for 10 GiB: ten groups, each made of
     * ten 100 MiB writes and one 23 MiB write, since 1073741824 = 10 × 104857600 + 24117248.
     * Errors are only logged.
     */
    private void preallocateFileSize(long allTotalSize) {

        try {
            String folderPath = FolderUtil.getSoftDownPath();
            // 检查文件夹是否已存在，如果不存在则创建
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            LLogNoWrite.w("bcf", "BackDoorActivity--preallocateFileSize--setOccupyFiles--folderPath=" + folderPath + "--allTotalSize=" + allTotalSize + "--ThreadName=" + Thread.currentThread().getName());

            File file = new File(folderPath + "download1.tmp");
            // A FileOutputStream without append mode truncates an existing file, so each run
            // starts from an empty file, unlike setOccupyFiles2, which appends.
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            List<Integer> integerList = getCount(0, allTotalSize, 1024 * 1024 * 1024);
            LLogNoWrite.d("bcf", "BackDoorActivity--preallocateFileSize--setOccupyFiles--integerList=" + integerList.size());

            FileChannel fileChannel = fileOutputStream.getChannel();
            for (int index = 0; index < integerList.size(); index++) {
                Integer count = integerList.get(index);
                // Splitting each group again keeps every buffer at 100 MiB of heap or less.
                List<Integer> integers = getCount(index, count, 100 * 1024 * 1024);
                for (int i = 0; i < integers.size(); i++) {
                    // ByteBuffer.allocate returns a zero-filled heap buffer, so each write adds
                    // that many zero bytes.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(integers.get(i));
                    fileChannel.write(byteBuffer);
                }
                long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();
                LLogNoWrite.w("bcf", "BackDoorActivity--preallocateFileSize--setOccupyFiles--开始预分配文件的大小=" + file.length() + "--可用大小availableExternalMemorySize=" + availableExternalMemorySize + "--可用大小2=" + SDCardUtils.getExternalAvailableSize() + "--index=" + index);
            }
            // truncate shrinks the file to allTotalSize if more was written and leaves it
            // unchanged when it is shorter.
            fileChannel.truncate(allTotalSize);
            LLogNoWrite.w("bcf", "BackDoorActivity--preallocateFileSize--setOccupyFiles--预分配完成");
        } catch (Exception e) {
            e.printStackTrace();
            LLogNoWrite.d("bcf", "BackDoorActivity--preallocateFileSize--setOccupyFiles--错误信息=" + e.getMessage());
        }


    }

    /**
     * @param totalFileSize 总大小
     * @param size          一次分配大小
     */
    private List<Integer> getCount(int index, long totalFileSize, Integer size) {
        // Splits totalFileSize into pieces of size bytes, with a smaller last piece for any
        // remainder; index only appears in the log lines. Example: 2.5 GiB with 1 GiB pieces gives
        // value 2 and a remainder of 0.5 GiB, so the list is [1 GiB, 1 GiB, 0.5 GiB]; a total of 0
        // gives an empty list. size must be positive, as it is the divisor.
        LLogNoWrite.d("bcf", "BackDoorActivity--getCount--index=" + index + "--setOccupyFiles--size=" + size);
        long res = totalFileSize % size;
        boolean isRes = res > 0 ? true : false;
        long value = totalFileSize / size;
        int count = (int) (isRes ? value + 1 : value);
        LLogNoWrite.d("bcf", "BackDoorActivity--getCount--index=" + index + "--setOccupyFiles--count=" + count + "--size=" + size + "--res=" + res + "--isRes=" + isRes);
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the last slot takes the remainder, and only when one exists; an exact multiple
            // yields equal pieces.
            if (i == (count - 1) && isRes) {
                integerList.add((int) res);
            } else {
                integerList.add(size);
            }
        }
        return integerList;
    }

    /**
     * Builds the JSON command {"Firmware":"BtEnterUpdate"} with fastjson and passes it to sendMsg.
     */
    public void btEnterUpdate() {
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", getClass().getSimpleName() + "--btEnterUpdate");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "BtEnterUpdate");
        sendMsg(jsonObject);
    }

    /**
     * synchronized on this activity, so callers on different threads log and send one command at a
     * time; ConnectDiagService.sendMsg does the sending.
     */
    private synchronized void sendMsg(JSONObject jsonObject) {
        com.dorritro.bluetooth.commons.util.LLog.w("bcf---jsonObject", GsonUtils.toJson(jsonObject));
        ConnectDiagService.sendMsg(jsonObject);
    }

    /**
     * Flips the stored flag behind a toggle row: each case reads the key with the same default
     * initData uses, writes the inverse and leaves the old value in isSwitch. The code after the
     * switch picks what the row shows from that old value and refreshes only this position.
     */
    private void switchListener(int position, BackDoorBean item, EditText editText) {
        boolean isSwitch = true;
        switch (item.getSerialNumber()) {
            case 0: //后门-禁止上传诊断日志
                isSwitch = PreUtil.getInstance(mContext).get("auto_upload_log", false);
                PreUtil.getInstance(mContext).put("auto_upload_log", !isSwitch);
                break;
            case 1: //禁止上传检测报告
                isSwitch = PreUtil.getInstance(mContext).get("upload_addTestReport", true);
                PreUtil.getInstance(mContext).put("upload_addTestReport", !isSwitch);
                break;
            case 8: //后门-显示下载网速
                isSwitch = PreUtil.getInstance(mContext).get("show_down_net_speed", false);
                PreUtil.getInstance(mContext).put("show_down_net_speed", !isSwitch);
                break;
            case 9: //后门-开启发布时间判断车型
                isSwitch = PreUtil.getInstance(mContext).get("open_publishtime", false);
                PreUtil.getInstance(mContext).put("open_publishtime", !isSwitch);
                break;
            case 10: //后门-开启显示历史诊断
                isSwitch = PreUtil.getInstance(mContext).get("open_history_diagnose", true);
                PreUtil.getInstance(mContext).put("open_history_diagnose", !isSwitch);
                break;
            case 11: //后门-关闭购买判断
                isSwitch = PreUtil.getInstance(mContext).get("open_buy_soft_list", false);
                PreUtil.getInstance(mContext).put("open_buy_soft_list", !isSwitch);
                break;
            case 12: //后门-关闭蓝牙重连
                isSwitch = PreUtil.getInstance(mContext).get("close_bluetooth_reconnect", false);
                PreUtil.getInstance(mContext).put("close_bluetooth_reconnect", !isSwitch);
                break;
            case 13://开启固件升级去除判断条件
                isSwitch = PreUtil.getInstance(mContext).get("open_sn_update", false);
                PreUtil.getInstance(mContext).put("open_sn_update", !isSwitch);
                break;
            case 14: //后门-禁止上传埋点数据
                isSwitch = PreUtil.getInstance(mContext).get("upload_dc_http", true);
                PreUtil.getInstance(mContext).put("upload_dc_http", !isSwitch);
                break;
            case 15: //后门-维修资料去除车型判断
                isSwitch = PreUtil.getInstance(mContext).get("fault_code_details_remove_vehicle", false);
                PreUtil.getInstance(mContext).put("fault_code_details_remove_vehicle", !isSwitch);
                break;
            case 16://去除下载车型判断条件
                isSwitch = PreUtil.getInstance(mContext).get("down_soft_remove_condition", false);
                PreUtil.getInstance(mContext).put("down_soft_remove_condition", !isSwitch);
                break;
            case 17: //搜索蓝牙去除mac判断
                isSwitch = PreUtil.getInstance(mContext).get("search_bluetooth_remove_mac", false);
                PreUtil.getInstance(mContext).put("search_bluetooth_remove_mac", !isSwitch);
                break;
            case 18: //后门-模拟诊断服务异常
                isSwitch = PreUtil.getInstance(mContext).get("diagnose_service_exceptions", false);
                PreUtil.getInstance(mContext).put("diagnose_service_exceptions", !isSwitch);
                break;
            case 19: //后门-开启低电压8V
                isSwitch = PreUtil.getInstance(mContext).get("open_low_vci_vol", false);
                PreUtil.getInstance(mContext).put("open_low_vci_vol", !isSwitch);
                break;
            case 21: //搜索蓝牙不限制名称
                isSwitch = PreUtil.getInstance(mContext).get("search_bluetooth_any_name", false);
                PreUtil.getInstance(mContext).put("search_bluetooth_any_name", !isSwitch);
                break;
            case 23: //蓝牙模块升级不比较版本
                isSwitch = PreUtil.getInstance(mContext).get("bluetooth_upgrade_version_compare", false);
                PreUtil.getInstance(mContext).put("bluetooth_upgrade_version_compare", !isSwitch);
                break;
            case 26: //开启后门掩码值
                isSwitch = PreUtil.getInstance(mContext).get("backdoor_switch_function_system", false);
                PreUtil.getInstance(mContext).put("backdoor_switch_function_system", !isSwitch);
                break;
            case 30: //设置日志上传时间校验
                isSwitch = PreUtil.getInstance(mContext).get("backdoor_upload_log_time", false);
                PreUtil.getInstance(mContext).put("backdoor_upload_log_time", !isSwitch);
                break;
            case 31: //设置诊断所有类型对比INI
                isSwitch = PreUtil.getInstance(mContext).get("diag_type_compare_ini", false);
                PreUtil.getInstance(mContext).put("diag_type_compare_ini", !isSwitch);
                break;
            case 32: //设置本地有车型服务器无车型(克莱斯勒)
                isSwitch = PreUtil.getInstance(mContext).get("backdoor_net_no_vehicle", false);
                PreUtil.getInstance(mContext).put("backdoor_net_no_vehicle", !isSwitch);
                break;
            case 33: //设置正在解压
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_ISUNZIP", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_ISUNZIP", !isSwitch);
                break;
            case 34: //设置正在下载
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_ISDOWN", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_ISDOWN", !isSwitch);
                break;
            case 35: //允许非选中SN连接app
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", !isSwitch);
                break;
            case 37: //活动弹框不限制
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_POPWINDOW_ONE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_POPWINDOW_ONE", !isSwitch);
                break;
            case 38: //改变弹框类型
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_CHANGE_POPWINDOW_TYPE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_CHANGE_POPWINDOW_TYPE", !isSwitch);
                break;
            case 39: //开启AI功能
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_AI", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_AI", !isSwitch);
                break;
            case 41: //开启车型过时状态(AD900_CarSW_CHRYSLER)
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_OVERDUE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_SOFT_OVERDUE", !isSwitch);
                break;
            case 40: //开启车型过时时间(AD900_CarSW_CHRYSLER)
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_TIME", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_SOFT_TIME", !isSwitch);
                break;
            case 42: //取消校验服务器与本地时间异常
                isSwitch = PreUtil.getInstance(mContext).get("NOT_VERIFIED_SERVER_TIME_EXCEPTION", false);
                PreUtil.getInstance(mContext).put("NOT_VERIFIED_SERVER_TIME_EXCEPTION", !isSwitch);
                break;
            case 44: //开启获取试用次数
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_SOFT_TRY_COUNT", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_SOFT_TRY_COUNT", !isSwitch);
                break;
            case 45: //开启领取试用权益
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_SUBMITTRIALORDER", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_SUBMITTRIALORDER", !isSwitch);
                break;
            case 46://设置诊断内过期
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_DIAGNOSE_OVERDUE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_DIAGNOSE_OVERDUE", !isSwitch);
                break;
            case 48: //拷贝进车不在判断服务器掩码值
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_COPY_DIAGNOSE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_COPY_DIAGNOSE", !isSwitch);
                break;
            case 49: //设置下载软件为安装中
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_SOFT_INSTALLING", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_SOFT_INSTALLING", !isSwitch);
                break;
            case 50://设置下载软件任务过期
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_SOFT_TASK_OVERDUE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_SOFT_TASK_OVERDUE", !isSwitch);
                break;
            case 51: //设置获取下载地址Token过期
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_URL_TOKEN_OVERDUE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_URL_TOKEN_OVERDUE", !isSwitch);
                break;
            case 52: //开启手机卡下载
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MOBILE_DATA", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_MOBILE_DATA", !isSwitch);
                break;
            case 54://解压不处理临时文件
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_UNZIP_NOT_DEL_TEM", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_UNZIP_NOT_DEL_TEM", !isSwitch);
                break;
            case 55: //设置存储空间不足
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OUT_OF_MEMORY", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OUT_OF_MEMORY", !isSwitch);
                break;
            case 57: //是否关闭预占用
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_FILE_SWITCH_PRE", !isSwitch);
                break;
            case 58://是否开启保养52+
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MAIN_ALL", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_MAIN_ALL", !isSwitch);
                break;
            case 59:
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_POOL_SIZE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_POOL_SIZE", !isSwitch);
                String value = editText.getText().toString();
                // isSwitch holds the old value, so this branch runs when the flag has just become
                // true; empty text stores 0, while the typed text is kept on the row either way.
                if (!isSwitch) {
                    int intValue = 0;
                    if (!TextUtils.isEmpty(value)) {
                        intValue = Integer.parseInt(value);
                    }
                    PreUtil.getInstance(mContext).put("BACKDOOR_DOWN_POOL_SIZE_VALUE", intValue);
                }
                item.setValue(value);
                break;
            case 60: //产品经理使用AI
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", !isSwitch);
                break;
            case 62://是否开启单包不校验FileCheck文件
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SINGLE_NO_CHECK", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OPEN_SINGLE_NO_CHECK", !isSwitch);
                break;
            case 65://开启检查文件MD5次数
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_CHECK_FILE_MD5_COUNT", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_CHECK_FILE_MD5_COUNT", !isSwitch);

                break;
            case 66://开启后门控制接收设备提醒
                isSwitch = PreUtil.getInstance(mContext).get("backdoor_appTransferCount", false);
                PreUtil.getInstance(mContext).put("backdoor_appTransferCount", !isSwitch);
                break;
            case 67://后门控制OBFCM弹框
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OBFCM_DIALOG", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_OBFCM_DIALOG", !isSwitch);
                break;
            case 68: //固件升级不比较版本号
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_FIRMWARE_NOT_COMPARING_VERSIONS", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_FIRMWARE_NOT_COMPARING_VERSIONS", !isSwitch);
                break;
            case 69: //固件升级忽略功能掩码值
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_FIRMWARE_IGNORE_MASK", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_FIRMWARE_IGNORE_MASK", !isSwitch);
                break;
            case 70: //设置锁机超时
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LOCK_TIMEOUT", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_LOCK_TIMEOUT", !isSwitch);
                break;
            case 71: //设置锁机失败标记
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_LOCK_FAIL", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_LOCK_FAIL", !isSwitch);
                break;
            case 72: //设置无邮箱
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_NO_EMAIL", !isSwitch);
                break;
            case 73: //固件升级不弹框
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_UPDATE_FIRMWARE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_NO_UPDATE_FIRMWARE", !isSwitch);
                break;
            case 76:
                isSwitch = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "nastf_offline_expire", false);
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "nastf_offline_expire", !isSwitch);
                break;
            case 77://严格模式
                isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DISABLE_STRICT_CHECK_MODE", false);
                PreUtil.getInstance(mContext).put("BACKDOOR_DISABLE_STRICT_CHECK_MODE", !isSwitch);
                break;
        }
        // 列表中这些项初始显示为取反后的值，切换后显示旧值
        if (item.getSerialNumber() == 0 || item.getSerialNumber() == 8 || item.getSerialNumber() == 9 ||
                item.getSerialNumber() == 10 || item.getSerialNumber() == 11 || item.getSerialNumber() == 12 ||
                item.getSerialNumber() == 13 || item.getSerialNumber() == 15 || item.getSerialNumber() == 16 ||
                item.getSerialNumber() == 17 || item.getSerialNumber() == 18 || item.getSerialNumber() == 19 ||
                item.getSerialNumber() == 21 || item.getSerialNumber() == 23 || item.getSerialNumber() == 30 ||
                item.getSerialNumber() == 31 || item.getSerialNumber() == 26 || item.getSerialNumber() == 32 ||
                item.getSerialNumber() == 33 || item.getSerialNumber() == 34 || item.getSerialNumber() == 35 ||
                item.getSerialNumber() == 37 || item.getSerialNumber() == 38 || item.getSerialNumber() == 39 ||
                item.getSerialNumber() == 40 || item.getSerialNumber() == 41 || item.getSerialNumber() == 42 ||
                item.getSerialNumber() == 44 || item.getSerialNumber() == 45 || item.getSerialNumber() == 46 ||
                item.getSerialNumber() == 48 || item.getSerialNumber() == 49 || item.getSerialNumber() == 50 ||
                item.getSerialNumber() == 51 || item.getSerialNumber() == 52 || item.getSerialNumber() == 54 ||
                item.getSerialNumber() == 55 || item.getSerialNumber() == 57 || item.getSerialNumber() == 58 ||
                item.getSerialNumber() == 59 || item.getSerialNumber() == 60 || item.getSerialNumber() == 62 ||
                item.getSerialNumber() == 65 || item.getSerialNumber() == 66 || item.getSerialNumber() == 67 ||
                item.getSerialNumber() == 68 || item.getSerialNumber() == 69 || item.getSerialNumber() == 70 ||
                item.getSerialNumber() == 71 || item.getSerialNumber() == 72 || item.getSerialNumber() == 73 ||
                item.getSerialNumber() == 76 || item.getSerialNumber() == 77) {
            // The toast reports the new stored state: an old value of false means the flag is now
            // true, so the open label shows. Example for row 0: auto_upload_log goes from false to
            // true and the row gets false, the inverse of the new flag.
            TToast.shortToast(mContext, (isSwitch ? "【关闭】" : "【打开】"));
            item.setSwitch(isSwitch);
        } else {
            TToast.shortToast(mContext, (isSwitch ? "【关闭】" : "【打开】"));
            // Rows 1 and 14, built with their stored flag as is, get the new value instead, so
            // their display follows the flag directly. Example: upload_dc_http goes from true to
            // false and row 14 shows false.
            item.setSwitch(!isSwitch);
        }
        // Only this position rebinds; the position comes from the shown list, so it is right for a
        // filtered list too.
        adapter.notifyItemChanged(position);
    }

    /**
     * EventBus handler run on the main thread for each posted android.os.Message while this
     * activity is registered. getData returns an empty Bundle when none was set, so a Message
     * without a TYPE entry reads 0 and matches no case, as does the what 2013 Message that case 24
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        Bundle bundle = msg.getData();
        int type = bundle.getInt("TYPE");
        switch (type) {
            case 11114:
                boolean result = bundle.getBoolean("result");
                TToast.shortToast(mContext, "开启ble模式");
                break;

        }
    }

    /**
     * Parses a fixed JSON table, from category to name to bit-position string, into nested maps
     * with Gson, then prints a few entries with the mask each position gives through
     * shiftLeftByPosition. Example: ECM 1 gives mask 2, OILRESET 6 gives 64, and INITIALIZE 73
     * gives 2^73 = 9444732965739290427392. Each key read below is present in the literal.
     */
    private void parseAppConfig() {
        String json = "{\n" +
                "  \"BASE\": {\n" +
                "    \"BASE_VER\": \"0\",\n" +
                "    \"BASE_RDTC\": \"1\",\n" +
                "    \"BASE_CDTC\": \"2\"\n" +
                "  },\n" +
                "  \"MAINTENANCE\": {\n" +
                "    \"BASE_RDTC\": \"1\",\n" +
                "    \"BASE_CDTC\": \"2\",\n" +
                "    \"OILRESET\": \"6\",\n" +
                "    \"EPB\": \"8\",\n" +
                "    \"THROTTLE\": \"7\",\n" +
                "    \"STEERING\": \"10\"\n" +
                "  },\n" +
                "  \"SYSTEM\": {\n" +
                "    \"ECM\": \"1\",\n" +
                "    \"TCM\": \"2\",\n" +
                "    \"ABS\": \"3\",\n" +
                "    \"SRS\": \"4\"\n" +
                "  },\n" +
                "  \"CUSTOMIZE\": {\n" +
                "    \"POWER\": \"0\",\n" +
                "    \"ASSIST\": \"1\",\n" +
                "    \"AC\": \"2\",\n" +
                "    \"INSTRUMENTS\": \"3\"\n" +
                "  },\n" +
                "  \"SpcFunType\": {\n" +
                "    \"INITIALIZE\": \"73\",\n" +
                "    \"CODING\": \"74\"\n" +
                "  },\n" +
                "  \"PROGRAMMING\": {\n" +
                "    \"POWER\": \"0\",\n" +
                "    \"ASSIST\": \"1\",\n" +
                "    \"AC\": \"2\"\n" +
                "  }\n" +
                "}";
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Map<String,
        // Map<String, String>> instead of untyped maps.
        Map<String, Map<String, String>> maps = GsonUtils.fromJson(json, new TypeToken<Map<String, Map<String, String>>>() {
        }.getType());
        Map<String, String> base = maps.get("BASE");
        String value = base.get("BASE_VER");
        String ecm = maps.get("SYSTEM").get("ECM");
        String oilreset = maps.get("MAINTENANCE").get("OILRESET");
        String initialize = maps.get("SpcFunType").get("INITIALIZE");
        System.out.println("BackDoorActivity--BASE_VER: " + value + "--base=" + base);
        System.out.println("BackDoorActivity--ECM: " + ecm + "--掩码值=" + shiftLeftByPosition(Integer.parseInt(ecm)));
        System.out.println("BackDoorActivity--OILRESET: " + oilreset + "--掩码值=" + shiftLeftByPosition(Integer.parseInt(oilreset)));
        System.out.println("BackDoorActivity--INITIALIZE: " + initialize + "--掩码值=" + shiftLeftByPosition(Integer.parseInt(initialize)));
    }

    /**
     * Returns 2 to the power of position, the mask with only that bit set, and 0 for negative
     * positions. BigInteger is used because positions of 63 and up, such as 73 here, do not fit in
     * a long.
     */
    public BigInteger shiftLeftByPosition(int position) {
        if (position < 0) {
            return BigInteger.ZERO;
        }
        BigInteger one = BigInteger.ONE;
        return one.shiftLeft(position);
    }

    /**
     * System back runs the same logic as the title bar's back arrow.
     */
    @Override
    protected void onBackPressedAction() {
        onBack();
    }

    /**
     * Back first leaves search mode, restoring the title and search icon and clearing the text,
     * which refills the list through the text watcher; only a back press outside search mode
     * finishes the activity.
     */
    private void onBack() {
        if (titleBar.tb_linear_search.getVisibility() == View.VISIBLE) {
            titleBar.tb_linear_search.setVisibility(View.GONE);
            titleBar.tb_linear_right.setVisibility(View.VISIBLE);
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.getTitle().setVisibility(View.VISIBLE);
            titleBar.tb_et_search.getText().clear();
        } else {
            finish();
        }
    }

    /**
     * 通过搜索关键字过滤列表
     */
    private void searchListByKey() {
        // Debounces filtering: each edit cancels the pending run and schedules a new one 1000 ms
        // later, so typing three letters quickly filters once, a second after the last key.
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable, 1000);
    }

    /**
     * Filtering step run on mHandler: an empty keyword puts dataList back, otherwise it keeps rows
     * whose name contains the keyword. Both are lowercased with Locale.ENGLISH, so Latin letters
     * match in any case and the result does not depend on the device locale; rows without a name
     * are skipped.
     */
    Runnable myRunable = () -> {
        LLogNoWrite.d("bcf", "BackDoorActivity--keyword=" + kerWord + "--ThreadName=" + Thread.currentThread().getName());
        List<BackDoorBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(kerWord)) {
            String word = kerWord.toLowerCase(Locale.ENGLISH);
            for (BackDoorBean backDoorBean : dataList) {
                if (!TextUtils.isEmpty(backDoorBean.getName())) {
                    String s = backDoorBean.getName().toLowerCase(Locale.ENGLISH);
                    if (s.contains(word)) {
                        list.add(backDoorBean);
                    }
                }
            }
            // The filtered list holds the same BackDoorBean objects as dataList, so a toggle made
            // while filtered is still there after the search is cleared.
            adapter.setNewInstance(list);
        } else {
            adapter.setNewInstance(dataList);
        }
        showNoData();
    };

    /**
     * 是否显示暂无数据
     */
    private void showNoData() {
        // Guards against a call before initView has created the adapter.
        if (adapter != null) {
            LLogNoWrite.d("bcf", "BackDoorActivity--itemCount=" + adapter.getItemCount());
            tvNoData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Registered as a field initializer, which runs during construction, because
     * registerForActivityResult has to be called before the activity reaches STARTED; case 28
     * launches the mall through it.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //从 Intent 里获取数据
                    Intent resData = result.getData();
                    // A missing result intent and a missing extra both read as 0 before the value
                    // is logged.
                    int isPayResult = resData != null ? resData.getIntExtra("is_pay_result", 0) : 0;
                    LLog.e(TAG, "BackDoorActivity--支付结果isPayResult=" + isPayResult);
                }
            });
}
