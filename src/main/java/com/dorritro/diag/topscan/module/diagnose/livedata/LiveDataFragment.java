/*
 * Drives the live-data screen of a diagnosis session. Each frame reaches setDiagnoseData, which
 * hands it to the presenter; the presenter calls back addItem, flushValue or refresh, and these
 * turn raw items into LiveDataDao rows in mList, with unit conversion, before refreshUI draws them
 * in the child fragment chosen by mShowType (0 text, 1 oscilloscope, 2 multi-curve, 3 single
 * curve, 4 item setting). Bottom buttons, EventBus events and the item-chooser result change
 * mShowType and swap the child through addFragmentStack. While recording, a one-second timer runs,
 * and each "Resume" frame is written to the database under a start-time tag: the first frame as a
 * full list and later frames as changed items only. Selection and search text are stored per
 * stream id in DiagnoseUtil and put back once after a new diagnosis.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.IntBooleanBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.LiveDataRecordDBDao;
import com.dorritro.diag.topscan.db.LiveDataRecordFileNameTagDBDao;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.livedata.adapter.LiveDataCheckAdapter;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRemarkBean;
import com.dorritro.diag.topscan.module.diagnose.livedata.event.LiveDataSettingEvent;
import com.dorritro.diag.topscan.tab.bean.NewDataStreamBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.LiveDataDialog;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.livedata.LiveDataPresenter;
import com.dorritro.presenter.module.view.livedata.LiveDataView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDataFragment extends MVPBaseDiagnoseFragment<LiveDataView, LiveDataPresenter> implements LiveDataView {

    private static final String TAG = "LiveDataFragment";

    /**
     * Maps each non-numeric value text, such as a state word, to a synthetic number so it can be
     * plotted. The map is static, so every instance shares it, and onDestroyView clears it so the
     * numbering restarts together with mConvert.
     */
    public static Map<String, Integer> mConverMap = new HashMap<>();
    /**
     * True from startRecordLivedata until the stop button, the exit dialog's confirm or the
     * one-hour limit. While true, the search close button and item switching are blocked, and each
     * frame in setDiagnoseData is recorded.
     */
    private boolean isRecordLiveData = false;
    /**
     * When true, the next recorded frame stores the full row list, not a delta. Every stop path
     * sets it back to true, so each new recording starts with a full frame.
     */
    private boolean isFirstFrame = true;
    /**
     * Set once exit has started from finishDiagnose. Any later finishDiagnose call returns at
     * once, so the recording prompt and exitDiagnose never run twice.
     */
    private boolean isExitUI = false;
    /**
     * Seconds recorded so far. startRecordLivedata zeroes it, and recordRunnable adds one on each
     * tick and shows it through getDate.
     */
    private int mRecordTime = 0;
    /**
     * Key built in addItem from the vehicle soft code, vehicle info and the new row list. It goes
     * to the text fragment and, through DiagnoseUtil, to the item chooser.
     */
    private String mListEditKeySource = "";
    /**
     * Posts recordRunnable; every stop path and onDestroyView remove the callback so the timer
     * ends.
     */
    private final Handler mRecordHandler = new Handler();
    ClassicDialog settingDialog;
    /**
     * Filled only by processMsg when a firmware GetInfo reply arrives; read when the recording
     * remark JSON is built.
     */
    private String mFwVersion;//组包用固件版本号

    @BindView(R.id.tv_comb)
    TextView mTvComb;
    @BindView(R.id.tv_graph)
    TextView mTvGraph;
    @BindView(R.id.tv_select)
    MarqueeView mTvSelect;
    @BindView(R.id.tv_record)
    MarqueeView mTvRecord;
    @BindView(R.id.tv_report)
    MarqueeView mTvReport;
    @BindView(R.id.tv_next)
    TextView mNextButton;
    @BindView(R.id.tv_prev)
    MarqueeView mPrevButton;
    @BindView(R.id.tv_combination)
    MarqueeView mTvCombination;
    @BindView(R.id.tv_diag_info)
    TextView mTvDiagInfo;
    @BindView(R.id.ll_bottom)
    View livedataBottomBar;
    @BindView(R.id.iv_show_btn)
    ImageView mIvShowBtn;
    @BindView(R.id.iv_record_stop)
    ImageView mIvRecordStop;
    @BindView(R.id.ll_live_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @BindView(R.id.ll_show_check)
    View mViewShowCheck;
    @BindView(R.id.rv_live_check)
    RecyclerView mRvCheck;
    @BindView(R.id.tv_check_tip)
    TextView mTvCheckTip;
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    @BindView(R.id.live_menu_lay)
    LinearLayout menuLayout;

    /**
     * Current rows in display order. addItem replaces the whole list; flushValue, search,
     * initSelect, exitUI and the chooser result change rows in place. Many lookups match rows by
     * dao.index, not by position.
     */
    private ArrayList<LiveDataDao> mList = new ArrayList<>();
    private LiveDataCheckAdapter mLiveDataCheckAdapter;
    /**
     * Item indexes shown on the oscilloscope. They go to the chooser as "subscript_list" for a
     * "combination" choice and come back in onActivityResult.
     */
    private ArrayList<Integer> mCurrentRefreshIndexList = new ArrayList<>();
    /**
     * Indexes picked in the item chooser, returned by getSelectedItems. They are replaced on the
     * chooser result and from the stored selection in initSelect.
     */
    private ArrayList<Integer> mSelectIndexList = new ArrayList<>();
    /**
     * Item indexes (dao.index, not positions) whose names match the current query. Emptied when
     * the query is empty, and returned by getSearchItemsIndex.
     */
    private ArrayList<Integer> mSearchIndexList = new ArrayList<>();
    /**
     * Item indexes whose setting-page range was moved off the full 0..100 span. exitUI adds or
     * removes an entry when it leaves the setting page; getLimitsModifyItems reports them.
     */
    private HashSet<Integer> mLimitIndexList = new HashSet<>();

    /**
     * Raw items of the latest addItem call. The oscilloscope is preset with this list, not with
     * the converted mList.
     */
    private List<LiveDataBean.Item> liveChartList = new ArrayList<>();

    /**
     * Action flag read through getLiveDataAction. In this file it is set to 1 when exitUI leaves
     * the text view, 2 by Next, 3 by Prev and 4 by Report, and reset to 0 in initView and onStop.
     */
    private int mLiveDataAction = 0;

    private LiveDataTxtFragment mTxtFragment = null;
    private LiveDataGraphFragment mGraphFragment = null;//单曲线
    private LiveDataMultiGraphFragment mMultiGraphFragment = null;//多曲线
    private LiveDataCombGraphFragment mCombGraphFragment = null;//示波器
    private LiveDataSettingFragment mSettingFragment = null;

    /**
     * Starts at -1 and becomes 0 only when the text fragment reports its view through the callback
     * set in init. Until then refreshUI draws nothing and record refuses to start.
     */
    private int mShowType = -1;
    /**
     * Item index, not position, for the single-curve and setting pages. exitUI also uses it as the
     * key in mLimitIndexList.
     */
    private int mCurrentRefreshIndex = 0;
    /**
     * Next synthetic number handed out for a new non-numeric value. It starts at 10 and steps by
     * 10, so the first three distinct words get 10, 20 and 30.
     */
    private int mConvert = 10;
    private LiveDataBean mLiveDataBean;

    /**
     * Latest checked-count event. It stays null until the first event; while null or at zero, the
     * graph and oscilloscope buttons only show a toast.
     */
    private LiveDataCheckCount mLiveDataCheckCount;
    private OnShowNoDataListener mOnShowNoDataListener;
    /**
     * Per item name, true when the value does not parse as a float. addItem rebuilds it and
     * flushValue updates it; both graph fragments receive it.
     */
    private Map<String, Boolean> mShowTableMap;
    /**
     * True while the search bar is open. When mIsFirstSearching is also true, the next search call
     * first snapshots every row's isShow so an empty query can restore it.
     */
    private boolean mIsSearching;
    private boolean mIsFirstSearching;
    private ClassicDialog mExitDialog;
    /**
     * Start time in milliseconds, as a string, of the first recorded frame; an empty value means
     * nothing was recorded. It is the file name of every frame row, and Long.parseLong turns it
     * back into the default name for the naming dialog.
     */
    private String mRecordSaveTag;//db id名

    /**
     * Stores the service interface in an inherited static field, so every instance uses whatever
     * the most recent call passed in.
     */
    public static LiveDataFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        LiveDataFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new LiveDataFragment();
    }


    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livedata, container, false);
        ButterKnife.bind(this, view);

        mTxtFragment = LiveDataTxtFragment.newInstance();
        mGraphFragment = LiveDataGraphFragment.newInstance();//单曲线
        mMultiGraphFragment = LiveDataMultiGraphFragment.newInstance();//多曲线
        mCombGraphFragment = LiveDataCombGraphFragment.newInstance();//示波器
        mSettingFragment = new LiveDataSettingFragment();

        mTxtFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
            @Override
            public void viewHint(boolean isLoadFrag) {
                mShowType = 0;
            }
        });
        showBottomButton(0);
        addFragmentStack(mTxtFragment);
        initAccessibility();
        return view;
    }


    @Override
    protected void initView() {
        if (mTxtFragment != null) {
            mLiveDataAction = 0;

            DiagnoseUtil.vehicleInfoBean.getSystem();
            DiagnoseUtil.vehicleInfoBean.getVehiclInfo();

            mList.clear();
            mLiveDataCheckAdapter = new LiveDataCheckAdapter(mContext);
            mRvCheck.setLayoutManager(new LinearLayoutManager(mContext));
            mRvCheck.addItemDecoration(new RecyclerViewDivider(1, getResources().getColor(R.color.gray_line)));
            mRvCheck.setAdapter(mLiveDataCheckAdapter);

            DiagnoseUtil.getInstance().getLiveDataCheck().clear();
            DiagnoseUtil.getInstance().getLiveDataCombCheck().clear();
            DiagnoseUtil.getInstance().getLiveDataTop().clear();

            String strComb = getString(R.string.live_comb) + "(0/4)";
            String strGraph = getString(R.string.live_graph) + "(+0/6+)";
            mTvComb.setText(strComb);
            mTvGraph.setText(strGraph);
            updateLiveDataActionAccessibility();

            setBtnEnableColor(mTvRecord, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        //隐藏底部按钮
        if (mBottomBar != null) {
            mBottomBar.hide();
        }

        //重新计算底部按钮宽度
        int childWidth = (int) ((ScreenUtil.getRealScreenWidth(mContext) - SizeUtils.dp2px(10) * 4 - SizeUtils.dp2px(12) * 2) / 3);
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            menuLayout.getChildAt(i);
            ViewGroup.LayoutParams lp = menuLayout.getChildAt(i).getLayoutParams();
            lp.width = childWidth;
            menuLayout.getChildAt(i).setLayoutParams(lp);
        }
        
        // 数据流页面初始聚焦
        requestInitialTalkBackFocus();
    }


    /**
     * Forwards a configuration change to the oscilloscope chart, and only while the oscilloscope
     * is the page on screen.
     */
    public void refreshCombGraphChart() {
        if (mShowType == 1) {
            //示波器
            if (mCombGraphFragment != null) {
                mCombGraphFragment.setConfigurationChanged();
            }
        }
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            getTitleHolder().back(v -> exitLiveData("ExitLiveData"));
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }

        mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();
        initLiveDataTitle();
        setIsSearching(false);
    }

    /**
     * msg: 统一外部进入搜索
     */
    public void openSearch() {
        mTitleHolder.setMenuSearchVisible(View.VISIBLE);
        mIsSearching = true;
        mIsFirstSearching = true;

        setIsSearching(true);
    }

    /**
     * The close icon clears the query text and the stored report search for this stream. During
     * recording it does nothing, so the visible rows cannot change while frames are being saved.
     */
    private void initLiveDataTitle() {
        mTitleHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecordLiveData) return;

                mTitleHolder.mEtSearch.setText("");
                DiagnoseUtil.getInstance().setReportSearch(mId, "");
            }
        });


    }

    /**
     * true shows and focuses the search bar and asks for the soft keyboard to stay up; false only
     * hides the bar, so callers clear the text and flags themselves.
     */
    private void setIsSearching(boolean flag) {
        if (flag) {
            mTitleHolder.mLlSearch.setVisibility(View.VISIBLE);
            mTitleHolder.mEtSearch.requestFocus();
            mTitleHolder.mEtSearch.setFocusable(true);
            mTitleHolder.mEtSearch.setFocusableInTouchMode(true);
            mTitleHolder.mEtSearch.setHint(R.string.app_search);
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            mTitleHolder.mLlSearch.setVisibility(View.GONE);
        }
    }


    /**
     * Filters rows by case-insensitive substring match on the trimmed name, using Locale.ENGLISH
     * so case folding does not depend on the device language. Example: with rows "Engine RPM" and
     * "Vehicle Speed" and query "rpm", only the first row stays shown, matchCount is 1 and the
     * no-data view is hidden. An empty query restores the snapshot taken on the first call of the
     * session.
     */
    public void search(String str) {
        if (mIsSearching && mIsFirstSearching) {
            //记录没有搜索之前的item的
            mSearchBeforeShowList.clear();
            for (int i = 0; i < mList.size(); i++) {
                IntBooleanBean recorder = new IntBooleanBean();
                recorder.mBoolean = mList.get(i).isShow;
                recorder.mInt = i;
                mSearchBeforeShowList.add(recorder);
            }
            LLog.w("seaching_list", "" + mSearchBeforeShowList.toString());
            mIsFirstSearching = false;
        }
        //1查询条件为空,取消搜索
        if (TextUtils.isEmpty(str)) {
            //恢复搜索之前的显示状态
            for (int i = 0; i < mSearchBeforeShowList.size(); i++) {
                // Each snapshot entry holds a row position and the isShow value it had before
                // searching, so the restore assumes mList keeps the same order.
                IntBooleanBean recorder = mSearchBeforeShowList.get(i);
                if (mList.get(recorder.mInt) != null) {
                    mList.get(recorder.mInt).isShow = recorder.mBoolean;
                }
            }
            if (null != mOnShowNoDataListener) {
                mOnShowNoDataListener.show(false);
            }
            mSearchIndexList.clear();
        } else {
            //2查询条件不为空,开启搜索
            int matchCount = 0;
            // After a reselection, only rows still shown in the chooser's setting list are tested,
            // so rows hidden by the selection stay hidden. Positions in that list are applied to
            // mList at the same position.
            if (isRecordStatus_liveDataItemChooseAct) {
                //重新选过
                List<LiveDataDao> list = DiagnoseUtil.getInstance().getIntentSettingList();
                for (int i = 0; i < list.size(); i++) {
                    LiveDataDao dao = list.get(i);
                    if (dao.isShow) {
                        if (dao.getName().toLowerCase(Locale.ENGLISH).trim().contains(str.toLowerCase(Locale.ENGLISH))) {
                            matchCount++;
                            mList.get(i).isShow = true;
                        } else {
                            mList.get(i).isShow = false;
                        }
                    }
                }
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getName().toLowerCase(Locale.ENGLISH).trim().contains(str.toLowerCase(Locale.ENGLISH))) {
                        matchCount++;
                        mList.get(i).isShow = true;
                    } else {
                        mList.get(i).isShow = false;
                    }
                }
            }

            // Built from every row of mList, whichever branch ran above, and holds item indexes
            // for the presenter.
            mSearchIndexList.clear();
            mList.forEach(dao -> {
                if (dao.getName().toLowerCase(Locale.ENGLISH).trim()
                        .contains(str.toLowerCase(Locale.ENGLISH))) {
                    mSearchIndexList.add(dao.index);
                }
            });

            if (null != mOnShowNoDataListener) {
                mOnShowNoDataListener.show(matchCount == 0);
            }
        }
    }


    /**
     * Clears the text fragment's recording mark first. If recording is on, exit waits for
     * recordTip, and both saving and discarding then exit the diagnosis. If recording is off,
     * nothing more happens here.
     */
    public void finishDiagnose(String tag) {
        mTxtFragment.setRecordStats(false);
        if (isExitUI) {
            LLog.w("app", "拦截退出诊断时订阅到的事件 finishDiagnose");
            return;
        }
        if (isRecordLiveData) {
            recordTip(new RecordCallback() {
                @Override
                public void success() {
                    DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                    if (activity != null) {
                        isExitUI = true;
                        activity.exitDiagnose();
                    }
                }

                @Override
                public void cancel() {
                    DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                    if (activity != null) {
                        isExitUI = true;
                        activity.exitDiagnose();
                    }
                }
            });
        }

    }

    /**
     * Shows the "stop recording?" prompt at most once at a time. The stored file names for this
     * VCI serial are read before the dialog opens, and the duplicate-name check uses that list.
     * The dialog's cancel button has no listener, so cancelling leaves recording running and calls
     * neither callback.
     */
    private void recordTip(RecordCallback recordCallback) {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            return;
        }
        //保存的文件名
        List<LiveDataRecordFileNameTagDB> tagList = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordFileNameTagDB.class).where(LiveDataRecordFileNameTagDBDao.Properties.Sn.eq(DBUtils.getVciSn())).list();

        mExitDialog = new ClassicDialog(mContext);
        mExitDialog.setContentText(R.string.live_recording_quit_tip);
        mExitDialog.setViewLineShow(true);
        mExitDialog.setLeftTxt(R.string.app_cancel, null);
        mExitDialog.setRightTxt(R.string.app_confirm, view -> {
            // Confirm undoes startRecordLivedata in the same way the stop button does, then either
            // resets (nothing recorded) or asks for a file name.
            mExitDialog.dismiss();
            mLlRecord.setVisibility(View.GONE);
            isRecordLiveData = false;
            mRecordHandler.removeCallbacks(recordRunnable);
            setBtnEnableColor(mTvSelect, true);
            setBtnEnableColor(mTvRecord, true);
            mTvComb.setEnabled(true);
            mTvGraph.setEnabled(true);
            setBtnEnableColor(mNextButton, true);
            setBtnEnableColor(mTvReport, true);
            mTitleHolder.mEtSearch.setEnabled(true);
            mTitleHolder.mLlSearch.setEnabled(true);
            mTitleHolder.mIvRight.setEnabled(true);
            mTitleHolder.mIvMore.setEnabled(true);

            if (TextUtils.isEmpty(mRecordSaveTag)) {
                isFirstFrame = true;
                recordIndex = 0;
                return;
            }
            // The tag is a millisecond time, so it is formatted as the default name shown in the
            // naming dialog.
            String show = TimeUtil.formatYMD(Long.parseLong(mRecordSaveTag), "yyyy-MM-dd HH-mm-ss");
            isFirstFrame = true;
            LiveDataDialog dialog = new LiveDataDialog(mContext, show, new LiveDataDialog.OnClickListener() {
                @Override
                public void cancelListener() {
                    // Discarding deletes every frame saved under the tag on a worker thread, then
                    // reports cancel to the caller.
                    recordIndex = 0;
                    deleteDataDB();
                    recordCallback.cancel();
                }

                @Override
                public void sureListener(String name) {
                    // Taps within 1000 ms of the previous one are ignored, so one confirm cannot
                    // save the name twice.
                    if (CheckDoubleClick.isFastDoubleClick(1000)) {
                        return;
                    }
                    TToast.shortToast(mContext, R.string.live_record_save_success);
                    recordIndex = 0;
                    // The success callback runs before the name is saved; saving still reads
                    // mRecordSaveTag, which is cleared only afterwards.
                    recordCallback.success();
                    if (!TextUtils.isEmpty(name)) {
                        try {
                            // Adds ".live" when missing and, if that name already exists for this
                            // serial, prefixes "(1)" once. Example: "trip" becomes "trip.live",
                            // and if "trip.live" is stored it becomes "(1)trip.live".
                            if (name.lastIndexOf(".live") == -1) {
                                name = name + ".live";
                            }
                            for (int i = 0; i < tagList.size(); i++) {
                                if (tagList.get(i).getShowName().equals(name)) {
                                    name = "(1)" + name;
                                    break;
                                }
                            }
                            saveFileNameDB(name, mRecordSaveTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        saveFileNameDB(name, mRecordSaveTag);
                    }
                    mRecordSaveTag = "";
                }
            });

            // The popup cannot be dismissed by an outside touch or the back key, so the user must
            // pick save or discard.
            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .autoFocusEditText(false).dismissOnTouchOutside(false).dismissOnBackPressed(false);
            builder.asCustom(dialog).show();


        });
        mExitDialog.show();
    }

    /**
     * Links the display name to the frame tag and the VCI serial, and saves the unit preference
     * ("0" by default) as an int; a non-numeric preference leaves the unit unset. The row is
     * inserted only when LMS reports a login, so otherwise nothing is stored.
     */
    private void saveFileNameDB(String name, String tag) {
        LiveDataRecordFileNameTagDB db = new LiveDataRecordFileNameTagDB();
        db.setShowName(name);
        db.setTagName(tag);
        db.setSn(DBUtils.getVciSn());
        //msg 存进unit
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        try {
            db.setUnit(Integer.parseInt(unit));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (LMS.getInstance().isLogin()) {
            DbHelper.getInstance().getDaoSession().getLiveDataRecordFileNameTagDBDao().insert(db);
        }
    }

    /**
     * One row per recorded frame, keyed by the tag and ordered by recordIndex (0 for the full
     * first frame, then 1, 2, ...). The same login check as the file-name row applies.
     */
    private void saveDataDB(String tag, int recordIndex, String data) {
        LiveDataRecordDB liveDataRecordDB = new LiveDataRecordDB();
        liveDataRecordDB.setFileName(tag);
        liveDataRecordDB.setSort(recordIndex);
        liveDataRecordDB.setJsonListStr(data);
        if (LMS.getInstance().isLogin()) {
            DbHelper.getInstance().getDaoSession().getLiveDataRecordDBDao().insert(liveDataRecordDB);
        }
    }

    /**
     * Frames are deleted on a worker thread. The tag is captured and cleared before the task runs,
     * so a new recording cannot change which frames are deleted.
     */
    private void deleteDataDB() {
        if (TextUtils.isEmpty(mRecordSaveTag)) {
            mRecordSaveTag = "";
            return;
        }
        final String tag = mRecordSaveTag;
        mRecordSaveTag = "";
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // All frames with this tag are loaded and removed in one transaction.
                List<LiveDataRecordDB> dbs = dbHelper.getDaoSession().queryBuilder(LiveDataRecordDB.class).where(LiveDataRecordDBDao.Properties.FileName.eq(tag)).list();
                dbHelper.getDaoSession().getLiveDataRecordDBDao().deleteInTx(dbs);
            }
        });
    }

    /**
     * Back-navigation step chosen by the current page. In the text view, an open search is closed
     * first and only a second back sets action 1 behind a loading dialog that cannot be cancelled.
     * On the setting page, unsaved edits need a confirm; otherwise the edited row is written back.
     * Any other page returns to the text view and refreshes the checked-count labels.
     */
    private void exitUI() {
        if (mShowType == 0) {
            if (mIsSearching) {
                setIsSearching(false);
                mIsSearching = false;
                mIsFirstSearching = false;
                mTitleHolder.mEtSearch.setText("");
                if (null != mOnShowNoDataListener) {
                    mOnShowNoDataListener.show(false);
                }
                getTitleHolder().setMenuSearchVisible(View.GONE);
            } else {
                mLiveDataAction = 1;
                if (mLoadDialog == null) {
                    mLoadDialog = new LoadDialog(mContext);
                }
                mLoadDialog.setCancelable(false);
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
            }
        } else if (mShowType == 4) {//LIVE_SETTING
            if (mSettingFragment != null) {
                // When saveTip reports pending edits, confirming goes back to the text view
                // without copying the edited row into mList.
                if (mSettingFragment.saveTip()) {
                    settingDialog = new ClassicDialog(mContext).setTitile(R.string.app_tip).setContentText(R.string.lms_modify_name_tips).setRightTxt(R.string.performance_testing_speed_ok, view -> {
                        mShowType = 0;
                        showBottomButton(0);
                        addFragmentStack(mTxtFragment);
                        mTitleHolder.setMenuSearchVisible(!mIsSearching ? View.GONE : View.VISIBLE);
                        if (settingDialog != null) {
                            settingDialog.dismiss();
                        }

                    }).setLeftTxt(R.string.app_cancel, view -> {
                        if (settingDialog != null) {
                            settingDialog.dismiss();
                        }
                    });
                    settingDialog.show();
                    return;
                } else {
                    // Replaces the row with the same item index by the edited copy from the
                    // setting page.
                    LiveDataDao data = mSettingFragment.getData();
                    for (int i = 0; i < mList.size(); i++) {
                        LiveDataDao dao = mList.get(i);
                        if (dao.index == data.index) {
                            mList.set(i, data);
                            break;
                        }
                    }
                    //放入缓存中
                    String vehName = "";
                    if (DiagnoseUtil.vehicleInfoBean != null) {
                        vehName = DiagnoseUtil.vehicleInfoBean.getVehiclInfo();
                    }
                    // The key is vehicle info + name + index, the same key addItem reads, so the
                    // chosen display type is applied again when rows are rebuilt.
                    String keyOfDisplayTypeMap = vehName + data.getName() + data.index;
                    DiagnoseUtil.getInstance().getLiveDataDisplayTypeMap().put(keyOfDisplayTypeMap, data.type);
                    //记录修改过上下限的item
                    if (data.progressMax == 100 && data.progressMin == 0) {
                        mLimitIndexList.remove(mCurrentRefreshIndex);
                    } else {
                        mLimitIndexList.add(mCurrentRefreshIndex);
                    }
                }
            }
            mShowType = 0;
            showBottomButton(0);
            addFragmentStack(mTxtFragment);
            mTitleHolder.setMenuSearchVisible(mIsSearching ? View.VISIBLE : View.GONE);
        } else {
            mShowType = 0;
            showBottomButton(0);
            mTitleHolder.setMenuSearchVisible(mIsSearching ? View.VISIBLE : View.GONE);
            addFragmentStack(mTxtFragment);
            mTvComb.setEnabled(true);
            mTvGraph.setEnabled(true);

            // Re-applying the last count sets the oscilloscope and graph buttons' enabled state
            // and labels again, because both were enabled here regardless of the count.
            receiverCheckCount(mLiveDataCheckCount);
        }
    }

    /**
     * Maps slider percentages onto the converted min..max span. Example: min "0", max "8000",
     * progressMin 25 and progressMax 75 give "2000.00" and "6000.00". Parse errors are only
     * logged.
     */
    private void setInterval(LiveDataDao data) {

        try {

            String name = data.name;

            DSInfoBean.DSBean liveDataIntervalSourceBean = new DSInfoBean.DSBean();

            float differeceBetweenMinAndMax = Float.parseFloat(data.getConversion_after_max()) - Float.parseFloat(data.getConversion_after_min());
            liveDataIntervalSourceBean.setDSName(name);
            liveDataIntervalSourceBean.setDSReferenceMin(String.format("%.2f", data.progressMin / 100f * differeceBetweenMinAndMax
                    + Float.parseFloat(data.getConversion_after_min())));
            liveDataIntervalSourceBean.setDSReferenceMax(String.format("%.2f", data.progressMax / 100f * differeceBetweenMinAndMax
                    + Float.parseFloat(data.getConversion_after_min())));
        } catch (Exception e) {

            LLogNoWrite.w("123", "添加修改自定义范围异常: " + e.getMessage());
        }
    }


    /**
     * Runs on the main thread for EventBus posts and for the title back arrow; only the
     * "ExitLiveData" tag acts. While recording, the user is asked about the file first, and exitUI
     * runs whether it is saved or discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLiveData(String tag) {
        if (tag.equals("ExitLiveData")) {
            if (isRecordLiveData) {
                recordTip(new RecordCallback() {
                    @Override
                    public void success() {
                        exitUI();
                    }

                    @Override
                    public void cancel() {
                        exitUI();
                    }
                });
            } else {
                exitUI();
            }
        }
    }

    @OnClick({R.id.tv_graph
            , R.id.tv_comb
            , R.id.tv_select
            , R.id.tv_record
            , R.id.tv_report
            , R.id.tv_combination
            , R.id.tv_next
            , R.id.iv_show_btn
            , R.id.ll_show_check
            , R.id.iv_record_stop})
    public void switchShow(View view) {
        if (view.getId() == R.id.tv_graph) {//多曲线
            // Both graph pages need at least one checked item; a missing count event counts as
            // zero.
            if (mLiveDataCheckCount == null || mLiveDataCheckCount.checkCount <= 0) {
                TToast.shortToast(mContext, R.string.live_check_limit);
            } else {
                mShowType = 2;
                // presetData runs in the callback because the child's view exists only after the
                // transaction in addFragmentStack.
                mMultiGraphFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isLoadFrag) {
                        mMultiGraphFragment.presetData(mId, mList);
                    }
                });
                showBottomButton(2);
                addFragmentStack(mMultiGraphFragment);

            }
        } else if (view.getId() == R.id.tv_comb) {//示波器
            if (mLiveDataCheckCount == null || mLiveDataCheckCount.checkCount <= 0) {
                TToast.shortToast(mContext, R.string.live_check_limit);
            } else {
                mShowType = 1;
                // Old charts are cleared before the oscilloscope is preset with the raw items, so
                // series from an earlier selection are not drawn.
                mCombGraphFragment.clearChartMap();
                mCombGraphFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isLoadFrag) {
                        mCombGraphFragment.presetData(mId, liveChartList);//不是mList，liveChartList
                        mCombGraphFragment.setonClickComb(v1 -> {
                            startChoose("combination");
                        });
                    }
                });
                setTitle(getString(R.string.liveData_chart_more));
                addFragmentStack(mCombGraphFragment);
                mTitleHolder.setMenuSearchVisible(View.GONE);

            }
        } else if (view.getId() == R.id.iv_show_btn) {
            // Toggles the detail panel and its backdrop together. Opening fills the adapter with
            // the current rows; closing restores the expand icon, which dims after three seconds.
            mLlCheck.setVisibility(mLlCheck.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mViewShowCheck.setVisibility(mViewShowCheck.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (mViewShowCheck.getVisibility() == View.VISIBLE) {
                mLiveDataCheckAdapter.addData(mList);
                mIvShowBtn.setAlpha(1F);
                mIvShowBtn.setImageResource(R.mipmap.ic_livedata_close);
                // 设置无障碍描述
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvShowBtn, mContext.getString(R.string.accessibility_collapse_details));
            } else {
                setShowBtnState();
            }

        } else if (view.getId() == R.id.ll_show_check) {
            mLlCheck.setVisibility(View.GONE);
            mViewShowCheck.setVisibility(View.GONE);
            setShowBtnState();
        } else if (view.getId() == R.id.tv_select) {
            DCApp.collectEvent(mContext, "Event_ClickLiveDataEdit");
            startChoose("select");
        } else if (view.getId() == R.id.tv_record) {//录制数据
            DCApp.collectEvent(mContext, "Event_ClickRecord");
            // Recording is allowed only from the text view (mShowType 0), so recorded frames match
            // the list on screen.
            if (mShowType != 0) {
                TToast.shortToast(mContext, R.string.live_record_type_tip);
            } else {
                mLlRecord.setVisibility(View.VISIBLE);
                startRecordLivedata();
            }
        } else if (view.getId() == R.id.iv_record_stop) {
            // Undoes startRecordLivedata in the same steps as the exit dialog's confirm. This path
            // also runs when recordRunnable passes one hour.
            isRecordLiveData = false;
            mRecordHandler.removeCallbacks(recordRunnable);
            setBtnEnableColor(mTvSelect, true);
            setBtnEnableColor(mTvRecord, true);
            mTvComb.setEnabled(true);
            mTvGraph.setEnabled(true);
            setBtnEnableColor(mNextButton, true);
            setBtnEnableColor(mTvReport, true);
            mLlRecord.setVisibility(View.GONE);
            mTitleHolder.mEtSearch.setEnabled(true);
            mTitleHolder.mLlSearch.setEnabled(true);
            mTitleHolder.mIvRight.setEnabled(true);
            mTitleHolder.mIvMore.setEnabled(true);
            // Nothing was recorded, for example when no "Resume" frame came in, so only the state
            // is reset and no dialog is shown.
            if (TextUtils.isEmpty(mRecordSaveTag)) {
                isFirstFrame = true;
                recordIndex = 0;
                LLog.d(TAG, "mRecordSaveTag 为 null");
                return;
            }

            List<LiveDataRecordFileNameTagDB> tagList = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordFileNameTagDB.class).where(LiveDataRecordFileNameTagDBDao.Properties.Sn.eq(DBUtils.getVciSn())).list();
            String show = TimeUtil.formatYMD(Long.parseLong(mRecordSaveTag), "yyyy-MM-dd HH-mm-ss");
            isFirstFrame = true;
            LiveDataDialog dialog = new LiveDataDialog(mContext, show, new LiveDataDialog.OnClickListener() {
                @Override
                public void cancelListener() {
                    // Unlike the exit prompt, these callbacks only save or delete and do not leave
                    // the screen.
                    recordIndex = 0;
                    deleteDataDB();
                }

                @Override
                public void sureListener(String name) {
                    if (CheckDoubleClick.isFastDoubleClick(1000)) {
                        return;
                    }
                    TToast.shortToast(mContext, R.string.live_record_save_success);
                    recordIndex = 0;
                    if (!TextUtils.isEmpty(name)) {
                        try {
                            if (name.lastIndexOf(".live") == -1) {
                                name = name + ".live";
                            }

                            for (int i = 0; i < tagList.size(); i++) {
                                if (tagList.get(i).getShowName().equals(name)) {
                                    name = "(1)" + name;
                                    break;
                                }
                            }
                            saveFileNameDB(name, mRecordSaveTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        saveFileNameDB(name, mRecordSaveTag);
                    }
                    mRecordSaveTag = "";
                }
            });

            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .autoFocusEditText(false).dismissOnTouchOutside(false).dismissOnBackPressed(false);
            builder.asCustom(dialog).show();

        } else if (view.getId() == R.id.tv_report) {
            DCApp.collectEvent(mContext, "Event_ClickReport", "Reportreferrer", "LiveData");

            //记录搜索内容
            DiagnoseUtil.getInstance().setReportSearch(mId, mTitleHolder.mEtSearch.getText().toString().trim());

            //报告只包含当前显示的item
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isShow) {
                    list.add(mList.get(i).name);
                }
            }
            sendCmdJson(GsonUtils.toJson(list), "setLiveDataReportFilter");
            if (isCanClickReport) {
                setLiveDataAction(4);
                isCanClickReport = false;
            }

        } else if (view.getId() == R.id.tv_combination) {
            startChoose("combination");
        } else if (view.getId() == R.id.tv_next) {
            // Next only sets the action flag; the step itself is not taken here.
            mLiveDataAction = 2;
            DCApp.collectEvent(mContext, "Event_ClickLiveDataNext");
        }
    }

    /**
     * Opens the item chooser with the vehicle, a JSON VCI state and a row list placed in
     * DiagnoseUtil, because the rows are not put in the intent. "combination" passes the
     * oscilloscope indexes; any other value passes whether a selection already exists and closes
     * search first. Request code 8889 is the one matched in onActivityResult.
     */
    private void startChoose(String which) {
        Intent intent = new Intent(mContext, LiveDataItemChooseActivity.class);
        intent.putExtra("which", which);
        intent.putExtra("VEHICLES", DiagnoseUtil.vehicleInfoBean);
        VciStateBean stateBean = new VciStateBean();
        stateBean.setVol(Constants.mVciVolt);
        stateBean.setConnect(Constants.isVCIConnectDevice);
        stateBean.setConnectType(Constants.mCurrentBTConnType);
        DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
        if (activity != null) {
            // Bluetooth is set to 2 when getIsT_darts() returns 1, and to 1 otherwise; with no
            // activity it is not set.
            if (activity.getIsT_darts() == 1) {
                stateBean.setBluetooth(2);
            } else {
                stateBean.setBluetooth(1);
            }
        }
        intent.putExtra("VciStateBean", GsonUtils.toJson(stateBean));
        if (which.equals("combination")) {
            intent.putIntegerArrayListExtra("subscript_list", mCurrentRefreshIndexList);
        } else {
            if (isRecordStatus_liveDataItemChooseAct || (mTxtFragment != null && mTxtFragment.hasRestoredSelection())) {
                intent.putExtra("is_record_status", true);
            } else {
                intent.putExtra("is_record_status", false);
            }
            /**
             * msg：选取之前，取消搜索
             */
            mTitleHolder.mEtSearch.setText("");
            mTitleHolder.mTvTitle.setVisibility(View.VISIBLE);
            DiagnoseUtil.getInstance().setReportSearch(mId, "");
            setIsSearching(false);
            mIsSearching = false;
        }

        // The text fragment's ordered list keeps any reordering done there, so it is preferred;
        // mList is the fallback when that list is empty.
        if (mTxtFragment != null && !mTxtFragment.getOrderedList().isEmpty()) {
            DiagnoseUtil.getInstance().setIntentSettingList(mTxtFragment.getOrderedList());
        } else {
            DiagnoseUtil.getInstance().setIntentSettingList(mList);
        }
        DiagnoseUtil.getInstance().setLiveDataEditKeySource(mListEditKeySource);

        getActivity().startActivityForResult(intent, 8889);
    }

    /**
     * post runs the first tick at once, so the timer shows 00:00:01 right away. Search, select,
     * report, next and both graph entries are disabled so the row set cannot change while frames
     * are being saved.
     */
    private void startRecordLivedata() {
        isRecordLiveData = true;
        mRecordTime = 0;
        mRecordHandler.post(recordRunnable);
        setBtnEnableColor(mTvSelect, false);
        setBtnEnableColor(mTvRecord, false);
        mTvComb.setEnabled(false);
        mTvGraph.setEnabled(false);
        setBtnEnableColor(mTvReport, false);
        setBtnEnableColor(mNextButton, false);
        mTitleHolder.mEtSearch.setEnabled(false);
        mTitleHolder.mLlSearch.setEnabled(false);
        mTitleHolder.mIvRight.setEnabled(false);
        mTitleHolder.mIvMore.setEnabled(false);
    }

    /**
     * Formats seconds as HH:MM:SS. Example: 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60
     * = 5, so "01:02:05".
     */
    private String getDate(int time) {
        String hour = String.format("%02d", time / 3600);
        String minute = String.format("%02d", time % 3600 / 60);
        String second = String.format("%02d", time % 60);
        return String.format("%s:%s:%s", hour, minute, second);
    }

    /**
     * Posts itself again before updating the display, so it ticks every second until
     * removeCallbacks. It disables the buttons again on each tick because receiverCheckCount and
     * exitUI can enable them.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            mRecordTime++;
            try {
                mRecordHandler.postDelayed(recordRunnable, 1000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            setBtnEnableColor(mTvSelect, false);
            setBtnEnableColor(mTvRecord, false);
            mTvComb.setEnabled(false);
            mTvGraph.setEnabled(false);
            mTvRecordTime.setText(getDate(mRecordTime));
            //录制超过一小时自动停止
            if (mRecordTime > 60 * 60) {
                switchShow(mIvRecordStop);
            }
        }

    };

    /**
     * Puts back the expand icon and its spoken description, then fades the button to half opacity
     * after three seconds.
     */
    private void setShowBtnState() {
        mIvShowBtn.setImageResource(R.mipmap.ic_livedata_open);
        // 设置无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvShowBtn, mContext.getString(R.string.accessibility_expand_details));
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvShowBtn.setAlpha(0.5F);
                }
            }, 3000);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 切换某一条item的展示页面
     * int SHOWTYPE_TEXT = 0;
     * int SHOWTYPE_COMB = 1;
     * int SHOWTYPE_MORE_GRAPH = 2;
     * int SHOWTYPE_GRAPH = 3;
     * int SHOWTYPE_SETTING = 4;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverRefreshIndex(LiveDataSwitch bean) {
        if (isRecordLiveData) {
            TToast.shortToast(mContext, R.string.live_record_switch_tip);
            return;
        }

        if (mShowType != bean.showType) {
            mShowType = bean.showType;
            if (mShowType == 1) {//示波器
                setTitle(getString(R.string.liveData_chart_more));
                // The oscilloscope checked map and refresh list are replaced with just the tapped
                // item, so it opens showing that one series.
                Map<Integer, Integer> liveDataCombCheck = DiagnoseUtil.getInstance().getLiveDataCombCheck();
                liveDataCombCheck.clear();
                liveDataCombCheck.put(bean.index, bean.index);
                mCombGraphFragment.clearChartMap();
                addFragmentStack(mCombGraphFragment);

                mCurrentRefreshIndexList.clear();
                mCurrentRefreshIndexList.add(bean.index);
                mCombGraphFragment.presetData(mId, liveChartList);
                mCombGraphFragment.setonClickComb(v -> {
                    startChoose("combination");
                });
                showBottomButton(1);
                mTitleHolder.setMenuSearchVisible(View.GONE);
            } else if (mShowType == 3) {//单曲图
                mCurrentRefreshIndex = bean.index;
                mGraphFragment.setColor(bean.color);
                showBottomButton(3);
                addFragmentStack(mGraphFragment);
                mGraphFragment.addData(getIndexBean(mList, mCurrentRefreshIndex), mId);
                setTitle(getString(R.string.liveData_chart_more));
            } else if (mShowType == 4) {//item详情设置
                mCurrentRefreshIndex = bean.index;
                LiveDataDao liveDataDao;
                if (mTxtFragment == null) {
                    liveDataDao = getIndexBean(mList, mCurrentRefreshIndex);
                } else {

                    // Taken from the text fragment's ordered list so the row matches the order
                    // shown; getIndexBean falls back to the first row.
                    liveDataDao = getIndexBean(mTxtFragment.getOrderedList(), mCurrentRefreshIndex);
                }
                showBottomButton(4);
                mTitleHolder.frame_vci.setVisibility(View.GONE);
                mTitleHolder.mIvFeedback.setVisibility(View.GONE);
                mTitleHolder.iv_diagnosis_exit.setVisibility(View.GONE);
                // Event 100 is posted when the setting page opens; addFragmentStack posts 101 when
                // a normal page returns.
                EventBus.getDefault().post(new LiveDataSettingEvent(100));
                addFragmentStack(mSettingFragment);
                mSettingFragment.setData(liveDataDao, mId);

                if (mIsSearching) {
                    mTitleHolder.setMenuSearchVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Finds a row by item index, not position. When nothing matches it returns the first row, and
     * null only for an empty list. Example: index 7 in rows with indexes [3, 5] returns the row
     * for 3.
     */
    private LiveDataDao getIndexBean(List<LiveDataDao> list, int index) {
        for (int i = 0; i < list.size(); i++) {
            LiveDataDao dao = list.get(i);
            if (dao.index == index) {
                return dao;
            }
        }
        if (!list.isEmpty()) {//默认第一条
            return list.get(0);
        }
        return null;
    }

    /**
     * 更新关注项数量
     *
     * @param checkCount 关注项数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverCheckCount(LiveDataCheckCount checkCount) {
        mLiveDataCheckCount = checkCount;
        if (mLiveDataCheckCount == null) return;
        if ( mLiveDataCheckCount.checkCount>4) {
            mTvComb.setEnabled(false);
        } else {
            mTvComb.setEnabled(true);
        }
        String showTxtComb = getString(R.string.live_comb)
                + "(" + mLiveDataCheckCount.checkCount + "/4)";
        mTvComb.setText(showTxtComb);
        if (mLiveDataCheckCount.checkCount>6){
            mTvGraph.setEnabled(false);
        }else {
            mTvGraph.setEnabled(true);
        }
        String showTxtGraph = getString(R.string.live_graph)
                + "(+" + mLiveDataCheckCount.checkCount + "/6+)";
        mTvGraph.setText(showTxtGraph);

        if (mMultiGraphFragment != null) {
            mMultiGraphFragment.clearChartMap();
        }
        if (mCombGraphFragment != null) {
            mCombGraphFragment.clearChartMap();
        }
        updateLiveDataActionAccessibility();
    }

    /**
     * Entry point for each frame, which sets id, class, action and bean before the presenter runs.
     * For a new diagnosis it arms a one-time restore of selection and search, and drops the
     * chooser's setting list when that list belongs to a different stream. Any change of stream id
     * is also passed on as a new diagnosis.
     */
    public void setDiagnoseData(LiveDataBean liveDataBean, boolean isNewDiagnose) {
        if (mList.size() > 0 && !isRecordLiveData) {
            setBtnEnableColor(mTvRecord, true);
            setBtnEnableColor(mTvReport, true);
        }

        if (isNewDiagnose) {
            refreshSelect = true;
            refreshSearch = true;
            //对比ecu
            List<LiveDataDao> intentSettingList = DiagnoseUtil.getInstance().getIntentSettingList();
            if (!intentSettingList.isEmpty()) {
                if (liveDataBean.id != Integer.parseInt(intentSettingList.get(0).id)) {
                    DiagnoseUtil.getInstance().clearIntentSettingList();
                }
            }
        }

        if (liveDataBean.id != mId) {
            isNewDiagnose = true;
        }
        mId = liveDataBean.id;
        mClazz = liveDataBean.clazz;
        mAction = liveDataBean.action;
        mLiveDataBean = liveDataBean;
        // Recording happens before the presenter handles the frame, so delta frames use the
        // flushIndex of the incoming bean.
        if (isRecordLiveData) {
            recordLiveData(liveDataBean);
        }

        mPresenter.setBean(liveDataBean, mContext, isNewDiagnose);

        isCanClickReport = true;
    }

    @Override
    public void setNextBtnStatus() {
        if (mShowType == 0) {
            if (mLiveDataBean.nextButtonVisible) {
                String nextText = mLiveDataBean.nextButtonText;
                if (TextUtils.isEmpty(nextText)) {
                    nextText = mContext.getString(R.string.app_next);
                }

                if (mNextButton.getVisibility() != View.VISIBLE) {
                    mNextButton.setVisibility(View.VISIBLE);
                    mNextButton.setText(nextText);
                    mNextButton.setSingleLine(true);
                    mNextButton.setSelected(true);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mNextButton,
                            mNextButton.getText() == null ? "" : mNextButton.getText().toString());
                } else {
                    if (!TextUtils.equals(mNextButton.getText(), nextText)) {
                        mNextButton.setText(nextText);
                        mNextButton.setSingleLine(true);
                        mNextButton.setSelected(true);
                    }
                }
            } else {
                mNextButton.setVisibility(View.GONE);
            }
        } else {
            mNextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPrevBtnStatus() {
        if (mLiveDataBean.prevButtonVisible) {
            if (mPrevButton.getVisibility() != View.VISIBLE) {
                String preText = mLiveDataBean.prevButtonText;
                mPrevButton.setVisibility(View.VISIBLE);
                mPrevButton.setText(TextUtils.isEmpty(preText) ? mContext.getString(R.string.app_prev) : preText);
                mPrevButton.setOnClickListener(v -> mLiveDataAction = 3);

                // 设置上一步按钮的无障碍描述
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(mPrevButton,
                        mPrevButton.getText() == null ? "" : mPrevButton.getText().toString());
            }
        } else {
            mPrevButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNextButtonTxt() {
        if (TextUtils.isEmpty(mLiveDataBean.nextButtonText)) {
            if (!mNextButton.getText().toString().equals(getString(R.string.app_next))) {
                mNextButton.setText(getString(R.string.app_next));
                mNextButton.setSingleLine(true);
                mNextButton.setSelected(true);
            }
        } else {
            if (!mNextButton.getText().toString().equals(mLiveDataBean.nextButtonText)) {
                mNextButton.setText(mLiveDataBean.nextButtonText);
                mNextButton.setSingleLine(true);
                mNextButton.setSelected(true);
            }
        }
    }

    /**
     * Uses the same third-of-width formula as onResume as the button's minimum width, then sets
     * the text again and invalidates to force a new layout.
     */
    private void refreshNextMarqueeView() {
        if (mNextButton != null && mNextButton.getVisibility() == View.VISIBLE) {
            // 重新计算按钮的宽度
            int childWidth = (int) ((ScreenUtil.getRealScreenWidth(mContext) - SizeUtils.dp2px(10) * 4 - SizeUtils.dp2px(12) * 2) / 3);
            if (mNextButton.getMinWidth() != childWidth) {
                mNextButton.setMinWidth(childWidth);
            }

            // 重新设置文本以触发重新布局
            CharSequence currentText = mNextButton.getText();
            mNextButton.setText(currentText != null ? currentText : "");

            // 强制重绘
            mNextButton.invalidate();
        }
    }

    @Override
    public void setPrevButtonTxt() {
        if (TextUtils.isEmpty(mLiveDataBean.prevButtonText)) {
            if (!mPrevButton.getText().toString().equals(getString(R.string.app_prev))) {
                mPrevButton.setText(getString(R.string.app_prev));
            }
        } else {
            if (!mPrevButton.getText().toString().equals(mLiveDataBean.prevButtonText)) {
                mPrevButton.setText(mLiveDataBean.prevButtonText);
            }
        }
    }

    @Override
    public Object[] getTxtAreaIndex() {
        return mTxtFragment.getViewAreaIndex(mLiveDataBean);
    }

    @Override
    public Object[] getCombGraphAreaIndex() {
        return mCombGraphFragment.getViewAreaIndex();
    }

    @Override
    public Object[] getMultiGraphAreaIndex() {
        return mMultiGraphFragment.getViewAreaIndex();
    }


    @Override
    public void setTxtWidth(LiveDataBean liveDataBean) {
        if (mShowType == 0) {//示波器也会被走到，因此限制一下
            mTxtFragment.setWidth(mLiveDataBean);
        }
    }

    @Override
    public void setInitNewly(LiveDataBean liveDataBean) {
        Map<Integer, Map<Integer, LiveDataAppNewly>> liveDataAppNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap();
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        if (liveDataAppNewlyMap.containsKey(liveDataBean.id)) {//已有对应数据流的表
            for (int i = 0; i < liveDataBean.item.size(); i++) {
                LiveDataBean.Item item = liveDataBean.item.get(i);
                liveDataAppNewlyMap.get(liveDataBean.id).put(item.index,
                        new LiveDataAppNewly(unit.equals("0") ? 0 : 1));
            }
        } else {//如果没有就创建

            Map<Integer, LiveDataAppNewly> liveDataAppNewlyMaps = new HashMap<>();
            for (int i = 0; i < liveDataBean.item.size(); i++) {
                LiveDataBean.Item item = liveDataBean.item.get(i);
                liveDataAppNewlyMaps.put(item.index,
                        new LiveDataAppNewly(unit.equals("0") ? 0 : 1));
            }
            liveDataAppNewlyMap.put(liveDataBean.id, liveDataAppNewlyMaps);
        }
    }

    @Override
    public int[] getSearchItemsIndex() {
        int[] arr = new int[mSearchIndexList.size()];
        for (int i = 0; i < mSearchIndexList.size(); i++) {
            arr[i] = mSearchIndexList.get(i);
        }
        return arr;
    }

    @Override
    public int[] getSelectedItems() {
        int[] arr = new int[mSelectIndexList.size()];
        for (int i = 0; i < mSelectIndexList.size(); i++) {
            arr[i] = mSelectIndexList.get(i);
        }
        return arr;
    }

    @Override
    public int[] getReportItems() {
        return mTxtFragment.getReportIndex();
    }

    @Override
    public int[] getLimitsModifyItems() {
        List<Integer> list = new ArrayList<>(mLimitIndexList);
        int[] arr = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    @Override
    public String getLimitsMin(int index) {
        String min = "";
        try {

            for (int i = 0; i < mList.size(); i++) {
                LiveDataDao dao = mList.get(i);
                if (dao.index == index) {

                    float progressMin = dao.progressMin;
                    if (progressMin == 0) {
                        min = dao.min;
                        return min;
                    } else {

                        double maxDouble = Double.parseDouble(mList.get(i).max);
                        double minDouble = Double.parseDouble(mList.get(i).min);
                        min = String.format(Locale.ENGLISH, "%.2f", (minDouble + (maxDouble - minDouble) * progressMin / 100));
                        return min;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return min;
    }

    @Override
    public String getLimitsMax(int index) {
        String max = "";
        try {

            for (int i = 0; i < mList.size(); i++) {
                LiveDataDao dao = mList.get(i);
                if (dao.index == index) {
                    float progressMax = dao.progressMax;
                    if (progressMax == 100) {
                        max = dao.max;
                        return max;
                    } else {
                        double maxDouble = Double.parseDouble(mList.get(i).max);
                        double minDouble = Double.parseDouble(mList.get(i).min);

                        max = String.format(Locale.ENGLISH, "%.2f", (minDouble + (maxDouble - minDouble) * progressMax / 100));
                        return max;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return max;
    }

    @Override
    public Object[] getSettingAreaIndex() {
        if (mSettingFragment != null) {
            return mSettingFragment.getAreaIndex();
        }
        return new Object[0];
    }


    /**
     * Sort order of recorded frames: 0 for the full first frame, then one higher for each delta
     * frame. Every stop, save and discard path resets it to 0.
     */
    private int recordIndex = 0;

    /**
     * Only frames whose action is "Resume" are recorded. The tag is made lazily from the current
     * time at the first recorded frame. The first frame stores the text fragment's shown list with
     * converted values; later frames store only items listed in flushIndex.
     */
    private void recordLiveData(LiveDataBean liveDataBean) {
        if (!mAction.equals("Resume")) {
            return;
        }
        if (TextUtils.isEmpty(mRecordSaveTag)) {
            mRecordSaveTag = String.valueOf(System.currentTimeMillis());
        }
        if (isFirstFrame) {
            //第一帧保存完整列表
            isFirstFrame = false;
            if (mTxtFragment != null) {
                String dataJson = GsonUtils.toJson(toNewDataStream(mTxtFragment.getShowList(), liveDataBean));
                recordIndex = 0;
                saveDataDB(mRecordSaveTag, 0, dataJson);
            }
        } else {
            //之后只保存刷新的item
            JSONArray dataJSONArray = new JSONArray();
            for (int i = 0; i < liveDataBean.item.size(); i++) {
                if (liveDataBean.flushIndex.contains(liveDataBean.item.get(i).index)) {
                    JSONObject jsonObject = getJSONObject(liveDataBean, i);
                    if (!jsonObject.isEmpty()) {
                        dataJSONArray.add(jsonObject);
                    }
                }
            }
            saveDataDB(mRecordSaveTag, ++recordIndex, dataJSONArray.toJSONString());
        }
    }

    /**
     * Unit type comes from the item's own setting, else from the "unit" preference ("1" means 1,
     * anything else 0), and selects the metric or imperial map. The fields stored depend on the
     * first action key present, tested in order: value and unit, then limits, then reference; with
     * none, the object is empty.
     */
    private JSONObject getJSONObject(LiveDataBean liveDataBean, int i) {
        LiveDataBean.Item item = liveDataBean.item.get(i);
        Map<Integer, LiveDataAppNewly> liveDataAppNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(liveDataBean.id);
        LiveDataAppNewly liveDataAppNewly = liveDataAppNewlyMap == null ? null : liveDataAppNewlyMap.get(item.index);
        int unit = liveDataAppNewly != null ? liveDataAppNewly.unitType : ("1".equals(SPUtils.getInstance(mContext).get("unit", "0")) ? 1 : 0);
        HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
        JSONObject jsonObject = new JSONObject();
        if (liveDataBean.actions.containsKey("Resume") || liveDataBean.actions.containsKey("SetUnit")) {
            String[] strings1 = UnitUtils.getCalcResult(unit, unitMap, item.Unit, item.Value);
            jsonObject.put("index", item.index);
            jsonObject.put("conversion_after_value", strings1[0]);
            jsonObject.put("conversion_after_unit", strings1[1]);
        } else if (liveDataBean.actions.containsKey("SetLimits")) {
            jsonObject.put("index", item.index);
            jsonObject.put("conversion_after_min", UnitUtils.getCalcResult(unit, unitMap, item.Unit, item.Min)[0]);
            jsonObject.put("conversion_after_max", UnitUtils.getCalcResult(unit, unitMap, item.Unit, item.Max)[0]);
        } else if (liveDataBean.actions.containsKey("SetReference")) {
            jsonObject.put("index", item.index);
            jsonObject.put("reference", item.Reference);
        }
        return jsonObject;
    }

    /**
     * Builds the recording remark JSON from global VCI data, the app version and vehicle info; it
     * returns "" when no vehicle info is loaded.
     */
    private String getLiveDataBeanJson(String fileName, String createTime) {
        if (DiagnoseUtil.vehicleInfoBean != null) {
            LiveDataRemarkBean remarkBean = new LiveDataRemarkBean();
            remarkBean.setName(fileName);
            remarkBean.setCreateTime(createTime);
            remarkBean.setSn(Constants.vciSn);
            remarkBean.setVIN(Constants.mVin);
            remarkBean.setVci_version(mFwVersion);
            remarkBean.setApp_version(AppUtil.getVersionName(mContext));
            remarkBean.setVehicle_name(DiagnoseUtil.vehicleInfoBean.getName());
            remarkBean.setVci_version(DiagnoseUtil.vehicleInfoBean.getVersion());
            return GsonUtils.toJson(remarkBean);
        }
        return "";
    }


    /**
     * Only TYPE 9 is acted on: its "Data" JSON is parsed, and a "GetInfo" ACTION stores FwVersion.
     * The other listed types are explicit no-ops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        Bundle b = msg.getData();
        switch (b.getInt("TYPE")) {
            case -1:
                break;
            case 1:
                break;
            case 4:
                break;
            case 17:
                break;
            case 9:
                //接收固件信息
                JSONObject jsonObject = JSONObject.parseObject(b.getString("Data"));
                if (jsonObject.getString("ACTION").equals("GetInfo")) {
                    mFwVersion = jsonObject.getString("FwVersion");
                }
                break;
        }
    }

    /**
     * Sends {"Firmware":"GetInfo"} through ConnectDiagService.
     */
    private void readFirmwareInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "GetInfo");
        sendMsg(jsonObject);
    }

    /**
     * Synchronized on this fragment, so sends from different threads go out one at a time.
     */
    private synchronized void sendMsg(JSONObject jsonObject) {
        ConnectDiagService.sendMsg(jsonObject);
    }

    /**
     * Turns text-view rows into recording beans, one per row. The value and unit come from the
     * current frame's item with the same index when present, else from the row, converted with the
     * row's own unit type or the preference. Limits, display type, visibility and slider range are
     * copied from the row unchanged.
     */
    private List<NewDataStreamBean> toNewDataStream(List<LiveDataDao> daoList, LiveDataBean liveDataBean) {
        List<NewDataStreamBean> newList = new ArrayList<>();
        ConcurrentHashMap<Integer, Map<Integer, LiveDataAppNewly>> liveDataAppNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap();
        Map<Integer, LiveDataAppNewly> liveDataAppNewlyMapController = liveDataAppNewlyMap.get(liveDataBean.id);
        Map<Integer, LiveDataBean.Item> dataMap = new HashMap<>();
        for (LiveDataBean.Item item : liveDataBean.item) {
            dataMap.put(item.index, item);
        }
        int unit = "1".equals(SPUtils.getInstance(mContext).get("unit", "0")) ? 1 : 0;
        for (int i = 0; i < daoList.size(); i++) {
            NewDataStreamBean newDataStreamBean = new NewDataStreamBean();
            newDataStreamBean.name = daoList.get(i).name;
            LiveDataDao dao = daoList.get(i);
            LiveDataAppNewly liveDataAppNewly = liveDataAppNewlyMapController == null ?
                    null : liveDataAppNewlyMapController.get(dao.index);
            newDataStreamBean.unitType = liveDataAppNewly != null ? liveDataAppNewly.unitType : unit;
            LiveDataBean.Item item = dataMap.get(dao.index);
            String[] strings1 = UnitUtils.getCalcResult(newDataStreamBean.unitType,
                    newDataStreamBean.unitType == 0 ? mMetricMap : mImperialMap,
                    item != null ? item.Unit : dao.unit,
                    item != null ? item.Value : dao.value);
            newDataStreamBean.conversion_after_value = strings1[0];
            newDataStreamBean.conversion_after_unit = strings1[1];

            newDataStreamBean.conversion_after_min = daoList.get(i).getConversion_after_min();
            newDataStreamBean.conversion_after_max = daoList.get(i).conversion_after_max;
            newDataStreamBean.conversion_after_replaceValue = daoList.get(i).conversion_after_replaceValue;
            newDataStreamBean.reference = daoList.get(i).reference;
            newDataStreamBean.type = daoList.get(i).type;
            newDataStreamBean.isShow = daoList.get(i).isShow;
            newDataStreamBean.progressMin = daoList.get(i).progressMin;
            newDataStreamBean.progressMax = daoList.get(i).progressMax;
            newDataStreamBean.index = daoList.get(i).index;
            newList.add(newDataStreamBean);
        }
        return newList;
    }


    @Override
    public void addItem(List<LiveDataBean.Item> beans) {
        boolean flag;

        if (beans == null) return;
        /**
         * 示波器用
         */
        liveChartList = new ArrayList<>(beans);
        List<Integer> prevIndexList = new ArrayList<>();
        // Order source: the current rows, or, when none exist yet, the chooser's setting list if
        // it belongs to this stream id.
        if (!mList.isEmpty()) {
            for (LiveDataDao dao : mList) {
                prevIndexList.add(dao.index);
            }
        } else {
            List<LiveDataDao> intentSettingList = DiagnoseUtil.getInstance().getIntentSettingList();
            if (intentSettingList != null && !intentSettingList.isEmpty()
                    && mLiveDataBean != null && String.valueOf(mLiveDataBean.id).equals(intentSettingList.get(0).id)) {
                for (LiveDataDao dao : intentSettingList) {
                    prevIndexList.add(dao.index);
                }
            }
        }


        ArrayList<LiveDataDao> list = new ArrayList<>();
        mShowTableMap = new HashMap<>();//value是否为非数字
        Object[] objects = getTxtAreaIndex();
        //这里list元素类型是不同的，animateIndexes = [1,2,3,6,"7(1)"]
        List<Integer> animateIndexList = new ArrayList<>();
        // Entries such as "7(1)" fail to parse and are skipped, so those rows keep raw,
        // unconverted values.
        for (Object obj : objects) {
            if (obj instanceof String) {
                try {
                    animateIndexList.add(Integer.parseInt((String) obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj instanceof Number) {
                animateIndexList.add(((Number) obj).intValue());
            }
        }
        Map<Integer, LiveDataAppNewly> liveDataAppNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(mLiveDataBean.id);
        for (int i = 0; i < beans.size(); i++) {
            LiveDataDao dao = new LiveDataDao();
            dao.setId(String.valueOf(mLiveDataBean.id));
            dao.setName(beans.get(i).Name);
            dao.setValue(beans.get(i).Value);

            //value是否为数字
            try {
                Float.parseFloat(beans.get(i).Value);
                mShowTableMap.put(beans.get(i).Name, false);
                dao.setReplaceValue(beans.get(i).Value);
            } catch (Exception e) {
                // Example: the first "ON" gets 10 and the next word, "OFF", gets 20, with mConvert
                // then at 30; the row's replace value becomes "10" or "20" so charts can plot it.
                mShowTableMap.put(beans.get(i).Name, true);
                if (mConverMap.get(beans.get(i).Value) == null) {
                    mConverMap.put(beans.get(i).Value, mConvert);
                    mConvert += 10;
                }
                dao.setReplaceValue(mConverMap.get(beans.get(i).Value).toString());
            }

            dao.setUnit(beans.get(i).Unit);
            dao.setMin(beans.get(i).Min);
            dao.setMax(beans.get(i).Max);
            dao.setReference(beans.get(i).Reference);
            dao.setHelp(beans.get(i).Help);
            dao.setIndex(beans.get(i).index);


            //只对可见区域的item计算换算后的值，包括 min/max
            try {
                if (animateIndexList.contains(beans.get(i).index)) {
                    String[] valueAfter;
                    String[] replaceValueAfter;
                    /**
                     * 缓存数据可能不存在
                     */
                    boolean isDiy = liveDataAppNewlyMap != null && contains(beans.get(i).index, liveDataAppNewlyMap);
                    if (isDiy) {

                        dao.progressMin = liveDataAppNewlyMap.get(beans.get(i).index).progressMin;
                        dao.progressMax = liveDataAppNewlyMap.get(beans.get(i).index).progressMax;
                        int unit = liveDataAppNewlyMap.get(beans.get(i).index).unitType;
                        HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                        valueAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(i).Unit, beans.get(i).Value);
                        replaceValueAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(i).Unit, dao.getReplaceValue());
                    } else {
                        valueAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(i).Unit, beans.get(i).Value);
                        replaceValueAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(i).Unit, dao.getReplaceValue());
                    }
                    // An empty min or max stays empty after conversion rather than being
                    // converted.
                    if (TextUtils.isEmpty(beans.get(i).Min)) {
                        dao.setConversion_after_min("");
                    } else {
                        String[] minAfter;
                        if (isDiy) {
                            int unit = liveDataAppNewlyMap.get(beans.get(i).index).unitType;
                            HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                            minAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(i).Unit, beans.get(i).Min);
                        } else {
                            minAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(i).Unit, beans.get(i).Min);
                        }
                        dao.setConversion_after_min(minAfter[0]);
                    }
                    if (TextUtils.isEmpty(beans.get(i).Max)) {
                        dao.setConversion_after_max("");
                    } else {
                        String[] maxAfter;
                        if (isDiy) {
                            int unit = liveDataAppNewlyMap.get(beans.get(i).index).unitType;
                            HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                            maxAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(i).Unit, beans.get(i).Max);
                        } else {
                            maxAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(i).Unit, beans.get(i).Max);
                        }
                        dao.setConversion_after_max(maxAfter[0]);
                    }


                    dao.setConversion_after_value(valueAfter[0]);
                    dao.setConversion_after_unit(valueAfter[1]);
                    dao.setConversion_after_replaceValue(replaceValueAfter[0]);
                } else {
                    dao.setConversion_after_value(beans.get(i).Value);
                    dao.setConversion_after_unit(beans.get(i).Unit);
                    dao.setConversion_after_min(beans.get(i).Min);
                    dao.setConversion_after_max(beans.get(i).Max);
                    dao.setConversion_after_replaceValue(dao.replaceValue);
                }
            } catch (Exception innerE) {
                dao.setConversion_after_value(beans.get(i).Value);
                dao.setConversion_after_unit(beans.get(i).Unit);
                dao.setConversion_after_min(beans.get(i).Min);
                dao.setConversion_after_max(beans.get(i).Max);
                dao.setConversion_after_replaceValue(dao.replaceValue);
            }


            //沿用已有item的显示类型和显示状态
            flag = true;
            if (!mList.isEmpty()) {
                for (LiveDataDao dao1 : mList) {
                    if (dao1.index == beans.get(i).index) {
                        dao.type = dao1.type;
                        dao.isShow = dao1.isShow;
                        flag = false;
                        break;
                    }
                }
            }
            if (flag) {
                String vehName = "";
                if (DiagnoseUtil.vehicleInfoBean != null) {
                    vehName = DiagnoseUtil.vehicleInfoBean.getVehiclInfo();
                }
                String keyOfDisplayTypeMap = vehName + beans.get(i).Name + beans.get(i).index;
                Integer displayType = DiagnoseUtil.getInstance().getLiveDataDisplayTypeMap().get(keyOfDisplayTypeMap);
                if (displayType != null) {
                    dao.type = displayType;
                } else {
                    dao.type = 0;
                }
                dao.isShow = true;
            }
            list.add(dao);
        }
        mListEditKeySource = LiveDataEditCacheStore.createKeySource(Constants.veh_softcode, Constants.mVehInfo, list);

        // Rows are sorted by their previous position; unknown rows go after known ones and keep
        // their relative order, since Collections.sort is stable. Example: previous [5, 2] and new
        // items [2, 5, 9] give [5, 2, 9].
        if (!prevIndexList.isEmpty()) {//按之前的顺序排序
            Map<Integer, Integer> indexMaps = new HashMap<>();
            for (int i = 0; i < prevIndexList.size(); i++) {
                indexMaps.put(prevIndexList.get(i), i);
            }
            Collections.sort(list, (dao1, dao2) -> {
                Integer index1 = indexMaps.get(dao1.index);
                Integer index2 = indexMaps.get(dao2.index);
                if (index1 == null && index2 == null) return 0;
                if (index1 == null) return 1;
                if (index2 == null) return -1;
                return index1.compareTo(index2);
            });
        }

        this.mList = list;
        refreshUI();
    }

    /**
     * Linear scan comparing each key with index; the Integer key is unboxed, so the comparison is
     * by value.
     */
    private boolean contains(int index, Map<Integer, LiveDataAppNewly> liveDataAppNewlyMap) {

        for (Map.Entry<Integer, LiveDataAppNewly> entry : liveDataAppNewlyMap.entrySet()) {
            if (entry.getKey() == index) return true;
        }
        return false;
    }


    /**
     * The selection and search restores run first, each at most once after a new diagnosis. The
     * detail adapter is filled only while empty. Drawing then depends on mShowType; at -1 only the
     * steps before the dispatch run.
     */
    private void refreshUI() {

        initSelect();
        initSearch();

        if (mLiveDataCheckAdapter != null) {
            if (mLiveDataCheckAdapter.getItemCount() <= 0) {
                mLiveDataCheckAdapter.addData(mList);
            }
        }

        if (mShowType == 0) {//文本

            if (mTxtFragment == null) {
                LLog.e("bcf", "LiveData  mTxtFragment is NULL,RETURN...");
                return;
            }
            setTitle(mLiveDataBean.title);
            mTxtFragment.addData(mList, mListEditKeySource, mIsSearching);

            mIvShowBtn.setVisibility(View.GONE);
            mLlCheck.setVisibility(View.GONE);
            mViewShowCheck.setVisibility(View.GONE);
        } else if (mShowType == 1) {//示波器

            if (mCombGraphFragment == null) return;
            mCombGraphFragment.addData(mId, mLiveDataBean.item, mShowTableMap);
            mIvShowBtn.setVisibility(View.GONE);
            // The detail panel allows 4 checked items on the oscilloscope and 6 on multi-curve,
            // matching the caps in receiverCheckCount.
            mLiveDataCheckAdapter.setLimit(4);
            String strTip = StringUtils.getString(R.string.live_check_tip, 4);
            mTvCheckTip.setText(strTip);
            mTitleHolder.mLlSearch.setVisibility(View.GONE);


        } else if (mShowType == 2) {//多曲线
            if (mMultiGraphFragment == null) return;
            mMultiGraphFragment.addData(mId, mList, mShowTableMap);
            mIvShowBtn.setVisibility(View.GONE);
            mLiveDataCheckAdapter.setLimit(6);
            String strTip = StringUtils.getString(R.string.live_check_tip, 6);
            mTvCheckTip.setText(strTip);
            mTitleHolder.mLlSearch.setVisibility(View.GONE);
        } else if (mShowType == 3) {//单曲线
            setTitle(getString(R.string.liveData_chart_more));
            if (mGraphFragment == null) return;
            if (mList.size() < mCurrentRefreshIndex) return;
            mGraphFragment.addData(getIndexBean(mList, mCurrentRefreshIndex), mId);
            mIvShowBtn.setVisibility(View.GONE);
            mTitleHolder.mLlSearch.setVisibility(View.GONE);
        } else if (mShowType == 4) {//详情界面
            setTitle(getString(R.string.app_setting));
        }
    }


    @Override
    public void flushValue(List<LiveDataBean.Item> beans, List<Integer> indexes) {
        //indexes 为本帧刷新的item
        if (mList.isEmpty()) {
            addItem(beans);
            return;
        }

        for (Integer index : indexes) {
            try {
                Iterator<LiveDataDao> iterator = mList.iterator();
                LiveDataDao dao = null;
                while (iterator.hasNext()) {
                    LiveDataDao next = iterator.next();
                    if (next.index == index) {
                        dao = next;
                        break;
                    }
                }

                // An index with no matching row is skipped; errors for one item are swallowed so
                // the other items still update.
                if (dao == null) continue;

                dao.name = beans.get(index).Name;
                dao.value = beans.get(index).Value;
                dao.unit = beans.get(index).Unit;
                dao.max = beans.get(index).Max;
                dao.min = beans.get(index).Min;
                dao.reference = beans.get(index).Reference;


                try {
                    Float.parseFloat(beans.get(index).Value);
                    mShowTableMap.put(beans.get(index).Name, false);
                    dao.setReplaceValue(beans.get(index).Value);
                } catch (Exception e) {
                    mShowTableMap.put(beans.get(index).Name, true);
                    if (mConverMap.get(beans.get(index).Value) == null) {
                        mConverMap.put(beans.get(index).Value, mConvert);
                        mConvert += 10;
                    }
                    dao.setReplaceValue(mConverMap.get(beans.get(index).Value).toString());
                }

                try {
                    Map<Integer, LiveDataAppNewly> liveDataAppNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(mLiveDataBean.id);
                    boolean isDiy = liveDataAppNewlyMap != null && contains(index, liveDataAppNewlyMap);
                    String[] valueAfter;
                    String[] replaceValueAfter;
                    if (isDiy) {
                        dao.progressMin = liveDataAppNewlyMap.get(index).progressMin;
                        dao.progressMax = liveDataAppNewlyMap.get(index).progressMax;
                        int unit = liveDataAppNewlyMap.get(index).unitType;
                        HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                        valueAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(index).Unit, beans.get(index).Value);
                        replaceValueAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(index).Unit, dao.getReplaceValue());
                    } else {
                        valueAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(index).Unit, beans.get(index).Value);
                        replaceValueAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(index).Unit, dao.getReplaceValue());
                    }
                    if (TextUtils.isEmpty(beans.get(index).Min)) {
                        dao.setConversion_after_min("");
                    } else {
                        String[] minAfter;
                        if (isDiy) {
                            int unit = liveDataAppNewlyMap.get(index).unitType;
                            HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                            minAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(index).Unit, beans.get(index).Min);
                        } else {
                            minAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(index).Unit, beans.get(index).Min);
                        }
                        dao.setConversion_after_min(minAfter[0]);
                    }
                    if (TextUtils.isEmpty(beans.get(index).Max)) {
                        dao.setConversion_after_max("");
                    } else {
                        String[] maxAfter;
                        if (isDiy) {
                            int unit = liveDataAppNewlyMap.get(index).unitType;
                            HashMap<String, UnitDBBean> unitMap = (unit == 0) ? mMetricMap : mImperialMap;
                            maxAfter = UnitUtils.getCalcResult(unit, unitMap, beans.get(index).Unit, beans.get(index).Max);
                        } else {
                            maxAfter = UnitUtils.getCalcResult(mUnitDBBeanHashMap, beans.get(index).Unit, beans.get(index).Max);
                        }
                        dao.setConversion_after_max(maxAfter[0]);
                    }

                    dao.setConversion_after_value(valueAfter[0]);
                    dao.setConversion_after_unit(valueAfter[1]);
                    dao.setConversion_after_replaceValue(replaceValueAfter[0]);
                } catch (Exception innerE) {
                    dao.setConversion_after_value(beans.get(index).Value);
                    dao.setConversion_after_unit(beans.get(index).Unit);
                    dao.setConversion_after_min(beans.get(index).Min);
                    dao.setConversion_after_max(beans.get(index).Max);
                    dao.setConversion_after_replaceValue(dao.replaceValue);
                }

            } catch (Exception ignore) {
            }
        }
        refreshUI();
    }

    @Override
    public void refresh(List<LiveDataBean.Item> beans) {
        if (mList.isEmpty()) {
            addItem(beans);
            return;
        }
        refreshUI();
    }

    /**
     * Puts back the selection stored for this stream id: every row is hidden, then rows whose
     * index is in the list are shown. Example: [3, 7] leaves only rows 3 and 7 visible. The rows
     * are then published as the chooser's setting list.
     */
    private void initSelect() {
        if (refreshSelect) {
            refreshSelect = false;
            ArrayList<Integer> selectList = DiagnoseUtil.getInstance().getLiveSelectMap(mId).selectList;
            if (!selectList.isEmpty()) {
                Log.w("123", "记录选取项" + selectList);
                //全部隐藏
                mList.forEach(i -> i.isShow = false);
                //显示选取项
                selectList.forEach(i -> mList.forEach(dao -> {
                    if (!dao.isShow) {
                        dao.isShow = dao.index == i;
                    }
                }));

                mSelectIndexList = selectList;
                isRecordStatus_liveDataItemChooseAct = true;
                DiagnoseUtil.getInstance().setIntentSettingList(mList);
            }

        }

    }

    /**
     * Reopens search with the text stored for this stream id, for example after the report page,
     * and runs the filter at once.
     */
    private void initSearch() {
        if (refreshSearch) {
            refreshSearch = false;
            String search = DiagnoseUtil.getInstance().getReportSearch(mId);
            if (!search.isEmpty()) {
                openSearch();
                mTitleHolder.mEtSearch.setText(search);
                mTitleHolder.mEtSearch.setSelection(search.length());
                search(search);
            }
        }
    }

    /**
     * These three overrides pass commands to the base class's sendCmdJson overloads.
     */
    @Override
    public void sendCmd(int cmd) {
        sendCmdJson(cmd);
    }

    @Override
    public void sendCmdBl(boolean isCodeOrData) {
        sendCmdJson(isCodeOrData);
    }

    @Override
    public void sendCmdStr(String cmdData) {
        sendCmdJson(cmdData);
    }


    /**
     * Types 0 and 2 show select, record and report; 3 shows only the combination button; 4 and 5
     * hide all four; 1 leaves them as they are because addFragmentStack hides the whole bar. Only
     * the text view shows the more menu and keeps an open search bar.
     */
    private void showBottomButton(int showType) {
        if (showType == 0 || showType == 2) {
            mTvSelect.setVisibility(View.VISIBLE);
            mTvRecord.setVisibility(View.VISIBLE);
            mTvReport.setVisibility(View.VISIBLE);
            mTvCombination.setVisibility(View.GONE);
        } else if (showType == 3) {
            mTvSelect.setVisibility(View.GONE);
            mTvRecord.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
            mTvCombination.setVisibility(View.VISIBLE);
        } else if (showType == 4 || showType == 5) {
            mTvSelect.setVisibility(View.GONE);
            mTvRecord.setVisibility(View.GONE);
            mTvReport.setVisibility(View.GONE);
            mTvCombination.setVisibility(View.GONE);
        }

        if (showType == 0) {

            if (mIsSearching) {
                mTitleHolder.mLlSearch.setVisibility(View.VISIBLE);
            }

            setTitleMoreVisible(true);
        } else {
            mTitleHolder.mLlSearch.setVisibility(View.GONE);
            mTitleHolder.mEtSearch.clearFocus();

            setTitleMoreVisible(false);
        }

        // 更新实时数据页面按钮的辅助功能描述
        updateLiveDataActionAccessibility();
    }

    /**
     * The text view shows the more menu; every other page shows the second right icon in its
     * place.
     */
    private void setTitleMoreVisible(boolean isTxt) {
        if (isTxt) {
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        } else {
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8889) {
            if (resultCode == Activity.RESULT_OK) {//重新选取之后进示波器
                //item选取之后的关注的选项
                mCurrentRefreshIndexList = data.getIntegerArrayListExtra("subscript_list");
                mGraphFragment.setCurrentRefreshIndexList(mCurrentRefreshIndexList);
                if (DiagnoseUtil.getInstance().getLiveDataCombCheck().size() >= 1) {
                    mShowType = 1;
                    setTitle(getString(R.string.liveData_chart_more));
                    mCombGraphFragment.clearChartMap();
                    addFragmentStack(mCombGraphFragment);
                    mCombGraphFragment.presetData(mId, liveChartList);//不是mList，liveChartList
                    mCombGraphFragment.setonClickComb(v1 -> {
                        startChoose("combination");
                    });
                    showBottomButton(1);
                    mTitleHolder.setMenuSearchVisible(View.GONE);
                }
            } else if (resultCode == 2345) {//重新选取之后列表
                if (data != null) {
                    List<LiveDataDao> tempList = DiagnoseUtil.getInstance().getIntentSettingList();
                    mSelectIndexList = data.getIntegerArrayListExtra("subscript_list");
                    LLog.w(TAG, "选择后的序号: " + mSelectIndexList);
                    Log.w("123", "保存选取项 id: " + mId + ", 序号: " + mSelectIndexList);
                    DiagnoseUtil.getInstance().setLiveSelectMap(mId, mSelectIndexList);
                    if (mGraphFragment != null) {
                        mGraphFragment.setCurrentRefreshIndexList(mSelectIndexList);
                    }
                    mList.clear();
                    mList.addAll(tempList);
                    mShowType = 0;
                    mIsFirstSearching = true;
                    isRecordStatus_liveDataItemChooseAct = true;
                    DiagnoseUtil.getInstance().setIntentSettingList(mList);
                    showBottomButton(0);
                    addFragmentStack(mTxtFragment);
                    mTxtFragment.addData(mList, mListEditKeySource, mIsSearching);
                }
            } else if (resultCode == 2346) {
                DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) requireActivity();
                activity.exitDiagnose();
            }
        }
    }


    /**
     * The setting page hides the bottom bar. The oscilloscope runs landscape and immersive with
     * system bars hidden. Every other page goes back to portrait with bars shown and posts event
     * 101. The commit runs at once, so callers can call presetData or setData on the child right
     * after this returns.
     */
    private void addFragmentStack(Fragment setFragment) {
        if (setFragment != mSettingFragment) {
            mTitleHolder.frame_vci.setVisibility(View.VISIBLE);
            mTitleHolder.iv_diagnosis_exit.setVisibility(View.VISIBLE);
            if (setFragment != mCombGraphFragment) {
                livedataBottomBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new LiveDataSettingEvent(101));
                DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                if (activity != null) {
                    BarUtils.setStatusBarVisibility(activity, true);
                    BarUtils.setNavBarVisibility(activity, true);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.setImmersive(false);
                }
            } else {
                //示波器横屏全屏显示，隐藏底部按钮
                livedataBottomBar.setVisibility(View.GONE);
                DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
                if (activity != null) {
                    BarUtils.setStatusBarVisibility(activity, false);
                    BarUtils.setNavBarVisibility(activity, false);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.setImmersive(true);
                }
                setTitle(getString(R.string.liveData_chart_more));
            }
        } else {
            livedataBottomBar.setVisibility(View.GONE);
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_live_content, setFragment);
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        mRecordHandler.removeCallbacks(recordRunnable);
        mTxtFragment = null;
        mCombGraphFragment = null;
        mMultiGraphFragment = null;
        mGraphFragment = null;
        mSettingFragment = null;
        mConverMap.clear();

        setIsSearching(false);
        DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
        if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            BarUtils.setStatusBarVisibility(activity, true);
            BarUtils.setNavBarVisibility(activity, true);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.setImmersive(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        sendCmdJson(Constant.noKey(), "ResetVector");
        super.onStop();
        mLiveDataAction = 0;
        dialogDismiss();
        if (mBottomBar != null) {
            mBottomBar.show();
        }
    }


    @Override
    public LiveDataPresenter createPresenter() {
        return new LiveDataPresenter();
    }

    @Override
    public LiveDataView createView() {
        return this;
    }

    @Override
    public int getShowType() {
        return mShowType;
    }

    @Override
    public int getLiveDataAction() {
        return mLiveDataAction;
    }

    @Override
    public void setLiveDataAction(int liveDataAction) {
        mLiveDataAction = liveDataAction;
    }

    @Override
    public int getCurrentRefreshIndex() {
        return mCurrentRefreshIndex;
    }

    public boolean getIsRecordLiveData() {
        return isRecordLiveData;
    }

    @Override
    public TextView getNextButton() {
        return mNextButton;
    }

    @Override
    public void resetConstant() {

    }

    /**
     * EventBus payload for the checked-item count; this class reads only checkCount.
     */
    public static class LiveDataCheckCount {
        public int checkCount;
        public String name;
        public boolean isShow;

        @Override
        public String toString() {
            return "LiveDataCheckCount{" +
                    "checkCount=" + checkCount +
                    ", name='" + name + '\'' +
                    ", isShow=" + isShow +
                    '}';
        }
    }

    /**
     * EventBus payload for receiverRefreshIndex; color is used only by the single-curve page.
     */
    public static class LiveDataSwitch {
        public int showType;//根据这个切换item的展示页面
        public int index;//根据这个切换item的index
        public int color;
    }

    /**
     * Called with true when a search matches nothing and with false when search is cleared or
     * closed.
     */
    public interface OnShowNoDataListener {
        void show(boolean isShow);
    }

    /**
     * Sets the enabled state, the theme or disabled color and the spoken description together, so
     * screen readers get the current label.
     */
    private void setBtnEnableColor(MarqueeView marqueeView, boolean isEnable) {
        marqueeView.setEnabled(isEnable);
        if (isEnable) {
            marqueeView.setTextColor(mContext.getColor(R.color.color_theme));
        } else {
            marqueeView.setTextColor(mContext.getColor(R.color.enable_false));
        }

        // 更新辅助功能描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(marqueeView,
                marqueeView.getText() == null ? "" : marqueeView.getText().toString());
    }

    private void setBtnEnableColor(TextView textView, boolean isEnable) {
        textView.setEnabled(isEnable);
        if (isEnable) {
            textView.setTextColor(mContext.getColor(R.color.color_theme));
        } else {
            textView.setTextColor(mContext.getColor(R.color.enable_false));
        }
        // 更新辅助功能描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(textView,
                textView.getText() == null ? "" : textView.getText().toString());
    }


    /**
     * msg: 初始化无障碍
     */
    private void initAccessibility() {
        // 设置展开收起按钮的无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvShowBtn, mContext.getString(R.string.accessibility_expand_details));
        
        // 更新关注项提示的无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvCheckTip, 
                mTvCheckTip.getText() == null ? "" : mTvCheckTip.getText().toString());
        
        // 更新录制时间的无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRecordTime, 
                mTvRecordTime.getText() == null ? "" : mTvRecordTime.getText().toString());
        
        // 设置停止录制按钮的无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvRecordStop, mContext.getString(R.string.accessibility_live_data_stop_recording));
        
        // 设置各按钮的无障碍描述
        updateLiveDataActionAccessibility();
    }


    /**
     * msg：动态更新按钮无障碍辅助文字
     */
    private void updateLiveDataActionAccessibility() {
        // 示波器入口按钮
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvComb,
                mTvComb.getText() == null ? "" : mTvComb.getText().toString());
        
        // 更新曲线按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvGraph,
                mTvGraph.getText() == null ? "" : mTvGraph.getText().toString());
        
        // 更新选取按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSelect,
                mTvSelect.getText() == null ? "" : mTvSelect.getText().toString());
        
        // 更新录制数据按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRecord,
                mTvRecord.getText() == null ? "" : mTvRecord.getText().toString());
        
        // 更新诊断报告按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvReport,
                mTvReport.getText() == null ? "" : mTvReport.getText().toString());
        
        // 更新组合按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvCombination,
                mTvCombination.getText() == null ? "" : mTvCombination.getText().toString());
        
        // 更新下一步按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mNextButton,
                mNextButton.getText() == null ? "" : mNextButton.getText().toString());
        
        // 更新上一步按钮无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mPrevButton,
                mPrevButton.getText() == null ? "" : mPrevButton.getText().toString());
    }

    /**
     * Only with accessibility on: focus goes to the title, or to the oscilloscope button when
     * there is no title holder. It is posted so it runs after layout.
     */
    private void requestInitialTalkBackFocus() {
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        final View target = getTitleHolder() != null ? getTitleHolder().mTvTitle : mTvComb;
        if (target == null) return;
        target.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(target));
    }

    /**
     * Snapshot of (row position, isShow) taken on the first search call of a session and restored
     * by an empty query.
     */
    private List<IntBooleanBean> mSearchBeforeShowList = new ArrayList<>();

    public void setOnShowNoDataView(OnShowNoDataListener listener) {
        LLog.w("bcf", "temp-setOnShowNoDataView");
        mOnShowNoDataListener = listener;
    }

    /**
     * Outcome of the naming dialog shown by recordTip: success after the name is confirmed, cancel
     * after the frames are discarded.
     */
    interface RecordCallback {
        void success();

        void cancel();
    }

    /**
     * Set by setDiagnoseData on a new diagnosis and cleared by the one restore each triggers in
     * refreshUI.
     */
    private boolean refreshSelect = false;
    private boolean refreshSearch = false;
    private boolean isCanClickReport = true;

    /**
     * Default unit map from initTitle, used for rows that have no unit setting of their own.
     */
    private HashMap<String, UnitDBBean> mUnitDBBeanHashMap;

    /**
     * 是否已经重新选取过item
     */
    private boolean isRecordStatus_liveDataItemChooseAct = false;


    /**
     * Chosen by unit type: 0 picks the map from getUnitDBBeanHashMap(0), and any other value picks
     * the one from getUnitDBBeanHashMap(1).
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);


}
