package com.dorritro.diag.topscan.tab.me;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.DataStreamPlayAdapter;
import com.dorritro.diag.topscan.tab.bean.NewDataStreamBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataStreamPlayActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData: the recording's path and the unit code passed to
     * UnitUtils and the adapter.
     */
    public static final String FILE_PATH = "file_path";
    public static final String FILE_UNIT = "file_unit";
    @BindView(R.id.tv_frame)
    TextView tv_frame;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DataStreamPlayAdapter adapter;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_fast_reverse)
    ImageView iv_fast_reverse;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_speed)
    ImageView iv_speed;
    @BindView(R.id.linear_play_type)
    LinearLayout mLlPlayType;
    @BindView(R.id.tv_play_type)
    TextView mTvPlayType;
    @BindView(R.id.tv_triple_speed)
    TextView mTvTripleSpeed;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;
    /**
     * Starts true, so the schedule that initData starts counts as playing; the play button and the
     * end-of-file branch of the tick flip it.
     */
    private boolean play = true;       //数据流的播放/暂停
    /**
     * Every line of the file in order: entry 0 is the header that names the items, and entries 1
     * to size - 1 are the recorded frames.
     */
    List<String> oriStringList = new ArrayList<>();
    /**
     * Rows handed to the adapter; the old format updates these beans in place, while the JSON
     * format replaces the whole list on every frame.
     */
    List<NewDataStreamBean> dataStreamBeans = new ArrayList<>();
    private Timer timer;
    /**
     * Tick period in milliseconds, copied from timeArray[timeIndex]; a running Timer keeps the
     * period it was scheduled with until startSchedule runs again.
     */
    private long time = 1000;
    /**
     * Next line to read, starting at the first frame after the header; the line on screen is index
     * - 1, which the counter and progress bar show.
     */
    private int index = 1;
    /**
     * Periods for the four speeds that the label shows as X 1 to X 4; X n uses 1000 / n ms, so X 3
     * rounds down to 333.
     */
    int[] timeArray = {1000, 500, 333, 250};
    int timeIndex = 0;
    private int mPlayType = 0;      // 0: 自动播放 1: 逐帧播放
    /**
     * Set when loading starts, so the load time can be logged once reading finishes.
     */
    private long startTime = 0;

    private boolean mIsOld;
    private int mUnit;
    private BufferedReader buffreader;
    private InputStreamReader inputreader;
    private InputStream instream;

    @Override
    protected void init() {
        setContentView(R.layout.activity_data_stream_play);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.getTitle().setText(title);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DataStreamPlayAdapter(dataStreamBeans);
        recyclerView.setAdapter(adapter);
        applyLiveDataPlayButtonAccessibility();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse,
                getString(R.string.accessibility_fast_reverse));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed,
                getString(R.string.accessibility_fast_forward));
    }

    /**
     * Names the play button by the action a tap would take: pause while playing, resume while
     * stopped. It does nothing while the button is hidden in frame mode.
     */
    private void applyLiveDataPlayButtonAccessibility() {
        if (iv_play == null || iv_play.getVisibility() != View.VISIBLE) {
            return;
        }
        int labelRes = play ? R.string.accessibility_live_data_pause_playback
                : R.string.accessibility_live_data_resume_playback;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_play, getString(labelRes));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        String path = getIntent().getStringExtra(FILE_PATH);
        mUnit = getIntent().getIntExtra(FILE_UNIT, 0);
        // Reading the file runs off the main thread; the dialog and every view change are posted
        // back through mHandler.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                mHandler.post(() -> mLoadDialog.show());
                startTime = System.currentTimeMillis();
                LLog.w("bcf", TAG + "---startTime=" + startTime);
                readFileInfo(path);
                // Runs after readFileInfo has returned, so oriStringList is complete when the
                // header is parsed.
                mHandler.post(() -> {
                    dialogDismiss();
                    long endTime = System.currentTimeMillis() - startTime;
                    LLog.w("bcf", TAG + "---endTime=" + endTime);
                    LLog.w("bcf", TAG + "---oriStringList=" + oriStringList.size());
                    try {
                        // The activity may close during a long read; returning here leaves the
                        // views and the timer untouched.
                        if (isFinishing() || isDestroyed()) {
                            LLog.w("bcf", TAG + "---页面已销毁");
                            return;
                        }
                        if (oriStringList.size() > 0) {
                            String string = oriStringList.get(0);
                            // The header is the old format only when it has no brackets and holds
                            // at least one $. For example, "RPM|rpm|0$Speed|km/h" gives two beans,
                            // while "[{...}]" goes to the JSON branch.
                            mIsOld = !string.contains("[") && !string.contains("]") && string.contains("$");
                            if (mIsOld) {      // 适配老版本 读取状态 逻辑修改
                                String[] readList = string.split("[$]");
                                for (String item : readList) {
                                    NewDataStreamBean dataStreamBean = new NewDataStreamBean();
                                    // Each old-format item is name, name|unit, or name|unit|type.
                                    // An item with four or more parts still adds a bean, but with
                                    // no fields set.
                                    String[] dataList = item.split("[|]");
                                    if (dataList.length == 1) {
                                        dataStreamBean.setName(dataList[0]);
                                        dataStreamBean.setConversion_after_unit("");
                                    } else if (dataList.length == 2) {
                                        dataStreamBean.setName(dataList[0]);
                                        dataStreamBean.setConversion_after_unit(dataList[1]);
                                    } else if (dataList.length == 3) {
                                        dataStreamBean.setName(dataList[0]);
                                        dataStreamBean.setConversion_after_unit(dataList[1]);
                                        // A type that is not an integer throws here and lands in
                                        // the catch below, so the adapter is never filled and
                                        // playback does not start.
                                        dataStreamBean.setType(Integer.parseInt(dataList[2]));
                                    }
                                    dataStreamBeans.add(dataStreamBean);
                                }
                            } else {
                                List<NewDataStreamBean> beans = GsonUtils.fromJson(string, new TypeToken<List<NewDataStreamBean>>() {
                                }.getType());
                                dataStreamBeans = beans;
                            }
                        }

                        // Unit conversion data for mUnit; the adapter gets it before the rows so
                        // they can use it.
                        HashMap<String, UnitDBBean> unitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap(mUnit);
                        adapter.setUnitDBBeanHashMap(mUnit, unitDBBeanHashMap);

                        adapter.setList(dataStreamBeans);
                        adapter.setCount(dataStreamBeans.size());
                        // Playback starts at the slowest speed, so slowing down is shown as
                        // unavailable.
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                        startSchedule();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Cancels any running Timer and schedules a new one. The first tick runs with no delay, so
     * each restart also shows the next frame at once, and the period is whatever time holds now.
     */
    private void startSchedule() {
        try {
            // A file with only the header has no frames to play, so only the empty counter is
            // shown.
            if (oriStringList.size() == 1) {
                LLog.w("bcf", TAG + "--oriStringList=" + oriStringList.size());
                tv_frame.setText("0/0");
                return;
            }
            if (null != timer) {
                timer.cancel();
            }

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // An empty list means the file could not be read or was empty; the ticks stop.
                    if (null == oriStringList || oriStringList.size() == 0) {
                        timer.cancel();
                        return;
                    }
                    // This runs on the Timer thread. The bean update, index++ and every view
                    // change go through runOnUiThread below, on the same thread as the buttons.
                    runOnUiThread(() -> {
                        if (index == oriStringList.size() - 1) {
                            timer.cancel();
                        }
                        updateDataStreamBeans(false);
                        index++;
                        int jdt;
                        Log.v("bcf--", TAG + "--index --" + index + "--list--" + oriStringList.size() + "----time---" + time);
                        // After reading the last line, index equals size, so the views are pinned
                        // to 100% and "4/4" for size 5.
                        if (index >= oriStringList.size()) {
                            progressBar.setProgress(100);
                            tv_frame.setText((oriStringList.size() - 1) + "/" + (oriStringList.size() - 1));
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(progressBar,
                                    getString(R.string.accessibility_seekbar) + " 100%");
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame,
                                    getString(R.string.accessibility_frame_info) + " "
                                            + (oriStringList.size() - 1) + "/" + (oriStringList.size() - 1));
                        } else {
                            // Progress of the shown line over the number of frames, using integer
                            // division: with size 5 and index 3, (2 * 100) / 4 gives 50 and the
                            // counter reads "2/4".
                            jdt = (((index - 1) * 100) / (oriStringList.size() - 1));
                            progressBar.setProgress(jdt);
                            tv_frame.setText((index - 1) + "/" + (oriStringList.size() - 1));
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(progressBar,
                                    getString(R.string.accessibility_seekbar) + " " + jdt + "%");
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame,
                                    getString(R.string.accessibility_frame_info) + " "
                                            + (index - 1) + "/" + (oriStringList.size() - 1));
                        }
                        // Passes the current field, because the JSON branch of
                        // updateDataStreamBeans replaces the list object on every frame.
                        adapter.replaceData(dataStreamBeans);
                        if (index - 1 == oriStringList.size() - 1) {
                            play = false;
                            iv_play.setImageResource(R.mipmap.ic_play);
                            applyLiveDataPlayButtonAccessibility();
                        }
                    });
                }
            }, 0, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads line index into the beans without moving index; the caller advances it. isBackPlay is
     * copied onto every bean so the adapter can tell a backward step from a forward one.
     */
    private void updateDataStreamBeans(boolean isBackPlay) {
        // Clamps an index past the end to the last line, so a repeated read past the end shows the
        // last frame again instead of failing.
        if (index >= oriStringList.size()) {
            index = oriStringList.size() - 1;
        }

        String string = oriStringList.get(index);
        if (mIsOld) {      // 适配老版本 读取状态 逻辑修改
            // Old format: items are split on $ in header order, and each item is value or
            // value|reference.
            String[] beenStr = string.split("[$]");
            LLog.w("bcf", TAG + "--原始长度：" + oriStringList.size());
            LLog.w("bcf", TAG + "--gson=" + GsonUtils.toJson(beenStr));
            LLog.w("bcf", TAG + "--length=" + beenStr.length + "----size=" + dataStreamBeans.size());
            // When the counts match, items map to beans by position. An item with more than two |
            // parts leaves that bean unchanged.
            if (beenStr.length == dataStreamBeans.size()) {
                for (int i = 0; i < beenStr.length; i++) {
                    String[] itemStr = beenStr[i].split("[|]");
                    if (itemStr.length == 1) {
                        dataStreamBeans.get(i).setConversion_after_value(itemStr[0]);
                        dataStreamBeans.get(i).setReference("");
                    } else if (itemStr.length == 2) {
                        dataStreamBeans.get(i).setConversion_after_value(itemStr[0]);
                        dataStreamBeans.get(i).setReference(itemStr[1]);
                    }
                }
            } else if (beenStr.length < dataStreamBeans.size()) {
                // A shorter frame fills the first beans and clears the rest. A frame with more
                // items than beans matches neither branch and leaves all values as they were.
                for (int i = 0; i < dataStreamBeans.size(); i++) {
                    if (i < beenStr.length) {
                        String[] itemStr = beenStr[i].split("[|]");
                        if (itemStr.length == 1) {
                            dataStreamBeans.get(i).setConversion_after_value(itemStr[0]);
                            dataStreamBeans.get(i).setReference("");
                        } else if (itemStr.length == 2) {
                            dataStreamBeans.get(i).setConversion_after_value(itemStr[0]);
                            dataStreamBeans.get(i).setReference(itemStr[1]);
                        }
                    } else {      // 缺少的项清空
                        dataStreamBeans.get(i).setConversion_after_value("");
                        dataStreamBeans.get(i).setReference("");
                    }
                }
            }
        } else {      // 新状态处理逻辑
            // JSON format: the line holds complete beans, so the list is rebuilt from it instead
            // of being updated in place.
            List<NewDataStreamBean> beans = GsonUtils.fromJson(string, new TypeToken<List<NewDataStreamBean>>() {
            }.getType());
            dataStreamBeans = beans;
        }
        // Marks every bean with whether its frame was reached by stepping backward.
        for (NewDataStreamBean dataStreamBean : dataStreamBeans) {
            // The flag set here is the isBackPlay argument: false from the timer and the
            // next-frame step, true only from the previous-frame step.
            dataStreamBean.setBackPlay(isBackPlay);
        }
    }

    public void readFileInfo(String filPath) {
        File file = new File(filPath);
        // A directory path adds no lines; a missing file is logged in the FileNotFoundException
        // branch. In both cases the list stays empty.
        if (file.isDirectory()) {
            LLog.w("bcf", TAG + "--The File doesn't not exist.");
        } else {
            InputStream stream = null;
            InputStreamReader streamReader = null;
            BufferedReader reader = null;
            try {
                stream = new FileInputStream(file);
                streamReader = new InputStreamReader(stream);
                reader = new BufferedReader(streamReader);
                String line;
                //分行读取
                while ((line = reader.readLine()) != null) {
                    // Lines are appended to the shared list, so anything read before an exception
                    // stays in the list.
                    oriStringList.add(line);
                }
            } catch (FileNotFoundException err) {
                LLog.w("bcf", TAG + "--The File doesn't not exist.");
            } catch (IOException e) {
                LLog.w("bcf", TAG + "--错误信息22=" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the whole chain of readers on every path; each close is guarded because
                // construction may have failed partway.
                try {
                    if (null != reader) {
                        reader.close();
                    }
                    if (null != streamReader) {
                        streamReader.close();
                    }
                    if (null != stream) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The meaning of the two side buttons depends on mPlayType: speed down and up in automatic
     * mode, previous and next frame in frame mode.
     */
    @OnClick({R.id.linear_play_type, R.id.iv_play, R.id.iv_fast_reverse, R.id.iv_speed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fast_reverse:
                // Automatic mode: slows playback by one step of timeArray.
                if (mPlayType == 0) {
                    if (timeIndex == 0) {   // 播放时间最慢时 ，点击不操作
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                        break;
                    }
                    // No change is made before playback has moved past the first read, or after a
                    // replay reset index to 1.
                    if (index == 1) {
                        break;
                    }
                    iv_speed.setImageResource(R.mipmap.ic_speed);
                    timeIndex--;
                    if (timeIndex == 0) {
                        iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                    }
                    // With timeIndex going from 2 to 1 the period becomes 500 ms and the label
                    // reads X 2.
                    time = timeArray[timeIndex];
                    LLog.w("bcf", TAG + "--time=" + time + "---time--1");
                    mTvTripleSpeed.setText("X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed,
                            getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse,
                            getString(R.string.accessibility_fast_reverse));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed,
                            getString(R.string.accessibility_fast_forward));
                    // A running Timer keeps its old period, so the schedule is restarted; this
                    // only happens while playing with lines left.
                    if (index < oriStringList.size() && play) {
                        startSchedule();
                    }
                } else {
                    // At index 1 or 2 the first frame is already on screen, so only the icons are
                    // refreshed.
                    if (index == 1) {
                        showFrameUI();
                    } else if (index == 2) {
                        showFrameUI();
                    } else {
                        // Steps index back one line and reads the frame before the shown one as a
                        // backward step.
                        index--;
                        // showFrameUI runs before the data step, so the icon state follows the
                        // index after this decrement.
                        showFrameUI();
                        framePlaySetData(false);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse,
                                getString(R.string.accessibility_previous_frame));
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed,
                                getString(R.string.accessibility_next_frame));
                    }
                }
                break;
            case R.id.iv_play:
                // Pausing keeps index, so resuming continues with the next unread line.
                play = !play;
                if (play) {
                    if (progressBar.getProgress() == 100) {
                        index = 1;
                        adapter.resetChart();
                    }
                    showFrameUI();
                    startSchedule();
                } else {
                    // Cancelling the Timer is all that pausing needs; the beans and views keep the
                    // last frame shown.
                    if (null != timer) {
                        timer.cancel();
                    }
                }
                iv_play.setImageResource(play ? R.mipmap.ic_pause : R.mipmap.ic_play);
                applyLiveDataPlayButtonAccessibility();
                mTvTripleSpeed.setText("X " + (timeIndex + 1));
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed,
                        getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                break;
            case R.id.iv_speed:
                // Automatic mode: speeds playback up by one step, the mirror of the slow-down
                // branch.
                if (mPlayType == 0) {
                    if (timeIndex == timeArray.length - 1) {
                        iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                        break;
                    }
                    if (index == 1) {
                        break;
                    }
                    iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
                    timeIndex++;
                    if (timeIndex == timeArray.length - 1) {
                        iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                    }
                    time = timeArray[timeIndex];
                    mTvTripleSpeed.setText("X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTripleSpeed,
                            getString(R.string.accessibility_playback_speed) + " X " + (timeIndex + 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse,
                            getString(R.string.accessibility_fast_reverse));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed,
                            getString(R.string.accessibility_fast_forward));
                    // Restarts the schedule so the shorter period takes effect; this also shows
                    // the next frame immediately.
                    if (index < oriStringList.size() && play) {
                        startSchedule();
                    }
                    LLog.w("bcf", TAG + "--time=" + time + "---time--2");
                } else {
                    // When index is past the last line there is no frame left, so only the icons
                    // are refreshed.
                    if (index > oriStringList.size() - 1) {
                        showFrameUI();
                    } else {
                        // Reads line index and then advances, so the new frame appears before the
                        // icons are updated for the new index.
                        framePlaySetData(true);
                        showFrameUI();
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_fast_reverse,
                                getString(R.string.accessibility_previous_frame));
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_speed,
                                getString(R.string.accessibility_next_frame));
                    }
                }
                break;
            case R.id.linear_play_type:
                // Switching to frame mode hides the play controls, shows the frame counter and
                // stops the timer, so the ticks cannot move index while stepping.
                if (mPlayType == 0) {
                    mPlayType = 1;
                    mTvPlayType.setText(R.string.frame_play);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlPlayType,
                            getString(R.string.accessibility_play_type_frame));
                    iv_play.setVisibility(View.INVISIBLE);
                    mTvTripleSpeed.setVisibility(View.INVISIBLE);
                    tv_frame.setVisibility(View.VISIBLE);
                    stop();
                    showFrameUI();
                } else {
                    mPlayType = 0;
                    mTvPlayType.setText(R.string.auto_play);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlPlayType,
                            getString(R.string.accessibility_play_type_auto));
                    // stop() left play false when frame mode was entered, so this shows the play
                    // icon before the toggle below.
                    iv_play.setImageResource(play ? R.mipmap.ic_pause : R.mipmap.ic_play);
                    iv_play.setVisibility(View.VISIBLE);
                    mTvTripleSpeed.setVisibility(View.VISIBLE);
                    tv_frame.setVisibility(View.GONE);
                    showFrameUI();
                    onClick(iv_play);
                }
                break;
        }
    }

    // isNext true 下一帧  isNext false 上一帧
    private void framePlaySetData(boolean isNext) {
        // Step for one frame in either direction. Both paths leave index one past the line that
        // was read, so the counter and progress use the same index - 1 rule as the timer.
        if (isNext) {
            // Forward: reads line index, then advances, as one timer tick does.
            updateDataStreamBeans(false);
            index++;
            runOnUiThread(() -> {
                int jdt;
                if (index >= oriStringList.size()) {
                    progressBar.setProgress(100);
                    tv_frame.setText((oriStringList.size() - 1) + "/" + (oriStringList.size() - 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(progressBar,
                            getString(R.string.accessibility_seekbar) + " 100%");
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame,
                            getString(R.string.accessibility_frame_info) + " "
                                    + (oriStringList.size() - 1) + "/" + (oriStringList.size() - 1));
                } else {
                    jdt = (((index - 1) * 100) / (oriStringList.size() - 1));
                    progressBar.setProgress(jdt);
                    tv_frame.setText((index - 1) + "/" + (oriStringList.size() - 1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(progressBar,
                            getString(R.string.accessibility_seekbar) + " " + jdt + "%");
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_frame,
                            getString(R.string.accessibility_frame_info) + " "
                                    + (index - 1) + "/" + (oriStringList.size() - 1));
                }
                adapter.replaceData(dataStreamBeans);
            });
        } else {
            // The shown line is index - 1, so that line is read here.
            index--;
            // Passing true marks the rows as reached by a backward step. The index++ that follows
            // restores the invariant that index is one past the shown line.
            updateDataStreamBeans(true);
            index++;
            runOnUiThread(() -> {
                int jdt;
                if (index >= oriStringList.size()) {
                    progressBar.setProgress(100);
                    tv_frame.setText((oriStringList.size() - 1) + "/" + (oriStringList.size() - 1));
                } else {
                    jdt = (((index - 1) * 100) / (oriStringList.size() - 1));
                    progressBar.setProgress(jdt);
                    tv_frame.setText((index - 1) + "/" + (oriStringList.size() - 1));
                }
                adapter.replaceData(dataStreamBeans);
            });
        }
    }

    /**
     * Stops automatic playback. If nothing has been played past the first read yet, the speed also
     * returns to the slowest step.
     */
    private void stop() {
        // At index 1, timeIndex and time both go back to the first entry of timeArray, 1000 ms.
        if (index == 1) {
            timeIndex = 0;
            time = timeArray[timeIndex];
        }
        play = false;
        iv_play.setImageResource(R.mipmap.ic_pause);
        if (timer != null) {
            timer.cancel();
        }
        applyLiveDataPlayButtonAccessibility();
    }

    /**
     * Sets the two side-button icons from the mode, index and timeIndex; it reads the state and
     * changes no fields.
     */
    private void showFrameUI() {
        if (mPlayType == 1) {
            iv_speed.setImageResource(R.mipmap.ic_next);
            iv_fast_reverse.setImageResource(R.mipmap.ic_above);
            if (index == 2) {
                iv_fast_reverse.setImageResource(R.mipmap.ic_above_gray);
            }
            if (index >= oriStringList.size() - 1) {
                iv_speed.setImageResource(R.mipmap.ic_next_gray);
            }
        } else {
            // In automatic mode, the slowest step greys slow-down and the fastest step greys
            // speed-up; the steps in between enable both.
            if (timeIndex == 0) {
                iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse_gray);
                iv_speed.setImageResource(R.mipmap.ic_speed);
            } else {
                if (timeIndex == timeArray.length - 1) {
                    iv_speed.setImageResource(R.mipmap.ic_speed_gray);
                    iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
                } else {
                    iv_speed.setImageResource(R.mipmap.ic_speed);
                    iv_fast_reverse.setImageResource(R.mipmap.ic_fast_reverse);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so that no tick posts view changes after the activity is gone, then
        // closes any reader fields that are set.
        try {
            if (null != timer) {
                timer.cancel();
            }
            if (null != instream) {
                instream.close();
            }
            if (null != inputreader) {
                inputreader.close();
            }
            if (null != buffreader) {
                buffreader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
