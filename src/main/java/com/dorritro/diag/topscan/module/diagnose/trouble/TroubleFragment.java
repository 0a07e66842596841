/*
 * Shows the trouble codes of one diagnosed system and drives everything reached from it: the
 * report and clear-code buttons, per-code repair lookups, translation and the AI assistant. Rows
 * arrive through setDiagnoseData and the presenter's addItem callback, and taps go back out as
 * command codes through sendCmdJson. When setRepairManualInfo delivers a vehicle and code, a chain
 * of HTTP calls (code information, then details, then batch file URLs) either opens a list, error,
 * no-data or AI page, or downloads a repair XML, builds local HTML from it and shows that. The
 * download steps share fields (xmlName, folderPath, localXMLPath, localHtmlUrl, isFirst and both
 * loading dialogs), so each step relies on the one before having set them. Translation sends four
 * separate queries whose results are merged into the items by index.
 */
package com.dorritro.diag.topscan.module.diagnose.trouble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.dorritro.ai.assistant.AiAssistant;
import com.dorritro.ai.assistant.AiAssistantActivity;
import com.dorritro.ai.assistant.AiProxy;
import com.dorritro.ai.assistant.bean.FaultCodeData;
import com.dorritro.ai.assistant.constant.XmlType;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEnumTime;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.FaultCodeDataActivity;
import com.dorritro.diag.topscan.activity.FaultCodeDetailsActivity;
import com.dorritro.diag.topscan.activity.FaultCodeErrorActivity;
import com.dorritro.diag.topscan.activity.FaultCodeNoDataActivity;
import com.dorritro.diag.topscan.activity.FaultCodeViewActivity;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.FaultCodeBatchBean;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.tab.bean.MallH5ListBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.LastItemSpacerDecoration;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.xml.HtmlHelp;
import com.dorritro.diag.topscan.widget.AiLoadingDialog;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.presenter.module.presenter.trouble.TroublePresenter;
import com.dorritro.presenter.module.view.trouble.TroubleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 诊断故障码界面.
 *
 */
public class TroubleFragment extends MVPBaseDiagnoseFragment<TroubleView, TroublePresenter> implements TroubleView {

    private static final String TAG = "TroubleFragment";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Created once in initView; a non-null adapter marks the list as already built, so later
     * initView calls return early.
     */
    private TroubleAdapter mAdapter = null;
    /**
     * Latest data from setDiagnoseData; the row callbacks, addItem and translation all index into
     * its item list, so it must be set before any of them run.
     */
    private TroubleBean mTroubleBean;
    /**
     * Cleared after the report command is sent and set again by setDiagnoseData, so the report
     * button sends at most one command per data update.
     */
    private boolean isCanClickReport = true;
    public static final String DOWN_URL = "down_url";
    public String url = "";
    /**
     * Path of the HTML file built from the downloaded XML; parseXml sets it and loadView reads it.
     */
    private String localHtmlUrl = "";
    /**
     * localXMLPath, folderPath and xmlName are derived from the URL in download and reused by
     * parseXml and loadView; each new download overwrites all three.
     */
    private String localXMLPath;
    private String folderPath;
    private String xmlName;
    private String FAULTCODE = "faultcode/";
    /**
     * Start time of the XML download, used only to log how long it took.
     */
    private long startTime;
    /**
     * True when the running download came from a repair-details record or an AI XML request;
     * getDownUrlByFileNames consumes it to follow one single linked file, then clears it so the
     * nested document is rendered rather than followed again.
     */
    private boolean isFirst = false;
    /**
     * Handle of the running XML download, cancelled in onDestroy.
     */
    private Call call;
    /**
     * Translated title cached by setTranslated so startTranslate can show it again without a new
     * query.
     */
    private String mTranslateTitle = "";
    /**
     * Set only when the host context implements the translate listener; setTranslateBtn checks it
     * for null, while translateError and setdfaTranslateInt use it directly.
     */
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    /**
     * Copied from the host's isOverdue in initView; while true the report and clear buttons open
     * the lock dialog instead of sending commands.
     */
    private boolean isLock=false;

    /**
     * Row callbacks from the adapter; each looks up its item by adapter index in
     * mTroubleBean.item.
     */
    TroubleAdapter.TroubleOnClick onClick = new TroubleAdapter.TroubleOnClick() {
        @Override
        public void onClick(int index) {
            // Only items with freezeStatus set react to a plain tap, and the bare index is sent as
            // the command.
            boolean freezeStatus = mTroubleBean.item.get(index).freezeStatus;
            if (freezeStatus) {
                sendCmdJson(index);
            }
        }

        @Override
        public void onReportCLick(int index) {

            // troubleDesc is captured only on AI builds; GermanProductAIActivity and
            // startFaultCodeDataActivity pass it on later.
            if (isSupportAi()) {
                troubleDesc = mTroubleBean.item.get(index).troubleDesc;
            }
            // The report command is the index plus 0x40000000, so index 3 is sent as 0x40000003
            // and differs from the bare index that onClick sends for the same row.
            sendCmdJson(index + 0x40000000);
        }

        @Override
        public void onReportAiNoVehicleType(int index) {
            // Skips the repair lookup and opens the assistant directly with empty vehicle fields,
            // which GermanProductAIActivity fills from the connected vehicle constants when those
            // are set.
            troubleDesc = mTroubleBean.item.get(index).troubleDesc;
            // Stored in a static field of the viewer class, so the value outlives this fragment
            // and is visible to any code reading that field.
            FaultCodeViewActivity.mFaultCode = mTroubleBean.item.get(index).troubleCode;
            setDcTopFix("", "", "", "", "");
            GermanProductAIActivity(mTroubleBean.item.get(index).troubleCode, "", "", "", "");

        }

        @Override
        public void onLockClick() {
            // The cast expects the host to be a DiagnoseFragmentActivity; the null check covers a
            // detached fragment.
            if (getActivity() != null) {
                ((DiagnoseFragmentActivity) getActivity()).showLockDialog();
            }
        }
    };
    /**
     * Loading dialog for the XML download chain; it is nulled after every dismiss so the next
     * download creates a fresh one.
     */
    AiLoadingDialog lmsLoadDialog = null;
    /**
     * These public fields hold the vehicle and code from the last setRepairManualInfo; setDcInfo
     * reads them, and keys missing from a later map leave the old values in place.
     */
    public String fault_code = "";
    public String carBrandDetailName = "";
    /**
     * Description of the tapped code, set by the row callbacks and sent to the AI assistant and
     * the data list page.
     */
    public String troubleDesc = "";
    public String carModelDetailName = "";
    public String carYear = "";
    public String vin = "";
    public String systemName = "";
    /**
     * Top activity cached for dialogs and UI-thread hops; callbacks refresh it with
     * ActivityUtils.getTopActivity and onDestroy clears it.
     */
    Activity activity = null;
    /**
     * Feature bits read in initView; bit 0 turns on the AI paths in isSupportAi.
     */
    private int functionConfigMask;
    /**
     * Event properties for the technical-service statistics; loadView writes DataInfo into it, so
     * it must exist before loadView runs, which setRepairManualInfo or the proxy's startXML
     * ensure.
     */
    private HashMap<String, String> mDcMap;//故障码数据统计

    /**
     * Inflates the layout, binds views and picks up the translate listener before initView, so the
     * listener is ready for any later translation call.
     */
    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trouble_list, container, false);
        ButterKnife.bind(this, view);
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }

        initView();
        return view;
    }

    /**
     * The interface goes into a static field inherited from the base class, so the latest call
     * applies to every instance and not only to the returned one.
     */
    public static TroubleFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        TroubleFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new TroubleFragment();
    }

    /**
     * Back is passed to sendCmdJson as the back command instead of closing the page here; when
     * there is no title holder nothing is wired.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        if (mTitleHolder == null) {
            return;
        }
        mTitleHolder.back(v -> {
            sendCmdJson(Constant.back());
        });
        getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
        getTitleHolder().getRight2().setVisibility(View.GONE);
    }

    /**
     * Acts on the listener's current state: 0 means translation is off, so the press turns it on;
     * 2 means it is on, so the press turns it off; 1 is ignored. Example: state 0 calls
     * startTranslate(true), and setTranslated later sets state 2.
     */
    public void setTranslateBtn() {
        if (mIDiagnoseTranslateListener == null) return;
        switch (mIDiagnoseTranslateListener.getTranslate()) {
            case 0:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
                break;
            case 1:
                break;
            case 2:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);
                break;
        }
    }

    @Override
    protected void initView() {
        // The mask is read before the early return so isSupportAi sees the current configuration
        // even when the adapter already exists.
        functionConfigMask =  DiagUtils.getFunctionConfigMask();
        LLog.w("bcf", "TroubleFragment--产品经理使用AI--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", false) + "--functionConfigMask=" + functionConfigMask);
        // Keeps a second adapter and a second item decoration from being attached when the view is
        // set up again.
        if (mAdapter != null) {
            return;
        }
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }

        // The lock state is read only on the first initView; later calls return above before
        // reaching this.
        if (getActivity() != null) {
            isLock = ((DiagnoseFragmentActivity) getActivity()).isOverdue();
        }

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        boolean supportAi = isSupportAi();
        // The adapter is told once, at creation, whether to show AI actions.
        mAdapter = new TroubleAdapter(mContext, supportAi);

        // Stable ids let the RecyclerView keep item views across setData calls.
        mAdapter.setHasStableIds(true);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new LastItemSpacerDecoration(20));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object entity) {

            }
        });
        mAdapter.setTroubleOnClick(onClick);
    }

    /**
     * Either product check or bit 0 of the mask turns AI on. Example: mask 5 gives 5 & 1 = 1, so
     * true; mask 4 gives 0, so false unless a product check passes.
     */
    private boolean isSupportAi() {
        return DiagUtils.isGermanProduct() || DiagUtils.isTopScanMater() || ((functionConfigMask & 1) >= 1);

    }

    /**
     * 加载故障码数据界面
     */
    private void startFaultCodeDataActivity(String fault_code, String carBrandDetailName, String carYear, String carModelDetailName, String vin, String systemName) {
        // On AI builds the proxy is installed before leaving, so AiAssistant callbacks raised from
        // the next page reach this fragment.
        if (isSupportAi()) {
            initAiAssistant();
        }

        LLogNoWrite.w("bcf", "TroubleFragment--startFaultCodeDataActivity");
        // The list page gets the vehicle fields and the description; the details page and error
        // page below use the same keys except for the data id, sent as dateId and repairDataId.
        Intent intent = new Intent(mContext, FaultCodeDataActivity.class);
        intent.putExtra("faultCode", fault_code);
        intent.putExtra("carBrandDetailName", carBrandDetailName);
        intent.putExtra("carYear", carYear);
        intent.putExtra("carModelDetailName", carModelDetailName);
        intent.putExtra("vin", vin);
        intent.putExtra("systemName", systemName);
        intent.putExtra("troubleDesc",troubleDesc);
        startActivity(intent);
    }

    /**
     * 加载故障码具体维修步骤界面
     */
    private void startFaultCodeDetailsActivity(String fault_code, String dateID, String carYear, String carBrandDetailName, String carModelDetailName, String vin, String systemName) {
        LLogNoWrite.w("bcf", "TroubleFragment--startFaultCodeDetailsActivity");
        // Closes the load dialog that getFaultCodeInformation left open while the details request
        // ran.
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeDetailsActivity.class);
        intent.putExtra("faultCode", fault_code);
        intent.putExtra("dateId", dateID);
        intent.putExtra("carYear", carYear);
        intent.putExtra("carBrandDetailName", carBrandDetailName);
        intent.putExtra("carModelDetailName", carModelDetailName);
        intent.putExtra("vin", vin);
        intent.putExtra("systemName", systemName);
        startActivity(intent);
    }

    /**
     * step tells the error page which request failed: 0 for the code-information request, 1 for
     * the details request; error_code is -1 when the device was offline.
     */
    private void startFaultErrorActivity(int step, int error_code, String fault_code, String dateID, String carYear, String carBrandDetailName, String carModelDetailName, String vin, String systemName) {
        LLogNoWrite.w("bcf", "TroubleFragment--startFaultCodeDetailsActivity");
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeErrorActivity.class);
        intent.putExtra("faultCode", fault_code);
        intent.putExtra("repairDataId", dateID);
        intent.putExtra("carYear", carYear);
        intent.putExtra("carBrandDetailName", carBrandDetailName);
        intent.putExtra("carModelDetailName", carModelDetailName);
        intent.putExtra("vin", vin);
        intent.putExtra("systemName", systemName);
        intent.putExtra("STEP", step);
        intent.putExtra("error_code", error_code);
        startActivity(intent);
    }

    /**
     * Used by the proxy's startXML with step 2; unlike the other overload it also passes the XML
     * URL as fileName.
     */
    private void startFaultErrorActivity1(int step, int error_code, String fault_code, String dateID, String carYear, String carBrandDetailName, String carModelDetailName, String vin, String systemName, String fileName) {
        LLogNoWrite.w("bcf", "TroubleFragment--startFaultCodeDetailsActivity");
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeErrorActivity.class);
        intent.putExtra("faultCode", fault_code);
        intent.putExtra("repairDataId", dateID);
        intent.putExtra("carYear", carYear);
        intent.putExtra("carBrandDetailName", carBrandDetailName);
        intent.putExtra("carModelDetailName", carModelDetailName);
        intent.putExtra("vin", vin);
        intent.putExtra("systemName", systemName);
        intent.putExtra("STEP", step);
        intent.putExtra("fileName", fileName);
        intent.putExtra("error_code", error_code);
        startActivity(intent);
    }

    /**
     * 设置故障码数据
     *
     * @param bean  故障码数据
     * @param force true 强制刷新 ；false 当id不同时刷新
     */
    public void setDiagnoseData(TroubleBean bean, boolean force) {
        // A new id or force resets translation and clears the bottom bar before the presenter gets
        // the bean; the same id without force keeps the current translation and buttons. Either
        // way id, class, action and bean are replaced and the report button is re-enabled.
        // mBottomBar must already exist, which initView ensures.
        if (bean.id != mId || force) {
            if(mAdapter!=null){
                mAdapter.resetTranslate();
            }
            // Sets the shared translate state back to 0 and the icon to untranslated, so a new
            // code list never shows an old translation.
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
            mBottomBar.clearButtons();
            mBottomBar.hideAllBtn();
        }
        this.mId = bean.id;
        this.mClazz = bean.clazz;
        this.mAction = bean.action;
        mTroubleBean = bean;

        // The presenter answers through addItem, which sets the buttons and fills the list.
        mPresenter.setBean(bean);
        isCanClickReport = true;
        mBottomBar.btnReportLockEnable(true,isLock);
    }

    /**
     * Buttons are first made visible and enabled, then their click handlers are set, and finally
     * the clear button's visibility is narrowed by the bean's flag.
     */
    @Override
    public void addItem(List<TroubleBean.Item> troubleBeanItemList) {
        mBottomBar.btnReportLockVisible(true,isLock);
        mBottomBar.btnClearCodeVisible(true,isLock);
        mBottomBar.btnReportLockEnable(true,isLock);
        mBottomBar.btnClearCodeEnable(true,isLock);
        mBottomBar.btnReportLockClick(R.string.generate_report, v -> {
            if (isLock) {
                DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                if (activity != null) {
                    activity.showLockDialog();
                }
            } else {
                // The statistic is recorded on every unlocked press, even when the guard below
                // drops a repeat.
                DCApp.collectEvent(mContext, "Event_ClickReport", "Reportreferrer", "ReadCode");
                if (!isCanClickReport) return;
                int cmdCode = Constant.report();
                sendCmdJson(cmdCode);
                // Blocks further report presses until setDiagnoseData resets the flag.
                isCanClickReport = false;
            }
        });
        mBottomBar.btnClearCodeLockClick(R.string.diagnosis_remove_code, v -> {
            if (isLock) {
                DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                if (activity != null) {
                    activity.showLockDialog();
                }
            } else {
                sendCmdJson(Constant.clearDtc());
            }
        });
        // Overrides the visibility set at the top of the method; mTroubleBean must be set by
        // setDiagnoseData before addItem.
        mBottomBar.btnClearCodeVisible(mTroubleBean.cdtcButtonVisible,isLock);
        // Read on each call and passed to the adapter; when it is set the auto-scroll is skipped.
        boolean isEnterTroubleAi = PreUtil.getInstance(mContext).get("IS_ENTER_TROUBLE_AI", false);
        mAdapter.setData(troubleBeanItemList,isLock, isEnterTroubleAi);
        if (!isEnterTroubleAi) {
            scrollItem();
        }
    }

    /**
     * After 100 ms, so the first row has been laid out, scrolls by row height minus list height
     * plus the row's top. Example: height 1200, list 800, top 0 scrolls 400 px, lining the first
     * row's bottom up with the list's bottom; with top -50 it scrolls 350. Nothing happens when
     * row 0 is not attached.
     */
    private void scrollItem() {
        mRvList.postDelayed(new Runnable() {
            @Override
            public void run() {
                View traget = mRvList.getLayoutManager().findViewByPosition(0);
                if (traget != null) {
                    int top = traget.getTop();
                    com.dorritro.bluetooth.commons.util.LLog.d(TAG, "scroll-----:top---" + top + ",traget.getMeasuredHeight()-----" + traget.getMeasuredHeight() + ",mRvList.getMeasuredHeight()-----" + mRvList.getMeasuredHeight());
                    mRvList.smoothScrollBy(0, traget.getMeasuredHeight() - mRvList.getMeasuredHeight() + top);
                }
            }
        }, 100);
    }

    /**
     * Reads a repair lookup keyed 0 to 5 (code, brand, model, year, VIN, system); other keys are
     * ignored. A non-empty code and brand start the lookup chain and record a statistic.
     */
    @Override
    public void setRepairManualInfo(HashMap<Integer, String> repairData) {
        // Sent before any check, so it goes out even when the lookup below is abandoned.
        sendCmdJson(0, "ClearRepairManualInfo");
        for (Map.Entry<Integer, String> entry : repairData.entrySet()) {
            Integer entryKey = entry.getKey();
            if (entryKey == 0) {
                fault_code = entry.getValue();
            } else if (entryKey == 1) {
                carBrandDetailName = entry.getValue();
            } else if (entryKey == 2) {
                carModelDetailName = entry.getValue();
            } else if (entryKey == 3) {
                carYear = entry.getValue();
            } else if (entryKey == 4) {
                vin = entry.getValue();
            } else if (entryKey == 5) {
                systemName = entry.getValue();
            }
        }
        // Without a code or a brand nothing starts and no statistic is recorded.
        if (TextUtils.isEmpty(fault_code) || TextUtils.isEmpty(carBrandDetailName)) {
            return;
        }
        FaultCodeViewActivity.mFaultCode = fault_code;
        getFaultCodeInformation(fault_code, carBrandDetailName, carYear, carModelDetailName, vin, systemName);
        // Rebuilt for each lookup so loadView's DataInfo and the timing event carry this code's
        // properties.
        mDcMap = new HashMap<>();
        mDcMap.put("Make", carBrandDetailName);
        mDcMap.put("Model", carModelDetailName);
        mDcMap.put("Year", carYear);
        mDcMap.put("VIN", vin);
        mDcMap.put("System", systemName);
        mDcMap.put("Code", fault_code);
        DCApp.collectMapEvent(mContext, "Event_Troublecodetechnicalservice", mDcMap);

    }


    /**
     * First step of the lookup chain. Offline shows a toast, and non-AI builds also open the error
     * page with step 0 and code -1. Online it shows the blocking load dialog and queries the code,
     * and on code 2000 the record count picks the next step.
     */
    private void getFaultCodeInformation(String fault_code, String carBrandDetailName, String carYear, String carModelDetailName, String vin, String systemName) {
        //如果当前网络不通，直接弹网络异常的toast
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (!isSupportAi()) {
                startFaultErrorActivity(0, -1, fault_code, "", carYear, carBrandDetailName, carModelDetailName, vin, systemName);
            }
            return;
        }
        // The dialog cannot be closed by touch; in the single-record non-AI branch it stays up
        // until the details handlers or the page they open close it.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.getFaultCodeInformation(fault_code, carBrandDetailName, carYear, carModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    FaultCodeBean systemBean = JSON.parseObject(result, FaultCodeBean.class);
                    if (systemBean.getCode() == 2000) {
                        if (systemBean.getData() != null) {
                            // Exactly one record: its repairDataId goes either to the AI assistant
                            // or to the details request, where it is passed as both dataId and
                            // repairDataId.
                            if (systemBean.getData().size() == 1) {
                                String dateID = String.valueOf(systemBean.getData().get(0).getRepairDataId());
                                if (isSupportAi()) {
                                    setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                    GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, dateID);
                                } else {
                                    getFaultCodeDetails(fault_code, dateID, carYear, carBrandDetailName, carModelDetailName, vin, systemName, dateID);
                                }
                            } else {
                                // Several records or none close the dialog here: AI builds send an
                                // empty list straight to the assistant, and every other case opens
                                // the data list page. Example: 3 records on an AI build open
                                // FaultCodeDataActivity.
                                dialogDismiss();
                                if (isSupportAi()) {
                                    if (systemBean.getData().size() == 0) {
                                        setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                        GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, "");
                                    } else {
                                        startFaultCodeDataActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, vin, systemName);
                                    }
                                } else {
                                    startFaultCodeDataActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, vin, systemName);
                                }
                            }
                        } else {
                            // A missing data list is handled like an empty one.
                            dialogDismiss();
                            if (isSupportAi()) {
                                setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, "");
                            } else {
                                startFaultCodeDataActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, vin, systemName);
                            }
                        }
                    } else {
                        if (systemBean.getCode() != 2000) {
                            dialogDismiss();
                            // The server code is turned into a message string for the toast.
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), systemBean.getCode()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogDismiss();
                    TToast.shortToast(ArtiApp.getContext(), R.string.http_server_error);
                }
            }

            @Override
            public void onFail(Exception e) {
                // An exception failure only closes the dialog; no page opens.
                dialogDismiss();
            }

            @Override
            public void onFail(String cancelMsg, String errrorCode) {
                IResponseCallback.super.onFail(cancelMsg, errrorCode);
                try {
                    // The error code text is parsed as an int for the error page. Empty or
                    // non-numeric text is passed on as -500.
                    int code = FaultCodeDataActivity.parseErrorCode(errrorCode);
                    startFaultErrorActivity(0, code, fault_code, "", carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errrorCode + "--" + cancelMsg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is added to the inherited cancelableList with the others.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Opens the AI assistant for one code. Empty vehicle fields fall back to the connected vehicle
     * constants only when those are non-empty; example: brand empty and vehicle_brand set uses
     * vehicle_brand, both empty leaves it empty. The proxy is installed before launch so startXML
     * and startRecharge come back here. The data also carries troubleDesc, the VCI serial and the
     * last diagnostic software code from preferences.
     */
    private void GermanProductAIActivity(String fault_code, String carBrandDetailName, String carYear, String carModelDetailName, String dateID) {
        // Closes the lookup load dialog that may still be open.
        dialogDismiss();
        if (TextUtils.isEmpty(carBrandDetailName) && !TextUtils.isEmpty(Constants.vehicle_brand)) {
            carBrandDetailName = Constants.vehicle_brand;
        }
        if (TextUtils.isEmpty(carYear) && !TextUtils.isEmpty(Constants.vehicle_year)) {
            carYear = Constants.vehicle_year;
        }
        if (TextUtils.isEmpty(carModelDetailName) && !TextUtils.isEmpty(Constants.vehicle_model)) {
            carModelDetailName = Constants.vehicle_model;
        }
        initAiAssistant();
        String softCode = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagsoftcode", "");
        FaultCodeData faultCodeData = new FaultCodeData(fault_code, troubleDesc);
        faultCodeData.setCarBrandDetailName(carBrandDetailName);
        faultCodeData.setCarYear(carYear);
        faultCodeData.setCarModelDetailName(carModelDetailName);
        faultCodeData.setDataId(dateID);
        faultCodeData.setSn(DBUtils.getVciSn());
        faultCodeData.setSoftCode(softCode);
        Intent intent = new Intent(mContext, AiAssistantActivity.class);
        intent.putExtra("FAULT_CODE_DATA", faultCodeData);
        startActivity(intent);
    }

    /**
     * Second lookup, for a single repair record. Offline opens the error page with step 1. On code
     * 2000, one record with a file URL starts the XML download; an empty list or missing data goes
     * to the assistant on AI builds or the details page otherwise; several records open the
     * details page.
     */
    private void getFaultCodeDetails(String fault_code, String dataId, String carYear, String carBrandDetailName, String carModelDetailName, String vin, String systemName, String repairDataId) {
        //如果当前网络不通，直接弹网络异常的toast
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            startFaultErrorActivity(1, -1, fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
            return;
        }
        HttpUtils.getFaultCodeDetails(fault_code, dataId, carBrandDetailName, carYear, carModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {

                try {
                    FaultCodeBean systemBean = JSON.parseObject(result, FaultCodeBean.class);
                    if (systemBean.getCode() == 2000) {
                        if (systemBean.getData() != null) {
                            if (systemBean.getData().size() == 1) {
                                if (!TextUtils.isEmpty(systemBean.getData().get(0).getFileUrl())) {
                                    // Set before download so getDownUrlByFileNames may follow one
                                    // nested file from this XML.
                                    isFirst = true;
                                    download(systemBean.getData().get(0).getFileUrl());
                                } else {
                                    dialogDismiss();
                                    if (isSupportAi()) {
                                        setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                        GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, repairDataId);
                                    }
                                }
                                // DataInfo is "1" when at least one record came back and "0" for
                                // an empty list; a null list records nothing.
                                setDcInfo("1");
                            } else if (systemBean.getData().isEmpty()) {
                                setDcInfo("0");
                                if (isSupportAi()) {
                                    setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                    GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, repairDataId);
                                } else {
                                    startFaultCodeDetailsActivity(fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                                }
                            } else{
                                setDcInfo("1");
                                startFaultCodeDetailsActivity(fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                            }
                        } else {
                            if (isSupportAi()) {
                                setDcTopFix(carBrandDetailName, carModelDetailName, carYear, vin, fault_code);
                                GermanProductAIActivity(fault_code, carBrandDetailName, carYear, carModelDetailName, repairDataId);
                            } else {
                                startFaultCodeDetailsActivity(fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                            }
                        }
                    } else {
                        if (systemBean.getCode() != 2000) {
                            dialogDismiss();
                            // A non-2000 code opens the error page with step 1 and that code, plus
                            // a toast.
                            startFaultErrorActivity(1, systemBean.getCode(), fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), systemBean.getCode()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogDismiss();
                    TToast.shortToast(ArtiApp.getContext(), R.string.http_server_error);
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String cancelMsg, String errrorCode) {
                IResponseCallback.super.onFail(cancelMsg, errrorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errrorCode + "--" + cancelMsg);
                    startFaultErrorActivity(1, Integer.parseInt(errrorCode), fault_code, dataId, carYear, carBrandDetailName, carModelDetailName, vin, systemName);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errrorCode) ? -500 : Integer.parseInt(errrorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    @Override
    public TroublePresenter createPresenter() {
        return new TroublePresenter();
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public TroubleView createView() {
        return this;
    }

    /**
     * Fetches a repair XML into its own folder, or reuses one already on disk, then hands it to
     * parseXml. Example: a URL ending in /abc.xml gives xmlName abc, folder <download
     * path>faultcode/abc/ and file abc.xml inside it. A URL without .xml makes substring throw,
     * and the catch turns that into the no-data page with false.
     */
    private void download(String url) {
        try {
            //如果当前网络不通，直接弹网络异常的toast
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                dialogDismiss();
                dismissAiLoadingDialog();
                return;
            }
            // A dialog is created only when none is open, so one already opened by the proxy's
            // startXML is reused.
            if (lmsLoadDialog == null) {
                if (activity == null) {
                    activity = ActivityUtils.getTopActivity();
                }
                lmsLoadDialog = new AiLoadingDialog(activity);
                lmsLoadDialog.show();
            }
            xmlName = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".xml"));
            com.dorritro.bluetooth.commons.util.LLog.w("bcf", "xmlName--" + xmlName);
            folderPath = FolderUtil.getDownloadPath() + FAULTCODE + xmlName + "/";
            com.dorritro.bluetooth.commons.util.LLog.w("bcf--", "path--" + folderPath);
            File fileDir = new File(folderPath);
            // The folder is created before the download writes into it.
            if (!fileDir.exists()) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "目录不存在");
                fileDir.mkdirs();
            }
            localXMLPath = folderPath + xmlName + ".xml";
            com.dorritro.bluetooth.commons.util.LLog.w("bcf--", "localXMLPath--" + localXMLPath);
            File file = new File(localXMLPath);
            // A cached file skips the network and is parsed right away.
            if (file.exists()) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf--", xmlName + ".xml文件已存在");
                parseXml(localXMLPath, xmlName);
            } else {
                startTime = System.currentTimeMillis();
                call = DownloadUtil.download(url, localXMLPath, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        long time = System.currentTimeMillis();
                        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "onDownload结束时间：" + (time - startTime));
                        // The path reported by the listener replaces localXMLPath.
                        localXMLPath = path;
                        com.dorritro.bluetooth.commons.util.LLog.d("bcf", "onDownloadSuccess: " + path);
                        // Parsing is posted to the top activity's UI thread; without a top
                        // activity the result is dropped.
                        activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                parseXml(path, xmlName);
                            });
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {
                        com.dorritro.bluetooth.commons.util.LLog.d("bcf", "onDownloading: " + progress);
                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {
                        activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                // Dialogs are closed only when mLoadDialog exists, and no page is
                                // opened after a failed download.
                                if (mLoadDialog != null) {
                                    dialogDismiss();
                                    if (lmsLoadDialog != null) {
                                        lmsLoadDialog.dismiss();
                                        lmsLoadDialog = null;
                                    }

                                }

                            });
                        }
                        com.dorritro.bluetooth.commons.util.LLog.d("bcf", "onDownloadFailed: " + errMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            startFaultCodeViewActivity(false);
        }
    }

    /**
     * Derives the HTML output path next to the XML, then resolves the XML's linked resources;
     * exceptions are only logged.
     */
    private void parseXml(String path, String xmlName) {
        try {
            localHtmlUrl = folderPath + xmlName + ".html";
            com.dorritro.bluetooth.commons.util.LLog.w("bcf", "file:///" + localHtmlUrl);
            //通过解析下载下来的xml文件获取关联的文件名称
            updateDownUrl(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects resource links from the XML; if none names a file that needs a server URL, the HTML
     * is built right away, otherwise the names are resolved first.
     */
    private void updateDownUrl(String path) {
        HashMap<String, String> linkMap = HtmlHelp.Companion.getInstance().getResourceCollection(new File(path));
        if (Utils.getFaultCodeFileList(linkMap).length == 0) {
            loadView(linkMap);
            return;
        }
        getDownUrlByFileNames(linkMap, Utils.getFaultCodeFileList(linkMap));
    }

    /**
     * Asks the server for download URLs of the named files and writes them into linkMap. Offline
     * closes both dialogs without opening a page. A parse failure, a null bean or a non-2000 code
     * opens the no-data page with false; code 2000 without data opens it with true.
     */
    private void getDownUrlByFileNames(HashMap<String, String> linkMap, String[] fileName) {
        //如果当前网络不通，直接弹网络异常的toast
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            dialogDismiss();
            dismissAiLoadingDialog();
            return;
        }
        HttpUtils.getDownUrlByNames(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                final FaultCodeBatchBean repairBean;
                try {
                    repairBean = JSON.parseObject(result, FaultCodeBatchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    startFaultCodeViewActivity(false);
                    return;
                }
                if (repairBean == null) {
                    startFaultCodeViewActivity(false);
                    return;
                }
                if (repairBean.getCode() == 2000) {
                    if (repairBean.getData() != null) {
                        // Matching runs on a worker thread and the map is changed there; the UI
                        // step below reads it only after the loop ends.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // For each name the first returned URL containing it wins, and
                                // only the first map value containing the name is replaced; names
                                // containing LINK are never replaced. Example: name P7 with URLs
                                // x/P7.xml and y/Q1.xml replaces the first link value containing
                                // P7 with x/P7.xml.
                                for (String tmpName : fileName) {
                                    String linkPath = "";
                                    for (FaultCodeBatchBean.DataBean bean : repairBean.getData()) {
                                        if (bean.getDownUrl().contains(tmpName)) {
                                            linkPath = bean.getDownUrl();
                                            break;
                                        }
                                    }
                                    LLogNoWrite.w("bcf", "TroubleFragment---" + "linkPath=" + linkPath);
                                    if (!TextUtils.isEmpty(linkPath)) {
                                        for (Map.Entry<String, String> stringStringEntry : linkMap.entrySet()) {
                                            LLogNoWrite.w("bcf", "TroubleFragment---" + "value=" + stringStringEntry.getValue() + "--" + "tmpName=" + tmpName);
                                            if (stringStringEntry.getValue().contains(tmpName) && !(tmpName.contains("LINK"))) {
                                                stringStringEntry.setValue(linkPath);
                                                break;
                                            }
                                        }
                                    }
                                }
                                activity = ActivityUtils.getTopActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A first-pass document with exactly one entry in
                                            // Utils.isSingleList is treated as a pointer to
                                            // another XML and downloaded instead; clearing isFirst
                                            // first makes that nested download render through
                                            // loadView rather than follow a further link.
                                            if (isFirst) {
                                                isFirst = false;
                                                if (Utils.isSingleList(linkMap).size() == 1) {
                                                    download(Utils.isSingleList(linkMap).get(0));
                                                } else {
                                                    loadView(linkMap);
                                                }
                                            } else {
                                                loadView(linkMap);
                                            }
                                        }
                                    });
                                }

                            }
                        }).start();
                    } else {
                        startFaultCodeViewActivity(true);
                    }
                } else {
                    if (repairBean.getCode() != 2000) {
                        startFaultCodeViewActivity(false);
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                startFaultCodeViewActivity(false);
            }

            @Override
            public void onFail(String cancelMsg, String errrorCode) {
                IResponseCallback.super.onFail(cancelMsg, errrorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errrorCode + "--" + cancelMsg);
                    // Empty error text maps to -500 for the message lookup.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errrorCode) ? -500 : Integer.parseInt(errrorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Builds the HTML file from the XML and the resolved links on a worker thread, then on the UI
     * thread opens the viewer or, if building fails, the no-data page.
     */
    private void loadView(HashMap<String, String> linkMap) {
        LLogNoWrite.w("bcf", "TroubleFragment--loadView--linkMap=" + GsonUtils.toJson(linkMap));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = HtmlHelp.Companion.getInstance().getHtmlByXML(localHtmlUrl, linkMap);
                activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                if (lmsLoadDialog != null) {
                                    lmsLoadDialog.dismiss();
                                    lmsLoadDialog = null;
                                }
                                dialogDismiss();
                                // The viewer gets the HTML path, the link map as Gson JSON, and
                                // the XML path and name from the last download.
                                Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
                                intent.putExtra("is_single", true);
                                intent.putExtra("local_html_url", localHtmlUrl);
                                intent.putExtra("link_map", new Gson().toJson(linkMap));
                                intent.putExtra("localXMLPath", localXMLPath);
                                intent.putExtra("xml_name", xmlName);
                                mContext.startActivity(intent);
                                // Also cleared here because the direct path from updateDownUrl to
                                // loadView does not pass through the step that clears it.
                                isFirst = false;
                                // mDcMap is written here, so setRepairManualInfo or startXML must
                                // have created it; the BEGIN time event starts timing with these
                                // properties.
                                mDcMap.put("DataInfo", "1");
                                DCApp.collectMapTimeEvent(mContext, "Event_TroublecodetechnicalserviceTime", DCEnumTime.BEGIN, mDcMap);
                            } else {
                                startFaultCodeViewActivity(false);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Shared end of failed or empty chains: closes both dialogs and opens the no-data page;
     * callers pass true when the server answered without data or the URL was empty, and false on
     * errors.
     */
    private void startFaultCodeViewActivity(boolean isSuccess) {
        LLogNoWrite.w("bcf", "TroubleFragment--startFaultCodeViewActivity");
        dialogDismiss();
        dismissAiLoadingDialog();
        Intent intent = new Intent(mContext, FaultCodeNoDataActivity.class);
        intent.putExtra("is_success", isSuccess);
        mContext.startActivity(intent);
    }

    /**
     * Nulling the field lets download create a new dialog next time.
     */
    private void dismissAiLoadingDialog() {
        if (lmsLoadDialog != null) {
            lmsLoadDialog.dismiss();
            lmsLoadDialog = null;
        }
    }

    /**
     * Reads the fields set by setRepairManualInfo, not any request parameters, and tags them with
     * the given DataInfo value.
     */
    private void setDcInfo(String dataStatus) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Make", carBrandDetailName);
        map.put("Model", carModelDetailName);
        map.put("Year", carYear);
        map.put("VIN", vin);
        map.put("System", systemName);
        map.put("Code", fault_code);
        map.put("DataInfo", dataStatus);
        DCApp.collectMapEvent(mContext, "Event_TroublecodeDataInfo", map);
    }

    /**
     * Records the AI entry statistic from the given values; callers pass empty strings when no
     * vehicle is known.
     */
    private void setDcTopFix(String carBrandDetailName, String carModelDetailName, String carYear, String vin, String fault_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Make", carBrandDetailName);
        map.put("Model", carModelDetailName);
        map.put("Year", carYear);
        map.put("VIN", vin);
        map.put("Code", fault_code);
        DCApp.collectMapEvent(mContext, "Event_cus_ClickTopFix", map);
    }


    /**
     * Only 0 and 2 change the local status, to false and true; every value is forwarded to the
     * listener.
     */
    private void setdfaTranslateInt(int export) {
        if (export == 0) {
            mCurrentTranslateStatus = false;
        } else if (export == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(export);
    }

    private void setdfaTranslateImg(int res) {
        getTitleHolder().setTranslateImg(res);
    }

    /**
     * true reuses a finished translation when there is one, otherwise queries it; false restores
     * the original texts and title and sets state 0.
     */
    private void startTranslate(boolean isOpen) {
        if (isOpen) {
            if (mIsTranslated) {
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
            } else {
                // Queries start only when the network check reports 0.
                judgeNetWork(netWorkListener -> {
                    if (netWorkListener == 0) {
                        // The three lists stay index-aligned with the items, with empty strings
                        // for missing texts, because setTranslated matches results by position and
                        // needs the same count. Example: three items with no help text on the
                        // second give help texts h1, empty, h3.
                        List<String> descTexts = new ArrayList<>();
                        List<String> statusTexts = new ArrayList<>();
                        List<String> helpTexts = new ArrayList<>();
                        for (int i = 0; i < mTroubleBean.item.size(); i++) {
                            TroubleBean.Item troubleBeanItem = mTroubleBean.item.get(i);
                            if (!TextUtils.isEmpty(troubleBeanItem.troubleDesc)) {
                                descTexts.add(troubleBeanItem.troubleDesc);
                            } else {
                                descTexts.add("");
                            }
                            if (!TextUtils.isEmpty(troubleBeanItem.troubleStatus)) {
                                statusTexts.add(troubleBeanItem.troubleStatus);
                            } else {
                                statusTexts.add("");
                            }
                            if (!TextUtils.isEmpty(troubleBeanItem.troubleHelp)) {
                                helpTexts.add(troubleBeanItem.troubleHelp);
                            } else {
                                helpTexts.add("");
                            }
                        }
                        // Each type is queried separately, so up to four results arrive
                        // independently; each successful one bumps transCount and is applied on
                        // its own.
                        queryDiff(descTexts, 0, (resultCode, translatedList, type) -> {
                            if (resultCode == 0) {
                                transCount++;
                                setTranslated(translatedList, type);
                            }
                        });
                        queryDiff(statusTexts, 1, (resultCode, translatedList, type) -> {
                            if (resultCode == 0) {
                                transCount++;
                                setTranslated(translatedList, type);

                            }
                        });
                        queryDiff(helpTexts, 2, (resultCode, translatedList, type) -> {
                            if (resultCode == 0) {
                                transCount++;
                                setTranslated(translatedList, type);
                            }
                        });
                        List<String> titleTexts = new ArrayList<>();
                        titleTexts.add(mTroubleBean.title);
                        // Type 3 carries the title alone.
                        queryDiff(titleTexts, 3, (resultCode, translatedList, type) -> {
                            if (resultCode == 0) {
                                transCount++;
                                setTranslated(translatedList, type);
                            }
                        });
                        // The title is marked as translating once all four queries are sent.
                        getTitleHolder().setTranslating(true);
                    }
                });
            }
        } else {
            mAdapter.setTranslate(false);
            setTitle(mTroubleBean.title);
            setdfaTranslateInt(0);
        }
    }

    /**
     * Applies one translation result and is skipped when the fragment is detached. The inherited
     * hasSuccess decides whether this counts as translated and is reset after each result; the
     * state is set to 2 either way.
     */
    private void setTranslated(List<TranslateBean.DataBean> translatedList, int type) {
        if (isAdded()) {
            LLogNoWrite.w("bcf", "setTranslated--transCount=" + transCount);
            sendFeedBack(4);
            if (hasSuccess) {
                mIsTranslated = true;
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                mIsTranslated = false;
            }
            setdfaTranslateInt(2);
            hasSuccess = false;
            if (type != 3) {
                // Items get translations only when the result count equals the item count;
                // otherwise a toast shows and the adapter goes back to the originals. Example: 5
                // items and 4 results leave all 5 untranslated for that type.
                if (translatedList.size() == mTroubleBean.item.size()) {
                    for (int i = 0; i < mTroubleBean.item.size(); i++) {
                        if (type == 0) {
                            mTroubleBean.item.get(i).troubleDescTranslate = translatedList.get(i).getTranslatedText();
                        } else if (type == 1) {
                            mTroubleBean.item.get(i).troubleStatusTranslate = translatedList.get(i).getTranslatedText();
                        } else if (type == 2) {
                            mTroubleBean.item.get(i).troubleHelpTranslate = translatedList.get(i).getTranslatedText();
                        }
                    }
                    mAdapter.setTranslate(true);
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                    com.dorritro.bluetooth.commons.util.LLog.e("ywq", "freeze 翻译失败 数据对不上");
                    mAdapter.setTranslate(false);
                }
            } else {
                if (translatedList != null && translatedList.size() > 0) {
                    // Cached so a later startTranslate(true) can show the title again without a
                    // query.
                    mTranslateTitle = translatedList.get(0).getTranslatedText();
                    setTitle(translatedList.get(0).getTranslatedText());
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                }
            }
        }
    }

    /**
     * Resets the translate state to 0 and the icon; the listener must be non-null here.
     */
    private void translateError() {
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    private void setBtnEnableColor(MarqueeView btn, boolean enable) {
        if (enable) {
            btn.setTextColor(mContext.getColor(R.color.enable_false));
        } else {
            btn.setTextColor(mContext.getColor(R.color.color_theme));
        }
    }

    /**
     * Cancels the running XML download, clears isFirst, drops the cached activity and removes the
     * AI proxy, which refers to this fragment, before the base class tears down.
     */
    @Override
    public void onDestroy() {
        try {
            if (call != null) {
                call.cancel();
            }
            isFirst = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity = null;
        AiAssistant.setProxy(null);
        DiagnoseFragmentActivity dispatcherActivity = (DiagnoseFragmentActivity) getActivity();
        if (dispatcherActivity != null) {
            dispatcherActivity.setTvDisconnectHintGone();
        }
        super.onDestroy();
    }

    /**
     * Installs the proxy the AI assistant calls back into; it replaces any earlier proxy and is
     * removed in onDestroy.
     */
    private void initAiAssistant() {
        AiAssistant.setProxy(new AiProxy() {
            @Override
            public void startRecharge(Context context) {
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                    return;
                }
                // Checks whether AI products are available before opening the mall.
                getIsHaveAI(context);
            }

            @Override
            public void startXML(String xmlUrl, FaultCodeData data, XmlType xmlType) {
                // Marks the coming download as first-level so one nested file can be followed.
                isFirst = true;
                // When the assistant was opened without setRepairManualInfo, mDcMap is built from
                // the assistant's data because loadView writes into it; with null data it stays
                // empty.
                if (mDcMap == null) {
                    mDcMap = new HashMap<>();
                    if (data != null) {
                        mDcMap.put("Make", data.getCarBrandDetailName());
                        mDcMap.put("Model", data.getCarModelDetailName());
                        mDcMap.put("Year", data.getCarYear());
                        mDcMap.put("Code", data.getFaultCode());
                    }
                }
                // An empty URL ends at the no-data page with true.
                if (com.blankj.utilcode.util.StringUtils.isEmpty(xmlUrl)) {
                    startFaultCodeViewActivity(true);
                    return;
                }
                //如果当前网络是离线的状态，则跳转到维修步骤异常界面
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    // Offline goes to the error page with step 2 and the URL as file name; data
                    // must be non-null here.
                    startFaultErrorActivity1(2, -1, data.getFaultCode(), data.getDataId(), data.getCarYear(), data.getCarBrandDetailName(), data.getCarModelDetailName(), "", "", xmlUrl);
                    return;
                }
                // Dialog creation is posted to the top activity's UI thread.
                activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lmsLoadDialog = new AiLoadingDialog(activity);
                            lmsLoadDialog.show();
                        }
                    });
                }
                // download runs 500 ms later on the list's handler, which leaves time for the
                // posted dialog creation, so download finds lmsLoadDialog set and does not open a
                // second one.
                mRvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        download(xmlUrl);
                    }
                }, 500);
            }

            // Locale context creation is handed to LanguageUtil.
            @Override
            public Context getNewLocalContext(Context context) {
                return LanguageUtil.getNewLocalContext(context);
            }
        });
    }

    /**
     * Queries the mall for AI products before opening it: code 2000 with at least one record opens
     * MallActivity with home type 1 and, when attached, the host's download type; no records show
     * the trial tip; any other code shows its message.
     */
    private void getIsHaveAI(Context context) {
        LoadDialog loadDialog = new LoadDialog(context);
        loadDialog.show();
        HttpUtils.getMallList_onlyAI(1, 100, 2, 4, DBUtils.getVciSn(), new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                try {
                    // Closed before parsing, so a parse error still leaves the dialog closed.
                    loadDialog.dismiss();
                    MallH5ListBean bean = JSONObject.parseObject(result, MallH5ListBean.class);
                    if (bean.getCode() == 2000) {
                        if (bean.data != null && bean.data.records != null) {
                            if (!bean.data.records.isEmpty()) {
                                Intent intent = new Intent(mContext, MallActivity.class);
                                if (getActivity() != null) {
                                    intent.putExtra("down_type", ((DiagnoseFragmentActivity) getActivity()).downType);
                                }
                                intent.putExtra("homeType", 1);
                                startActivity(intent);
                            } else {
                                TToast.shortToast(ArtiApp.getContext(), R.string.function_trial_tip);
                            }
                        } else {
                            TToast.shortToast(ArtiApp.getContext(), R.string.function_trial_tip);
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    }
                } catch (Exception e) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.http_server_error);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String cancelMsg, String errrorCode) {
                IResponseCallback.super.onFail(cancelMsg, errrorCode);
                loadDialog.dismiss();
                // The error text itself is passed to the message lookup here.
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), errrorCode));
            }
        });
    }

}
