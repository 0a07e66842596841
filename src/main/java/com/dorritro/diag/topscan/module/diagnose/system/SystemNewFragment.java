/*
 * Shows the list of vehicle systems for one diagnose screen and drives its scan, clear-code,
 * report, help and translation controls. A SystemBean given to setDiagnoseData is kept in
 * mSystemBean and handed to the presenter. The SystemNewView methods then rebuild the rows in
 * mList from the bean's items, update the progress bar, and set the bottom-bar buttons from the
 * bean's scanStatus and clearStatus. Clicks never send commands themselves: each one queues a
 * single entry in newActions, and the next returnCmd call turns it into a command, or sends a stop
 * or no-key command when nothing is queued. Decoding item results also sets the flags
 * isHaveSystem, isHaveExits, isAllHaveExits and mDtcCount, which the button logic reads later.
 */
package com.dorritro.diag.topscan.module.diagnose.system;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.ISystemFragmentListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.system.bean.SystemDao;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.system.SystemNewPresenter;
import com.dorritro.presenter.module.view.system.SystemNewView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Item results are read as unsigned 32-bit codes: any code at or above 0x80000000 is a fault whose
 * low bits hold a count, 0x40000000, 0x20000000 and 0x10000000 map to the diagnosis_no_dtc,
 * diagnosis_no_exist and diagnosis_unknown strings, and -1 means no result has arrived yet.
 * scanStatus 0 shows the pause button and 1 shows continue-scan.
 */
public class SystemNewFragment extends MVPBaseDiagnoseFragment<SystemNewView, SystemNewPresenter> implements SystemNewView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.sb_progress)
    ProgressBar mSbProgress;
    @BindView(R.id.tv_progress_title)
    TextView mTvProgressTitle;
    @BindView(R.id.iv_progress_hint)
    ImageView mIvProgress;

    /**
     * Created only once, in initView. A non-null adapter marks the list and its click listeners as
     * set up, so later initView calls do not rebuild them.
     */
    private SystemAdapter mAdapter = null;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Row model shared with the adapter. sortList may reorder it with faults first, so a row's
     * position is not its item index; rows are matched to bean items by their index field.
     */
    private List<SystemDao> mList = new ArrayList<>();
    /**
     * Maps each item index to whether that item has a result (result != -1). It is rebuilt on
     * every setData and is the input to getScanProgress.
     */
    private HashMap<Integer, Boolean> scanList = new HashMap<>();
    private SystemBean mSystemBean;
    /**
     * True when at least one item carried non-empty status text in the last refresh. While it is
     * true, the scan handler set in initListener refuses to start a scan.
     */
    private boolean isReading = false;
    /**
     * Incremented by getItemResult for each fault or unknown result it decodes, on every refresh.
     * It is reset only by InitTitle, a scan start or an auto-scan start. A value above 0 enables
     * the clear button.
     */
    private int mDtcCount = 0;
    /**
     * Lets one report be queued per bean: cleared once the report action is queued and set again
     * in setDiagnoseData.
     */
    private boolean isCanClickReport = true;
    /**
     * Starts true and is cleared by getItemResult once a fault, no-DTC or unknown result is
     * decoded. It stays true only while every decoded result is not-existing.
     */
    private boolean isAllHaveExits = true;
    /**
     * Set when the user confirms exit in a state for which recAction queues no back command;
     * exposed through isExit().
     */
    private boolean isExit = false;
    /**
     * Set by the pause button. returnCmd sends sysStop and clears it, but only when no other
     * action is queued.
     */
    private boolean isPause = false;
    /**
     * Set by getItemResult when a fault, no-DTC or unknown result is seen; gates the report
     * button.
     */
    private boolean isHaveSystem = false;
    /**
     * Set by getItemResult when a not-existing result is seen; gates the show-all button.
     */
    private boolean isHaveExits = false;
    /**
     * Single-slot action queue. Every writer clears it before putting, so the last click before
     * returnCmd wins. The key picks the command; only setItem and setItemIcon use the stored value
     * as the argument.
     */
    private HashMap<String, Integer> newActions = new HashMap<>();
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    /**
     * Stays true only while successive beans share the same id. The bottom bar and translation
     * state are then kept instead of being reset.
     */
    private boolean misAlwaysSystem;

    private boolean mHelpButtonVisible = false;
    private boolean mScanButtonVisible = true;
    private boolean mClearButtonVisible = true;
    private String mTranslateTitle = "";
    /**
     * Copied from the activity's isOverdue. When true, item, clear and report clicks go to
     * processItemLocking instead of acting.
     */
    private boolean isLock = false;
    /**
     * Translated item titles, by position in mSystemBean.item; setTranslated fills it and setData
     * reads it.
     */
    private List<String> translateTitleList = new ArrayList<>();
    //设置进入Fragment
    public static SystemNewFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        // The interface is stored in a static field, so it is shared by all instances and the most
        // recent call replaces it.
        SystemNewFragment.mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new SystemNewFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView, which uses mRvList and mIvProgress. The translate
        // listener is set only when the host context implements it; otherwise it stays null.
        View view = inflater.inflate(R.layout.fragment_system_list, container, false);
        ButterKnife.bind(this, view);
        if(mContext instanceof IDiagnoseTranslateListener){
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        initView();
        return view;
    }

    //初始化Title
    @Override
    protected void initTitle() {
        super.initTitle();

        // The back arrow goes through recAction, so it gets the same in-progress guard and
        // confirmation dialog as an ExitSystemData event.
        if(mTitleHolder!= null){
            mTitleHolder.back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recAction("ExitSystemData");
                }
            });
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    /**
     * Toggles translation from the host's translate state: 0 starts translating, 2 switches back
     * to the original text, and 1 is ignored while a translation is running.
     */
    public void setTranslateBtn(){
        if(mIDiagnoseTranslateListener != null){
            int idiagnoseTranslate = mIDiagnoseTranslateListener.getTranslate();
            switch (idiagnoseTranslate){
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
    }

    @Override
    protected void initView() {
        // The guard makes a repeated call keep the existing adapter and listeners, so addItem can
        // call initView safely.
        if (mAdapter == null){
            mLinearLayoutManager = new LinearLayoutManager(getContext());
            mRvList.setLayoutManager(mLinearLayoutManager);
            mAdapter = new SystemAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setData(mList);
            initListener();
        }

        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        // Refreshes the lock flag on each call, so a lock change in the activity takes effect the
        // next time the view is initialised.
        if (((DiagnoseFragmentActivity)getActivity()) != null){
            isLock = ((DiagnoseFragmentActivity)getActivity()).isOverdue();
        }
        // Hides the progress panel and resets it to 0; setSystemVisible uses only its second
        // argument.
        setSystemVisible(false,false);
        setSystemInfo(0, 0);
        // A download type of 4 selects the moto picture for the progress panel; all other types
        // use the car picture.
        if(DiagnoseUtil.vehicleInfoBean.getDownType() == 4){
            mIvProgress.setImageResource(R.mipmap.icon_system_moto);
        }else{
            mIvProgress.setImageResource(R.mipmap.icon_system_car);
        }
    }

    /**
     * Wires item, icon, clear, scan and report clicks. Each handler only records an action in
     * newActions or sends a step command; returnCmd issues the queued action later.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new ISystemFragmentListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, Object data) {
                // Clicks are ignored while scanStatus or clearStatus is 0, the states in which a
                // scan or clear is running.
                if (mSystemBean != null && (mSystemBean.scanStatus == 0 || mSystemBean.clearStatus == 0)) {
                    LLog.w("bcf", "当前正处于读码状态1，不可点击。。。");
                } else {
                    // When locked, processItemLocking either shows a lock dialog or queues an
                    // action with a different argument, so the normal click path does not run.
                    if (isLock){
                        processItemLocking((SystemDao) data, 0);
                        return;
                    }
                    SystemDao bean = (SystemDao) data;
                    if (bean != null) {
                        // Remembers the clicked index for this bean id. Setting isSystemClickItem
                        // stops setData from overwriting the remembered index with
                        // scanStatusIngIndex on later refreshes.
                        DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, bean.getIndex());
                        DiagnoseUtil.isSystemClickItem = true;
                        newActions.clear();
                        newActions.put("setItem", bean.getIndex());
                    }
                }
            }

            @Override
            public void onItemIconClick(int position, Object data) {
                if (isLock){
                    processItemLocking((SystemDao) data, 1);
                    return;
                }
                SystemDao bean = (SystemDao) data;
                newActions.clear();
                // The icon action sends the item index plus 0x1000000 as its setItemIcon argument.
                // Example: index 5 is sent as 0x1000005.
                newActions.put("setItemIcon", bean.getIndex() + 0x1000000);
            }
        });
        if (mBottomBar != null) {
            // Clear sends four messages in order: the current show-all button state, the clear
            // list, the queued ClearDTC action and step 2, which SetItemResult treats as the
            // clear-progress step.
            mBottomBar.btnClearCodeLockClick(R.string.diagnosis_remove_code, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLock){
                        LLog.d("lenkor_app", "清码锁定，需要弹框");
                        processItemLocking(null, 2);
                        return;
                    }
                    // Records whether btn0 was enabled before clearing: 1 if enabled, 2 if not.
                    // setClearStatus later enables btn0 only when this value comes back as 1.
                    int step = 2;
                    if (mBottomBar.getBtn0().isEnabled()) {
                        step = 1;
                    }
                    sendCmdJson(step, "setClearBeforeBtn0Status");
                    // Shows the progress panel; only the second argument matters.
                    setSystemVisible(false, true);
                    sendCmdJson(1, "setClearList");
                    newActions.clear();
                    newActions.put("ClearDTC", Constant.clearDtc());
                    sendCmd(2, "setStep");
                }
            });

            mBottomBar.btn3Click(R.string.diagnostic_button_scan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A scan cannot start while any item still shows status text from a read.
                    if (isReading) {
                        LLog.w("bcf", "正在读码，不能执行一键扫描功能。。。");
                    } else {
                        mBottomBar.btnReportLockVisible(true, isLock);
                        mBottomBar.btnReportLockEnable(false, isLock);
                        // Resets every result-derived flag and counter before the new scan,
                        // because getItemResult only ever sets them.
                        isAllHaveExits = true;
                        mDtcCount = 0;
                        isHaveSystem = false;
                        isHaveExits = false;
                        mRvList.smoothScrollToPosition(0);
                        // Resets the remembered index to the top, and clears the click flag at the
                        // end so the index follows scanStatusIngIndex again during the scan.
                        DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, 0);
                        mAdapter.setShowAll(true, mSystemBean);
                        setSystemVisible(true, true);
                        setSystemInfo(0, 0);
                        sendCmd(1, "setStep_ClearSystemItems");
                        newActions.clear();
                        newActions.put("SetScanStatus", Constant.sysStart());
                        setSystemClickItem(false);
                    }
                }
            });
            // The report is queued at most once per bean. The current rows are saved in
            // DiagnoseUtil first so the report can use them.
            mBottomBar.btnReportLockClick(R.string.app_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLock) {
                        LLog.d("lenkor_app", "清码锁定，需要弹框");
                        processItemLocking(null, 3);
                    } else if (isCanClickReport) {
                        DiagnoseUtil.getInstance().setSystemDaoList(mList);
                        newActions.clear();
                        newActions.put("setReport", Constant.sysReport());
                        isCanClickReport = false;
                    }
                }
            });

        }
    }

    /**
     * type is 0 for an item click, 1 for an icon click, 2 for clear and 3 for report. The demo
     * software code gets a confirmation dialog that then runs the normal action.
     */
    private void processItemLocking(SystemDao bean, int type) {
        DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
        if (activity != null) {
            VehicleSoftBean.Records recordsBean = activity.getRecordsBean();
            if (recordsBean != null && recordsBean.getSoftCode().equals("AD900_CarSW_DEMO")) {
                showDemoDialog(bean, type);
                return;
            }
        }
        if (type == 0 || type == 1) {
            // getItemResultType gives 0 for an item with no result, 1 for a non-fault result and 2
            // for a fault. The first two show different lock dialogs; only faults still queue an
            // icon action.
            int resultType = getItemResultType(bean.state);
            switch (resultType) {
                case 0:
                    if (((DiagnoseFragmentActivity) getActivity()) != null) {
                        ((DiagnoseFragmentActivity) getActivity()).showLockDialog(1);
                    }
                    break;
                case 1:
                    if (((DiagnoseFragmentActivity) getActivity()) != null) {
                        ((DiagnoseFragmentActivity) getActivity()).showLockDialog(0);
                    }
                    break;
                case 2:
                    newActions.clear();
                    // A locked fault item queues its icon action with the item index plus 0x100000
                    // as the argument.
                    newActions.put("setItemIcon", bean.getIndex() + 0x100000);
                    break;
            }
        } else {
            // The clear and report types show the lock dialog with no argument.
            if (((DiagnoseFragmentActivity) getActivity()) != null)
                ((DiagnoseFragmentActivity) getActivity()).showLockDialog();
        }
    }

    private void showDemoDialog(SystemDao bean, int type) {
        // The callback ignores isSelect and, for each type, repeats the matching unlocked handler
        // from initListener (item, icon, clear or report), including the one-report rule.
        CommonDialog dialog = new CommonDialog(mContext, (isSelect) -> {
            if (type == 0) {
                if (bean != null) {
                    DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, bean.getIndex());
                    DiagnoseUtil.isSystemClickItem = true;
                    newActions.clear();
                    newActions.put("setItem", bean.getIndex());
                }
            } else if (type == 1) {
                newActions.clear();
                newActions.put("setItemIcon", bean.getIndex() + 0x1000000);
            }else if (type == 2) {
                int step = 2;
                if (mBottomBar.getBtn0().isEnabled()) {
                    step = 1;
                }
                sendCmdJson(step, "setClearBeforeBtn0Status");
                setSystemVisible(false, true);
                sendCmdJson(1, "setClearList");
                newActions.clear();
                newActions.put("ClearDTC", Constant.clearDtc());
                sendCmd(2, "setStep");
            } else if (type == 3) {
                if (isCanClickReport) {
                    DiagnoseUtil.getInstance().setSystemDaoList(mList);
                    newActions.clear();
                    newActions.put("setReport", Constant.sysReport());
                    isCanClickReport = false;
                }
            }
        }, getString(R.string.buy_tips), getString(R.string.demo_buy_tips),null,getString(R.string.app_confirm));
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.asCustom(dialog).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {
        if (action.equals("ExitSystemData")) {
            // Exit is refused with a toast while a scan or clear is running.
            if (mSystemBean.scanStatus == 0 || mSystemBean.clearStatus == 0) {
                LLog.w("bcf", "正在读码，不能执行退出操作。。。");
                TToast.shortToast(mContext, R.string.system_readdtcing);
            } else {
                ClassicDialog dialog = new ClassicDialog(mContext);
                dialog.setContentText(R.string.diagnosis_back_tip);
                dialog.setViewLineShow(true);
                dialog.setLeftTxt(R.string.app_no, null);
                dialog.setRightTxt(R.string.app_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirming queues a back command when the scan is paused or finished,
                        // when the clear has finished, or when both are idle. Any other
                        // combination only sets isExit.
                        if (mSystemBean.scanStatus == 1 || mSystemBean.scanStatus == 2) {
                            newActions.clear();
                            newActions.put("back", Constant.back());
                        } else if (mSystemBean.clearStatus == 1) {
                            newActions.clear();
                            newActions.put("back", Constant.back());
                        } else if (mSystemBean.scanStatus == -1 && mSystemBean.clearStatus == -1) {
                            newActions.clear();
                            newActions.put("back", Constant.back());
                        } else {
                            isExit = true;
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public SystemNewPresenter createPresenter() {
        return new SystemNewPresenter();
    }

    public void setDiagnoseData(SystemBean bean, boolean isAlwaysSystem) {
        // The always-system mode survives only if the new bean has the same id as the last one.
        // Example: the previous id was 5 and bean.id is 7, so misAlwaysSystem becomes false and
        // the screen is reset.
        this.misAlwaysSystem = isAlwaysSystem;
        if(bean.id != mId) {
            misAlwaysSystem = false;
        }
        mId = bean.id;
        mClazz = bean.clazz;
        mSystemBean = bean;
        mHelpButtonVisible = bean.helpButtonVisible;
        mScanButtonVisible = !bean.scanButtonHidden;
        mClearButtonVisible = !bean.clearButtonHidden;
        // An InitTitle action starts a fresh list: rows and the fault count are dropped, so the
        // next setData rebuilds them with setNewList.
        if (bean.actions.contains("InitTitle")) {
            mDtcCount = 0;
            mList.clear();
        }

        if(!misAlwaysSystem) {
            // For a new screen, the bottom bar and translation state are cleared so that buttons
            // and translated titles from the previous bean do not remain.
            mBottomBar.clearButtons();
            mBottomBar.hideAllBtn();

            if (mAdapter != null) {
                mAdapter.resetTranslate();
            }
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if(getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
            if (mSystemBean.isAutoScanEnable){
                mIvProgress.setImageResource(R.mipmap.icon_system_adas);
            }

        }
        // The presenter gets the bean last, after the fields it may read through the view methods
        // have been updated.
        mPresenter.setBean(bean, misAlwaysSystem);
        isCanClickReport = true;
    }

    @Override
    public void addItem() {
        // addItem may arrive before the view is initialised, so the adapter is created first if
        // needed.
        if (mAdapter == null) {
            initView();
        }
        setData();
    }

    private void setData() {
        // When the row count matches the item count, rows are updated in place so adapter state is
        // kept; any size change, or an empty list, rebuilds every row.
        List<SystemBean.Item> item = mSystemBean.item;
        if (mList.size() > 0) {
            scanList.clear();
            if (mList.size() == item.size()) {
                isReading = false;
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < item.size(); j++) {
                        // Rows may have been reordered by sortList, so each row finds its bean
                        // item by matching index. This compares every row with every item.
                        if (mList.get(i).index == item.get(j).index) {
                            SystemBean.Item itemBean = item.get(j);
                            mList.get(i).index = itemBean.index;
                            mList.get(i).title = itemBean.item;
                            mList.get(i).state = itemBean.result;
                            mList.get(i).status = itemBean.status;
                            mList.get(i).adasResult = itemBean.adasResult;
                            // The translated title is taken by the item's position j in the bean,
                            // and only when the translated list has as many entries as there are rows.
                            if (translateTitleList != null && translateTitleList.size() == mList.size()) {
                                mList.get(i).titleTranslate = translateTitleList.get(j);
                            }
                            mList.get(i).setId(String.valueOf(mSystemBean.id));
                            // The shown text is the item's status text while it is being read, or
                            // else the decoded result, or else the empty status. getItemResult
                            // also updates the fault counters and flags.
                            if (!TextUtils.isEmpty(itemBean.status)) {
                                isReading = true;
                                mList.get(i).setValue(itemBean.status);
                            } else if (itemBean.result != -1) {
                                mList.get(i).setValue(getItemResult(itemBean.result));
                            } else {
                                mList.get(i).setValue(itemBean.status);
                            }
                            // Until the user clicks an item, the remembered index follows the item
                            // being scanned.
                            if (!DiagnoseUtil.isSystemClickItem) {
                                DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, mSystemBean.scanStatusIngIndex);
                            }
                            scanList.put(itemBean.index, itemBean.result != -1);
                        }
                    }
                }
            } else {
                setNewList(item);
            }
        } else {
            setNewList(item);
        }
        // The adapter is refreshed once, after all rows are updated.
        mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
    }

    /**
     * Rebuilds rows in bean order. Translated titles are not set here; setData or setTranslated
     * adds them on a later pass.
     */
    private void setNewList(List<SystemBean.Item> item) {
        mList.clear();
        scanList.clear();
        isReading = false;
        for (int i = 0; i < item.size(); i++) {
            SystemBean.Item itemBean = item.get(i);
            SystemDao systemDao = new SystemDao();
            systemDao.index = itemBean.index;
            systemDao.title = itemBean.item;
            systemDao.state = itemBean.result;
            systemDao.status = itemBean.status;
            systemDao.adasResult = itemBean.adasResult;
            systemDao.setId(String.valueOf(mSystemBean.id));
            if (!TextUtils.isEmpty(itemBean.status)) {
                isReading = true;
                systemDao.setValue(itemBean.status);
            } else if (itemBean.result != -1) {
                systemDao.setValue(getItemResult(itemBean.result));
            } else {
                systemDao.setValue(itemBean.status);
            }
            if (!DiagnoseUtil.isSystemClickItem) {
                DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, mSystemBean.scanStatusIngIndex);
            }
            mList.add(systemDao);
            scanList.put(itemBean.index, itemBean.result != -1);
        }
    }

    /**
     * 设置按键
     */
    @Override
    public void setScanStatus() {
        // Show-all button state is set first; the branches below handle the scan and pause
        // buttons, clear and report according to scanStatus and clearStatus.
        setShowAllBtnStatus();
        int clearStatus = mSystemBean.clearStatus;
        int scanStatus = mSystemBean.scanStatus;
        // With both scan and clear idle, only the scan button is offered.
        if (clearStatus == -1 && scanStatus == -1) {
            if (mScanButtonVisible) {
                mBottomBar.btn3visible(true);
                mBottomBar.btn3enable(true);
            }
        } else {
            // Idle or finished scan: the scan button restarts a scan.
            if (scanStatus == -1 || scanStatus == 2) {
                if (mScanButtonVisible) {
                    mBottomBar.btn3visible(true);
                    mBottomBar.btn3enable(true);
                }
                if (scanStatus == 2) {
                    // After a finished scan, rows are sorted with faults first and the first row
                    // becomes the remembered index. If every decoded result was not-existing, the
                    // full list is shown and btn0 disabled; otherwise only actual systems are
                    // shown and btn0 offers show-all.
                    int index = sortList();
                    if (index != -1) {
                        DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, index);
                        if (isAllHaveExits) {
                            mBottomBar.btn0enable(false);
                            mAdapter.setShowAll(true, mSystemBean);
                        } else {
                            mAdapter.setShowAll(false, mSystemBean);
                            mBottomBar.btn0text(R.string.diagnosis_show_all);
                        }
                    }
                }
                // Re-registers the scan handler with the same reset as initListener, but this one
                // does not check isReading.
                mBottomBar.btn3Click(R.string.diagnostic_button_scan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomBar.btnReportLockVisible(true, isLock);
                        mBottomBar.btnReportLockEnable(false, isLock);
                        isAllHaveExits = true;
                        mDtcCount = 0;
                        isHaveSystem = false;
                        isHaveExits = false;
                        mRvList.smoothScrollToPosition(0);
                        DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, 0);
                        mAdapter.setShowAll(true, mSystemBean);
                        setSystemVisible(true, true);
                        setSystemInfo(0, 0);
                        sendCmd(1, "setStep_ClearSystemItems");
                        newActions.clear();
                        newActions.put("SetScanStatus", Constant.sysStart());
                        setSystemClickItem(false);
                    }
                });
                // Idle scan with no finished clear: clear and report stay disabled. In every other
                // case they follow the fault count and isHaveSystem, and the list scrolls to the
                // top after a 10 ms post so the sorted rows are laid out first.
                if (scanStatus == -1 && clearStatus != 1) {
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeEnable(false, isLock);
                        mBottomBar.btnReportLockEnable(false, isLock);
                    }
                } else {
                    mBottomBar.btnClearCodeEnable(mDtcCount > 0, isLock);
                    mBottomBar.btnReportLockEnable(isHaveSystem, isLock);
                    mRvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvList.smoothScrollToPosition(0);
                        }
                    }, 10);
                }
            } else {
                // While scanning, the full list is forced on and btn3 becomes pause: it sets
                // isPause and sends step 0, and returnCmd sends sysStop on its next call.
                if (scanStatus == 0) {
                    DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
                    mAdapter.setShowAll(true, mSystemBean);
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeVisible(true, isLock);
                        mBottomBar.btnClearCodeEnable(false, isLock);
                    }
                    mBottomBar.btnReportLockEnable(false, isLock);
                    if (mScanButtonVisible) {
                        mBottomBar.btn3visible(true);
                        mBottomBar.btn3enable(true);
                    }
                    mBottomBar.btn3Click(R.string.download_pause, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isPause = true;
                            sendCmd(0, "setStep");
                        }
                    });
                } else if (scanStatus == 1) {
                    if (mScanButtonVisible) {
                        mBottomBar.btn3visible(true);
                        mBottomBar.btn3enable(true);
                    }
                    mBottomBar.btn3Click(R.string.system_continue_scan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendCmd(1, "setStep");
                            newActions.clear();
                            newActions.put("setStartScan", Constant.sysStart());
                        }
                    });
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeEnable(mDtcCount > 0, isLock);
                    }
                    mBottomBar.btnReportLockEnable(isHaveSystem, isLock);
                }
            }
        }
    }

    /**
     * The show-all button is enabled only when some system was not-existing, and is disabled while
     * clearing or scanning. After a finished scan that found both kinds, the saved show-all choice
     * for this id is set from isAllHaveExits.
     */
    private void setShowAllBtnStatus() {
        int clearStatus = mSystemBean.clearStatus;
        int scanStatus = mSystemBean.scanStatus;
        if (clearStatus != 1) {
            mBottomBar.btn0enable(isHaveExits);
        }
        if (clearStatus == 0) {
            mBottomBar.btn0enable(false);
        } else {
            if (scanStatus == 0) {
                mBottomBar.btn0text(R.string.diagnosis_show_actual);
                mBottomBar.btn0enable(false);
            } else {
                if (scanStatus == 2 && isHaveExits && isHaveSystem) {
                    if (isAllHaveExits) {
                        DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
                    } else {
                        DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, false);
                    }
                }
                // The saved per-id choice decides both the adapter filter and the button label; a
                // click flips the adapter and shows the label for the new state.
                boolean showAll = DiagnoseUtil.getInstance().isSystemShowAllMap(mSystemBean.id);
                mAdapter.setShowAll(showAll, mSystemBean);
                mBottomBar.btn0Click(showAll ? R.string.diagnosis_show_actual : R.string.diagnosis_show_all,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdapter != null) {
                            boolean showAll = mAdapter.setShowAll(mSystemBean);
                            mBottomBar.btn0text(showAll ? R.string.diagnosis_show_actual : R.string.diagnosis_show_all);
                        } else {
                            LLog.e("bcf", "mAdapter为空，无法切换显示列表");
                        }
                    }
                });
            }
        }
    }

    //clear
    @Override
    public void setClearStatus() {
        // Runs after setScanStatus in initBottomBtn, so its settings for the clear, btn0 and
        // report buttons are the ones that remain.
        int clearStatus = mSystemBean.clearStatus;
        int scanStatus = mSystemBean.scanStatus;
        if (clearStatus == -1 && scanStatus == -1) {
            if (mClearButtonVisible) {
                mBottomBar.btnClearCodeVisible(true, isLock);
                mBottomBar.btnClearCodeEnable(mDtcCount > 0, isLock);
            }
            mBottomBar.btnReportLockEnable(false, isLock);
        } else {
            // While a scan is running, clear is only disabled.
            if (scanStatus == 0) {
                if (mClearButtonVisible) {
                    mBottomBar.btnClearCodeEnable(false, isLock);
                }
            } else {
                // While clearing, scan, show-all and report are disabled as well as clear.
                if (clearStatus == 0) {
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeVisible(true, isLock);
                        mBottomBar.btnClearCodeEnable(false, isLock);
                    }
                    if (mScanButtonVisible) {
                        mBottomBar.btn3visible(true);
                        mBottomBar.btn3enable(false);
                    }
                    mBottomBar.btn0enable(false);
                    mBottomBar.btnReportLockEnable(false, isLock);
                } else if (clearStatus == 1) {
                    // After clearing, clear stays enabled only if a fault or unknown result
                    // remains. btn0 gets back the state saved in setClearBeforeBtn0Status before
                    // the clear started.
                    boolean canClearBtn = isCanClearBtn(mSystemBean.item);
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeEnable(canClearBtn, isLock);
                    }
                    if (mScanButtonVisible) {
                        mBottomBar.btn3enable(true);
                    }
                    mBottomBar.btn0enable(mSystemBean.setClearBeforeBtn0Status == 1);
                    // This local shadows the field. It is recomputed from the bean, so report is
                    // enabled when any item has a fault, no-DTC or unknown result.
                    boolean isAllHaveExits = isAllHaveExits(mSystemBean);
                    mBottomBar.btnReportLockEnable(!isAllHaveExits, isLock);
                    int index = sortList();
                    if (index != -1) {
                        DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, index);
                    }

                    mRvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvList.smoothScrollToPosition(0);
                        }
                    }, 10);
                }
            }
        }
    }

    /**
     * 滚动列表到适配器记录的位置
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recListScrollToPosition(String value) {
        // Also called directly from SetItemResult. Scrolls to the position the adapter recorded;
        // -1 means none.
        if (value.equals("LIST_SCROLL_TO_POSITION")) {
            int listPosition = mAdapter.getListPosition();
            LLog.w("ccc", "recListScrollToPosition : " + listPosition);
            if (listPosition != -1) {
                moveToPosition(mRvList, listPosition);
            }
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 当前的RecyclerView
     * @param n             要跳转的位置
     */
    public void moveToPosition(RecyclerView mRecyclerView, int n) {
        // Scrolls so that row n is visible. The post gives the layout time to attach the row so
        // findViewByPosition can return it.
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            final int firstItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            final int lastItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            // With no visible rows, layout is not ready, so the list jumps directly.
            if (firstItem == -1 && lastItem == -1) {//没有可见的条目时直接跳转
                layoutManager.scrollToPositionWithOffset(n, 0);
                return;
            }
            // A row above the view is first brought to the top and then scrolled so its bottom
            // edge meets the list's bottom edge.
            if (n < firstItem) {
                layoutManager.scrollToPositionWithOffset(n, 0);
                mRvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View viewItem = layoutManager.findViewByPosition(n);
                        if (viewItem != null) {
                            int top = viewItem.getTop();
                            int dx = 0;
                            // dy moves the row's bottom edge to the list's bottom edge. Example: a
                            // list 1000 px high and a row 100 px high at top 1200 give dy = 100 -
                            // 1000 + 1200 = 300, so the row's bottom (1300) ends at 1000.
                            int dy = viewItem.getMeasuredHeight() - mRvList.getMeasuredHeight() + top;
                            mRvList.smoothScrollBy(dx, dy);
                        }
                    }
                }, 0);
            } else if (n <= lastItem) {
                mRvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View viewItem = layoutManager.findViewByPosition(n);
                        if (viewItem != null) {
                            int top = viewItem.getTop();
                            int dx = 0;
                            int dy = viewItem.getMeasuredHeight() - mRvList.getMeasuredHeight() + top;
                            mRvList.smoothScrollBy(dx, dy);
                        }
                    }
                }, 10);
            } else {
                // Rows below the last visible one use plain scrollToPosition, which brings them
                // just into view.
                mRecyclerView.scrollToPosition(n);
            }
        }
    }

    /**
     * Percentage of entries marked true, rounded down by integer division. Example: 3 of 4 cleared
     * gives 300 / 4 = 75.
     */
    private int getClearProgress(HashMap<Integer, Boolean> hashMap) {
        int ext = 0;
        for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
            if (entry.getValue()) {
                ext++;
            }
        }
        return (ext * 100 / hashMap.size());
    }

    /**
     * Same calculation over scanList. Example: 2 results out of 3 items gives 200 / 3 = 66.
     */
    private int getScanProgress(HashMap<Integer, Boolean> hashMap) {
        int ext = 0;
        for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
            if (entry.getValue()) {
                ext++;
            }
        }
        return (ext * 100 / hashMap.size());
    }

    /**
     * Adds up the count held in the low bits of each fault result, skipping items that still show
     * status text. Example: 0x80000002 and 0x80000005 give 7; a bare 0x80000000 or a non-fault
     * code adds 0.
     */
    private int getTroubleCount(List<SystemBean.Item> list) {
        int ext = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).status) && list.get(i).result != -1) {
                // Integer.toHexString prints a negative int as unsigned hex, so the BigInteger
                // value is 0 to 0xFFFFFFFF and codes with the top bit set compare at or above
                // 0x80000000L.
                String conversion = Integer.toHexString(list.get(i).result);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() >= 0x80000000L) {//x8xxxxxxxx
                    long c = bigInteger.longValue() - 0x80000000L;
                    if (c > 0) {
                        ext += c;
                    }
                }
            }
        }
        return ext;
    }

    /**
     * True as soon as one item without status text has a fault or the unknown code, the results
     * that a clear can act on.
     */
    private boolean isCanClearBtn(List<SystemBean.Item> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).status) && list.get(i).result != -1) {
                String conversion = Integer.toHexString(list.get(i).result);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() >= 0x80000000L || bigInteger.longValue() == 0x10000000) {//x8xxxxxxxx
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves fault rows to the front in a new order, keeping the relative order inside each group.
     * Rows with no result or a non-fault result go after. The adapter is refreshed, and the index
     * of the new first row is returned, or -1 for an empty list.
     */
    private int sortList() {
        ArrayList<SystemDao> listNoDtc = new ArrayList();//正常数据
        ArrayList<SystemDao> listDtc = new ArrayList();//有故障码数据

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).state != -1) {
                String conversion = Integer.toHexString(mList.get(i).state);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() >= 0x80000000L) {//existed dtc
                    listDtc.add(mList.get(i));
                } else {//no dtc but existed
                    listNoDtc.add(mList.get(i));
                }
            } else {
                listNoDtc.add(mList.get(i));
            }
        }
        mList.clear();
        mList.addAll(listDtc);
        mList.addAll(listNoDtc);
        mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
        if (mList.size() > 0) {
            return mList.get(0).index;
        } else {
            return -1;
        }
    }

    //(for item status)
    private String getItemResult(int index) {
        // Turns a result code into display text and, as a side effect, updates mDtcCount,
        // isHaveSystem, isHaveExits and isAllHaveExits. Any code other than a fault or the three
        // exact codes gives an empty string.
        String result = "";
        String conversion = Integer.toHexString(index);
        BigInteger bigInteger = new BigInteger(conversion, 16);
        // Example: 0x80000003 (a negative int) reads as 2147483651, so c is 3 and the text is the
        // fault string plus " | 3". A bare 0x80000000 shows the fault string alone.
        if (bigInteger.longValue() >= 0x80000000L) {//x8xxxxxxxx
            isHaveSystem = true;
            mDtcCount++;
            long c = bigInteger.longValue() - 0x80000000L;
            if (c > 0) {
                result = getString(R.string.fault) + " | " + c;
            } else {
                result = getString(R.string.fault);
            }
            isAllHaveExits = false;
        } else if (bigInteger.longValue() == 0x40000000) {//x4xxxxxxxx
            isHaveSystem = true;
            isAllHaveExits = false;
            result = getString(R.string.diagnosis_no_dtc);
        } else if (bigInteger.longValue() == 0x20000000) {//x2xxxxxxxx
            // Not-existing is the only case that leaves isAllHaveExits true.
            isHaveExits = true;
            result = getString(R.string.diagnosis_no_exist);
        } else if (bigInteger.longValue() == 0x10000000) {//x1xxxxxxxx
            // Unknown counts toward mDtcCount like a fault.
            isHaveSystem = true;
            isAllHaveExits = false;
            mDtcCount++;
            result = getString(R.string.diagnosis_unknown);
        }
        return result;
    }
    //(for listitem icon)
    private int getItemResultType(int index) {
        // -1 (no result) gives 0, any fault gives 2, every other code gives 1; processItemLocking
        // chooses its dialog from this.
        if (index == -1) {
            return 0;
        }
        String conversion = Integer.toHexString(index);
        BigInteger bigInteger = new BigInteger(conversion, 16);
        if (bigInteger.longValue() >= 0x80000000L) {//x8xxxxxxxx
            return 2;
        }
        return 1;
    }

    //全是不存在
    private boolean isAllHaveExits(SystemBean bean) {
        // Despite the flag name, it returns true when no item has a no-DTC, unknown or fault
        // result, which includes beans whose items all have no result yet.
        for (int j = 0; j < bean.item.size(); j++) {
            if (bean.item.get(j).result != -1) {
                String conversion = Integer.toHexString(bean.item.get(j).result);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() == 0x40000000 || bigInteger.longValue() == 0x10000000 || bigInteger.longValue() >= 0x80000000L) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the same three result kinds as isAllHaveExits and returns its opposite for the same
     * bean.
     */
    private boolean isHaveSystem(SystemBean bean) {
        for (int j = 0; j < bean.item.size(); j++) {
            if (bean.item.get(j).result != -1) {
                String conversion = Integer.toHexString(bean.item.get(j).result);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() == 0x40000000 || bigInteger.longValue() == 0x10000000 || bigInteger.longValue() >= 0x80000000L) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否存在不存在
     */
    //true: 有不存在 false：一个不存在都没有
    private boolean isHaveExits(SystemBean bean) {
        // Counts not-existing results. Example: 1 of 3 items not existing gives true; 3 of 3 or 0
        // of 3 give false. An empty item list gives false because 0 equals 0.
        int num = 0;
        for (int j = 0; j < bean.item.size(); j++) {
            if (bean.item.get(j).result != -1) {
                String conversion = Integer.toHexString(bean.item.get(j).result);
                BigInteger bigInteger = new BigInteger(conversion, 16);
                if (bigInteger.longValue() == 0x20000000) {//x2xxxxxxxx
                    num++;
                }
            }
        }
        if (num == bean.item.size()) {//全是不存在
            return false;
        } else {//有不存在
            return num > 0;
        }
    }

    @Override
    public void setHelpButtonVisible() {
        // Only shows the help button; a false flag returns early and leaves the button as it was.
        // Help clicks queue setHelp for returnCmd.
        mHelpButtonVisible = mSystemBean.helpButtonVisible;
        if (!mSystemBean.helpButtonVisible) {//无需设置底部按钮
            return;
        }
        mBottomBar.helpVisible(mSystemBean.helpButtonVisible);
        mBottomBar.helpPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newActions.clear();
                newActions.put("setHelp", Constant.help());
            }
        });
    }
    //是否显示Scan按钮 false：显示 true：隐藏
    @Override
    public void setScanButtonVisible() {
        // The flag is stored as well, so setScanStatus and setBtnStatus keep the scan button
        // hidden.
        mScanButtonVisible = !mSystemBean.scanButtonHidden;
        mBottomBar.btn3visible(!mSystemBean.scanButtonHidden);
    }
    //是否显示Clear按钮 false：显示 true：隐藏
    @Override
    public void setClearButtonVisible() {
        // The flag is stored so that later state methods skip clear-button changes when it is
        // hidden.
        mClearButtonVisible = !mSystemBean.clearButtonHidden;
        mBottomBar.btnClearCodeVisible(!mSystemBean.clearButtonHidden, isLock);
    }

    @Override
    public void SetItemStatus() {
        // A status change only needs the rows refreshed; buttons and progress are left alone.
        setData();
    }

    @Override
    public void SetItemResult() {
        // Rows are refreshed first so scanList and the counters match the new results before
        // progress is worked out from them.
        setData();
        List<SystemBean.Item> item = mSystemBean.item;
        // Step 0 updates the clear button, and shows progress only when the scan is paused.
        if (mSystemBean.step == 0) {
            if (mClearButtonVisible) {
                boolean canClearBtn = isCanClearBtn(item);
                mBottomBar.btnClearCodeEnable(canClearBtn, isLock);
            }
            if (mSystemBean.scanStatus == 1) {
                setSystemVisible(true, true);
                int progress = getScanProgress(scanList);
                setSystemInfo(getTroubleCount(item), progress);
            }
        } else if (mSystemBean.step == 1) {
            // Step 1 shows scan progress as the share of items with a result.
            int progress = getScanProgress(scanList);
            int troubleCount = getTroubleCount(item);
            setSystemVisible(true, true);
            setSystemInfo(troubleCount, progress);
        } else if (mSystemBean.step == 2) {//clear 显示清除进度
            setSystemVisible(false, true);
            // Step 2 tracks clear progress: the entry for scanResultIndex is marked done only if
            // it is already in cleanList, and the change is reported with setClearListChange.
            if (mSystemBean.cleanList.containsKey(mSystemBean.scanResultIndex)) {
                mSystemBean.cleanList.put(mSystemBean.scanResultIndex, true);
            }
            sendCmd(mSystemBean.scanResultIndex, "setClearListChange");
            // Example: cleanList holds 4 systems and 1 is marked done, so progress is 25.
            int progress = getClearProgress(mSystemBean.cleanList);
            setSystemInfo(getTroubleCount(item), progress);
        } else if (mSystemBean.step == 3) {
            // Step 3 fixes progress at 100 and sets the clear button from the remaining faults.
            int troubleCount = getTroubleCount(item);
            setSystemVisible(true, true);
            setSystemInfo(troubleCount, 100);
            if (mClearButtonVisible) {
                boolean canClearBtn = isCanClearBtn(item);
                mBottomBar.btnClearCodeEnable(canClearBtn, isLock);
            }
        }
        // When the scan has finished and clearStatus is 0, rows are sorted if the full list is
        // shown; otherwise the adapter is only refreshed.
        if (mSystemBean.scanStatus == 2 && mSystemBean.clearStatus == 0) {
            if (DiagnoseUtil.getInstance().isSystemShowAllMap(mSystemBean.id)) {
                sortList();
            } else {
                mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
            }
        } else {
            mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
        }
        // After a finished scan with a clicked item, rows are sorted again so faults stay first.
        if (DiagnoseUtil.isSystemClickItem && mSystemBean.scanStatus == 2) {
            sortList();
        }
        // Scrolls to the adapter's recorded position once the rows are final.
        recListScrollToPosition("LIST_SCROLL_TO_POSITION");
    }

    private void setSystemVisible(boolean stepScan, boolean scan) {
        // Only the second flag is used; the first has no effect.
        mLlProgress.setVisibility(scan ? View.VISIBLE : View.GONE);
    }

    private void setSystemInfo(int trouble, int progress) {
        // Returns early once the fragment is detached, since the views and string lookup need it
        // attached. The trouble count is not shown.
        if (!isAdded())
            return;
        mSbProgress.setProgress(progress);
        // The progress replaces "%s" in the scan_progress string. Example: 40 gives that string
        // with 40 in place of %s.
        String replace = StringUtils.getString(R.string.scan_progress).replace("%s", progress + "");
        mTvProgressTitle.setText(replace);
    }

    @Override
    public void initBottomBtn() {
        // Builds the bar from scratch with every button disabled, then lets setScanStatus and
        // setClearStatus enable what the current state allows, in that order.
        mBottomBar.clearButtons();
        mBottomBar.btn0visible(true);
        // In always-system mode the clear and scan buttons are shown regardless of the bean's
        // hidden flags.
        if (!misAlwaysSystem) {
            mBottomBar.btnClearCodeVisible(!mSystemBean.clearButtonHidden, isLock);
        } else {
            mBottomBar.btnClearCodeVisible(true, isLock);
        }
        if (!misAlwaysSystem) {
            boolean scanButtonHidden = mSystemBean.scanButtonHidden;
            mBottomBar.btn3visible(!scanButtonHidden);
            mBottomBar.btn3enable(false);
        } else {
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(false);
        }

        mBottomBar.btnReportLockVisible(false, isLock);
        mBottomBar.btn0enable(false);
        mBottomBar.btnClearCodeEnable(false, isLock);
        setScanStatus();
        setClearStatus();
    }
    //设置底部按钮
    @Override
    public void setBtnStatus() {
        // Unlike setScanStatus, this recomputes the show-all, clear and report buttons from the
        // bean's items through the bean helpers, so it does not rely on counters from earlier
        // refreshes.
        mBottomBar.btn0visible(true);
        mBottomBar.btn0enable(false);

        int clearStatus = mSystemBean.clearStatus;
        int scanStatus = mSystemBean.scanStatus;
        // The local isHaveExits exists only inside this block; the later checks use the field of
        // the same name.
        if (clearStatus != -1 || scanStatus != -1) {
            boolean isHaveExits = isHaveExits(mSystemBean);
            mBottomBar.btn0enable(isHaveExits);
        }
        if (clearStatus == 0) {
            mBottomBar.btn0enable(false);
        }
        if (scanStatus == 0) {
            mBottomBar.btn0enable(false);
        }
        // Uses the fields, not the bean helpers; when the bean has no system with a result, the
        // full list is forced on below.
        if (scanStatus == 2 && isHaveExits && isHaveSystem) {
            if (isAllHaveExits) {
                DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
            } else {
                DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, false);
            }
        }
        if (!isHaveSystem(mSystemBean)) {
            DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
        }

        boolean showAll = DiagnoseUtil.getInstance().isSystemShowAllMap(mSystemBean.id);
        mAdapter.setShowAll(showAll, mSystemBean);
        mBottomBar.btn0Click(showAll ? R.string.diagnosis_show_actual : R.string.diagnosis_show_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    boolean showAll = mAdapter.setShowAll(mSystemBean);
                    mBottomBar.btn0text(showAll ? R.string.diagnosis_show_actual : R.string.diagnosis_show_all);
                } else {
                    LLog.e("bcf", "mAdapter为空，无法切换显示列表");
                }
            }
        });
        // Both idle: clear follows the remaining faults and scan is enabled.
        if (clearStatus == -1 && scanStatus == -1) {
            if (mClearButtonVisible) {
                mBottomBar.btnClearCodeVisible(true, isLock);
                boolean canClearBtn = isCanClearBtn(mSystemBean.item);
                mBottomBar.btnClearCodeEnable(canClearBtn, isLock);
            }
            if (mScanButtonVisible) {
                mBottomBar.btn3visible(true);
                mBottomBar.btn3enable(true);
            }
        } else {
            // Idle or finished scan: clear follows remaining faults and report follows
            // isHaveSystem(bean). The first clear and report settings are overwritten by these
            // later calls.
            if (scanStatus == -1 || scanStatus == 2) {
                if (mScanButtonVisible) {
                    mBottomBar.btn3visible(true);
                    mBottomBar.btn3enable(true);
                }
                if (mClearButtonVisible) {
                    mBottomBar.btnClearCodeVisible(true, isLock);
                }
                mBottomBar.btnReportLockVisible(true, isLock);
                if (scanStatus == 2) {
                    sortList();
                }
                if (scanStatus == -1) {
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeEnable(false, isLock);
                    }
                    mBottomBar.btnReportLockEnable(false, isLock);
                }
                boolean canClearBtn = isCanClearBtn(mSystemBean.item);
                if (mClearButtonVisible) {
                    mBottomBar.btnClearCodeEnable(canClearBtn, isLock);
                }
                // This local shadows the field only inside this block; the paused branch below
                // uses the field.
                boolean isHaveSystem = isHaveSystem(mSystemBean);
                mBottomBar.btnReportLockEnable(isHaveSystem, isLock);

            } else {
                // While scanning, btn3 is the pause button, as in setScanStatus.
                if (scanStatus == 0) {
                    DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
                    mAdapter.setShowAll(true, mSystemBean);
                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeVisible(true, isLock);
                        mBottomBar.btnClearCodeEnable(false, isLock);
                    }
                    mBottomBar.btnReportLockEnable(false, isLock);
                    if (mScanButtonVisible) {
                        mBottomBar.btn3visible(true);
                        mBottomBar.btn3enable(true);
                    }
                    mBottomBar.btn3Click(R.string.download_pause, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isPause = true;
                            sendCmd(0, "setStep");
                        }
                    });

                } else if (scanStatus == 1) {
                    if (mScanButtonVisible) {
                        mBottomBar.btn3visible(true);
                        mBottomBar.btn3enable(true);
                    }
                    mBottomBar.btn3Click(R.string.system_continue_scan, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendCmd(1, "setStep");
                            newActions.clear();
                            newActions.put("setStartScan", Constant.sysStart());
                        }
                    });

                    if (mClearButtonVisible) {
                        mBottomBar.btnClearCodeVisible(true, isLock);
                        mBottomBar.btnClearCodeEnable(mDtcCount > 0, isLock);
                    }

                    mBottomBar.btnReportLockVisible(true, isLock);
                    mBottomBar.btnReportLockEnable(isHaveSystem, isLock);
                }
            }
        }
    }

    @Override
    public void setSystemClickItem(boolean isClick) {
        // The flag is global in DiagnoseUtil, so it affects every system screen that reads it.
        DiagnoseUtil.isSystemClickItem = isClick;
    }
    //是否全部显示
    @Override
    public void setSystemIsShowAll(int id, boolean showAll) {
        DiagnoseUtil.getInstance().setSystemShowAllMap(id, showAll);
    }
    //记录当前显示的条目
    @Override
    public void setSystemIndexBean(int id, int index) {
        DiagnoseUtil.getInstance().setSystemIndexBean(id, index);
    }

    private void setdfaTranslateInt(int value) {         //0:DEFAULT  1：TRANSLATING  2：TRANSLATED
        // State 1 leaves mCurrentTranslateStatus unchanged; every value is passed on to the host
        // listener.
        if (value == 0) {
            mCurrentTranslateStatus = false;
        } else if (value == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(value);
    }

    private void setdfaTranslateImg(int img) {
        getTitleHolder().setTranslateImg(img);
    }



    @Override
    public void resetConstant() {}

    /**
     * A cached translation is applied again at once. Otherwise, after a network check returns 0,
     * item titles (type 0) and the screen title (type 1) are requested separately and each success
     * goes to setTranslated.
     */
    private void startTranslate(boolean translate){
        if (!isAdded()){
            return;
        }
        if (translate) {
            if(mIsTranslated){
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                // Any status other than 0 does nothing, so the title holder is not put into the
                // translating state.
                judgeNetWork(status -> {
                    if (status == 0) {
                        errorMsgList.clear();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < mSystemBean.item.size(); i++) {
                            list.add(mSystemBean.item.get(i).item);
                        }
                        queryDiff(list, 0, (result, diff, type) -> {
                            if (result == 0) {
                                transCount++;
                                setTranslated(diff, type);
                            }
                        });
                        List<String> listtitle = new ArrayList<>();
                        listtitle.add(mSystemBean.title);
                        queryDiff(listtitle, 1, (result, diff, type) -> {
                            if (result == 0) {
                                transCount++;
                                setTranslated(diff, type);
                            }
                        });
                        getTitleHolder().setTranslating(true);
                    }
                });
            }
        } else {
            setTitle(mSystemBean.title);
            mAdapter.setTranslate(false);
            setdfaTranslateInt(0);
        }
    }
    /**
     * Runs once per finished request. hasSuccess decides whether the result is kept as
     * mIsTranslated and is reset after each call, so the title and item requests are judged
     * separately.
     */
    private void setTranslated(List<TranslateBean.DataBean> list, int translateType) {
        if (isAdded()) {
            LLogNoWrite.w("bcf", "setTranslated--transCount=" + transCount);
            sendFeedBack(2);
            if (hasSuccess){
                mIsTranslated = true;
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                mIsTranslated = false;
            }
            setdfaTranslateInt(2);
            hasSuccess = false;
            if (translateType == 0) {//list
                // Item translations are used only when their count equals the bean's item count;
                // otherwise a toast is shown and the original titles stay.
                if (list.size() == mSystemBean.item.size()) {
                    List<String> listTitle = new ArrayList<>();
                    for (int k = 0; k < mSystemBean.item.size(); k++) {
                        listTitle.add(list.get(k).getTranslatedText());
                    }
                    translateTitleList = listTitle;
                    if (mList.size() == listTitle.size()) {
                        for (int j = 0; j < mList.size(); j++) {
                            // Here a row's index is used as the position in listTitle, whereas
                            // setData uses the position of the matching bean item. Rows whose
                            // index is outside 0 to size-1 keep their old translation.
                            if (mList.get(j) != null && mList.get(j).index >= 0 && mList.get(j).index < listTitle.size()) {
                                mList.get(j).titleTranslate = listTitle.get(mList.get(j).index);
                            }
                        }
                    }
                    // The adapter switches to translated titles after 500 ms on a Handler created
                    // on the calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setTranslate(true);
                        }
                    }, 500);
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                    LLog.e("ywq", "menu 翻译失败 数据对不上");
                    mAdapter.setTranslate(false);
                }
            } else if (translateType == 1) {//title
                // The translated screen title is cached in mTranslateTitle so that turning
                // translation on again does not need another request.
                if (list != null && list.size() > 0) {
                    mTranslateTitle = list.get(0).getTranslatedText();
                    setTitle(list.get(0).getTranslatedText());
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                }
            }
        }
    }

    private void translateError() {
        // Puts the title button and host state back to untranslated; setDiagnoseData calls this
        // for each new screen.
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if(getTitleHolder() != null){
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    @Override
    public void setAutoScanEnable(boolean mIsAutoScanEnableData,boolean mIsInitBootProDtcData) {
        // Only when auto scan is enabled and boot-time reading is requested: does the same reset
        // as the scan button, clears the auto-scan state first, then queues a scan start.
        if (mIsAutoScanEnableData){
            if (mIsInitBootProDtcData){
                isAllHaveExits = true;
                mDtcCount = 0;
                isHaveSystem = false;
                isHaveExits = false;
                mRvList.smoothScrollToPosition(0);
                DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, 0);
                mAdapter.setShowAll(true, mSystemBean);
                setSystemVisible(true, true);
                setSystemInfo(0, 0);

                sendCmd(1, "ClearAutoScan");
                sendCmd(1, "setStep_ClearSystemItems");
                newActions.clear();
                newActions.put("SetScanStatus", Constant.sysStart());
                setSystemClickItem(false);
            }
        }
    }

    @Override
    public void returnCmd() {

        // Sends at most one action per call, chosen in this key order, and then empties the queue.
        // With nothing queued, a pending pause sends sysStop once; otherwise noKey is sent. A
        // pause clicked while an action is queued therefore waits one more call.
        if (newActions.containsKey("setItem")) {
            // setItem and setItemIcon send the stored value; every other key sends its Constant
            // value again.
            sendCmdJson(newActions.get("setItem"), "setItem");
            newActions.clear();
        } else if (newActions.containsKey("setItemIcon")) {
            sendCmd(newActions.get("setItemIcon"), "setItemIcon");
            newActions.clear();
        } else if (newActions.containsKey("ClearDTC")) {
            sendCmdJson(Constant.clearDtc(), "ClearDTC");
            newActions.clear();

        } else if (newActions.containsKey("SetScanStatus")) {
            sendCmdJson(Constant.sysStart(), "SetScanStatus");
            newActions.clear();
        } else if (newActions.containsKey("setStartScan")) {
            sendCmdJson(Constant.sysStart(), "setStartScan");
            newActions.clear();
        } else if (newActions.containsKey("setReport")) {
            sendCmdJson(Constant.sysReport(), "setReport");
            newActions.clear();
        } else if (newActions.containsKey("back")) {
            sendCmdJson(Constant.back(), "back");
            newActions.clear();
        } else if (newActions.containsKey("setHelp")) {
            sendCmdJson(Constant.help(), "setHelp");
            newActions.clear();
        } else if (isPause) {
            sendCmd(Constant.sysStop());
            isPause = false;
        } else {
            sendCmd(Constant.noKey());
        }
    }

    @Override
    public void sendCmd(int step) {
        // Both overloads pass straight to sendCmdJson, so the presenter and this class use the
        // same channel.
        sendCmdJson(step);
    }

    @Override
    public void sendCmd(int step, String action) {
        sendCmdJson(step, action);
    }

    @Override
    public SystemNewView createView() {
        return this;
    }

    @Override
    public boolean isExit() {
        // This class only sets the flag to true, from the exit dialog; it is never cleared here.
        return isExit;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

    @Override
    public void setPause(boolean pause) {
        isPause = pause;
    }

    @Override
    public boolean isReading() {
        return isReading;
    }
}
