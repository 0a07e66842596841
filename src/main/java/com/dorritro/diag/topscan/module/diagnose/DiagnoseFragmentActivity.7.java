package com.dorritro.diag.topscan.module.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.activetest.ActiveTestNewFragment;
import com.dorritro.diag.topscan.module.diagnose.coilreader.CoilReaderFragment;
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.EcuInfoFragment;
import com.dorritro.diag.topscan.module.diagnose.fca.FcaFragment;
import com.dorritro.diag.topscan.module.diagnose.filedialog.FileDialogFragment;
import com.dorritro.diag.topscan.module.diagnose.freeze.FreezeFragment;
import com.dorritro.diag.topscan.module.diagnose.freqwave.FreqWaveFragment;
import com.dorritro.diag.topscan.module.diagnose.fuellevel.FuelLevelFragment;
import com.dorritro.diag.topscan.module.diagnose.gateway.GatewayHintShopFragment;
import com.dorritro.diag.topscan.module.diagnose.hidden.HiddenFragment;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.HidMenuFragment;
import com.dorritro.diag.topscan.module.diagnose.input.InputFragment;
import com.dorritro.diag.topscan.module.diagnose.list.ListFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.menu.MenuFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.MsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxDsFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxGroupFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxPbFragment;
import com.dorritro.diag.topscan.module.diagnose.pop.PopupFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportEditFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportFragment;
import com.dorritro.diag.topscan.module.diagnose.system.SystemNewFragment;
import com.dorritro.diag.topscan.module.diagnose.trouble.TroubleFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.webview.WebViewsFragment;
import com.dorritro.diag.topscan.module.diagnose.wheelbrow.WheelBrowFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the diagnosis screens in fl_content. Each fragment gets the same AIDL interface, title
 * holder and bottom bar.
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {

    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;
    private MsgBoxFragment mMsgBoxFragment;

    private StdShowMsgBoxGroupFragment mStdShowMsgBoxGroupFragment;
    private StdShowMsgBoxDsFragment mStdShowMsgBoxDsFragment;


    private MenuFragment mMenuFragment;
    private SystemNewFragment mSystemFragment;
    private InputFragment mInputFragment;
    private EcuInfoFragment mEcuInfoFragment;
    private LiveDataFragment mLiveDataFragment;
    private ActiveTestNewFragment mActiveTestFragment;
    private ListFragment mListFragment;
    private TroubleFragment mTroubleFragment;
    private FreezeFragment mFreezeFragment;
    private WebViewsFragment mWebViewsFragment;
    private ReportFragment mReportFragment;
    private ReportEditFragment mReportEditFragment;
    private FileDialogFragment mFileDialogFragment;
    private CoilReaderFragment mCoilReaderFragment;
    private PopupFragment mPopupFragment;
    private GatewayHintShopFragment mGatewayHintShopFragment;
    private HidMenuFragment mHidMenuFragment;
    private HiddenFragment mHiddenFragment;
    private StdShowMsgBoxPbFragment mStdShowMsgBoxPbFragment;
    private FreqWaveFragment mfreqWaveFragment;
    private FcaFragment mFcaFragment;
    private FuelLevelFragment mFuelLevelFragment;
    private WheelBrowFragment mWheelBrowFragment;


    private BottomBar mBottomBar;
    /**
     * Static, so every instance shares it, and each initFragment call overwrites it.
     */
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;


    @BindView(com.dorritro.diag.topscan.R.id.tv_diag_history)
    TextView mTvHistory;

    @BindView(com.dorritro.diag.topscan.R.id.ll_system)
    LinearLayout mLlSystem;

    private VehicleInfoBean vehicleInfoBean;


    private String sn;
    /**
     * A value of 2 skips saving the vehicle to the recent list.
     */
    public int downType = 0;

    //悬浮窗 id 与对应视图，按加入顺序保存
    private final LinkedHashMap<Integer, TextView> mFloatMiniLimitMap = new LinkedHashMap<>();


    /**
     * Status reaches only the fragment currently shown in fl_content, and only if it is the
     * gateway or Fca screen. Any other screen gets nothing. The field checks matter because
     * clearFragment nulls both fields.
     */
    private void sendVciStatusToFragment(boolean status, String sn) {
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(com.dorritro.diag.topscan.R.id.fl_content);
        if (null != mainFragment) {
            if (mainFragment instanceof GatewayHintShopFragment) {
                if (null != mGatewayHintShopFragment)
                    mGatewayHintShopFragment.setVciConnect(status, sn);
            } else if (mainFragment instanceof FcaFragment) {
                if (null != mFcaFragment) mFcaFragment.setVciConnect(status, sn);
            }
        }

    }

    private void initFragment() {
        // The shared static interface is read from ConnectDiagService inside the first call, so
        // every newInstance call below must come after it or it would receive a stale or null
        // reference.
        mStdShowMsgBoxFragment = StdShowMsgBoxFragment.newInstance(mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface);
        mMsgBoxFragment = MsgBoxFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxGroupFragment = StdShowMsgBoxGroupFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxDsFragment = StdShowMsgBoxDsFragment.newInstance(mIDiagnoseAidlInterface);


        mMenuFragment = MenuFragment.newInstance(mIDiagnoseAidlInterface);
        mSystemFragment = SystemNewFragment.newInstance(mIDiagnoseAidlInterface);
        mInputFragment = InputFragment.newInstance(mIDiagnoseAidlInterface);
        mEcuInfoFragment = EcuInfoFragment.newInstance(mIDiagnoseAidlInterface);
        mLiveDataFragment = LiveDataFragment.newInstance(mIDiagnoseAidlInterface);
        mActiveTestFragment = ActiveTestNewFragment.newInstance(mIDiagnoseAidlInterface);
        mListFragment = ListFragment.newInstance(mIDiagnoseAidlInterface);
        mTroubleFragment = TroubleFragment.newInstance(mIDiagnoseAidlInterface);
        mFreezeFragment = FreezeFragment.newInstance(mIDiagnoseAidlInterface);
        mWebViewsFragment = WebViewsFragment.newInstance(mIDiagnoseAidlInterface);
        mReportFragment = ReportFragment.newInstance(mIDiagnoseAidlInterface);
        mReportEditFragment = ReportEditFragment.newInstance(mIDiagnoseAidlInterface);
        mFileDialogFragment = FileDialogFragment.newInstance(mIDiagnoseAidlInterface);
        mCoilReaderFragment = CoilReaderFragment.newInstance(mIDiagnoseAidlInterface);
        mPopupFragment = PopupFragment.newInstance(mIDiagnoseAidlInterface);
        mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
        mHidMenuFragment = HidMenuFragment.newInstance(mIDiagnoseAidlInterface);
        mHiddenFragment = HiddenFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxPbFragment = StdShowMsgBoxPbFragment.newInstance(mIDiagnoseAidlInterface);


        mStdShowMsgBoxFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxFragment.setBottomBar(mBottomBar);
        mMsgBoxFragment.setTitleHolder(mTitleHolder);
        mMsgBoxFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxGroupFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxGroupFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxDsFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxDsFragment.setBottomBar(mBottomBar);

        mMenuFragment.setTitleHolder(mTitleHolder);
        mMenuFragment.setBottomBar(mBottomBar);
        mSystemFragment.setTitleHolder(mTitleHolder);
        mSystemFragment.setBottomBar(mBottomBar);
        mInputFragment.setTitleHolder(mTitleHolder);
        mInputFragment.setBottomBar(mBottomBar);
        mEcuInfoFragment.setTitleHolder(mTitleHolder);
        mEcuInfoFragment.setBottomBar(mBottomBar);
        mLiveDataFragment.setTitleHolder(mTitleHolder);
        mLiveDataFragment.setBottomBar(mBottomBar);
        mActiveTestFragment.setTitleHolder(mTitleHolder);
        mActiveTestFragment.setBottomBar(mBottomBar);
        mListFragment.setTitleHolder(mTitleHolder);
        mListFragment.setBottomBar(mBottomBar);
        mTroubleFragment.setTitleHolder(mTitleHolder);
        mTroubleFragment.setBottomBar(mBottomBar);
        mFreezeFragment.setTitleHolder(mTitleHolder);
        mFreezeFragment.setBottomBar(mBottomBar);
        mWebViewsFragment.setTitleHolder(mTitleHolder);
        mWebViewsFragment.setBottomBar(mBottomBar);
        mReportFragment.setTitleHolder(mTitleHolder);
        mReportFragment.setBottomBar(mBottomBar);
        mFileDialogFragment.setTitleHolder(mTitleHolder);
        mFileDialogFragment.setBottomBar(mBottomBar);
        mReportEditFragment.setTitleHolder(mTitleHolder);
        mReportEditFragment.setBottomBar(mBottomBar);
        mCoilReaderFragment.setTitleHolder(mTitleHolder);
        mCoilReaderFragment.setBottomBar(mBottomBar);
        mPopupFragment.setTitleHolder(mTitleHolder);
        mPopupFragment.setBottomBar(mBottomBar);
        mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
        mGatewayHintShopFragment.setBottomBar(mBottomBar);
        mHidMenuFragment.setTitleHolder(mTitleHolder);
        mHidMenuFragment.setBottomBar(mBottomBar);
        mHiddenFragment.setTitleHolder(mTitleHolder);
        mHiddenFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxPbFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxPbFragment.setBottomBar(mBottomBar);

        // Created after the shared setters above but given the same interface, title holder and
        // bottom bar. Fca, fuel level and wheel brow are not created here and stay null.
        mfreqWaveFragment = FreqWaveFragment.newInstance(mIDiagnoseAidlInterface);
        mfreqWaveFragment.setTitleHolder(mTitleHolder);
        mfreqWaveFragment.setBottomBar(mBottomBar);


        // Live data decides when the empty-state view is shown, and the activity owns that view.
        mLiveDataFragment.setOnShowNoDataView(new LiveDataFragment.OnShowNoDataListener() {
            @Override
            public void show(boolean isShow) {
                showNoDataView(isShow);
            }
        });
        // Posted so focus is requested after the title view is attached and laid out.
        getTitleHolder().mTvTitle.post(() -> {
            getTitleHolder().mTvTitle.requestFocus();
        });
    }

    /**
     * Expects vehicleInfoBean to be set, since it is read without a null check before the bottom
     * bar gets it.
     */
    private void startDiagnose() {
        ConnectDiagService.mIDiagSetUI2View = iDiagSetUI2View;
        saveRecentLyData(vehicleInfoBean);
        // This must be set before setVinInfo below, which reads it rather than the field.
        DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
        LLog.w("bcf", "诊断车型数据:" + GsonUtils.toJson(vehicleInfoBean));
        LLog.w("bcf", "诊断车型语言2:" + vehicleInfoBean.getLanguage());
        mBottomBar.setDiagInfo(vehicleInfoBean);

        setVinInfo(); //历史记录的VIN
        FirebaseCrashlyticsUtils.setLogInfo(mContext, downType, vehicleInfoBean);
        Bundle bundle = new Bundle();
        // Other screens listening on EventBus for a Bundle with TYPE 21 learn that diagnosis has
        // started.
        bundle.putInt("TYPE", 21);
        EventBus.getDefault().post(bundle);
    }

    /**
     * 在后台线程保存最近使用的车型数据
     */
    private void saveRecentLyData(VehicleInfoBean infoBean) {
        // Runs on a pool thread, so downType and sn are read when the task runs, not when it is
        // queued. Nothing is saved when downType is 2 or when no matching record is found.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (infoBean != null && downType != 2) {
                VehicleSoftBean.Records data = NetSoftUtils.getVehicleSoftBeanByVehicleInfoBean(sn, infoBean);
                if (null != data) RecentlyUtils.saveRecentLyData(data, downType);
            }
        });
    }


    private void setDragFloat(TextView textView, FloatMiniBean info) {
        // The current text is trimmed but info.content is not, so content with leading or trailing
        // spaces is set again on every call.
        if (!textView.getText().toString().trim().equals(info.content))
            textView.setText(info.content);
        if (info.visible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private boolean containsFloatMini(FloatMiniBean info) {
        // Keyed by info.id, so a repeated id refers to the view already stored rather than adding
        // a new one.
        return mFloatMiniLimitMap.containsKey(info.id);
    }

    private TextView whichFloatMini(int id) {
        return mFloatMiniLimitMap.get(id);
    }

    /**
     * Drops only the map entry of the oldest id, because the LinkedHashMap keeps insertion order
     * and putting an existing id again does not move it. On an empty map this does nothing, and
     * the view itself is left untouched.
     */
    private void removeFirst() {
        Iterator<Integer> it = mFloatMiniLimitMap.keySet().iterator();
        if (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    /**
     * Returns the view of the oldest entry without removing it, or null when the map is empty.
     * Pair it with removeFirst to evict the oldest float.
     */
    private TextView getRemoveFirst() {
        Iterator<Map.Entry<Integer, TextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<Integer, TextView> firstEntry = iterator.next();
            return firstEntry.getValue();
        } else {
            return null;
        }
    }


    /**
     * Empty or null vehicle fields are stored as "", so the report never holds null for them. The
     * vehicle info comes from the bottom bar and must be set.
     */
    private void initReportBean(ReportJsonBean mReportJsonBean) {
        VehicleInfoBean vehicleInfoBean = getBottomBar().getVehicleInfoBean();
        mReportJsonBean.getSoftInfoBean().setVehicleName(TextUtils.isEmpty(vehicleInfoBean.getName()) ? "" : vehicleInfoBean.getName());
        mReportJsonBean.getSoftInfoBean().setVehicleVersion(TextUtils.isEmpty(vehicleInfoBean.getVersion()) ? "" : vehicleInfoBean.getVersion());
        mReportJsonBean.getSoftInfoBean().setVehicleVIN(TextUtils.isEmpty(vehicleInfoBean.getVin()) ? "" : vehicleInfoBean.getVin());
        mReportJsonBean.getDescribeInfoBean().setModelSoftVersion(!TextUtils.isEmpty(vehicleInfoBean.getVersion()) ? vehicleInfoBean.getVersion() : "");
    }


    /**
     * Only these references are dropped. Menu, system, report edit, file dialog, coil reader,
     * hidden menus, the Pb and plain message boxes and the wave fragment are kept. Later callers
     * must null-check the fields cleared here.
     */
    private void clearFragment() {
        mInputFragment = null;
        mEcuInfoFragment = null;
        mLiveDataFragment = null;
        mActiveTestFragment = null;
        mListFragment = null;
        mTroubleFragment = null;
        mFreezeFragment = null;
        mWebViewsFragment = null;
        mReportFragment = null;
        mMsgBoxFragment = null;
        mStdShowMsgBoxGroupFragment = null;
        mStdShowMsgBoxDsFragment = null;
        mFuelLevelFragment = null;
        mWheelBrowFragment = null;
        mFcaFragment = null;
        mGatewayHintShopFragment = null;
        mPopupFragment = null;
        setVinInfo();
    }


    /**
     * 设置 VIN
     */
    private void setVinInfo() {
        if (DiagnoseUtil.vehicleInfoBean != null) {
            String vin = DiagnoseUtil.vehicleInfoBean.getVin();
            // For name "A", version "V1.0" and vin "X1" this gives "A / V1.0   VIN：X1". With an
            // empty vin it gives "A / V1.0".
            String vinStr = DiagnoseUtil.vehicleInfoBean.getName() + " / " + DiagnoseUtil.vehicleInfoBean.getVersion() + (TextUtils.isEmpty(vin) ? "" : "   VIN：" + vin);
            mTvHistory.setText(vinStr);
            // Screen readers announce the same text that is shown.
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHistory,vinStr);
        }
    }

    /**
     * Shows the system bar only while a system screen is current.
     */
    private void isCurrentSystem(boolean isSystem) {
        mLlSystem.setVisibility(isSystem ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8889 reaches the live data screen only for RESULT_OK, 2345 or 2346. This runs
        // even when data is null, so the fragment may receive null.
        if (requestCode == 8889) {
            if (resultCode == Activity.RESULT_OK || resultCode == 2345 || resultCode == 2346) {
                if (mLiveDataFragment != null)
                    mLiveDataFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // All remaining request codes read extras, so they are skipped when no Intent comes back.
        if (data != null) {
            // Codes 17 and 18 are handled the same way. The code is passed on so the edit screen
            // can tell them apart. select_result must be present or size() throws.
            if (requestCode == 17) {
                LogUtils.dTag("fqp", "---" + requestCode);
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                Log.d("fqp", "已选图片数：" + result.size());
                if (mReportEditFragment != null)
                    mReportEditFragment.addImages(result, requestCode, isCameraImage);
            } else if (requestCode == 18) {
                LogUtils.dTag("fqp", "---" + requestCode);
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                Log.d("fqp", "已选图片数：" + result.size());
                if (mReportEditFragment != null)
                    mReportEditFragment.addImages(result, requestCode, isCameraImage);
            } else if (requestCode == 8888) {//支付返回结果
                if (resultCode == Activity.RESULT_OK){
                    int intExtra = data.getIntExtra("is_pay_result", 0);
                    LLog.w("bcf", "DiagnoseFragmentActivity--支付结果--intExtra=" + intExtra);

                    // Only a pay result of 1 shows the dialog. Any other value, including the
                    // default 0, does nothing.
                    if (intExtra == 1){
                        String tip = getString(com.dorritro.diag.topscan.R.string.pay_success_exit_diagnose);
                        String title = getString(com.dorritro.diag.topscan.R.string.app_tip);
                        paySuccessDialog(tip,title,3);
                    }
                }

            }

        }
    }
}
