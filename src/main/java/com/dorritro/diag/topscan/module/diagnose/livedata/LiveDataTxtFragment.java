/*
 * Shows live-data items as a text list in a RecyclerView, merging each item with per-item settings
 * that load asynchronously. addData stores the incoming list and its context key, then
 * preloadItemSettings asks the loader for a snapshot. The loader's callback checks the vehicle
 * constants again and calls renderData. renderData restores saved order and selection, records
 * unit and range state in the shared DiagnoseUtil map, filters the visible items into mShowList
 * and the parallel getViewIndexList, and hands the lists to the adapter. Rendering is skipped
 * while the list scrolls and is retried when scrolling stops or the fragment resumes.
 * getViewAreaIndex reports the item indexes of the rows currently on screen, falling back to at
 * most ten indexes.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.adapter.LiveDataTxtAdapter;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DisplayUtil;
import com.dorritro.diag.topscan.utils.SafeGetUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LiveDataTxtFragment extends BaseDiagnoseFragment {
  @BindView(R.id.rv_list)
  RecyclerView mRvList;

  @BindView(R.id.tv_name)
    TextView mTvName;

  @BindView(R.id.tv_ref)
  TextView mTvRef;

  @BindView(R.id.tv_unit)
  TextView mTvUnit;

  @BindView(R.id.tv_value)
  TextView mTvValue;

  @BindView(R.id.pb_loadlive)
  ProgressBar mPbLoad;



  private LiveDataTxtAdapter mAdapter;

  private LinearLayoutManager mLinearLayoutManager;

  /**
   * The last list passed to addData. Every preload and render reads from it.
   */
  private List<LiveDataDao> mList;

  private HashMap<String, UnitDBBean> mUnitDBBeanHashMap;

  /**
   * Created in initView only if absent, and closed and nulled in onDestroyView. While it is null,
   * preloadItemSettings and getCachedItemSettings do nothing or return null.
   */
  private LiveDataItemSettingsLoader mItemSettingsLoader;

  /**
   * 下标显示列表.
   */
  private Object mShorts[] = new Object[]{0};
  /**
   * 列表滑动中标志.
   */
  private boolean isScrolling = false;
  /**
   * Starts empty, so the first key that differs from it counts as a context change and clears
   * mOrderedList.
   */
  private String mListKeySource = "";
  /**
   * When true, an item is shown only if the incoming list also marked it shown.
   */
  private boolean mSearchActive;
  private boolean mHasRestoredSelection;
  // 有序集合与显示列表集合.
  private List<LiveDataDao> mOrderedList = new ArrayList<>();
  /**
   * mShowList and getViewIndexList are built in the same loop, so entry i of getViewIndexList is
   * the index of mShowList entry i. getViewAreaIndex reads that list by layout position.
   */
  private ArrayList<LiveDataDao> mShowList = new ArrayList<>();
  private List<Integer> getViewIndexList = new ArrayList<>();
  /**
   * Ensures the view cache size is set once per view; onDestroyView resets it.
   */
  private boolean isSetCache = false;

  public static LiveDataTxtFragment newInstance() {
    return new LiveDataTxtFragment();
  }

  @Override
  public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_livedata_txt, container, false);
    ButterKnife.bind(this, contentView);
    initView();
    return contentView;
  }

  @Override
  protected void initView() {
    // An existing loader is kept, so its cached settings survive a repeat call to initView.
    if (mItemSettingsLoader == null) {
      mItemSettingsLoader = new LiveDataItemSettingsLoader();
    }
    mLinearLayoutManager = new LinearLayoutManager(mContext);
    mRvList.setLayoutManager(mLinearLayoutManager);
    ((SimpleItemAnimator) mRvList.getItemAnimator()).setSupportsChangeAnimations(false);
    mAdapter = new LiveDataTxtAdapter(mContext, getActivity());
    mRvList.setAdapter(mAdapter);
    mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A state above 0 means dragging or settling. A return to idle (0) triggers a preload,
        // which re-renders the data that was skipped while scrolling.
        isScrolling = newState > 0;
        if (!isScrolling) {
          preloadItemSettings();
        }
      }
    });
    mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();
    initAccessibility();
  }

  public void setWidth(LiveDataBean dataBean) {
    DisplayUtil.setWeight(mTvName, dataBean.nameWidth);
    DisplayUtil.setWeight(mTvValue, dataBean.valueWidth);
    DisplayUtil.setWeight(mTvRef, dataBean.refWidth);
    DisplayUtil.setWeight(mTvUnit, dataBean.unitWidth);
  }

  public void addData(List<LiveDataDao> listDao) {
    // Builds the context key from the current vehicle constants and the list itself, with no
    // custom display order.
    addData(listDao, LiveDataEditCacheStore.createKeySource(Constants.veh_softcode, Constants.mVehInfo, listDao), false);
  }

  /**
   * Returns without touching any state if the view is gone or the list is null.
   */
  public void addData(List<LiveDataDao> listDao, String listKeySource, boolean hasCustomDisplayOrder) {
    if (mRvList == null || listDao == null) {
      return;
    }
    // A new key discards the previous ordering and the restored-selection flag before the new list
    // is loaded.
    if (!Objects.equals(mListKeySource, listKeySource)) {
      // 列表上下文切换后,废弃上一轮缓存.
      mOrderedList = new ArrayList<>();
      mHasRestoredSelection = false;
    }
    mListKeySource = listKeySource;
    mSearchActive = hasCustomDisplayOrder;
    mList = listDao;
    preloadItemSettings();
  }

  private void renderData(List<LiveDataDao> listDao, LiveDataItemSettingsSnapshot snapshot) {

    // A skipped render is not queued. The next idle scroll state or onResume loads it again.
    if (isScrolling) {
      LLog.w("bcf", "正在滑动，不进行刷新操作。。。");
      return;
    }
    if (mAdapter == null) {
      initView();
    }
    if (!isSetCache) {
      // Caches all but six rows off screen: 40 items give a cache of 34, and 6 or fewer items give
      // 0. It is sized only from the first render's list.
      mRvList.setItemViewCacheSize(Math.max(0, listDao.size() - 6));
      isSetCache = true;
    }
    if (mPbLoad.getVisibility() != View.GONE) {
      mPbLoad.setVisibility(View.GONE);
    }
    if (mRvList.getVisibility() != View.VISIBLE) {
      mRvList.setVisibility(View.VISIBLE);
    }

    // A null result means no saved order applied. mHasRestoredSelection records which case was
    // taken, and the raw list is then used as is.
    List<LiveDataDao> orderedSource = snapshot == null ? null : snapshot.restoreSelectionAndOrder(listDao);
    mHasRestoredSelection = orderedSource != null;
    if (orderedSource == null) {
      orderedSource = listDao;
    }
    mOrderedList = new ArrayList<>(orderedSource.size());
    Map<LiveDataItemIdentity, Boolean> searchedSelectionMap = new HashMap<>();
    if (mSearchActive) {
      // 搜索态下,保留传入数据的搜索选择状态.
      for (LiveDataDao previousItem : listDao) {
        if (previousItem == null || previousItem.name == null) {
          continue;
        }
        searchedSelectionMap.put(new LiveDataItemIdentity(previousItem.index, previousItem.name), previousItem.isShow);
      }
    }
    mShowList = new ArrayList<>();
    getViewIndexList.clear();

    // 这里一次性读取单位设置，免得下面反复读磁盘。
    Object storedUnitVersion = SPUtils.getInstance(mContext).get("unit_version", 0L);
    long currentUnitVersion = storedUnitVersion instanceof Number ? ((Number) storedUnitVersion).longValue() : 0L;
    int globalUnitSetting = "1".equals(SPUtils.getInstance(mContext).get("unit", "0")) ? 1 : 0;
    for (int i = 0; i < orderedSource.size(); i++) {
      LiveDataDao originalItem = SafeGetUtils.safeGet(orderedSource, i);
      if (originalItem == null) {
        continue;
      }
      // With no snapshot, clone gives a separate object. Otherwise the snapshot's restored item is
      // used.
      LiveDataDao item = snapshot == null ? originalItem.clone() : snapshot.restoreItemSettings(originalItem);
      // 检查本地是否有详情缓存
      LiveDataItemSettingsPayload settings = snapshot == null ? null : snapshot.get(originalItem);
      if (settings != null) {
        Long unitVersion = settings.getUnitVersion();
        Integer unitType = settings.getUnitConversionType();
        // A saved unit type counts only if its version matches the current one and it is 0 or 1.
        // For example, version 3 against a current 5, or a type of 2, both fall back to the global
        // setting.
        if (unitVersion == null || unitVersion < 0 || unitVersion != currentUnitVersion ||
            unitType == null || unitType < 0 || unitType > 1) {
          // 版本号不一样或类型无效的话，用全局设置。
          unitType = globalUnitSetting;
        }
        // The item id is parsed as an int, so a non-numeric id throws NumberFormatException. The
        // entry is keyed by id and then by item index, and is overwritten on every render.
        Map one = (Map) DiagnoseUtil.getInstance()
            .getLiveDataAppNewlyMap().computeIfAbsent(Integer.parseInt(originalItem.id), k -> new HashMap<>());
        // 保存当前单位与范围状态。
        one.put(originalItem.index, new LiveDataAppNewly(unitType, item.progressMin, item.progressMax));
      }
      mOrderedList.add(item);
      // An item is shown if its isShow is set. During a search it must also have been selected in
      // the incoming list.
      if (item.isShow && (!mSearchActive || (item.name != null && Boolean.TRUE.equals(searchedSelectionMap.get(new LiveDataItemIdentity(item.index, item.name)))))) {
        mShowList.add(item);
        getViewIndexList.add(item.index);
      }

    }
    mAdapter.setItemSettingsSnapshot(snapshot);
    // The first visible position is passed along with both lists.
    mAdapter.localAddData(mOrderedList, mShowList, mLinearLayoutManager.findFirstVisibleItemPosition());

    updateHeaderAccessibility();
  }

  private void preloadItemSettings() {
    if (mItemSettingsLoader == null || mList == null) {
      return;
    }
    String expectedVehicleId = Constants.veh_softcode;
    String expectedVehicleArea = Constants.mVehInfo;
    // The vehicle id and area are captured at request time. If they have changed when the snapshot
    // arrives, the snapshot belongs to the old vehicle, so the request is repeated instead of
    // rendering.
    mItemSettingsLoader.preload(0, expectedVehicleId, expectedVehicleArea, mList, mListKeySource, snapshot -> {
      if (mRvList == null || mList == null) {
        return;
      }
      if (!Objects.equals(expectedVehicleId, Constants.veh_softcode)
          || !Objects.equals(expectedVehicleArea, Constants.mVehInfo)) {
        preloadItemSettings();
        return;
      }
      renderData(mList, snapshot);
    });
  }

  public LiveDataItemSettingsPayload getCachedItemSettings(LiveDataDao item) {
    // Reads the loader's settings for the current vehicle constants. Returns null once the loader
    // has been closed.
    return mItemSettingsLoader == null ? null : mItemSettingsLoader.get(0, Constants.veh_softcode, Constants.mVehInfo, item);
  }

  @Override
  public void onResume() {
    super.onResume();
    preloadItemSettings();
  }

  /**
   * Updates a single item through the adapter. The update is dropped, not deferred, while the list
   * is scrolling.
   */
  public void flushValue(LiveDataDao dao) {
    if (isScrolling) {
      LLog.w("bcf", "正在滑动，不进行刷新操作。。。");
      return;
    }
    mAdapter.localAddData(dao, mLinearLayoutManager.findFirstVisibleItemPosition());
  }


  @Override
  public void onStop() {
    super.onStop();
    // getAreaIndex assigns mShorts a new array on each call, so nulling it here does not block
    // later calls.
    mShorts = null;
  }

  /**
   * 返回数据界面可视范围内的index.
   *
   * @return 可视范围内的index.
   */
  public Object[] getViewAreaIndex(LiveDataBean bean) {
    // Maps layout positions to item indexes. Example: with first visible 3, last visible 8 and 20
    // shown items, end is 9 and entries 3 to 8 are returned, six values. end is clamped to the
    // list size.
    if (mLinearLayoutManager != null && !getViewIndexList.isEmpty()) {
      int start = mLinearLayoutManager.findFirstVisibleItemPosition();
      int end = Math.min(getViewIndexList.size(), mLinearLayoutManager.findLastVisibleItemPosition() + 1);
      // RecyclerView 可能尚未建立可视范围,这里回退到已展示项前十条.
      if (start < 0 || end <= start) {
        return getViewIndexList.subList(0, Math.min(10, getViewIndexList.size())).toArray();
      }
      Object[] objArray = new Object[end - start];
      for (int i = start; i < end; i++) {
        objArray[i - start] = getViewIndexList.get(i);
      }
      return objArray;
    } else {
      return returnErrorObj(bean);
    }
  }

  /**
   * Used when nothing has been rendered. It takes indexes from bean's items, or from mList when
   * bean or its items are null. It returns at most the first ten, and an empty array when mList is
   * null too.
   */
  private Object[] returnErrorObj(LiveDataBean bean) {
    // 兜底1. 如果 getViewIndexList 为空.
    Object[] objArray;
    List<LiveDataDao> list = new ArrayList<>();
    if (bean == null || bean.item == null) {
      // 兜底2. 如果接受到的bean为空或数据项为空,获取 mList 中的数据.
      list = mList;
    } else {
      // 构造列表从而获取index.
      for (int i = 0; i < bean.item.size(); i++) {
        LiveDataDao dao = new LiveDataDao();
        dao.index = bean.item.get(i).index;
        list.add(dao);
      }
    }
    if (list == null) {
      return new Object[0];
    }
    int size;
    // 如果列表数据大于10取前10,否则全部取出.
    if (list.size() >= 10) {
      objArray = new Object[10];
      size = 10;
    } else {
      objArray = new Object[list.size()];
      size = list.size();
    }
    for (int i = 0; i < size; i++) {
      objArray[i] = list.get(i).index;
    }
    return objArray;
  }

  /**
   * Returns the visible layout positions themselves, boxed as Short, rather than the item indexes
   * that getViewAreaIndex returns.
   */
  private Object[] getAreaIndex() {
    int start = mLinearLayoutManager.findFirstVisibleItemPosition();
    int end = mLinearLayoutManager.findLastVisibleItemPosition() + 1;
    mShorts = new Object[end - start];
    for (int i = start; i < end; i++) {
      mShorts[i - start] = (short)i;
    }
    return mShorts;
  }

  /**
   * True only if every item in mList is shown, which includes an empty list. addData must have run
   * first, or mList is null.
   */
  public boolean getCheckView(){
    for (int i=0; i < mList.size(); i++){
      if (!mList.get(i).isShow){
        return false;
      }
    }
    return true;
  }

  public List<LiveDataDao> getOrderedList() {
    // Returns a copy. It prefers the rendered order and falls back to the raw list, or to an empty
    // list, before the first render.
    List<LiveDataDao> source = !mOrderedList.isEmpty() ? mOrderedList : (mList == null ? new ArrayList<>() : mList);
    return new ArrayList<>(source);
  }

  @Override
  public void onDestroyView() {
    if (mItemSettingsLoader != null) {
      mItemSettingsLoader.close();
      mItemSettingsLoader = null;
    }
    mOrderedList = new ArrayList<>();
    mHasRestoredSelection = false;
    mRvList = null;
    mPbLoad = null;
    mAdapter = null;
    isSetCache = false;
    super.onDestroyView();
  }

  public void setRecordStats(boolean isRecord) {
    mAdapter.setRecordLiveData(isRecord);
  }

  public int[] getReportIndex() {
    return mAdapter.showIndex();
  }

  private void initAccessibility() {
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.live_data_list));
    updateHeaderAccessibility();
  }

  private void updateHeaderAccessibility() {
    // Each header's own text becomes its accessibility description. Null text becomes an empty
    // string.
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvName, mTvName.getText() == null ? "" : mTvName.getText().toString());
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvValue, mTvValue.getText() == null ? "" : mTvValue.getText().toString());
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRef, mTvRef.getText() == null ? "" : mTvRef.getText().toString());
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvUnit, mTvUnit.getText() == null ? "" : mTvUnit.getText().toString());
  }

  public List<LiveDataDao> getShowList() {
    // Returns the live list, not a copy. It is replaced with a new list on every render.
    return mShowList;
  }

  public boolean hasRestoredSelection() {
    // True when the last render applied a saved selection and order.
    return mHasRestoredSelection;
  }

}
