/*
 * Runs the emission pre-check screen. It points the diagnosis service's static UI callback at
 * iDiagSetUI2View so the service can push menu, message box and live data screens to this page. It
 * answers those screens with JSON commands over the shared AIDL interface. Menus and standard
 * message boxes go into fragments. Each live data update is read as a pre-check result: its
 * uStatus item picks one outcome, and on status 5 the items after it fill the list and decide pass
 * or fail. EventBus events and local broadcasts drive the VCI icon, the Bluetooth warning and
 * several exit paths, which release DiagnoseUtil and finish after a short delay.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.menu.MenuFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.IMPreCheckAdapter;
import com.dorritro.diag.topscan.tab.bean.IMPreCheckBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DCAppUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.ReadingDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.IDiagSetUI2View;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//排放预检页面
public class IMPreCheckActivity extends BaseActivity implements IDiagnoseTranslateListener {
    private static final String TAG = "IMPreCheckActivity";
    /**
     * Minimum gap between two spoken Bluetooth-disconnect warnings. setVciState compares it with
     * differences of SystemClock.elapsedRealtime(), so a change within 5000 ms of the last spoken
     * warning only sets the description.
     */
    private static final long BLUETOOTH_WARN_ANNOUNCE_INTERVAL_MS = 5000L;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReadingDialog readingDialog;
    private MenuFragment mMenuFragment;
    @BindView(R.id.pb_load)
    ProgressBar mLoadView;
    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;
    private BottomBar mBottomBar;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.linear_qus)
    LinearLayout linear_qus;
    @BindView(R.id.linear_des)
    LinearLayout linear_des;
    @BindView(R.id.tv_qus)
    TextView tv_qus;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_testing_tip_warning)
    TextView tv_testing_tip_warning;
    @BindView(R.id.constraint_top)
    ConstraintLayout constraint_top;
    @BindView(R.id.constraint_main)
    ConstraintLayout constraint_main;
    @BindView(R.id.abLay)
    AppBarLayout abLay;

    /**
     * Backing list for the adapter built in initView. handleData clears and refills this same list
     * in place and then notifies that adapter.
     */
    List<IMPreCheckBean> imPreCheckBeanList = new ArrayList<>();
    private IMPreCheckAdapter adapter;
    /**
     * Copied, with mAction and mClazz, from the latest menu, message box or live data bean, and
     * written into every command by sendCmdJson.
     */
    private int mId = 0;//唯一标识
    private String mAction = "";
    private String mClazz = "";//页面区分Menu和CArtiLiveData;
    private int mLiveDataAction = 0;//0 初始化；1 返回键
    private boolean isOpenDiagnose = true;
    /**
     * Static, so it is shared by every instance of this activity. startDiagnoses copies it from
     * ConnectDiagService, and sendUiCmd drops commands while it is null.
     */
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    private VehicleInfoBean vehicleInfoBean;
    /**
     * While true, onBackPressedAction ignores the back key. Only status 2 sets it, and any call to
     * dismissReadingDialog clears it.
     */
    private boolean isReadingAgreement = false;//是否在执行读取协议
    /**
     * Only gates the one-time completion log in handleData.
     */
    private boolean isComplete = false;//是否检查完成
    /**
     * Null until the first result is shown, so the first pass or fail is always announced; after
     * that, only a flip between the two is announced.
     */
    private Boolean lastPassResultForAccessibility = null;
    /**
     * Last texts set as the result and FAQ descriptions. With TalkBack on, those descriptions are
     * rewritten only when the new text differs, and showTips resets the FAQ text to null on a
     * pass.
     */
    private String lastResultA11yContent = null;
    private String lastFaqA11yContent = null;
    /**
     * Type of the fragment shown last. A screen of the same type updates the existing fragment,
     * and any other type creates a new one.
     */
    private String mLastFragmentName = "";
    /**
     * Starts false, so a first event reporting a disconnect counts as unchanged and is not
     * announced.
     */
    private boolean lastBluetoothConnected = false;
    private long lastBluetoothWarnAnnounceAtMs = 0L;

    @Override
    protected void init() {
        // FLAG_KEEP_SCREEN_ON holds the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_im_pre_check);
        // Registered here and unregistered in onDestroy. RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions to it.
        registerBroadcastReceiver();
        // Clears any low VCI voltage state left from an earlier session before this one starts,
        // and posts LOW_VOL_CLEAR so listeners clear theirs too.
        DialogConstans.vciVolLowTime = 0;
        DialogConstans.isDiagVciVolDialogShowOne = false;
        EventBus.getDefault().post(new EBConstants(EBConstants.LOW_VOL_CLEAR));
        DialogConstans.isBlueOff = false;
        // Set back to false in onDestroy.
        ArtiApp.WITHIN_DIAGNOSE = true;
    }

    @Override
    protected void initView() {
        super.initView();
        mBottomBar = new BottomBar(findViewById(R.id.ll_bottom));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        adapter = new IMPreCheckAdapter(imPreCheckBeanList);
        recyclerView.setAdapter(adapter);
        // Rows are hidden from accessibility services and cannot take focus; the result header and
        // legend carry the spoken description instead.
        recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_left);
        // The legend is read as one description, with its three labels joined by commas.
        String legendDescription = getString(R.string.emission_pre_check_ready) + ", "
                + getString(R.string.emission_pre_check_not_ready) + ", "
                + getString(R.string.result_nonsupport);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_des, legendDescription);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLoadView, getString(R.string.tip_loading_more));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.tb_iv_right.setVisibility(View.GONE);
        titleBar.setLeftOnViewClickListener(() -> getOnBackPressedDispatcher().onBackPressed());
        titleBar.setRightOnViewClickListener(() -> {
            //打开蓝牙连接管理页面
            isOpenDiagnose = false;
            Utils.skipBluetooth2Activity(mContext, 0);
        });
        // The initial icon comes from Constants.mCurrentBTConnType, where 0 is treated as
        // connected. Later changes arrive through setVciState.
        applyTitleBarVciState(Constants.mCurrentBTConnType == 0, R.mipmap.ic_vci_2);
    }

    /**
     * When connected, the static icon shows the given resource and the animation hides; otherwise
     * the animation shows and the icon falls back to ic_vci_0. Both icons are marked decorative,
     * so only the right container is read, as the status text followed by the select-device label.
     */
    private void applyTitleBarVciState(boolean bluetoothConnected, int connectedIconRes) {
        if (bluetoothConnected) {
            titleBar.lottie_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setVisibility(View.VISIBLE);
            titleBar.tb_vci_right.setImageResource(connectedIconRes);
        } else {
            titleBar.lottie_right.setVisibility(View.VISIBLE);
            titleBar.tb_vci_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_0);
        }
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.lottie_right);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_vci_right);
        String statusText = bluetoothConnected
                ? getString(R.string.bluetooth_conning)
                : getString(R.string.bluetooth_no_conn);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                titleBar.getRightLinear(),
                statusText + ", " + getString(R.string.label_select_device));
    }


    @Override
    protected void initData() {
        super.initData();
        // May be null if the intent lacks the extra. startDiagnoses still runs, but the upload
        // below is skipped, and the exit paths then finish at once because
        // DiagnoseUtil.vehicleInfoBean is null.
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        LLog.w("bcf", "车型数据----" + GsonUtils.toJson(vehicleInfoBean));
        startDiagnoses();//开始诊断
        //初始化诊断上传的车型信息
        if (vehicleInfoBean != null) {
            // The upload record gets a fixed soft code and brand for this pre-check, not values
            // taken from the vehicle.
            FeedBackBean feedBackBean = LogFileUtils.getFeedBackBean(0, "", "1");
            feedBackBean.setCarSoftCode("TopScan_PublicSW_IM_PRECHECK_Adr");
            feedBackBean.setCarBrandName("IM_PRECHECK");
            LogUploadManager.startDiagnosis(0, vehicleInfoBean, feedBackBean);
        }
    }

    /**
     * Connects this activity to the diagnosis service. It reads the shared AIDL handle, points the
     * service's static UI callback at iDiagSetUI2View, and stores the vehicle in DiagnoseUtil,
     * where the exit paths check it. It calls mBottomBar, so initView must already have created
     * it.
     */
    private void startDiagnoses() {
        //绑定对象赋值
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;
        //界面赋值
        ConnectDiagService.mIDiagSetUI2View = iDiagSetUI2View;
        //保存的数据
        DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
        LLog.w("bcf", "诊断车型数据:" + GsonUtils.toJson(vehicleInfoBean));
        mBottomBar.setDiagInfo(vehicleInfoBean);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 21);//展示 VCI 状态
        EventBus.getDefault().post(bundle);
    }

    /**
     * 界面赋值
     */
    IDiagSetUI2View iDiagSetUI2View = new IDiagSetUI2View() {
        @Override
        public void setMenuUI(MenuBean menuBean) {
            // A menu ends the live data phase. The list is emptied and mLiveDataAction goes back
            // to 0, so later live data is answered again, and the menu container replaces the
            // result header.
            LLog.w("bcf", "IMPreCheckActivity--setMenuUI");
            mLiveDataAction = 0;
            imPreCheckBeanList.clear();
            adapter.notifyDataSetChanged();
            dismissReadingDialog();
            constraint_main.setVisibility(View.VISIBLE);
            constraint_top.setVisibility(View.GONE);
            mLoadView.setVisibility(View.GONE);
            mId = menuBean.id;
            mClazz = menuBean.clazz;
            mAction = menuBean.action;
            // The first menu after another screen type builds a new fragment, which gets the bean
            // with true in its view-created callback. Further menus in a row update the existing
            // fragment with false.
            if (!mLastFragmentName.equals("MenuFragment")) {
                LLog.w("bcf", "IMPreCheckActivity--setMenuUI1");
                mLastFragmentName = "MenuFragment";
                mMenuFragment = MenuFragment.newInstance(mIDiagnoseAidlInterface);
                mMenuFragment.setBottomBar(mBottomBar);
                mMenuFragment.setIFragmentViewCallback(viewCreated -> mMenuFragment.setDiagnoseData(menuBean, true));
                addFragmentStack(mMenuFragment);
            } else {
                LLog.w("bcf", "IMPreCheckActivity--setMenuUI2");
                mMenuFragment.setDiagnoseData(menuBean, false);
            }
        }

        @Override
        public void setMinInput(MiniInputBean miniInputBean) {
        }

        @Override
        public void setStdMsgBoxUI(StdMsgBoxBean stdMsgBoxBean) {
            LLog.w("bcf", "IMPreCheckActivity--setStdMsgBoxUI");
            mLoadView.setVisibility(View.GONE);
            // Recording id, action and clazz here makes the next command from this activity, such
            // as a back key, carry this message box's values.
            mId = stdMsgBoxBean.id;
            mClazz = stdMsgBoxBean.clazz;
            mAction = stdMsgBoxBean.action;
            // Same reuse rule as setMenuUI: a new fragment only when the previous screen type
            // differed.
            if (!mLastFragmentName.equals("StdShowMsgBoxFragment")) {
                LLog.w("bcf", "IMPreCheckActivity--setStdMsgBoxUI1");
                mLastFragmentName = "StdShowMsgBoxFragment";
                mStdShowMsgBoxFragment = StdShowMsgBoxFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxFragment.setIFragmentViewCallback(viewCreated -> mStdShowMsgBoxFragment.setDiagnoseData(stdMsgBoxBean, true));
                addFragmentStack(mStdShowMsgBoxFragment);
            } else {
                LLog.w("bcf", "IMPreCheckActivity--setStdMsgBoxUI2");
                mStdShowMsgBoxFragment.setDiagnoseData(stdMsgBoxBean, false);
            }
        }

        @Override
        public void setMsgBoxUI(MsgBoxBean msgBoxBean) {
            LLog.w("bcf--setMsgBoxUI", GsonUtils.toJson(msgBoxBean));
        }

        @Override
        public void setHidden(HiddenBean hiddenBean) {
        }

        @Override
        public void setLiveDataUI(LiveDataBean liveDataBean) {
            try {
                // Both containers are hidden on every update; handleData shows the result header
                // again only on status 5.
                constraint_main.setVisibility(View.GONE);
                constraint_top.setVisibility(View.GONE);
                writePreLog(liveDataBean);
                mId = liveDataBean.id;
                mClazz = liveDataBean.clazz;
                mAction = liveDataBean.action;
                // Only the name is recorded and no fragment is added, so a menu or message box
                // that follows always builds a fresh fragment.
                if (!mLastFragmentName.equals("LiveDataFragment")) {
                    mLastFragmentName = "LiveDataFragment";
                }
                handleData(liveDataBean);
                // While mLiveDataAction is 0, each live data update is answered with a no-key
                // command. exitDiagnosis and the back key set it to 1, and after that none are
                // sent until a menu is shown again.
                if (mLiveDataAction == 0) {
                    LLog.w("bcf", "IMPreCheckActivity--发送指令");
                    sendCmdJson(Constant.noKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setTroubleUI(TroubleBean troubleBean) {

        }

        @Override
        public void setCoilReader(CArtiCoilReaderBean cArtiCoilReaderBean) {

        }

        @Override
        public void setReportUI(ReportBean reportBean) {

        }

        @Override
        public void setReportToUI(ReportJsonBean reportToJsonBean) {

        }

        @Override
        public void setInputUI(InputBean inputBean) {

        }

        @Override
        public void setEcuinfoUI(EcuInfoBean ecuInfoBean) {

        }

        @Override
        public void setListUI(ListBean listBean) {

        }

        @Override
        public void setFreezeUI(FreezeBean freezeBean) {

        }

        @Override
        public void setActiveUI(ActiveBean activeBean) {

        }

        @Override
        public void setToast(DiagnoseToastBean diagnoseToastBean) {

        }

        @Override
        public void setNastfVspUI(NastfVspBean nastfVspBean) {

        }

        @Override
        public void setFca(FcaBean fcaBean) {

        }

        @Override
        public void setWheelBrow(WheelBrowBean wheelBrowBean) {

        }

        @Override
        public void setPopupUI(PopupBean popupBean) {

        }

        @Override
        public void setHitStoryDtcitem(DTCInfoBean dtcInfoBean) {

        }

        @Override
        public void setMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean) {

        }

        @Override
        public void setStdMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean) {

        }

        @Override
        public void setAtriPicture(ArtiPictureBean artiPictureBean) {

        }

        @Override
        public void setFreqWaveDataUI(FreqWaveBean freqWaveBean) {

        }

        @Override
        public void setFloatMini(FloatMiniBean cArtiInfoClusterBean) {

        }

        @Override
        public void setFileDialogUI(FileDialogBean fileDialogBean) {

        }

        @Override
        public void setHidMenu(HidMenuBean hidMenuBean) {

        }

        @Override
        public void setObdReview(ObdReviewBean jsonObject) {

        }

        @Override
        public void setMsgBoxPb(StdMsgBoxPbBean stdMsgBoxPbBean) {

        }

        @Override
        public void setMsgBoxDs(StdMsgBoxDsBean stdMsgBoxDsBean) {

        }

        @Override
        public void setMsgBoxGroup(StdMsgBoxGroupBean stdMsgBoxGroupBean) {

        }

        @Override
        public void setSystemUI(SystemBean systemBean) {

        }

        @Override
        public void setWebUI(WebBean webBean) {

        }

        @Override
        public void setFuelLevel(FuelLevelBean fuelLevelBean) {

        }

        @Override
        public void setSoftMall(DiagnoseSoftMall diagnoseSoftMall) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bundle) {
        // Bundles carry a TYPE int: 20 is answered by posting 21, 16 starts an exit, and other
        // values are ignored. A bundle without TYPE reads as 0 and is ignored too.
        int type = bundle.getInt("TYPE");
        if (type == 20) {
            //请求更新View
            Bundle b = new Bundle();
            b.putInt("TYPE", 21);
            EventBus.getDefault().post(b);
        } else if (type == 16) {
            //退出页面
            if (DiagnoseUtil.vehicleInfoBean == null) {
                finish();
                return;
            }
            // Otherwise the diagnosis is released, the loading dialog shows, and the page finishes
            // 1200 ms later on mHandler.
            DiagnoseUtil.getInstance().release();
            mLoadDialog.show();
            try {
                mHandler.postDelayed(() -> {
                    dialogDismiss();
                    finish();
                }, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        // Only events whose getBluetooth() is 1 are handled; any other leaves the title bar and
        // warning untouched.
        if (vciStateBean.getBluetooth() != 1) return;
        boolean isBluetooth = vciStateBean.isConnect();
        // Example: connected, then disconnected at elapsed 60000 ms with the last announcement at
        // 0. The gap is 60000 >= 5000, so the warning is spoken and 60000 is stored. A reconnect
        // and a new disconnect at 62000 ms give a gap of 2000, so that warning is only set as a
        // description.
        boolean statusChanged = lastBluetoothConnected != isBluetooth;
        if (isBluetooth) {
            // Connect type 1 selects ic_vci_1; any other type selects ic_vci_2.
            applyTitleBarVciState(true, (vciStateBean.getConnectType() == 1
                    ? R.mipmap.ic_vci_1 : R.mipmap.ic_vci_2));
            if (tv_testing_tip_warning != null) {
                tv_testing_tip_warning.setVisibility(View.GONE);
            }
        } else {
            applyTitleBarVciState(false, R.mipmap.ic_vci_0);
            if (tv_testing_tip_warning != null) {
                tv_testing_tip_warning.setVisibility(View.VISIBLE);
                tv_testing_tip_warning.setText(R.string.per_testing_bluetooth_not_connected);
                String bluetoothWarningA11yText = getString(R.string.per_testing_bluetooth_not_connected);
                if (statusChanged) {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_testing_tip_warning,
                            bluetoothWarningA11yText);
                    long nowMs = SystemClock.elapsedRealtime();
                    if (nowMs - lastBluetoothWarnAnnounceAtMs >= BLUETOOTH_WARN_ANNOUNCE_INTERVAL_MS) {
                        if (AccessibilityUtils.INSTANCE.isTalkBackEnabled(this)) {
                            tv_testing_tip_warning.announceForAccessibility(bluetoothWarningA11yText);
                        }
                        // The time is stored even when TalkBack is off, so the 5000 ms window
                        // starts from every qualifying change.
                        lastBluetoothWarnAnnounceAtMs = nowMs;
                    }
                } else {
                    // A repeated disconnect event refreshes the description but never speaks.
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_testing_tip_warning,
                            bluetoothWarningA11yText);
                }
            }
        }
        lastBluetoothConnected = isBluetooth;
    }


    /**
     * 处理数据
     */
    public void handleData(LiveDataBean liveDataBean) {
        // statusCode starts at 0 and is set only when the item named uStatus is reached. So an
        // item joins the list only if it comes after uStatus and uStatus parsed as 5. Example:
        // [A=1, uStatus=5, B=1, C=2] yields B and C, since A was seen while statusCode was still
        // 0; C's value 2 then makes showPassOrFail report a fail.
        List<LiveDataBean.Item> item = liveDataBean.item;
        imPreCheckBeanList.clear();
        LLog.w("bcf", "IMPreCheckActivity--statusCode= 重置数据--item=" + GsonUtils.toJson(item));
        // A null or empty item list clears the data and changes nothing else on screen.
        if (item != null && item.size() > 0) {
            int statusCode = 0;
            for (int i = 0; i < item.size(); i++) {
                LiveDataBean.Item beanItems = item.get(i);
                String name = beanItems.Name;
                IMPreCheckBean imPreCheckBean = new IMPreCheckBean();
                imPreCheckBean.setName(name);
                // Names are matched with equals on the item's Name, so a null name throws and is
                // caught in setLiveDataUI.
                if (name.equals("uStatus")) {
                    statusCode = Integer.parseInt(beanItems.Value);
                    imPreCheckBean.setValue(statusCode);
                }
                // uStatus itself is never added to the list, and nothing is added when the status
                // is not 5.
                if (statusCode == 5 && !name.equals("uStatus")) {
                    imPreCheckBean.setValue(Integer.parseInt(beanItems.Value));
                    imPreCheckBeanList.add(imPreCheckBean);
                }
            }
            LLog.w("bcf", "IMPreCheckActivity--statusCode=" + statusCode + "----imPreCheckBeanList=" + imPreCheckBeanList.size());
            // Status values outside 1 to 5, including 0 when no uStatus item came, only leave the
            // cleared list behind.
            if (statusCode == 1) {
                //1 ： [连接错误]
                dismissReadingDialog();
                TToast.shortToast(mContext, R.string.bluetooth_connect_error);
                // exitDiagnosis sends back and sets mLiveDataAction to 1, so setLiveDataUI sends
                // no no-key reply for this update.
                exitDiagnosis();
            } else if (statusCode == 2) {
                //2 ： [读取中...]
                //Reading...
                isReadingAgreement = true;//正在执行读取协议
                showReadingDialog();
            } else if (statusCode == 3) {
                //3 ： [未通过]
                //Not Passed
                dismissReadingDialog();
                // The failure page is started before exitDiagnosis sends back to the service.
                startActivity(new Intent(mContext, PerTestingFailActivity.class));
                exitDiagnosis();
            } else if (statusCode == 4) {
                //4 ： [进度错误]
                //Progress Error
                dismissReadingDialog();
                TToast.shortToast(mContext, R.string.emission_pre_check_progress_error);
                exitDiagnosis();
            } else if (statusCode == 5) {
                //5 ： [检查完成]
                //Completed
                constraint_top.setVisibility(View.VISIBLE);
                dismissReadingDialog();
                showPassOrFail();
                // Only the first completion is logged here. Every status 5 update notifies the
                // adapter of the refilled list.
                if (!isComplete) {
                    isComplete = true;
                    LLog.w("bcf", "IMPreCheckActivity--检查完成");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports a pass unless some listed item has value 2, so an empty list counts as a pass.
     * Example: values 1, 3, 2 reach 2 at the third item, break, and give a fail.
     */
    private void showPassOrFail() {
        boolean isPass = true;//默认true
        for (IMPreCheckBean imPreCheckBean : imPreCheckBeanList) {
            if (imPreCheckBean.getValue() == 2) {
                isPass = false;
                break;
            }
        }
        iv_img.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.VISIBLE);
        iv_img.setImageResource(isPass ? R.mipmap.im_pic_pass : R.mipmap.im_pic_failed);
        tv_content.setText(isPass ? R.string.emission_pre_check_pass_tips : R.string.emission_pre_check_not_pass_tips);
        String resultText;
        if (isPass) {
            resultText = getString(R.string.emission_pre_check_pass_tips);
        } else {
            resultText = getString(R.string.emission_pre_check_not_pass_tips);
        }
        // With TalkBack on, the result descriptions are set only when the text changes.
        boolean talkBackEnabled = AccessibilityUtils.INSTANCE.isTalkBackEnabled(this);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(iv_img);
        String functionName = getString(R.string.emission_pre_check_function);
        String content = functionName + ", " + resultText;
        // On the first call lastResultA11yContent is null, so the descriptions are always set
        // then.
        boolean contentChanged = !resultText.equals(lastResultA11yContent);
        // With TalkBack off, the descriptions are rewritten on every call.
        if (!talkBackEnabled || contentChanged) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title, content);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_content, resultText);
            lastResultA11yContent = resultText;
        }
        // On the first call a null value counts as changed. After that, only a switch between pass
        // and fail is announced, and only if TalkBack is on.
        boolean resultChanged = lastPassResultForAccessibility == null
                || lastPassResultForAccessibility != isPass;
        if (resultChanged) {
            if (talkBackEnabled) {
                tv_content.announceForAccessibility(resultText);
            }
            lastPassResultForAccessibility = isPass;
        }
        showTips(isPass);
    }

    /**
     * The FAQ block shows only on a fail. It is read as one description made of the question and
     * answer texts, and both child views are marked decorative. On a pass the cached FAQ text is
     * cleared, so the next fail sets it again.
     */
    private void showTips(boolean isPass) {
        linear_qus.setVisibility(isPass ? View.GONE : View.VISIBLE);
        if (!isPass) {
            String faqDescription = tv_qus.getText().toString() + ", " + tv_des.getText().toString();
            if (!AccessibilityUtils.INSTANCE.isTalkBackEnabled(this)
                    || !faqDescription.equals(lastFaqA11yContent)) {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_qus, faqDescription);
                lastFaqA11yContent = faqDescription;
            }
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(tv_qus);
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(tv_des);
        } else {
            lastFaqA11yContent = null;
        }
    }

    /**
     * One dialog is created on first need and reused for the rest of the activity.
     */
    private void showReadingDialog() {
        if (null == readingDialog) {
            readingDialog = new ReadingDialog(mContext);
        }
        readingDialog.show();
    }

    /**
     * Also clears isReadingAgreement, so every path that calls this re-enables the back key, even
     * when no dialog is showing.
     */
    private void dismissReadingDialog() {
        isReadingAgreement = false;//退出读取协议
        if (null != readingDialog && readingDialog.isShowing()) {
            readingDialog.dismiss();
        }
    }

    /**
     * Setting mLiveDataAction to 1 stops further no-key replies to live data. The back command
     * goes out with the current id, action and clazz.
     */
    private void exitDiagnosis() {
        mLiveDataAction = 1;
        sendCmdJson(Constant.back());
        LLog.w("bcf--", "exitDiagnosis");
    }

    private void writePreLog(LiveDataBean liveDataBean) {
    }

    private static void logLiveDataBean(LiveDataBean liveDataBean) {
        try {
            LLog.w(TAG, TimeUtil.getTime() + "--setLiveDataUI--" + GsonUtils.toJson(liveDataBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回键事件
     */
    @Override
    protected void onBackPressedAction() {
        if (isReadingAgreement) return;//读取协议中不响应返回
        dismissReadingDialog();
        // What happens depends on the clazz of the last screen. Live data is left with a back
        // command, stops the no-key replies and re-expands the app bar. A menu posts the String
        // ExitMenuData on the EventBus for its subscribers. Any other screen just sends back.
        if (mClazz.equals("CArtiLiveData")) {
            LLog.w("bcf--", "退出livedata");
            mLiveDataAction = 1;
            sendCmdJson(Constant.back());
            abLay.setExpanded(true, true);
        } else if (mClazz.equals("CArtiMenu")) {
            LLog.w("bcf--", "退出menu");
            EventBus.getDefault().post("ExitMenuData");
        } else {
            LLog.w("bcf--", "整个返回");
            sendCmdJson(Constant.back());
        }
    }

    /**
     * Uses the action recorded from the last screen the service showed.
     */
    private void sendCmdJson(int cmd) {
        sendCmdJson(cmd, mAction);
    }

    /**
     * Builds a command object with the keys Cmd, id, action and clazz. Example: after a live data
     * bean with id 7, a back command carries id 7 and clazz CArtiLiveData, so it is tied to that
     * screen.
     */
    private void sendCmdJson(int cmd, String action) {
        JSONObject sendJsonObject = new JSONObject();
        sendJsonObject.put("Cmd", cmd);
        sendJsonObject.put("id", mId);
        sendJsonObject.put("action", action);
        sendJsonObject.put("clazz", mClazz);
        String jsonString = sendJsonObject.toJSONString();
        sendUiCmd(jsonString);
    }

    /**
     * When the interface is null, the command is logged as an error and dropped. A RemoteException
     * means the call to the service failed and leads to showExitDialog.
     */
    private void sendUiCmd(String text) {
        LLog.e("bcf", "sendUiCmd" + text);
        try {
            if (mIDiagnoseAidlInterface != null) {
                mIDiagnoseAidlInterface.sendUiCmd(text);
            } else {
                LLog.e("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
            }
        } catch (RemoteException e) {
            showExitDialog();
            e.printStackTrace();
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STOP_DIAGNOSE_SERVICE");
        intentFilter.addAction("DIAGNOSE_LOG_UPLOAD");
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // STOP_DIAGNOSE_SERVICE is ignored once the activity is finishing or destroyed;
            // otherwise it opens the exit flow. DIAGNOSE_LOG_UPLOAD ends the upload session and
            // clears DC data but keeps the page open.
            switch (action) {
                case "STOP_DIAGNOSE_SERVICE":
                    //诊断服务停止
                    if (isDestroyed() || isFinishing()) return;
                    showExitDialog();
                    break;
                case "DIAGNOSE_LOG_UPLOAD":
                    LogUploadManager.diagnosisEnd();
                    DCAppUtils.cleanDc();
                    break;
            }
        }
    };

    /**
     * 获取推送消息
     *
     * @param ebConstants 推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants ebConstants) {
        // Other event codes are ignored. An exit push ends the log upload and clears DC data
        // before exitDiag runs.
        if (ebConstants.getWhat() == EBConstants.PUSH_MSG_EXIT_DIAGNOSE) {
            LLog.d("bcf", "IMPreCheckActivity--推送消息退出诊断--ThreadName=" + Thread.currentThread().getName());
            LogUploadManager.diagnosisEnd();
            DCAppUtils.cleanDc();
            exitDiag();
        }
    }

    /**
     * Same release and close as TYPE 16 in receiveCopy, except the 500 ms wait runs on a pool
     * thread and finish is posted back to mHandler. With no stored vehicle the page finishes at
     * once.
     */
    private void showExitDialog() {
        try {
            if (DiagnoseUtil.vehicleInfoBean == null) {
                LLog.w("bcf", "IMPreCheckActivity--showExitDialog1");
                finish();
                return;
            }
            DiagnoseUtil.getInstance().release();
            mLoadDialog.show();
            // Sleeping on a pool thread keeps the main thread free, and the UI calls return
            // through mHandler.post.
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.post(() -> {
                    dialogDismiss();
                    LLog.w("bcf", "IMPreCheckActivity--showExitDialog2");
                    finish();
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in init.
        unregisterReceiver(mReceiver);
        MainUtils.sendDiagEventBusPost(false);
        mAction = null;
        mClazz = null;
        mBottomBar = null;
        DCAppUtils.cleanDc();
        // Undoes the flag set in init. LMS then checks server time and token refresh before the
        // base class tears down.
        ArtiApp.WITHIN_DIAGNOSE = false;
        LMS.getInstance().checkServerTime();
        LMS.getInstance().checkRefreshTokenTime();
        super.onDestroy();
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }

    public TitleHolder getTitleHolder() {
        return mTitleHolder;
    }

    /**
     * Value returned by getTranslate; only setTranslate or a direct write to this public field
     * changes it.
     */
    public int isTranslate = 0;

    @Override
    public int getTranslate() {
        return isTranslate;
    }

    @Override
    public void setTranslate(int isTranslate) {
        this.isTranslate = isTranslate;
    }
}
