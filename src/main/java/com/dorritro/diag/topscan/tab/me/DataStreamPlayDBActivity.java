/*
 * Replays a recorded live-data file frame by frame from the local database. `initData` reads every
 * row for the file name, in Sort order, into `oriStringList` as one JSON array string per frame.
 * Frame 1 is parsed into `dataStreamBeans`, which are shown, and into cloned baseline beans in
 * `mFirstNewDataStreamBeans`, whose units are the source for every later unit conversion. A
 * `Timer`, or the arrow buttons in frame mode, moves the 1-based `index` through `seekToFrame`.
 * That method rebuilds the beans from the frame's JSON on a pool thread and then refreshes the
 * adapter, seek bar and labels on the UI thread. Releasing a seek bar drag first rebuilds each
 * bean's per-frame history, then seeks. The two bean-mutating methods are synchronized on the
 * activity because the timer thread, pool threads and handler callbacks all reach them.
 */
package com.dorritro.diag.topscan.tab.me;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.LiveDataRecordDBDao;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB;
import com.dorritro.diag.topscan.tab.adapter.DataStreamPlayDBAdapter;
import com.dorritro.diag.topscan.tab.bean.NewDataStreamBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen with automatic playback at four speeds or manual frame stepping, plus a seek bar whose
 * progress equals the 1-based frame number.
 */
public class DataStreamPlayDBActivity extends BaseActivity {

    /**
     * Intent extra key holding the record file name; `initData` uses it to select the database
     * rows to replay.
     */
    public static final String FILE_NAME = "file_name";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.linear_play_type)
    LinearLayout mLlPlayType;
    @BindView(R.id.tv_play_type)
    TextView mTvPlayType;
    @BindView(R.id.tv_triple_speed)
    TextView mTvTripleSpeed;
    @BindView(R.id.iv_speed)
    ImageView iv_speed;
    @BindView(R.id.seekbar)
    SeekBar seekBar;

    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;

    @BindView(R.id.iv_fast_reverse)
    ImageView iv_fast_reverse;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_frame)
    TextView tv_frame;
    /**
     * True while automatic playback should run. It starts true so the first `startSchedule` plays
     * at once. The play button toggles it, and reaching the end or having one frame or none forces
     * it to false.
     */
    private boolean play = true;

    @Override
    protected void init() {
        setContentView(R.layout.activity_data_stream_play_db);
    }
    /**
     * One raw JSON array string per recorded frame, kept in Sort order; frame n (the value of
     * `index`) is element n-1. `readFileInfo` fills it on a pool thread before the UI reads it.
     */
    List<String> oriStringList = new ArrayList<>();
    DataStreamPlayDBAdapter adapter;
    /**
     * Beans bound to the adapter. `initData` replaces this list with parsed frame 1, and the
     * synchronized update methods then edit those beans in place.
     */
    List<NewDataStreamBean> dataStreamBeans = new ArrayList();
    private String mName;
    /**
     * Timer period in milliseconds, always copied from `timeArray[timeIndex]`; the default 1000
     * equals `timeArray[0]`.
     */
    private long time = 1000;
    /**
     * Current frame, 1-based; kept within 1..frame count whenever data exists, and left at 1 when
     * there is none.
     */
    private int index = 1;
    /**
     * Period per speed step. The label shows "X " + (timeIndex + 1), so timeIndex 2 gives 333 ms,
     * shown as X 3, about three frames a second.
     */
    int[] timeArray = new int[]{1000, 500, 333, 250};
    /**
     * Speed step, only moved within 0..3 by the reverse and forward buttons.
     */
    int timeIndex = 0;

    /**
     * Playback timer. A cancelled Timer cannot be reused, which is why `startSchedule` cancels the
     * old one and always builds a new one.
     */
    private Timer timer;

    private int mPlayType = 0;//0=自动播放 1=逐帧播放
    /**
     * Seek bar progress when a drag began; if the drag ends on the same value,
     * `dragSettingSeekbar` does no work.
     */
    private int mDragStartProgress;

    /**
     * Clones of the frame-1 beans that are never rebound to the adapter. Their
     * `conversion_after_unit` is the source unit for converting every later frame.
     * `updateDataStreamBeans` reads this list by position alongside `dataStreamBeans`, so both
     * must keep the same length and order.
     */
    private ArrayList<NewDataStreamBean> mFirstNewDataStreamBeans;

    /**
     * Clamps the requested frame, stores it in `index` at once on the calling thread, then parses
     * and converts the frame on a pool thread and posts the view refresh. It is called from the
     * timer thread, from clicks, and after a drag.
     */
    private void seekToFrame(int frameIndex) {
        // Captured before the clamp so the worker can tell whether this move went backwards.
        final int oldIndex = this.index;
        if (frameIndex < 1) {
            frameIndex = 1;
        }
        // Past the last frame: playback stops and the index sticks at the last frame. With 10
        // frames, a timer asking for 11 sets `play` false, cancels the timer and leaves `index` at
        // 10.
        if (frameIndex > oriStringList.size()) {
            // Checking `play` makes only the first overflowing request post the stop.
            if (play) {
                runOnUiThread(()->{
                    play = false;
                    iv_play.setImageResource(R.mipmap.ic_play);
                    if (timer != null) {
                        timer.cancel();
                    }
                    applyLiveDataPlayButtonAccessibility();
                });
            }
            // With no frames the index stays 1; `updateDataStreamBeans` then returns without
            // touching the beans.
            frameIndex = oriStringList.isEmpty() ? 1 : oriStringList.size();
        }
        index = frameIndex;

        //耗时，放子线程中执行
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                // Reads the shared `index` when the worker runs and compares it with the index
                // before this call; stepping from 5 to 4 marks the beans as backward.
                boolean isBackward = index < oldIndex;
                updateDataStreamBeans(isBackward);
                //刷新
                runOnUiThread(() -> {
                    // Runs after the synchronized update has finished, so the adapter receives the
                    // fully edited list.
                    adapter.setList(dataStreamBeans);

                    // Seek bar max equals the frame count, so progress is the frame number. The
                    // spoken percentage uses integer division: frame 3 of 12 gives 3*100/12 = 25%.
                    seekBar.setProgress(index);
                    // The frame counter is only visible and updated in frame mode.
                    if (mPlayType == 1) {
                        tv_frame.setText(index + "/" + oriStringList.size());
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame, getString(R.string.accessibility_frame_info) + " " + index + "/" + oriStringList.size());
                    }
                    // 无障碍：在刷新完成后绑定进度播报文案
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(seekBar, getString(R.string.accessibility_seekbar) + " " + (oriStringList.isEmpty() ? 0 : index * 100 / oriStringList.size()) + "%");

                    // Re-greys the arrow buttons for the new index, for example at the first or
                    // last frame.
                    showFrameUI();
                });
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        //去掉标题文案中的换行
        String titleStr = titleBar.getTitle().getText().toString();
        titleStr = titleStr.replace("\n", " ");
        titleBar.getTitle().setText(titleStr);
        // Set after the text change so the spoken title matches the flattened text.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
        
        titleBar.setLeftOnViewClickListener(() -> finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the empty initial list; `initData` later hands it the parsed
        // frame-1 list via `setList`.
        adapter = new DataStreamPlayDBAdapter(dataStreamBeans);
        recyclerView.setAdapter(adapter);
        // Gives the play button its first description from the current `play` value.
        applyLiveDataPlayButtonAccessibility();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse, getString(R.string.accessibility_fast_reverse));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed, getString(R.string.accessibility_fast_forward));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(seekBar, getString(R.string.accessibility_seekbar));
        // Dragging pauses the timer; releasing hands the chosen frame to `dragSettingSeekbar`.
        // Progress changes during the drag are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Enlarged thumb while dragging; `onStopTrackingTouch` restores the normal one.
                seekBar.setThumb(AppCompatResources.getDrawable(mContext, R.drawable.red_thumb_bigger_seekbar));
                mDragStartProgress = seekBar.getProgress();
                //拖动的时候停止定时器
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(AppCompatResources.getDrawable(mContext, R.drawable.red_thumb_seekbar));

                int progress = seekBar.getProgress();
                // `setMin(1)` is only applied on API 26 and above, so older devices can report 0;
                // progress is raised to 1 because frames are 1-based.
                if (seekBar.getMax() > 0 && progress == 0) {
                    seekBar.setProgress(1);
                }
                if (adapter != null) {
                    adapter.setRePlay(true);
                }
                dragSettingSeekbar(seekBar);
            }
        });

    }

    /**
     * 无障碍：绑定暂停按钮的播报文案
     * 暂停中，点击该按钮，将继续播放；播放中，点击该按钮，将暂停播放
     */
    private void applyLiveDataPlayButtonAccessibility() {
        // In frame mode the play button is INVISIBLE, so its description is left alone there.
        if (iv_play != null && iv_play.getVisibility() == View.VISIBLE) {
            // While playing, the button's action is to pause, so it is described as pause; while
            // paused, as resume.
            int accessibilityRes = play ? R.string.accessibility_live_data_pause_playback : R.string.accessibility_live_data_resume_playback;
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_play, getString(accessibilityRes));
        }
    }


    /**
     * Volatile because the timer thread reads it. While it is true, timer ticks return without
     * seeking, so no tick overlaps a drag rebuild.
     */
    private volatile boolean isDragBarSetting = false;

    /**
     * 滑动seekbar
     *
     * @param seekBar
     */
    private void dragSettingSeekbar(SeekBar seekBar) {
        // Raised before cancelling so a tick that fires before the cancel takes effect returns
        // early.
        isDragBarSetting = true;
        if (timer != null) {
            timer.cancel();
        }
        // The loading dialog cannot be dismissed by the user while the history is rebuilt.
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();

        int progress = seekBar.getProgress();
        List<Integer> frameIndexes = new ArrayList<>();
        // Collects the zero-based frames up to the drop point: progress 4 gives [0, 1, 2, 3],
        // which are frames 1 to 4. An unchanged progress ends here and leaves the timer stopped.
        if (progress != mDragStartProgress) {
            //收集progress之前需要更新的帧
            for (int i = 0; i < progress; i++) {
                frameIndexes.add(i);
            }
        } else {
            isDragBarSetting = false;
            mLoadDialog.dismiss();
            return;

        }
        // The rebuild runs 50 ms later on `mHandler` instead of inline in the touch callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is closing, so only the dialog is cleaned up.
                if (isFinishing() || isDestroyed()) {
                    mLoadDialog.dismiss();
                    return;
                }

                // Builds every type-1 bean's per-frame history first; `seekToFrame` then loads the
                // target frame's values into the beans.
                seekBarBatchUpdateDataStreamBeans(frameIndexes);
                // Because `index` already equals `progress`, `seekToFrame` sees no change in index
                // and the beans are not marked backward.
                index = progress;
                seekToFrame(index);

                runOnUiThread(() -> {
                    // This refresh can run before `seekToFrame`'s worker finishes; that worker
                    // posts its own refresh when it is done.
                    adapter.setList(dataStreamBeans);

                    if (mPlayType == 1) {
                        tv_frame.setText(index + "/" + oriStringList.size());
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame, getString(R.string.accessibility_frame_info) + " " + index + "/" + oriStringList.size());
                    }
                    // 无障碍：在刷新完成后绑定进度播报文案
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(seekBar, getString(R.string.accessibility_seekbar) + " " + (oriStringList.isEmpty() ? 0 : index * 100 / oriStringList.size()) + "%");

                    showFrameUI();
                });
                // Playback resumes only if it was running, since the drag start cancelled the
                // timer.
                if (play) {
                    startSchedule();
                }
                if (mLoadDialog.isShowing()) {
                    mLoadDialog.dismiss();
                }
                // Cleared last so timer ticks resume only after the jump has been queued.
                isDragBarSetting = false;

            }
        }, 50);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The unit extra defaults to 0; `getUnitType` uses it for beans whose `unitType` is -1.
        mName = getIntent().getStringExtra(FILE_NAME);
        mUnit = getIntent().getIntExtra("file_unit", 0);
        // Database reading runs on a pool thread, while showing and dismissing the dialog is
        // posted through `mHandler`.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                mHandler.post(() -> {
                    mLoadDialog.show();
                });
                startTime = System.currentTimeMillis();
                LLog.w("bcf", TAG + "---startTime=" + startTime);
                // Fills `oriStringList` before the posted block below reads it.
                readFileInfo(mName);
                mHandler.post(() -> {
                    dialogDismiss();
                    LLog.w("bcf", TAG + "---endTime=" + (System.currentTimeMillis() - startTime));
                    LLog.w("bcf", TAG + "---oriStringList=" + oriStringList.size());

                    try {
                        // The page closed during loading, so no view is touched.
                        if (isFinishing() || isDestroyed()) {
                            LLog.w("bcf", TAG + "---页面已销毁");
                            return;
                        }

                        if (oriStringList.size() > 0) {
                            // Frame 1 is parsed with Gson to form the displayed list.
                            List<NewDataStreamBean> newDataStreamBeans = GsonUtils.fromJson(oriStringList.get(0), new TypeToken<List<NewDataStreamBean>>() {
                            }.getType());

                            // The baseline holds clones so that in-place edits to the displayed
                            // beans do not change the source units. If a clone throws, the same
                            // object is added and is then shared with the display.
                            mFirstNewDataStreamBeans = new ArrayList<>();
                            for (NewDataStreamBean newDataStreamBean : newDataStreamBeans) {
                                try {
                                    mFirstNewDataStreamBeans.add(newDataStreamBean.clone());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mFirstNewDataStreamBeans.add(newDataStreamBean);
                                }
                            }
                            // The adapter still holds the old empty list until `setList` below.
                            dataStreamBeans = newDataStreamBeans;
                        }

                        // Map for the file's unit; `getUnitMap` returns it for any `unitType`
                        // other than 0 or 1.
                        mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap(mUnit);
                        adapter.setUnitDBBeanHashMap(mUnit, mUnitDBBeanHashMap);

                        adapter.setList(dataStreamBeans);
                        adapter.setCount(dataStreamBeans.size());
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);

                        // The maximum is only set when frames exist; an empty record keeps the
                        // default seek bar range.
                        if (!oriStringList.isEmpty()) {
                            seekBar.setMax(oriStringList.size());
                        }
                        if (Build.VERSION.SDK_INT >= 26) {
                            seekBar.setMin(1);
                        }

                        // With `play` still true this starts playback from frame 1; with one frame
                        // or none, `startSchedule` instead shows a fixed counter and pauses.
                        startSchedule();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Load start time, used only in the timing log lines.
     */
    private long startTime = 0L;
    /**
     * Restarts the playback timer at the current `time` period, or shows a static state when there
     * is nothing to step through.
     */
    private void startSchedule() {
        try {
            if (timer != null) {
                timer.cancel();
            }

            if (oriStringList.size() <= 1) {//只有一帧或无数据时不启动定时器
                // One frame shows 1/1 and 100%; no frames show 0/0 and 0%.
                if (!oriStringList.isEmpty()) {
                    tv_frame.setText(1 + "/" + 1);
                    seekBar.setProgress(1);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame, getString(R.string.accessibility_frame_info) + " " + 1 + "/" + 1);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(seekBar, getString(R.string.accessibility_seekbar) + " 100%");
                } else {
                    tv_frame.setText(0 + "/" + 0);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame, getString(R.string.accessibility_frame_info) + " " + 0 + "/" + 0);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(seekBar, getString(R.string.accessibility_seekbar) + " 0%");
                }
                // Nothing can advance, so the screen is forced into the paused state.
                play = false;
                iv_play.setImageResource(R.mipmap.ic_play);
                applyLiveDataPlayButtonAccessibility();
                showFrameUI();
            } else {
                // First tick fires immediately, then every `time` ms. Each tick asks for `index +
                // 1`, so from frame 1 the display jumps to frame 2 at once; at 500 ms it advances
                // two frames a second.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isDragBarSetting) {
                            return;
                        }
                        seekToFrame(index + 1);
                    }
                }, 0L, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int mUnit;
    /**
     * Default map, replaced in `initData` with the map for the file's unit.
     */
    private HashMap<String, UnitDBBean> mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();

    /**
     * Fixed maps that `getUnitMap` returns for unit types 0 and 1.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    /**
     * seekbar拖动转化单位
     *
     * @param frameIndexes
     */
    synchronized
    private void seekBarBatchUpdateDataStreamBeans(List<Integer> frameIndexes) {

        // Synchronized with `updateDataStreamBeans` on the activity, so the two never edit beans
        // at the same time. It first clears every bean's `values_seekbar`, then for each type-1
        // bean with a baseline appends one value per collected frame, and finally leaves the bean
        // holding the last frame's value, unit, min, max and reference.
        for (NewDataStreamBean dataStreamBean : dataStreamBeans) {
            List<String> valuesSeekbar = dataStreamBean.getValues_seekbar();
            valuesSeekbar.clear();//先清空，然后一个个加入
        }

        //建立index与Bean的映射关系
        Map<Integer, NewDataStreamBean> firstIndexBeanMap = new HashMap<>();
        for (NewDataStreamBean newDataStreamBean : dataStreamBeans) {
            firstIndexBeanMap.put(newDataStreamBean.index, newDataStreamBean);
        }

        for (NewDataStreamBean currentBean : dataStreamBeans) {
            if (currentBean.getType() != 1) {//只有type为1的才更新即可
                continue;
            }
            NewDataStreamBean firstCoreBean = null;
            // Linear search for the frame-1 baseline bean with the same parameter index.
            for (NewDataStreamBean tempBean : mFirstNewDataStreamBeans) {
                if (tempBean.index == currentBean.index) {
                    firstCoreBean = tempBean;
                    break;
                }
            }
            // A parameter absent from frame 1 has no source unit and gets no history.
            if (firstCoreBean == null) {
                continue;
            }
            //根据所有seekBar选中的慢放帧数据，找到第一个转单位成功的参数，再次计算，并加入
            for (Integer frameIndex : frameIndexes) {

                // Out-of-range frame numbers are clamped to the last zero-based frame: with 5
                // frames, 7 becomes 4.
                if (frameIndex >= oriStringList.size()) {
                    if (oriStringList.isEmpty()) {
                        continue;
                    } else {
                        frameIndex = oriStringList.size() - 1;
                    }
                }
                JSONArray firstJsonArray = JSONArray.parseArray(oriStringList.get(frameIndex));
                boolean isFind = false;
                String conversion_after_value = null, conversion_after_min = null, conversion_after_max = null, reference = null;

                if (firstJsonArray != null && !firstJsonArray.isEmpty()) {
                    JSONObject temp = (JSONObject) firstJsonArray.get(0);
                    temp.getLong("currentTime");

                    for (int i = 0; i < firstJsonArray.size(); i++) {//数据要和值对应上
                        temp = (JSONObject) firstJsonArray.get(i);
                        // Matches the parameter by its "index" field; the first match in the frame
                        // wins.
                        if (currentBean.index == temp.getInteger("index")) {
                            //转化后的值
                            conversion_after_value = temp.getString("conversion_after_value");
                            //最小值
                            conversion_after_min = temp.getString("conversion_after_min");
                            //最大值
                            conversion_after_max = temp.getString("conversion_after_max");
                            //参考值
                            reference = temp.getString("reference");
                            isFind = true;
                            break;
                        }
                    }
                }
                if (isFind) {
                    if (!TextUtils.isEmpty(conversion_after_value)) {
                        NewDataStreamBean newDataStreamBean = new NewDataStreamBean();
                        newDataStreamBean.unitType = currentBean.unitType;
                        newDataStreamBean.conversion_after_value = conversion_after_value;
                        newDataStreamBean.conversion_after_unit = firstCoreBean.conversion_after_unit;

                        // Frame 0 values are appended as recorded. Later frames are converted from
                        // the baseline unit, and element 0 of the result is appended.
                        if (frameIndex == 0) {
                            currentBean.getValues_seekbar().add(conversion_after_value);
                        } else {
                            String[] afterResult = UnitUtils.getCalcResult(getUnitType(currentBean), getUnitMap(currentBean), newDataStreamBean.conversion_after_unit, newDataStreamBean.conversion_after_value);
                            currentBean.getValues_seekbar().add(afterResult[0]);
                        }
                    }
                    // Also overwrites the bean's value and unit (result[1]) for each frame, so
                    // after the loop the bean shows the last collected frame.
                    if (!TextUtils.isEmpty(conversion_after_value)) {
                        String[] result = UnitUtils.getCalcResult(getUnitType(currentBean), getUnitMap(currentBean), firstCoreBean.conversion_after_unit, conversion_after_value);
                        currentBean.setConversion_after_unit(result[1]);
                        if (frameIndex == 0) {
                            currentBean.setConversion_after_value(conversion_after_value);
                        } else {
                            currentBean.setConversion_after_value(result[0]);
                        }
                    }
                    // Min, max and reference follow the same rule: raw on frame 0, converted from
                    // the baseline unit otherwise.
                    if (!TextUtils.isEmpty(conversion_after_min)) {
                        if (frameIndex == 0) {
                            currentBean.setConversion_after_min(conversion_after_min);
                        } else {
                            String[] result = UnitUtils.getCalcResult(getUnitType(currentBean), getUnitMap(currentBean), firstCoreBean.conversion_after_unit, conversion_after_min);
                            currentBean.setConversion_after_min(result[0]);
                        }
                    }
                    if (!TextUtils.isEmpty(conversion_after_max)) {
                        if (frameIndex == 0) {
                            currentBean.setConversion_after_max(conversion_after_max);
                        } else {
                            String[] result = UnitUtils.getCalcResult(getUnitType(currentBean), getUnitMap(currentBean), firstCoreBean.conversion_after_unit, conversion_after_max);
                            currentBean.setConversion_after_max(result[0]);
                        }
                    }
                    if (!TextUtils.isEmpty(reference)) {
                        if (frameIndex == 0) {
                            currentBean.setReference(reference);
                        } else {
                            String[] result = UnitUtils.getCalcResult(getUnitType(currentBean), getUnitMap(currentBean), firstCoreBean.conversion_after_unit, reference);
                            currentBean.setReference(result[0]);
                        }
                    }
                } else {//该帧无此参数，沿用当前值
                    // A frame lacking this parameter still adds one entry, the bean's current
                    // value.
                    currentBean.getValues_seekbar().add(currentBean.conversion_after_value);

                }
            }

        }
        
        // Flags are set on every bean, not only type-1 ones; the next `updateDataStreamBeans` sets
        // `useValues` back to false.
        for (NewDataStreamBean dataStreamBean : dataStreamBeans) {
            dataStreamBean.setBackPlay(false);
            dataStreamBean.setUseValues(true);
        }
    }


    /**
     * 按当前帧更新数据流
     *
     * @param isBackwardPlay 是否是倒播
     */
    synchronized
    private void updateDataStreamBeans(boolean isBackwardPlay) {
        // Loads frame `index` into the beans in place. An index outside 1..size is clamped and
        // written back: with 8 frames, 0 becomes 1 and 9 becomes 8. With no frames it returns
        // without changes.
        if (index < 1 || index > oriStringList.size()) {
            if (oriStringList.isEmpty()) {
                return;
            } else {
                index = Math.max(1, Math.min(oriStringList.size(), index));
            }
        }

        // `index` is 1-based, so frame 1 is element 0.
        JSONArray jsonArray = JSONArray.parseArray(oriStringList.get(index - 1));
        // An empty frame only updates the direction flags; every value is left as it was.
        if (jsonArray == null || jsonArray.isEmpty()) {
            for (int i = 0; i < dataStreamBeans.size(); i++) {
                dataStreamBeans.get(i).setBackPlay(isBackwardPlay);
                dataStreamBeans.get(i).setUseValues(false);
            }
            return;
        }

        //建立index与Bean的映射关系，使之查询速度快
        Map<Integer, NewDataStreamBean> firstIndexBeanMap = new HashMap<>();
        for (NewDataStreamBean newDataStreamBean : dataStreamBeans) {
            firstIndexBeanMap.put(newDataStreamBean.index, newDataStreamBean);
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject temp = (JSONObject) jsonArray.get(i);
            // This local shadows the field; the field is reached as `this.index` below.
            Integer index = temp.getInteger("index");

            //找到第一个类型，单位相关数据源，用于计算之后的后续参数
            NewDataStreamBean firstCoreBean = null;
            for (NewDataStreamBean bean : mFirstNewDataStreamBeans) {
                if (bean.index == index) {
                    firstCoreBean = bean;
                    break;
                }
            }

            NewDataStreamBean dataStreamBean = firstIndexBeanMap.get(index);
            // Parameters missing from the display list or from the baseline are skipped.
            if (dataStreamBean == null || firstCoreBean == null) {
                continue;
            }
            // A conversion failure on one parameter is logged and does not stop the rest of the
            // frame.
            try {
                NewDataStreamBean newDataStreamBean = new NewDataStreamBean();
                newDataStreamBean.unitType = dataStreamBean.unitType;
                // Conversion always starts from the frame-1 unit, whatever unit the display
                // currently holds.
                newDataStreamBean.setConversion_after_unit(firstCoreBean.conversion_after_unit);

                //转化后的值
                String conversion_after_value = temp.getString("conversion_after_value");
                if (!TextUtils.isEmpty(conversion_after_value)) {
                    newDataStreamBean.conversion_after_value = conversion_after_value;

                    // Element 0 of the result is the converted value and element 1 is the target
                    // unit.
                    String[] result = UnitUtils.getCalcResult(getUnitType(dataStreamBean), getUnitMap(dataStreamBean), newDataStreamBean.conversion_after_unit, newDataStreamBean.conversion_after_value);
                    dataStreamBean.setConversion_after_unit(result[1]);
                    // On frame 1 the recorded value is shown as is, though the unit is still taken
                    // from the conversion result.
                    if (this.index - 1 == 0) {
                        dataStreamBean.setConversion_after_value(conversion_after_value);
                    } else {
                        dataStreamBean.setConversion_after_value(result[0]);
                    }
                }

                //最小值
                String conversion_after_min = temp.getString("conversion_after_min");
                if (!TextUtils.isEmpty(conversion_after_min)) {
                    newDataStreamBean.conversion_after_min = conversion_after_min;
                    if (this.index - 1 == 0) {
                        dataStreamBean.setConversion_after_min(conversion_after_min);
                    } else {
                        dataStreamBean.setConversion_after_min(UnitUtils.getCalcResult(getUnitType(dataStreamBean), getUnitMap(dataStreamBean), newDataStreamBean.conversion_after_unit, newDataStreamBean.conversion_after_min)[0]);
                    }
                }
                //最大值
                String conversion_after_max = temp.getString("conversion_after_max");
                if (!TextUtils.isEmpty(conversion_after_max)) {
                    newDataStreamBean.conversion_after_max = conversion_after_max;
                    if (this.index - 1 == 0) {
                        dataStreamBean.setConversion_after_max(conversion_after_max);
                    } else {
                        dataStreamBean.setConversion_after_max(UnitUtils.getCalcResult(getUnitType(dataStreamBean), getUnitMap(dataStreamBean), newDataStreamBean.conversion_after_unit, newDataStreamBean.conversion_after_max)[0]);
                    }
                }
                //参考值
                String reference = temp.getString("reference");
                if (!TextUtils.isEmpty(reference)) {
                    newDataStreamBean.reference = reference;
                    if (this.index - 1 == 0) {
                        dataStreamBean.setReference(reference);
                    } else {
                        dataStreamBean.setReference(UnitUtils.getCalcResult(getUnitType(dataStreamBean), getUnitMap(dataStreamBean), newDataStreamBean.conversion_after_unit, newDataStreamBean.reference)[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pairs the two lists by position, which relies on both being built from frame 1 in the
        // same order.
        final int size = dataStreamBeans.size();
        for (int i = 0; i < size; i++) {
            dataStreamBeans.get(i).setBackPlay(isBackwardPlay);
            dataStreamBeans.get(i).setUseValues(false);

            //编辑该次帧数据后，回种该数据单位为初始单位
            NewDataStreamBean firstCoreBean = mFirstNewDataStreamBeans.get(i);
            // Resets the unit to the value `getCalcAfterUnitResult` returns for the baseline unit.
            // It passes the baseline `unitType` directly, while the map lookup resolves -1 to
            // `mUnit`.
            String afterUnitResult = UnitUtils.getCalcAfterUnitResult(firstCoreBean.unitType, getUnitMap(firstCoreBean), firstCoreBean.conversion_after_unit);
            dataStreamBeans.get(i).setConversion_after_unit(afterUnitResult);
        }

    }

    /**
     * Type 0 returns the metric map and type 1 the imperial map; any other value returns the
     * file's map. A bean with `unitType` -1 in a file with unit 1 therefore gets the imperial map.
     */
    private HashMap<String, UnitDBBean> getUnitMap(NewDataStreamBean streamBean) {
        int type = getUnitType(streamBean);
        if (type == 0) {
            return mMetricMap;
        } else if (type == 1) {
            return mImperialMap;
        } else {
            return mUnitDBBeanHashMap;
        }
    }

    /**
     * -1 means the bean follows the file's unit from the intent.
     */
    private int getUnitType(NewDataStreamBean streamBean) {
        if (streamBean.unitType == -1) {
            return mUnit;
        } else {
            return streamBean.unitType;
        }
    }


    /**
     * 从数据库读取记录
     */
    public void readFileInfo(String name) {

        // Loads every row whose FileName equals `name`, ascending by Sort, and appends each row's
        // JSON string without clearing the list first. When no row matches, it only logs and the
        // list stays as it was.
        List<LiveDataRecordDB> liveDataRecordDBs = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordDB.class).
                where(LiveDataRecordDBDao.Properties.FileName.eq(name)).
                orderAsc(LiveDataRecordDBDao.Properties.Sort).list();
        if (liveDataRecordDBs.isEmpty()) {
            LLog.w("lenkor_app", "数据库文件保存异常，无数据");
            return;
        }
        for (int i = 0; i < liveDataRecordDBs.size(); i++) {
            oriStringList.add(liveDataRecordDBs.get(i).getJsonListStr());
        }
    }

    @OnClick({R.id.iv_fast_reverse, R.id.iv_play, R.id.iv_speed,
            R.id.linear_play_type})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.linear_play_type:
                // Switching to frame mode hides the play button and speed label, shows the frame
                // counter, stops the timer, and reloads the current frame to refresh the counter
                // and arrows.
                if (mPlayType == 0) {
                    mPlayType = 1;
                    mTvPlayType.setText(R.string.frame_play);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlPlayType, getString(R.string.accessibility_play_type_frame));
                    iv_play.setVisibility(View.INVISIBLE);
                    mTvTripleSpeed.setVisibility(View.INVISIBLE);
                    tv_frame.setVisibility(View.VISIBLE);
                    stop();
                    seekToFrame(index);
                } else {
                    mPlayType = 0;
                    mTvPlayType.setText(R.string.auto_play);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlPlayType, getString(R.string.accessibility_play_type_auto));
                    iv_play.setImageResource(play ? R.mipmap.ic_pause : R.mipmap.ic_play);
                    iv_play.setVisibility(View.VISIBLE);
                    mTvTripleSpeed.setVisibility(View.VISIBLE);
                    tv_frame.setVisibility(View.GONE);

                    showFrameUI();
                    // `stop()` left `play` false and frame mode hides the play button, so this
                    // call flips `play` to true and restarts the timer, overwriting the icon set
                    // above.
                    onClick(iv_play);
                }

                break;
            case R.id.iv_fast_reverse:
                // Auto mode slows playback by one step: timeIndex 2 (333 ms, X 3) becomes 1 (500
                // ms, X 2). At step 0 it only greys the button.
                if (mPlayType == 0) {
                    if (timeIndex == 0) {
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                        return;
                    }

                    // Speed does not change while on frame 1.
                    if (index == 1) {
                        return;
                    }
                    iv_speed.setImageResource(R.mipmap.ic_speed);
                    --timeIndex;
                    if (timeIndex == 0) {
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                    }
                    time = timeArray[timeIndex];
                    LLog.w("bcf", TAG + "--time=" + time + "---time--1");

                    mTvTripleSpeed.setText("X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed, getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                    // 更新快进和后退的无障碍文案
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse, getString(R.string.accessibility_fast_reverse));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed, getString(R.string.accessibility_fast_forward));

                    // The new period takes effect only by rebuilding the timer, and only while
                    // playing.
                    if (play) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        startSchedule();
                    }
                } else {
                    // Frame mode steps back one frame, with nothing before frame 1.
                    if (index <= 1) {
                        return;
                    }
                    seekToFrame(index - 1);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse, getString(R.string.accessibility_previous_frame));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed, getString(R.string.accessibility_next_frame));
                }

                break;
            case R.id.iv_play:
                play = !play;

                if (!play) {
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    if (seekBar.getProgress() == seekBar.getMax()) {//开始播放的时候还在最后一帧，则自动重置到第一帧
                        index = 1;
                        adapter.setRePlay(true);
                        adapter.resetChart();
                    }
                    showFrameUI();

                    // The timer's first tick fires immediately and seeks to `index + 1`, so after
                    // a reset to frame 1, playback shows frame 2 at once.
                    startSchedule();
                }
                iv_play.setImageResource(play ? R.mipmap.ic_pause : R.mipmap.ic_play);
                applyLiveDataPlayButtonAccessibility();
                mTvTripleSpeed.setText("X " + (timeIndex + 1));
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed, getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                break;
            case R.id.iv_speed:
                if (mPlayType == 0) {
                    // Auto mode speeds up one step, capped at step 3 (250 ms, X 4).
                    if (timeIndex == 3) {
                        iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                        return;
                    }

                    if (index == 1) {
                        return;
                    }

                    iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
                    ++timeIndex;
                    if (timeIndex == 3) {
                        iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                    }
                    time = timeArray[timeIndex];
                    mTvTripleSpeed.setText("X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed, getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                    // 更新快进和后退的无障碍文案
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse, getString(R.string.accessibility_fast_reverse));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed, getString(R.string.accessibility_fast_forward));
                    if (play) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        startSchedule();
                    }
                    LLog.w("bcf", TAG + "--time=" + time + "---time--2");
                } else {
                    // Frame mode steps forward one frame, with nothing past the last frame.
                    if (index >= oriStringList.size()) {
                        return;
                    }
                    seekToFrame(index + 1);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse, getString(R.string.accessibility_previous_frame));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed, getString(R.string.accessibility_next_frame));
                }

                break;
        }
    }

    /**
     * Pauses and cancels the timer; the speed returns to X 1 only when the index is on frame 1.
     */
    private void stop() {
        if (index == 1) {
            timeIndex = 0;
            time = timeArray[0];
        }
        play = false;
        iv_play.setImageResource(R.mipmap.ic_pause);
        if (timer != null) {
            timer.cancel();
        }
        applyLiveDataPlayButtonAccessibility();
    }

    /**
     * In frame mode, the arrows grey out at the first and last frames. In auto mode, reverse greys
     * at the slowest step and forward at the fastest.
     */
    private void showFrameUI() {
        if (mPlayType == 1) {
            iv_fast_reverse.setImageResource(index <= 1 ? R.mipmap.ic_above_gray : R.mipmap.ic_above);
            iv_speed.setImageResource(index >= oriStringList.size() ? R.mipmap.ic_next_gray : R.mipmap.ic_next);
        } else {
            if (timeIndex == 0) {
                iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                iv_speed.setImageResource(R.mipmap.ic_speed);
            } else if (timeIndex == 3) {
                iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
            } else {
                iv_speed.setImageResource(R.mipmap.ic_speed);
                iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no tick seeks or posts UI work after the activity is destroyed.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


}
