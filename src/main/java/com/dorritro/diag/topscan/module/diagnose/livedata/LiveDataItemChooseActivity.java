/*
 * Lets the user choose, reorder and sort which live-data items are displayed, or, in "combination"
 * mode, which checked item indices to return, and hands the choice back as an activity result.
 * initData deep-copies the shared item list from DiagnoseUtil and feeds it to the adapter built in
 * initView. Three lists describe the items: mOriginalStatusList is the full list in the current
 * order, mEmptyStatusList is whatever the adapter currently shows, and mSearchStatusList holds the
 * search matches. Counts are rebuilt by copying the adapter's isShow flags back into the full list
 * by index and name, so ticks made while filtering are kept. Outside combination mode, confirming
 * clones the list and saves it on a background thread, then posts the outcome back to the main
 * thread before returning SELECT; while this runs, mIsSaving blocks selection, dragging, sorting,
 * confirming and back navigation.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.livedata.adapter.liveDataItemChooseAdapter;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MarqueeTextView;
import com.dorritro.diag.topscan.widget.MenuPop;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.lms.sdk.weiget.TToast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDataItemChooseActivity extends BaseActivity {

    /**
     * Result code returned with the saved subscript_list after a successful save; combination mode
     * returns RESULT_OK instead.
     */
    public static final int SELECT = 2345;
    /**
     * Result code returned with the FORCE_QUIT extra when the user leaves diagnosis from this
     * page.
     */
    public static final int EXIT = 2346;
    /**
     * Intent extra read outside combination mode; when it is false, every item starts shown
     * whatever its incoming isShow flag is.
     */
    public static final String IS_RECORD_STATUS = "is_record_status";


    private VehicleInfoBean vehicleInfoBean;
    /**
     * True while a non-empty query filters the adapter; it turns off dragging and makes counts and
     * labels use mSearchStatusList.
     */
    private boolean isSearchSelect = false;
    /**
     * Tracks the mTvCheck label: true means the next tap clears every item in the current view.
     */
    private boolean isAllSelect = false;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_confirm)
    MarqueeTextView mTvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_check)
    MarqueeTextView mTvCheck;
    @BindView(R.id.ll_list_header)
    LinearLayout mLlListHeader;
    @BindView(R.id.ll_red_hint)
    LinearLayout mLlRedHint;
    @BindView(R.id.rl_no_search_data)
    RelativeLayout mRlNoSearchData;
    /**
     * Mode from the "which" extra; only "combination" gets its own branch in initData, and the
     * header and long-press drag also require the exact value "select".
     */
    private String mWhich;
    /**
     * Shared list read at entry; afterwards only its size is used, to tell whether the adapter
     * holds the full list.
     */
    private List<LiveDataDao> mList;
    private boolean booleanExtra;
    private liveDataItemChooseAdapter mAdapter;
    /**
     * Scratch count rewritten by several methods; after updateSearchCheck runs during a search it
     * holds the filtered count, not the full-list count.
     */
    private int mSelectCount;
    /**
     * Size of the combination-check map, shown on confirm in combination mode.
     */
    private int mCombCount;
    private CommonDialog mExitDiaglog;
    private ItemTouchHelper mItemTouchHelper;
    private MenuPop menuPop;
    /**
     * Snapshot of the vehicle software-code global at entry, compared again before and after
     * saving.
     */
    private String mCacheSoftCode;
    /**
     * Snapshot of the vehicle-info global at entry, checked the same way as mCacheSoftCode.
     */
    private String mCacheVehInfo;
    /**
     * Cache key handed to LiveDataEditCacheStore; an empty value refuses the save.
     */
    private String mListKeySource;
    /**
     * One thread, so saves run one at a time and off the main thread.
     */
    private final ExecutorService mSaveExecutor = Executors.newSingleThreadExecutor();
    /**
     * Delivers the save outcome back to the main thread, where views may be touched.
     */
    private final Handler mSaveHandler = new Handler(Looper.getMainLooper());
    private Future<?> mSaveTask;
    /**
     * Set for the whole time a save is in flight; every editing entry point checks it first.
     */
    private boolean mIsSaving;

    /**
     * Trimmed text of the search field.
     */
    private String mCurrentLiveDataSearch = "";
    /**
     * Indices of items with isCheck set; in combination mode checkout returns this list, and
     * setSelect and setConfirmNumber rebuild it from scratch.
     */
    private ArrayList<Integer> mCurrentRefreshIndex = new ArrayList<>();
    /**
     * The list the adapter currently shows (full or filtered), re-read from the adapter before
     * each edit.
     */
    private ArrayList<LiveDataDao> mEmptyStatusList = new ArrayList<>();
    /**
     * The full list in the user's order; search filters it, sorting reorders it and checkout saves
     * it.
     */
    private ArrayList<LiveDataDao> mOriginalStatusList = new ArrayList<>();
    /** 进入编辑时的默认顺序基线，用于恢复默认顺序 */
    private ArrayList<LiveDataDao> mDefaultOrderList = new ArrayList<>();
    /**
     * Matches of the current query, taken from mOriginalStatusList.
     */
    private ArrayList<LiveDataDao> mSearchStatusList = new ArrayList<>();
    /** 名称排序状态：0 默认，1 A~Z，2 Z~A */
    private int mSortState = 0;
    /** 未保存退出时的二次确认弹窗 */
    private CommonDialog mUnsavedExitDialog;
    /** 当前编辑页是否发生过有效操作，未操作时返回不提示 */
    private boolean mHasUserOperation;

    @Override
    protected void init() {
        // Only inflates the layout that the BindView fields refer to.
        setContentView(R.layout.activity_livedata_item_choose);
    }

    /**
     * Returns the full list after pulling the adapter's isShow flags into it, so callers see ticks
     * made while the view was filtered.
     */
    private ArrayList<LiveDataDao> getLiveDataList() {
        //获取选中之后的list,用作展示
        updateCheckDao();
        return mOriginalStatusList;
    }

    /**
     * Runs the same merge and returns the number of shown items in the whole list, not only in the
     * current view.
     */
    private int getSelectNumber() {
        updateCheckDao();
        return mSelectCount;
    }

    /**
     * For each full-list item, copies isShow from the adapter item with the same index and name,
     * then counts the shown full-list items into mSelectCount. An item missing from a filtered
     * view keeps its flag. The cost is full-list size times view size, so 200 unfiltered items
     * mean 40,000 comparisons per call.
     */
    private void updateCheckDao() {
        //全部的item
        mEmptyStatusList = mAdapter.getLiveDataList();
        mSelectCount = 0;
        for (int i = 0; i < mOriginalStatusList.size(); i++) {
            LiveDataDao mOriginalDao = mOriginalStatusList.get(i);
            for (int j = 0; j < mEmptyStatusList.size(); j++) {
                LiveDataDao mEmptyDao = mEmptyStatusList.get(j);
                if (mOriginalDao.index==mEmptyDao.index){
                    if (Objects.equals(mOriginalDao.name, mEmptyDao.name)){
                        mOriginalDao.isShow=mEmptyDao.isShow;
                    }
                }
            }
            if (mOriginalDao.isShow){
                mSelectCount++;
            }
        }
        LLog.w("bcf","mSelectCount="+mSelectCount);
    }

    /**
     * Counts shown items among the search matches and also leaves that number in mSelectCount.
     */
    private int getSearchSelectNumber() {
        mSelectCount = 0;
        for (int i = 0; i < mSearchStatusList.size(); i++) {
            if (mSearchStatusList.get(i).isShow) {
                mSelectCount++;
            }
        }
        return mSelectCount;
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears the shared combination-check map, so its size starts from this page's
        // preselection only.
        DiagnoseUtil.getInstance().getLiveDataCombCheck().clear();
        mWhich = getIntent().getStringExtra("which");
        mList = DiagnoseUtil.getInstance().getIntentSettingList();
        mCacheSoftCode = Constants.veh_softcode;
        mCacheVehInfo = Constants.mVehInfo;
        mListKeySource = DiagnoseUtil.getInstance().getLiveDataEditKeySource();
        // The JSON round trip builds new item objects, so edits here leave DiagnoseUtil's list
        // unchanged until a save publishes savedList.
        mEmptyStatusList = (ArrayList<LiveDataDao>) GsonUtils.fromJson(GsonUtils.toJson(mList), new TypeToken<ArrayList<LiveDataDao>>() {
        }.getType());
        if (mWhich.equals("combination")) {
            setTitleMoreVisible(true);
            mLlRedHint.setVisibility(View.GONE);
            mLlListHeader.setVisibility(View.GONE);
        } else {
            setTitleMoreVisible(true);
            mLlRedHint.setVisibility(View.VISIBLE);
            mLlListHeader.setVisibility(View.VISIBLE);
            booleanExtra = getIntent().getBooleanExtra(IS_RECORD_STATUS, false);
            // Without IS_RECORD_STATUS every item starts ticked; for example, 12 items give a
            // confirm count of 12.
            if (!booleanExtra){
                for (int i = 0; i < mEmptyStatusList.size(); i++) {
                    mEmptyStatusList.get(i).isShow = true;
                }
            }
        }
        // Baseline for sort state 0; it holds the same item objects as mEmptyStatusList in entry
        // order and is taken before the filtering below.
        mDefaultOrderList.addAll(mEmptyStatusList);
        // Any exception in this block is caught and ignored, so the page opens with whatever state
        // had been reached.
        try {
            // subscript_list carries item indices chosen earlier by the caller.
            if (getIntent().hasExtra("subscript_list")) {
                mCurrentRefreshIndex = getIntent().getIntegerArrayListExtra("subscript_list");
            }
            // Each item whose index appears in the list is marked checked and stored in the map,
            // keyed and valued by its index; for example, [3, 7] checks the items with index 3 and
            // 7 and gives a map of size 2.
            if (mCurrentRefreshIndex.size()>0){
                for (int i = 0; i < mEmptyStatusList.size(); i++) {
                    int index = mEmptyStatusList.get(i).index;
                    for (int j = 0; j < mCurrentRefreshIndex.size(); j++) {
                        if (mCurrentRefreshIndex.get(j)==index){
                            DiagnoseUtil.getInstance().getLiveDataCombCheck().put(index,index);
                            mEmptyStatusList.get(i).setCheck(true);
                            break;
                        }
                    }
                }
                // When there is a preselection, items whose isShow is false are dropped from the
                // editable list.
                mEmptyStatusList.removeIf(liveDataDao -> !liveDataDao.isShow);
            }
            setConfirmNumber();
        } catch (Exception e) {
        }
        //显示全选还是取消全选,以及显示当前条数
        if (mWhich.equals("combination")){
            mTitleHolder.setTitle(R.string.live_data_add);
            mTvCheck.setVisibility(View.GONE);
            setConfirmNumber();
        }else {
            mTvHint.setVisibility(View.GONE);
            // Counts shown items to label confirm and to choose between the two select-all labels;
            // for example, 8 of 10 shown gives "confirm 8" and select all.
            mSelectCount=0;
            for (int i = 0; i < mEmptyStatusList.size(); i++) {
                if (mEmptyStatusList.get(i).isShow){
                    mSelectCount++;
                }
            }
            String content = mContext.getString(R.string.confirm_number).replace("#", mSelectCount + "");
            mTvConfirm.setText(content);
            updateConfirmButtonState(mSelectCount);
            mTitleHolder.setTitle(R.string.live_data_add);
            if (mSelectCount!=mEmptyStatusList.size()){
                isAllSelect = false;
                mTvCheck.setText(R.string.report_select_all);
            }else {
                isAllSelect = true;
                mTvCheck.setText(R.string.live_data_cancel_all);
            }
        }
        // The adapter gets the list together with the mode; mAdapter must already exist, so
        // initView has to run before initData.
        mAdapter.setData(mEmptyStatusList, mWhich);
        updateSelectionAccessibilityTexts();
        mAdapter.setOnItemClickListener(new liveDataItemChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(int position) {
                setSelect(position);
            }

            @Override
            public void onItemNumber() {
                // The adapter's count callback counts as a user change, so leaving afterwards asks
                // for confirmation.
                mHasUserOperation = true;
                setConfirmNumber();
            }
        });
        // Flips isAllSelect and applies the new state to every item in the current view.
        mTvCheck.setOnClickListener(v -> {
            if (isAllSelect) {
                isAllSelect = false;
                setAllSelect(false);
            } else {
                isAllSelect = true;
                setAllSelect(true);
            }
        });

        mTvConfirm.setOnClickListener(v -> checkout());

        // The full-list reference is taken from the adapter after setData, so later merges, drags
        // and sorts work on what the adapter holds.
        mOriginalStatusList = mAdapter.getLiveDataList();

        // Sets the VCI icon once from the extra; later changes arrive through the EventBus
        // subscriber setVciState.
        setVciState(GsonUtils.fromJson(getIntent().getStringExtra("VciStateBean"), VciStateBean.class));
        requestInitialTalkBackFocus();
    }

    private void checkout() {
        // A second tap while a save is running is ignored.
        if (mIsSaving) {
            return;
        }
        if (mWhich.equals("combination")) {
            // Combination mode needs at least one checked index; the indices go back with
            // RESULT_OK and nothing is saved.
            if (mCurrentRefreshIndex.size()<1){
                TToast.shortToast(mContext,R.string.liveData_select_error);
                return;
            }
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("subscript_list", mCurrentRefreshIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Merges the flags first, so the clones below include every tick, even those made
            // while filtered.
            ArrayList<LiveDataDao> mList = getLiveDataList();
            if (getSelectNumber()<1){
                TToast.shortToast(mContext,R.string.liveData_select_error);
                return;
            }
            // Each item is cloned, so the background save works on a snapshot that later UI
            // changes cannot alter.
            ArrayList<LiveDataDao> savedList = new ArrayList<>(mList.size());
            for (LiveDataDao dao : mList) {
                savedList.add(dao.clone());
            }
            saveSelectionAndFinish(savedList);
        }
    }

    private void saveSelectionAndFinish(ArrayList<LiveDataDao> savedList) {
        // Refuses to save when there is no cache key or when the vehicle globals differ from the
        // entry snapshot, so a selection is not stored under a different vehicle context from the
        // one it was edited in.
        if (TextUtils.isEmpty(mListKeySource)
                || !Objects.equals(mCacheSoftCode, Constants.veh_softcode)
                || !Objects.equals(mCacheVehInfo, Constants.mVehInfo)) {
            LLog.w("LiveDataChoose", "缓存上下文已变化或原始 KEY 无效，取消保存");
            TToast.shortToast(mContext, R.string.liveData_save_error);
            return;
        }
        // Controls are locked before the task is submitted, so no edit can race the snapshot.
        setSaving(true);
        try {
            mSaveTask = mSaveExecutor.submit(() -> {
                // Runs on the save thread; its boolean result is carried to the main thread in the
                // posted runnable.
                boolean saveSuccess = LiveDataEditCacheStore.saveSelectionAndOrder(0, mListKeySource, savedList);
                boolean posted = mSaveHandler.post(() -> {
                    // If the page is finishing or destroyed, the outcome is dropped and no result
                    // is set.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    setSaving(false);
                    // The globals are checked again because they can change while the save runs.
                    if (!saveSuccess || !Objects.equals(mCacheSoftCode, Constants.veh_softcode)
                            || !Objects.equals(mCacheVehInfo, Constants.mVehInfo)) {
                        TToast.shortToast(mContext, R.string.liveData_save_error);
                        return;
                    }
                    // Publishes the saved snapshot as the shared list that DiagnoseUtil hands out.
                    DiagnoseUtil.getInstance().setIntentSettingList(savedList);
                    // Collects the indices of shown items in saved order; for example, shown items
                    // with index 5, 2 and 9 after a drag give [5, 2, 9].
                    ArrayList<Integer> subscriptList = new ArrayList<>();
                    for (LiveDataDao dao : savedList) {
                        if (dao.isShow) {
                            subscriptList.add(dao.index);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putIntegerArrayListExtra("subscript_list", subscriptList);
                    setResult(SELECT, intent);
                    finish();
                });
                // Handler.post returns false when the main looper is quitting; then no result is
                // delivered.
                if (!posted) {
                    LLog.w("LiveDataChoose", "保存结果未能投递，页面已退出时不再返回成功");
                }
            });
        } catch (Exception e) {
            LLog.w("LiveDataChoose", "提交保存任务失败: " + e.getClass().getSimpleName());
            setSaving(false);
            TToast.shortToast(mContext, R.string.liveData_save_error);
        }
    }

    /**
     * While saving is true, locks the select-all toggle, the search field and confirm; on release,
     * the confirm state comes from a fresh full-list count rather than the last count shown.
     */
    private void setSaving(boolean saving) {
        mIsSaving = saving;
        mTvCheck.setEnabled(!saving);
        mTitleHolder.mEtSearch.setEnabled(!saving);
        if (saving) {
            mTvConfirm.setEnabled(false);
        } else {
            updateConfirmButtonState(getSelectNumber());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running save with interrupt, stops the thread and removes any posted outcome,
        // so nothing touches views after destruction.
        if (mSaveTask != null) {
            mSaveTask.cancel(true);
        }
        mSaveExecutor.shutdownNow();
        mSaveHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Toggles isShow for the item at the adapter position in whichever list is shown, then
     * refreshes the counts, labels and checked indices.
     */
    private void setSelect(int position) {
        if (mIsSaving) {
            return;
        }
        mHasUserOperation = true;
        //修改选中与未选中
        if (mAdapter.getLiveDataList().size() != 0) {
            // If the adapter list is empty, the previous mEmptyStatusList is kept.
            mEmptyStatusList = mAdapter.getLiveDataList();
        }
        boolean rightWrong = mEmptyStatusList.get(position).isShow;
        mEmptyStatusList.get(position).isShow = !rightWrong;
        //修改确认的选项是否增加还是减少
        int count = 0;
        // count covers only the visible list and drives the select-all label; mSelectCount below
        // covers the full list and drives confirm.
        for (int i = 0; i < mEmptyStatusList.size(); i++) {
            if (mEmptyStatusList.get(i).isShow) {
                count++;
            }
        }
        mSelectCount =  getSelectNumber();
        String content = mContext.getString(R.string.confirm_number).replace("#", mSelectCount + "");
        mTvConfirm.setText(content);
        updateConfirmButtonState(mSelectCount);
        updateSelectionAccessibilityTexts();
        //更新当前的
        mAdapter.refreshItem(position, mEmptyStatusList.get(position).isShow);
        //设置勾选项
        mCurrentRefreshIndex.clear();
        // Checked indices are rebuilt from the visible list only.
        for (int i = 0; i < mEmptyStatusList.size(); i++) {
            if (mEmptyStatusList.get(i).isCheck){
                mCurrentRefreshIndex.add(mEmptyStatusList.get(i).index);
            }
        }
        // With 5 visible items all shown, unticking one gives count 4 and the label goes back to
        // select all; ticking it again gives 5, and setAllSelect(true) sets the label to cancel
        // all. With a single visible item, unticking it gives 0 and runs setAllSelect(false).
        if (isAllSelect) {
            if (count == 0) {
                isAllSelect = false;
                setAllSelect(false);
            } else if (count < mEmptyStatusList.size()) {
                isAllSelect = false;
                mTvCheck.setText(R.string.report_select_all);
            }
        } else if (count == mEmptyStatusList.size()) {
            isAllSelect = true;
            setAllSelect(true);
        }
    }

    /**
     * Sets isShow on every item the adapter shows, so during a search only matches change; the
     * full list picks the change up later through the index-and-name merge.
     */
    private void setAllSelect(boolean isAll) {
        if (mIsSaving) {
            return;
        }
        mHasUserOperation = true;
        if (mAdapter.getLiveDataList().size() != 0) {
            mEmptyStatusList = mAdapter.getLiveDataList();
        }
        for (int i = 0; i < mEmptyStatusList.size(); i++) {
            mEmptyStatusList.get(i).isShow = isAll;
        }
        mAdapter.refresh(mEmptyStatusList);
        if (isAll) {
            mTvCheck.setText(R.string.live_data_cancel_all);
        } else {
            mTvCheck.setText(R.string.report_select_all);
        }
        mSelectCount = getSelectNumber();
        String content = mContext.getString(R.string.confirm_number).replace("#", mSelectCount + "");
        mTvConfirm.setText(content);
        updateConfirmButtonState(mSelectCount);
        updateSelectionAccessibilityTexts();
        // Outside search, if the adapter holds as many items as the entry list, its list becomes
        // the full-list reference.
        if (!isSearchSelect) {
            if (mAdapter.getLiveDataList().size() == mList.size()) {
                mOriginalStatusList = mAdapter.getLiveDataList();
            }
        }
    }

    /**
     * 设置确认的个数
     */
    private void setConfirmNumber() {
        //获取当前adapter中的集合
        if (mAdapter.getLiveDataList().size() != 0) {
            mEmptyStatusList = mAdapter.getLiveDataList();
        }

        // Confirm shows the size of the combination-check map, not an isShow count; a map holding
        // indices 3 and 7 shows 2.
        mCombCount = DiagnoseUtil.getInstance().getLiveDataCombCheck().size();
        String content = mContext.getString(R.string.confirm_number).replace("#", mCombCount + "");
        mTvConfirm.setText(content);
        updateConfirmButtonState(mCombCount);
        updateSelectionAccessibilityTexts();
        if (mCurrentRefreshIndex == null) {
            mCurrentRefreshIndex = new ArrayList<>();
        }
        mCurrentRefreshIndex.clear();
        // During a search the adapter holds only matches, so checked indices come from the full
        // list; this keeps checks on items that are currently hidden.
        if (isSearchSelect) {
            for (int i = 0; i < mOriginalStatusList.size(); i++) {
                if (mOriginalStatusList.get(i).isCheck) {
                    mCurrentRefreshIndex.add(mOriginalStatusList.get(i).index);
                }
            }
        } else {
            for (int i = 0; i < mEmptyStatusList.size(); i++) {
                if (mEmptyStatusList.get(i).isCheck) {
                    mCurrentRefreshIndex.add(mEmptyStatusList.get(i).index);
                }
            }
        }
    }

    /**
     * true shows the more menu and hides the separate feedback icon, false does the opposite;
     * initData passes true in both modes.
     */
    private void setTitleMoreVisible(boolean switchFlage) {
        if (switchFlage) {
            //显示更多，隐藏反馈
            mTitleHolder.getRightMore().setVisibility(View.VISIBLE);
            mTitleHolder.getRight2().setVisibility(View.GONE);
        } else {
            //隐藏更多，显示反馈
            mTitleHolder.getRightMore().setVisibility(View.GONE);
            mTitleHolder.getRight2().setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Builds the adapter and attaches the drag helper; initData depends on mAdapter existing.
        mAdapter = new liveDataItemChooseAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        initItemTouchHelper();
    }

    private void initItemTouchHelper() {
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Dragging is off during a save and while filtering, because onMove would
                // otherwise make the filtered list the full-list reference.
                if (isSearchSelect || mIsSaving) {
                    return makeMovementFlags(0, 0);
                }
                //拖拽选中
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                if (mIsSaving || isSearchSelect) {
                    return false;
                }
                // 在此处实现项的移动逻辑
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                //更新recycleView中的拖动
                if (fromPosition != toPosition) {
                    mHasUserOperation = true;
                }
                // After the adapter moves the item, its list becomes the full list and any name
                // sort is cleared, so the next sort tap starts at A~Z.
                mAdapter.onItemMove(fromPosition, toPosition);
                mOriginalStatusList = mAdapter.getLiveDataList();
                //手动调整顺序后取消当前名称排序状态
                mSortState = 0;
                mIvSort.setImageResource(R.mipmap.icon_sort_normal);
                return true;
            }

            // Swipe flags are zero, so no swipe reaches this callback.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press drag exists only in "select" mode and only outside a search.
                return !isSearchSelect && mWhich.equals("select");
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }



    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        // Vehicle info from the intent, used by the VCI shortcut and by feedback.
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        // System back and the title back arrow both go through tryFinishOrPrompt.
        getOnBackPressedDispatcher().addCallback(LiveDataItemChooseActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                tryFinishOrPrompt();
            }
        });
        //更多菜单
        mTitleHolder.getRightMore().setOnClickListener(v -> showMenuPop(mTitleHolder.mIvMore));
        // The VCI icon opens the Bluetooth screen for this vehicle's download type.
        mTitleHolder.right(R.mipmap.ic_vci_0, v -> Utils.skipBluetooth2Activity(mContext, 0, vehicleInfoBean.getDownType()));

        if (mTitleHolder != null) {
            mTitleHolder.back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryFinishOrPrompt();
                }
            });
            mTitleHolder.getRight2().setOnClickListener(v -> {
                goDiagFeedBackActivity(vehicleInfoBean);
                DCApp.collectEvent(mContext, "Event_Clickfeedback", "Feedbackreferrer", "LiveData");
            });
            mTitleHolder.iv_diagnosis_exit.setOnClickListener(v -> {
                diagnoseForceQuit();
            });
        }
        initLiveDataTitle();
    }

    /**
     * 直接退出诊断
     */
    private void diagnoseForceQuit() {
        // When the dialog reports index 0, it is dismissed and the page leaves with the EXIT
        // result.
        mExitDiaglog = new CommonDialog(mContext, index -> { //退出确认弹窗
            if (index == 0) {
                mExitDiaglog.dismiss();
                backDiagActivityToExit();
            }
        }, getString(R.string.diagnosis_exit), getString(R.string.diagnosis_exit_tip), getString(R.string.app_cancel), getString(R.string.app_confirm));
        // The dialog is built but not shown once the activity is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLogNoWrite.w("bcf", TAG + "--弹框消失");
                        mExitDiaglog = null;
                        DiagnoseFragmentActivity.isForceQuitDianose = true;
                    }
                })
                .asCustom(mExitDiaglog)
                .show();
    }

    /**
     * 返回强制退出的结果并关闭页面
     */
    private void backDiagActivityToExit() {
        Intent intent = new Intent();
        intent.putExtra("FORCE_QUIT", "force_quit");
        setResult(EXIT, intent);
        finish();
    }


    /**
     * 初始化排序按钮与搜索栏
     */
    private void initLiveDataTitle() {
        //排序：默认 -> A~Z -> Z~A -> 默认
        mIvSort.setOnClickListener(v -> {
            mHasUserOperation = true;
            // (state + 1) % 3 cycles through 0, 1, 2, 0; for example, a tap at Z~A (2) gives 0 and
            // restores the entry order.
            mSortState = (mSortState + 1) % 3;
            applySort();
        });
        //关闭搜索，清楚搜索框里面的内容
        mTitleHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires afterTextChanged, which searches with an empty
                // key; the explicit call below runs that search again.
                mTitleHolder.mEtSearch.setText("");
                mCurrentLiveDataSearch = "";
                search(mCurrentLiveDataSearch);
            }
        });
        //搜索功能
        mTitleHolder.mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The close icon shows only when there is text; the query is trimmed, so spaces
                // alone restore the full list.
                mTitleHolder.mIvClose.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                mCurrentLiveDataSearch = s.toString().trim();
                search(mCurrentLiveDataSearch);
            }
        });
        // Enter on key down is consumed so the field does not act on it; all other keys pass
        // through.
        mTitleHolder.mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 拦截键盘回车键按下
                return KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    private void showMenuPop(View anchor) {
        // Position 0 opens search and logs an event, position 2 opens feedback, and any other
        // position only dismisses the menu.
        menuPop = new MenuPop(mContext, 2, false, position -> {
            if (position != 0) {
                if (position == 2) {
                    goDiagFeedBackActivity(vehicleInfoBean);
                    DCApp.collectEvent(mContext, "Event_Clickfeedback", "Feedbackreferrer", "LiveData");
                }
            } else {
                openSearch();
                sendDcEvent("Event_Cus_ClickLiveDataEditSerch");
            }
            menuPop.dismiss();
        });
        new XPopup.Builder(this).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isDestroyOnDismiss(true)
                .atView(anchor)
                .isCenterHorizontal(true)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .asCustom(menuPop)
                .show();
    }

    /**
     * 打开搜索框
     */
    private void openSearch() {
        mTitleHolder.setMenuSearchVisible(View.VISIBLE);
        mTitleHolder.mLlSearch.setVisibility(View.VISIBLE);
        mTitleHolder.mEtSearch.requestFocus();
        mTitleHolder.mEtSearch.setFocusable(true);
        mTitleHolder.mEtSearch.setFocusableInTouchMode(true);
        mTitleHolder.mEtSearch.setHint(R.string.app_search);
        // Keeps the soft keyboard open for the focused search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



    private void goDiagFeedBackActivity(VehicleInfoBean vehicleInfo) {
        // Does nothing without vehicle info; otherwise feedback opens once the main-vehicle lookup
        // calls back with its code and VIN.
        if (vehicleInfo != null) {
            VehicleUtils.getMainVehicleInfo(mContext, vehicleInfo, vehicleInfo.getDownType(), (code, sdkVin) -> {
                skipFeedbackActivity(true, vehicleInfo, code, sdkVin, vehicleInfo.getDownType(), 0);
            });
        }

    }


    /**
     * 根据搜索的关键字显示当前的item
     */
    private void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Matching runs over the full list, so drag order and sort order carry into the
            // results.
            isSearchSelect = true;
            mSearchStatusList = Utils.searchLiveDateEditMenu(key,mOriginalStatusList);
            mAdapter.setSearch(true);
            mAdapter.refresh(mSearchStatusList);
            mLlListHeader.setVisibility(View.GONE);
        } else {
            // An empty key merges the filtered ticks back and shows the full list again; the
            // header returns only in "select" mode.
            isSearchSelect = false;
            mEmptyStatusList = getLiveDataList();
            mAdapter.setSearch(false);
            mAdapter.refresh(mEmptyStatusList);
            if (mWhich.equals("select")){
                mLlListHeader.setVisibility(View.VISIBLE);
            }
        }
        // The confirm count is the map size in combination mode and the full-list shown count
        // otherwise; the confirm button's enabled state is not changed here.
        if (mWhich.equals("combination")){
            mSelectCount = DiagnoseUtil.getInstance().getLiveDataCombCheck().size();
        }else {
            mSelectCount = getSelectNumber();
        }
        String content = mContext.getString(R.string.confirm_number).replace("#", mSelectCount + "");
        mTvConfirm.setText(content);
        updateSelectionAccessibilityTexts();
        updateSearchCheck();
        // Shows the no-results view when the adapter has no items.
        mRlNoSearchData.setVisibility(mAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the select-all label from the current view: while filtering it compares the search
     * matches' shown count with their size; otherwise it compares mSelectCount with the adapter
     * item count.
     */
    public void updateSearchCheck(){
        if (isSearchSelect){
            //显示全选还是取消全选
            if (getSearchSelectNumber()!=mSearchStatusList.size()){
                isAllSelect = false;
                mTvCheck.setText(R.string.report_select_all);
            }else {
                isAllSelect = true;
                mTvCheck.setText(R.string.live_data_cancel_all);
            }

        }else {
            //显示全选还是取消全选
            if (mSelectCount!=mAdapter.getItemCount()){
                isAllSelect = false;
                mTvCheck.setText(R.string.report_select_all);
            }else {
                isAllSelect = true;
                mTvCheck.setText(R.string.live_data_cancel_all);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean bean) {
        // Only a bluetooth value of 1 changes the icon: connected with type 1 shows icon 1, other
        // connected types show icon 2, and disconnected shows icon 0.
        if (bean.getBluetooth() == 1) {
            if (bean.isConnect()) {
                if (bean.getConnectType()==1){
                    mTitleHolder.rightChange(R.mipmap.ic_vci_1);
                }else {
                    mTitleHolder.rightChange(R.mipmap.ic_vci_2);
                }
            } else {
                mTitleHolder.rightChange(R.mipmap.ic_vci_0);
            }
        }
    }

    public void sendDcEvent(String eventStr){
        // Any exception, such as one from an unset DiagnoseUtil.vehicleInfoBean, is caught and
        // only logged.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Make", DiagnoseUtil.vehicleInfoBean.getName());
            DCApp.collectMapEvent(LiveDataItemChooseActivity.this, eventStr, map);
        } catch (Exception e) {
            LLog.d("bcf", "埋点异常");
        }
    }

    /**
     * Copies the visible text of the select-all, confirm and hint views into their accessibility
     * descriptions, turning null text into empty; call it after each label change, or screen
     * readers announce stale text.
     */
    private void updateSelectionAccessibilityTexts() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvCheck, mTvCheck.getText() == null ? "" : mTvCheck.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvConfirm, mTvConfirm.getText() == null ? "" : mTvConfirm.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHint, mTvHint.getText() == null ? "" : mTvHint.getText().toString());
    }

    /**
     * A count of zero or less disables confirm and shows it in the disabled color; a positive
     * count enables it in the theme color.
     */
    private void updateConfirmButtonState(int selectCount) {
        if (selectCount > 0) {
            mTvConfirm.setEnabled(true);
            mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        } else {
            mTvConfirm.setEnabled(false);
            mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.enable_false));
        }
    }

    /**
     * 按名称排序：默认 -> A~Z -> Z~A -> 默认
     */
    private void applySort() {
        if (mIsSaving) {
            return;
        }
        if (mSortState == 0) {
            mIvSort.setImageResource(R.mipmap.icon_sort_normal);
            // State 0 refills the full list in place from the entry baseline, which discards any
            // drag order.
            mOriginalStatusList.clear();
            mOriginalStatusList.addAll(mDefaultOrderList);
        } else if (mSortState == 1) {
            mIvSort.setImageResource(R.mipmap.icon_sort_down);
        } else {
            mIvSort.setImageResource(R.mipmap.icon_sort_up);
        }
        if (mSortState != 0) {
            // Collator compares names in the device locale; state 2 negates each result, so Z~A is
            // the exact reverse of A~Z.
            Collator collator = Collator.getInstance(Locale.getDefault());
            Collections.sort(mOriginalStatusList, (left, right) -> {
                int result = collator.compare(left.getName(), right.getName());
                return mSortState == 1 ? result : -result;
            });
        }
        mAdapter.refresh(mOriginalStatusList);
    }

    /**
     * 将无障碍焦点初步放到标题或确认按钮
     */
    private void requestInitialTalkBackFocus() {
        // Does nothing unless accessibility is enabled.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        View targetView = mTitleHolder != null ? mTitleHolder.mTvTitle : mTvConfirm;
        if (targetView == null) {
            return;
        }
        // Posted so that focus is requested after the view has been laid out.
        targetView.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(targetView));
    }

    /**
     * 判断是否退出或提示未保存退出，搜索态下只关闭搜索，不直接退出页面
     */
    private void tryFinishOrPrompt() {
        // Back is ignored while a save runs.
        if (mIsSaving) {
            return;
        }
        // An open search bar is closed first; clearing its text fires the watcher, which restores
        // the full list.
        if (mTitleHolder.mLlSearch.getVisibility() == View.VISIBLE) {
            mTitleHolder.setMenuSearchVisible(View.GONE);
            mTitleHolder.mEtSearch.setText("");
            return;
        }
        // If the user has made no tick, drag, sort or count change, the page closes with no prompt
        // and no result set.
        if (!mHasUserOperation) {
            finish();
            return;
        }
        showUnsavedExitDialog();
    }

    /**
     * 提示用户当前结果尚未保存，是否放弃修改
     */
    private void showUnsavedExitDialog() {
        // Index 0 finishes the page without saving or setting a result.
        mUnsavedExitDialog = new CommonDialog(mContext, index -> {
            if (index == 0) {
                finish();
            }
        }, getString(R.string.livedata_item_choose_unsaved_title),
                getString(R.string.livedata_item_choose_unsaved_message),
                getString(R.string.app_cancel),
                getString(R.string.app_confirm));
        // The dialog is not shown once the activity is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        mUnsavedExitDialog = null;
                    }
                })
                .asCustom(mUnsavedExitDialog)
                .show();
    }

}
