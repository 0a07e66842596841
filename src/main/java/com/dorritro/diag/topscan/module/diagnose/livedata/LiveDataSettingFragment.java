/*
 * Edits the display settings of one live-data item: display style (number, line chart or dial),
 * metric or imperial unit, and a sub-range of the item's converted min..max. The sub-range is
 * shown both as a RangeSeekBar and as two editable text fields, and the two are kept in sync in
 * both directions. A drag refreshes the fields at most once per throttle window. A typed value is
 * validated by IntervalInputValidator only on commit: the Done key, the keyboard closing, or any
 * button, each of which calls commitIntervalEdit first. The save* fields hold the baseline that
 * saveTip compares against to enable saving; saveParameter writes through LiveDataEditCacheStore
 * and the shared DiagnoseUtil map. The isUpdatingInterval flag marks programmatic writes so the
 * listeners, input filter and text watcher ignore them.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload;
import com.dorritro.diag.topscan.module.diagnose.livedata.event.LiveDataSettingEvent;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.tool.DiagnoseToastTool;
import com.dorritro.diag.topscan.widget.ClearFocusLinearLayout;
import com.dorritro.diag.topscan.widget.LiveDataUnitSettingPop;
import com.dorritro.diag.topscan.widget.seekbar.OnRangeChangedListener;
import com.dorritro.diag.topscan.widget.seekbar.RangeSeekBar;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveDataSettingFragment extends BaseDiagnoseFragment {

    @BindView(R.id.rl_number)
    RelativeLayout mRlNumber;


    @BindView(R.id.rl_chart)
    RelativeLayout mRlChart;

    @BindView(R.id.rl_dashboard)
    RelativeLayout mRlDashboard;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    /**
     * The seek bar works in converted-unit values, not percentages: setRange receives the parsed
     * conversion_after_min/max, so getProgress on a thumb returns a real value. saveParameter,
     * saveTip and setOthersValue derive the 0..100 percent form from it.
     */
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.tv_range_min)
    TextView mTvRangeMin;

    @BindView(R.id.tv_range_max)
    TextView mTvRangeMax;

    @BindView(R.id.tv_help)
    TextView mTvHelp;

    /**
     * Its visibility decides, in applyLiveDataRangeAccessibility, whether the min/max labels get
     * verbalized value-with-unit descriptions or just their plain text.
     */
    @BindView(R.id.rl_small_range)
    View mRlSmallRange;

    @BindView(R.id.ll_range)
    View mLlRange;

    @BindView(R.id.ll_help)
    LinearLayout mLlHelp;

    @BindView(R.id.livedata_setting_save_btn)
    Button saveBtn;

    @BindView(R.id.iv_number)
    ImageView mIvNumber;

    @BindView(R.id.iv_chart)
    ImageView mIvChart;

    @BindView(R.id.iv_dashboard)
    ImageView mIvDashboard;

    @BindView(R.id.livedata_setting_type_lay)
    ConstraintLayout livedata_setting_type_lay;
    @BindView(R.id.livedata_setting_type_img_lay)
    ConstraintLayout livedata_setting_type_img_lay;
    @BindView(R.id.livedata_setting_type_img)
    ImageView typeImg;
    @BindView(R.id.livedata_setting_type_text)
    TextView typeText;
    @BindView(R.id.livedata_setting_type_name)
    TextView livedata_setting_type_name;
    /**
     * Handed to intervalRoot together with commitIntervalEdit as the editing area. Its laid-out
     * width is also one of the checks in beginIntervalInputSizing.
     */
    @BindView(R.id.livedata_setting_interval_editor)
    View intervalEditor;
    @BindView(R.id.livedata_setting_interval_min)
    AppCompatEditText intervalMinValue;
    @BindView(R.id.livedata_setting_interval_max)
    AppCompatEditText intervalMaxValue;
    /**
     * Takes focus whenever the interval fields give it up, so that neither field keeps focus. Its
     * view tree observer carries the keyboard layout listener.
     */
    @BindView(R.id.livedata_setting_root)
    ClearFocusLinearLayout intervalRoot;
    /**
     * Its visibility works as a mode flag. When it is gone, saveTip ignores thumb changes and
     * updateIntervalRangeAccessibility leaves the descriptions alone.
     */
    @BindView(R.id.livedata_setting_interval_title_lay)
    View intervalTitleLay;
    @BindView(R.id.livedata_setting_interval_line)
    View intervalLineLay;

    /**
     * 0 number, 1 chart, 2 dashboard
     */
    private int item_type = 0;


    /**
     * Takes no arguments; the item is supplied afterwards through setData.
     */
    public static LiveDataSettingFragment newInstance() {
        return new LiveDataSettingFragment();
    }

    // 保存时需要设置
    private int saveType = 0;
    /**
     * Baseline left-thumb position as a percent from 0 to 100. It is written only by setParameter,
     * and saveTip compares it with a 0.1 tolerance.
     */
    private float saveMinProgress = 0;
    private float saveMaxProgress = 0;

    /**
     * Key into DiagnoseUtil's live-data map. It selects the per-group map whose entries are keyed
     * by mLiveData.index.
     */
    private int mid;
    /**
     * The fragment's own copy of the item, made in setData. Several methods return early while it
     * is null, because listeners can fire before any data has been set.
     */
    private LiveDataDao mLiveData;
    /**
     * 0公制，1英制
     */
    private int saveUnitType = 0;

    /**
     * 0公制，1英制
     */
    private int uploadUnitType = 0;

    /**
     * Held as a string "0" or "1" and parsed with Integer.parseInt wherever an int is needed.
     * initView reads it from the "unit" preference with default "0", and setData replaces it with
     * getUnitType().
     */
    private String mBasicUnit;
    /**
     * True from the first focus or keystroke in an interval field until the edit is committed.
     * While it is false, commitIntervalEdit has nothing to commit and returns true.
     */
    private boolean isEditingInterval;
    /**
     * Set around programmatic writes to the seek bar and the fields. The range listener, the input
     * filter, the text watcher and beginIntervalEdit all skip their work while it is set.
     */
    private boolean isUpdatingInterval;
    /**
     * True while rangeDisplayFrame is posted, so at most one throttled refresh is queued at a
     * time.
     */
    private boolean isRangeDisplayPending;
    /**
     * Set once by beginIntervalInputSizing after the fields have real widths. It is cleared only
     * in init.
     */
    private boolean isSizingIntervalInputsForDrag;
    /**
     * Keyboard visibility seen on the previous global-layout pass. A change from true to false is
     * treated as the keyboard closing.
     */
    private boolean wasIntervalKeyboardVisible;
    /**
     * Uptime of the last throttled refresh, in ms. A value of 0 makes the next drag refresh post
     * with no delay.
     */
    private long lastRangeDisplayAt;
    /**
     * Minimum spacing between drag refreshes. If the last refresh was 10 ms ago, the next frame is
     * posted 32 - 10 = 22 ms later; if it was 40 ms ago, max(0, -8) gives 0.
     */
    private static final long RANGE_DISPLAY_INTERVAL_MS = 32L;
    /**
     * A Boolean rather than a boolean so that null means nothing has been posted yet, which forces
     * the first event after init.
     */
    private Boolean lastNotifiedSaveEnabled;

    /**
     * Unit tables for metric (0) and imperial (1), fetched once per instance. Every UnitUtils call
     * gets the table that matches saveUnitType.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    /**
     * Not only for accessibility: these hold the formatted text last written to the two fields.
     * They are saved as setStrMin/Max, used as the edit snapshot, and used to skip redundant
     * rewrites.
     */
    private String mA11yIntervalMin = "";
    private String mA11yIntervalMax = "";
    /**
     * Kept in a final field so that onDestroyView can remove exactly the same listener instance it
     * added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener intervalKeyboardLayoutListener =
            this::onIntervalKeyboardLayout;
    /**
     * Chooses which single field restoreIntervalBeforeEdit reverts after a rejected commit.
     */
    private boolean lastEditedIntervalIsMin = true;
    /**
     * Snapshot of the displayed interval strings taken when an edit starts. Used as the fallback
     * for unparseable drafts, to detect an unchanged edit, and as input to the validator.
     */
    private String intervalBeforeEditMin = "";
    private String intervalBeforeEditMax = "";
    /**
     * Thumb values last rendered by updateRangeDisplay. NaN never equals any float, so after a
     * reset to NaN the next refresh recomputes both fields.
     */
    private float lastDisplayedRangeMin = Float.NaN;
    private float lastDisplayedRangeMax = Float.NaN;
    /**
     * Clears the pending flag and stamps the time before refreshing, so a drag event that arrives
     * during the refresh can schedule a fresh frame.
     */
    private final Runnable rangeDisplayFrame = () -> {
        isRangeDisplayPending = false;
        lastRangeDisplayAt = SystemClock.uptimeMillis();
        updateRangeDisplay(true, false);
    };

    /**
     * Resets the transient flags because they may still hold values from a previous view. It also
     * installs the keyboard listener, the input filters and the focus and text watchers before
     * initView adds the editor-action listeners.
     */
    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livedata_setting, container, false);
        ButterKnife.bind(this, view);
        isEditingInterval = false;
        wasIntervalKeyboardVisible = false;
        intervalRoot.getViewTreeObserver()
                .addOnGlobalLayoutListener(intervalKeyboardLayoutListener);
        isUpdatingInterval = false;
        isRangeDisplayPending = false;
        lastRangeDisplayAt = 0L;
        lastDisplayedRangeMin = Float.NaN;
        lastDisplayedRangeMax = Float.NaN;
        lastNotifiedSaveEnabled = null;
        isSizingIntervalInputsForDrag = false;
        // Parks focus on the root, so neither interval field starts out focused and no edit
        // session begins through the focus listener installed next.
        intervalRoot.requestFocus();
        watchIntervalInput(intervalMinValue, true);
        watchIntervalInput(intervalMaxValue, false);
        initView();
        return view;
    }

    /**
     * Sets up the save click, the accessibility descriptions and the editor-action routing. The
     * Next key on min jumps to max, and the Done key on max commits.
     */
    @Override
    protected void initView() {

        saveBtn.setOnClickListener(v -> {
            saveParameter();
        });
        // Only a default; setData overwrites it with the unit stored for the item.
        mBasicUnit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        initAccessibility();
        installRangeSeekBarAccessibilityDelegate();
        // The root layout receives the editor area and commitIntervalEdit as its callback.
        intervalRoot.setEditingArea(intervalEditor, this::commitIntervalEdit);
        intervalMinValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Moves focus to the max field and puts the caret at the end so typing appends.
                intervalMaxValue.requestFocus();
                intervalMaxValue.setSelection(intervalMaxValue.length());
                return true;
            }
            return false;
        });
        intervalMaxValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returns true so the default Done handling does not also run.
                commitIntervalEdit();
                return true;
            }
            return false;
        });
    }

    /**
     * Wires seek-bar changes to the interval fields, and lets the name and unit labels scroll when
     * their text overflows.
     */
    @Override
    protected void initData() {
        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Ignores changes made by setRangeQuietly, commitIntervalEdit and other guarded
                // writes, which set the field text themselves.
                if (isUpdatingInterval) {
                    return;
                }
                if (isFromUser) {
                    // Throttles user drags: only one frame is queued at a time, and its delay is
                    // whatever remains of the 32 ms window since the last refresh.
                    if (!isRangeDisplayPending) {
                        isRangeDisplayPending = true;
                        long elapsed = SystemClock.uptimeMillis() - lastRangeDisplayAt;
                        view.postOnAnimationDelayed(rangeDisplayFrame,
                                Math.max(0L, RANGE_DISPLAY_INTERVAL_MS - elapsed));
                    }
                } else {
                    // A change not made by the user drops any queued drag frame and refreshes both
                    // fields at once, with forced formatting.
                    cancelPendingRangeDisplay();
                    updateRangeDisplay(true, true);
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Clearing the timestamp makes the first refresh of a new drag run without delay.
                beginIntervalInputSizing();
                lastRangeDisplayAt = 0L;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        mTvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvUnit.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Every listed click first commits a pending interval edit. If the draft is rejected, the
     * click is dropped, leaving the restored field in view.
     */
    @OnClick({R.id.rl_number, R.id.rl_chart, R.id.rl_dashboard, R.id.tv_unit, R.id.livedata_setting_reset_btn})
    public void switchShow(View view) {
        if (!commitIntervalEdit()) {
            return;
        }
        switch (view.getId()) {
            case R.id.livedata_setting_reset_btn:
                reset();
                updateSaveStatus();
                break;
            case R.id.rl_chart:
                setCheck(1);
                updateSaveStatus();
                break;
            case R.id.rl_dashboard:
                setCheck(2);
                updateSaveStatus();
                break;
            case R.id.rl_number:
                setCheck(0);
                updateSaveStatus();
                break;
            case R.id.tv_unit:
                // No save-status update here; the popup's selection callback does that after
                // converting the range.
                showUnitPop();
                break;
            default:
                break;
        }
    }
    
    /**
     * Unit kinds 0, 1 and 2 all build the same pair of labels. Kind 3 disables the unit text and
     * shows no popup, and any other kind opens the popup with empty labels.
     */
    private void showUnitPop() {
        String mericString = "";
        String imperialString = "";
        int whichUnit = UnitUtils.whichCanUnit(mLiveData.unit, mMetricMap, mImperialMap);
        if (whichUnit == 0){
            mericString = UnitUtils.getCalcAfterUnitResult(0, mMetricMap, mLiveData.unit);
            imperialString = UnitUtils.getCalcAfterUnitResult(1, mImperialMap, mLiveData.unit);
        } else if (whichUnit == 1) {
            mericString = UnitUtils.getCalcAfterUnitResult(0, mMetricMap, mLiveData.unit);
            imperialString = UnitUtils.getCalcAfterUnitResult(1, mImperialMap, mLiveData.unit);
        }else if (whichUnit == 2) {
            mericString = UnitUtils.getCalcAfterUnitResult(0, mMetricMap, mLiveData.unit);
            imperialString = UnitUtils.getCalcAfterUnitResult(1, mImperialMap, mLiveData.unit);
        }else if (whichUnit == 3){
            mTvUnit.setClickable(false);
            return;
        }
        LiveDataUnitSettingPop pop = new LiveDataUnitSettingPop(mContext, mericString,
                imperialString, (popView) -> {
            switch (popView.getId()){
                case R.id.tv1:
                    saveUnitType = 0;
                    break;
                case R.id.tv2:
                    saveUnitType = 1;
                    break;
            }
            uploadUnitType = saveUnitType;
            setOthersValue();
            updateSaveStatus();
        });
        // The popup is destroyed on dismiss, so each tap builds a new one anchored under the unit
        // text.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(mTvUnit)
                .shadowBgColor(mContext.getColor(R.color.color_14000000));
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set from
                // its minimum size first. The arrow points up while open and down after dismissal.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_livedata_setting_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvUnit.setCompoundDrawables(null, null,
                        drawable, null);
                mTvUnit.setCompoundDrawablePadding(DensityUtil.dip2px(10));
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_livedata_setting_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvUnit.setCompoundDrawables(null, null,
                        drawable, null);
                mTvUnit.setCompoundDrawablePadding(DensityUtil.dip2px(10));
            }
        })
                .asCustom(pop)
                .show();
    }

    /**
     * Converts the raw item bounds into the chosen unit and keeps the thumbs at the same relative
     * positions. For example, on a 0..100 track with thumbs at 25 and 75 (25% and 75%), a new
     * range of 32..212 puts them at 32 + 0.25*180 = 77 and 32 + 0.75*180 = 167.
     */
    private void setOthersValue(){
        String unitResult = UnitUtils.getCalcAfterUnitResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit);
        if (!TextUtils.isEmpty(unitResult)){
            // An empty conversion result keeps the previous unit label.
            mLiveData.conversion_after_unit = unitResult;
        }
        mTvUnit.setText(mLiveData.conversion_after_unit);
        try {
            String[] minResult = UnitUtils.getCalcResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit, mLiveData.min);
            String[] maxResult = UnitUtils.getCalcResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit, mLiveData.max);
            mLiveData.setConversion_after_min(minResult[0]);
            mLiveData.setConversion_after_max(maxResult[0]);
            mTvRangeMin.setText(mLiveData.getConversion_after_min() + mLiveData.conversion_after_unit);
            mTvRangeMax.setText(mLiveData.getConversion_after_max() + mLiveData.conversion_after_unit);
            float min = Float.parseFloat(mLiveData.getConversion_after_min());
            float max = Float.parseFloat(mLiveData.getConversion_after_max());
            //重新计算原进度百分比
            float originalMinProgressPercentage = (sbRange.getLeftSeekBar().getProgress() - sbRange.getMinProgress())
                    / (sbRange.getMaxProgress() - sbRange.getMinProgress()) * 100;
            float originalMaxProgressPercentage = (sbRange.getRightSeekBar().getProgress() - sbRange.getMinProgress())
                    / (sbRange.getMaxProgress() - sbRange.getMinProgress()) * 100;
            float indexMinValue = originalMinProgressPercentage / 100 * (max - min) + min;
            float indexMaxValue = originalMaxProgressPercentage / 100 * (max - min) + min;
            // Clamps only the lower thumb to min and the upper thumb to max.
            if (indexMinValue < min) {
                indexMinValue = min;
            }
            if (indexMaxValue > max) {
                indexMaxValue = max;
            }
            sbRange.setIndicatorTextDecimalFormat("0");
            sbRange.setRange(min, max, Math.abs(max - min) * 0.06f);
            sbRange.setProgress(indexMinValue, indexMaxValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        updateSettingAccessibility();
    }

    /**
     * Sets the track and the thumbs with isUpdatingInterval set, so this setProgress cannot trigger
     * a forced refresh that would replace the interval strings set just after. The third argument
     * of setRange is what getMinInterval later reports to validation: 6% of the span, for example
     * 12 for 0..200.
     */
    private void setRangeQuietly(float min, float max, float left, float right) {
        // The finally block clears the flag even if setRange or setProgress throws, so later user
        // changes are not silently ignored.
        isUpdatingInterval = true;
        try {
            sbRange.setRange(min, max, Math.abs(max - min) * 0.06f);
            sbRange.setProgress(left, right);
        } finally {
            isUpdatingInterval = false;
        }
    }

    /**
     * Returns to number style and the preferred unit, moves the thumbs to the full span, and asks
     * the cache store to reset this item's settings. The save* baseline is left as it is, so
     * updateSaveStatus afterwards enables saving when the result differs from it.
     */
    private void reset() {
        setCheck(0);
        String basicUnit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        // The preference must hold an integer string; Integer.parseInt throws on anything else.
        saveUnitType = Integer.parseInt(basicUnit);
        uploadUnitType = Integer.parseInt(basicUnit);
        String unitResult = UnitUtils.getCalcAfterUnitResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit);
        if (!TextUtils.isEmpty(unitResult)){
            mLiveData.conversion_after_unit = unitResult;
        }
        mTvUnit.setText(mLiveData.conversion_after_unit);
        // The thumbs go to the current track ends first, so they span the whole track even when
        // the numeric branch below is skipped.
        sbRange.setProgress(sbRange.getMinProgress(), sbRange.getMaxProgress());
        // Runs only when both current converted bounds are numeric. Their conversion is then
        // redone from the raw min/max in the preferred unit.
        if (!TextUtils.isEmpty(mLiveData.getConversion_after_min()) && !TextUtils.isEmpty(mLiveData.getConversion_after_max()) && Utils.isNumberOrDecimal(mLiveData.getConversion_after_min()) && Utils.isNumberOrDecimal(mLiveData.getConversion_after_max())) {
            String[] minResult = UnitUtils.getCalcResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit, mLiveData.min);
            String[] maxResult = UnitUtils.getCalcResult(saveUnitType, saveUnitType == 0 ? mMetricMap: mImperialMap, mLiveData.unit, mLiveData.max);
            mLiveData.setConversion_after_min(minResult[0]);
            mLiveData.setConversion_after_max(maxResult[0]);
            mTvRangeMin.setText(mLiveData.getConversion_after_min() + mLiveData.conversion_after_unit);
            mTvRangeMax.setText(mLiveData.getConversion_after_max() + mLiveData.conversion_after_unit);
            try {
                float min = Float.parseFloat(mLiveData.getConversion_after_min());
                float max = Float.parseFloat(mLiveData.getConversion_after_max());
                setRangeQuietly(min, max, min, max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The fields show the full bounds, formatted to at most three decimals.
            updateIntervalDisplay(mLiveData.getConversion_after_min(), mLiveData.conversion_after_max);
        }
        LiveDataEditCacheStore.resetItemSettings(Constants.veh_softcode, Constants.mVehInfo, mLiveData);
        updateSettingAccessibility();
    }

    /**
     * Records the style, clears all three tiles, then highlights the chosen one. A type outside
     * 0..2 leaves every tile unselected but is still stored in item_type. Number style shows the
     * name and gets the wider 0.78 width; chart and dial get 0.65.
     */
    private void setCheck(int type) {
        item_type = type;
        cleanType();
        if (type == 0) {
            mRlNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_true));
            mIvNumber.setImageResource(R.mipmap.ic_livedata_number_select);
            typeImg.setImageResource(R.mipmap.ic_livedata_setting_type_text);
            livedata_setting_type_name.setVisibility(View.VISIBLE);
            typeText.setText(R.string.live_data_style_number);
            setConstrainLayWidth(livedata_setting_type_lay, livedata_setting_type_img_lay, 0.78f);
        } else if (type == 1) {
            mRlChart.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_true));
            mIvChart.setImageResource(R.mipmap.ic_livedata_chart_select);
            typeImg.setImageResource(R.mipmap.ic_livedata_setting_type_chart);
            livedata_setting_type_name.setVisibility(View.GONE);
            typeText.setText(R.string.live_data_style_line_graph);
            setConstrainLayWidth(livedata_setting_type_lay, livedata_setting_type_img_lay, 0.65f);
        } else if (type == 2) {
            mRlDashboard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_true));
            mIvDashboard.setImageResource(R.mipmap.ic_livedata_dash_select);
            typeImg.setImageResource(R.mipmap.ic_livedata_setting_type_dash);
            livedata_setting_type_name.setVisibility(View.GONE);
            typeText.setText(R.string.live_data_style_dial);
            setConstrainLayWidth(livedata_setting_type_lay, livedata_setting_type_img_lay, 0.65f);
        }
        updateSettingAccessibility();
    }

    /**
     * Clones the layout's current constraints, changes one child's percent width, and applies the
     * set back. Lay must be a child of constraintLayout with an id.
     */
    private void setConstrainLayWidth(ConstraintLayout constraintLayout, ConstraintLayout Lay, float value) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.constrainPercentWidth(Lay.getId(), value);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Only tiles that are still clickable get their normal icon back, so disabled tiles keep the
     * greyed icon set in setData.
     */
    private void cleanType() {
        mRlNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_false));
        mRlChart.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_false));
        mRlDashboard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.livedata_select_false));
        if (mRlNumber.isClickable())
            mIvNumber.setImageResource(R.mipmap.ic_livedata_number_simple);
        if (mRlChart.isClickable())
            mIvChart.setImageResource(R.mipmap.ic_livedata_chart_simple);
        if (mRlDashboard.isClickable()) {
            mIvDashboard.setImageResource(R.mipmap.ic_livedata_dash_simple);
        }
    }

    /**
     * Loads an item: copies it, restores saved settings, decides which views and styles are
     * available, places the thumbs and fields, and snapshots the baseline used by saveTip.
     */
    public void setData(LiveDataDao data, int mid) {
        this.mid = mid;
        // Drops a drag frame still queued for the previous item, so old thumb values are not
        // written into this item's fields.
        cancelPendingRangeDisplay();
        String mCloudMin = null;
        String mCloudMax = null;

        // The Gson round trip yields an independent object, so the conversions and type/progress
        // writes below do not touch the caller's data.
        mLiveData = GsonUtils.fromJson(GsonUtils.toJson(data), LiveDataDao.class);
        mA11yIntervalMin = "";
        mA11yIntervalMax = "";
        try {
            LiveDataItemSettingsPayload settings = LiveDataEditCacheStore.loadItemSettings(
                    0,
                    Constants.veh_softcode,
                    Constants.mVehInfo,
                    mLiveData);
            LiveDataDao restoredData = LiveDataRangeDisplay.restore(mLiveData, settings);
            // A different object back from restore means saved settings exist; its converted
            // min/max are then used as the saved thumb values in current units. The same object
            // means nothing was restored.
            if (restoredData != mLiveData) {
                mCloudMin = restoredData.getConversion_after_min();
                mCloudMax = restoredData.getConversion_after_max();
            }
        } catch (Exception e) {
            // A failed load is only logged; the item's stored percentages are used instead.
            LLog.e("livedata", "读取用户范围设置失败: " + e.getMessage());
        }
        // Null bounds become the empty string. Both count as empty to TextUtils.isEmpty, so the
        // branch below is unaffected.
        normalizeLiveDataRange();
        mTvName.setText(mLiveData.getName());
        mTvUnit.setText(mLiveData.getConversion_after_unit());
        // Kind 3 cannot be converted, so the unit text gets no arrow and does not respond to taps.
        int unitType = UnitUtils.whichCanUnit(mLiveData.unit, mMetricMap, mImperialMap);
        if (unitType != 3) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_livedata_setting_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvUnit.setCompoundDrawables(null, null,
                    drawable, null);
            mTvUnit.setCompoundDrawablePadding(DensityUtil.dip2px(10));
            mTvUnit.setClickable(true);
        }else {
            mTvUnit.setClickable(false);
        }
        // The per-item unit from the shared map wins; otherwise the preference value read in
        // initView stays.
        mBasicUnit = String.valueOf(getUnitType());
        uploadUnitType = Integer.parseInt(mBasicUnit);
        // Snapshots the baseline from the item's stored type and progress before any view changes.
        initParameter();
        // Without bounds there is no range to edit, so the range and interval views are hidden.
        // Chart and dial are offered only when the raw current value is numeric.
        if (TextUtils.isEmpty(mLiveData.getConversion_after_min())
                || TextUtils.isEmpty(mLiveData.getConversion_after_max())
        ) {
            if (Utils.isNumberOrDecimal(data.getValue())) {
                mRlChart.setClickable(true);
                mRlDashboard.setClickable(true);
            } else {
                mRlChart.setClickable(false);
                mIvChart.setImageResource(R.mipmap.ic_livedata_chart_click_false);
                mRlDashboard.setClickable(false);
                mIvDashboard.setImageResource(R.mipmap.ic_livedata_dash_click_false);
            }
            mLlRange.setVisibility(View.GONE);
            intervalTitleLay.setVisibility(View.GONE);
            intervalLineLay.setVisibility(View.GONE);
        } else {
            if (Utils.isNumberOrDecimal(mLiveData.getConversion_after_min()) && Utils.isNumberOrDecimal(mLiveData.getConversion_after_max())) {
                mLlRange.setVisibility(View.VISIBLE);
                mRlSmallRange.setVisibility(View.VISIBLE);
            } else {
                mLlRange.setVisibility(View.GONE);
                mRlSmallRange.setVisibility(View.GONE);
            }
            intervalTitleLay.setVisibility(View.VISIBLE);
            intervalLineLay.setVisibility(View.VISIBLE);
            try {
                float min = Float.parseFloat(mLiveData.getConversion_after_min());
                float max = Float.parseFloat(mLiveData.getConversion_after_max());
                // Each thumb uses the saved value if one was restored, otherwise the stored
                // percent mapped into min..max. For example, progressMin 25 on 0..200 gives
                // 0.25*200 + 0 = 50.
                float indexMinValue = mCloudMin != null ? Float.parseFloat(mCloudMin)
                        : mLiveData.progressMin / 100 * (max - min) + min;
                float indexMaxValue = mCloudMax != null ? Float.parseFloat(mCloudMax)
                        : mLiveData.progressMax / 100 * (max - min) + min;

                if (indexMinValue < min) {
                    indexMinValue = min;
                }
                if (indexMaxValue > max) {
                    indexMaxValue = max;
                }
                sbRange.setIndicatorTextDecimalFormat("0");
                setRangeQuietly(min, max, indexMinValue, indexMaxValue);
                // Field text comes from the saved string if present. Otherwise a percent of
                // exactly 0 or 100 reuses the bound string itself, and any other position uses the
                // thumb value truncated to three decimals (33.33333 gives "33.333").
                String intervalMinValue = mCloudMin != null ? mCloudMin
                        : mLiveData.progressMin == 0 ? mLiveData.getConversion_after_min()
                        : intervalScale(indexMinValue, RoundingMode.DOWN);
                String intervalMaxValue = mCloudMax != null ? mCloudMax
                        : mLiveData.progressMax == 100 ? mLiveData.conversion_after_max
                        : intervalScale(indexMaxValue, RoundingMode.DOWN);
                // Restored strings are shown exactly as saved; computed ones are rounded up to
                // three decimals and stripped of trailing zeros.
                updateFormattedIntervalDisplay(
                        mCloudMin != null ? intervalMinValue : formatIntervalValue(intervalMinValue),
                        mCloudMax != null ? intervalMaxValue : formatIntervalValue(intervalMaxValue));
                mTvRangeMin.setText(mLiveData.getConversion_after_min() + mLiveData.getConversion_after_unit());
                mTvRangeMax.setText(mLiveData.getConversion_after_max() + mLiveData.getConversion_after_unit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The chart needs a numeric current value; the dial additionally needs numeric bounds.
            // Without a numeric value, the seek bar and interval headings stay only if both bounds
            // are numeric.
            if (Utils.isNumberOrDecimal(data.getConversion_after_value())) {
                if (Utils.isNumberOrDecimal(mLiveData.getConversion_after_min()) && Utils.isNumberOrDecimal(mLiveData.getConversion_after_max())) {
                    mRlDashboard.setClickable(true);
                } else {
                    mRlDashboard.setClickable(false);
                    mIvDashboard.setImageResource(R.mipmap.ic_livedata_dash_click_false);
                }
                mRlChart.setClickable(true);
            } else {
                mRlChart.setClickable(false);
                mIvChart.setImageResource(R.mipmap.ic_livedata_chart_click_false);
                mRlDashboard.setClickable(false);
                mIvDashboard.setImageResource(R.mipmap.ic_livedata_dash_click_false);
                if (Utils.isNumberOrDecimal(mLiveData.getConversion_after_min()) && Utils.isNumberOrDecimal(mLiveData.getConversion_after_max())) {
                    sbRange.setVisibility(View.VISIBLE);
                    intervalTitleLay.setVisibility(View.VISIBLE);
                    intervalLineLay.setVisibility(View.VISIBLE);
                } else {
                    sbRange.setVisibility(View.GONE);
                    intervalTitleLay.setVisibility(View.GONE);
                    intervalLineLay.setVisibility(View.GONE);
                }
            }
        }

        // Called after the clickability setup, so cleanType sees the final clickable flags when
        // choosing icons.
        setCheck(mLiveData.type);

        if (TextUtils.isEmpty(mLiveData.getHelp())) {
            mLlHelp.setVisibility(View.GONE);
        } else {
            mLlHelp.setVisibility(View.VISIBLE);
            mTvHelp.setText(mLiveData.getHelp());
        }
        updateSaveStatus();
        updateSettingAccessibility();

    }

    /**
     * mBasicUnit must already hold an integer string here, because Integer.parseInt throws
     * otherwise.
     */
    private void initParameter() {
        setParameter(mLiveData.type, mLiveData.progressMax, mLiveData.progressMin, Integer.parseInt(mBasicUnit));
    }

    /**
     * 保存
     */
    void saveParameter() {
        // A rejected edit aborts the save; a successful commit has already moved the thumbs to the
        // typed values.
        if (!commitIntervalEdit()) {
            return;
        }
        // Thumb positions as percentages of the track. For example, a 0..200 track with thumbs at
        // 50 and 150 gives 25 and 75.
        float minProgress = (sbRange.getLeftSeekBar().getProgress() - sbRange.getMinProgress()) / (sbRange.getMaxProgress() - sbRange.getMinProgress()) * 100;
        float maxProgress = (sbRange.getRightSeekBar().getProgress() - sbRange.getMinProgress()) / (sbRange.getMaxProgress() - sbRange.getMinProgress()) * 100;
        // Makes the saved state the new baseline, so saveTip reports no change afterwards. The
        // arguments run max before min.
        setParameter(item_type, maxProgress, minProgress, Integer.parseInt(mBasicUnit));
        updateOrInsertDb(minProgress, maxProgress);

        setUnitType(minProgress, maxProgress);
        // Posted only after both stores are written.
        EventBus.getDefault().post("ExitLiveData");
    }

    /**
     * Writes the baseline, not the live thumb positions, into the copy and returns that same
     * object.
     */
    public LiveDataDao getData() {
        mLiveData.type = saveType;
        mLiveData.progressMin = saveMinProgress;
        mLiveData.progressMax = saveMaxProgress;
        return mLiveData;
    }

    /**
     * Records the unit choice and percentages under the item index, only when a map already exists
     * for mid. getUnitType reads this entry back on the next setData.
     */
    public void setUnitType(float minProgress, float maxProgress){
        Map<Integer, LiveDataAppNewly> currentMap = (Map) DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(mid);
        if (currentMap != null){
            currentMap.put(mLiveData.index, new LiveDataAppNewly(uploadUnitType, minProgress, maxProgress));
        }
    }

    /**
     * Needs mLiveData set, for its index. Falls back to mBasicUnit when there is no map or no
     * entry for the item.
     */
    public int getUnitType(){
        Map<Integer, LiveDataAppNewly> currentMap = (Map) DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(mid);
        if (currentMap != null) {
            LiveDataAppNewly liveDataAppNewly = currentMap.get(mLiveData.index);
            if (liveDataAppNewly != null){
                return liveDataAppNewly.getUnitType();
            }
        }
        return Integer.parseInt(mBasicUnit);
    }

    public boolean saveTip() {
        // A thumb at or beyond either track end yields exactly 0 or 100, so float error at the
        // ends does not count as a change.
        float minProgress = sbRange.getLeftSeekBar().getProgress() <= sbRange.getMinProgress() ? 0 : (sbRange.getLeftSeekBar().getProgress() - sbRange.getMinProgress()) / (sbRange.getMaxProgress() - sbRange.getMinProgress()) * 100;
        float maxProgress = sbRange.getRightSeekBar().getProgress() >= sbRange.getMaxProgress() ? 100 : 100 * ((sbRange.getRightSeekBar().getProgress() - sbRange.getMinProgress()) / (sbRange.getMaxProgress() - sbRange.getMinProgress()));
        boolean isTypeChange = this.saveType != this.item_type;
        // Percent differences up to 0.1 are treated as equal; a baseline of 25.0 against 25.05 is
        // not a change.
        boolean isMinProgressChange = Math.abs(this.saveMinProgress - minProgress) > 0.1f;
        boolean isMaxProgressChange = Math.abs(this.saveMaxProgress - maxProgress) > 0.1f;
        // saveUnitType holds the current choice, and mBasicUnit holds the unit the item was loaded
        // with.
        boolean isUnitTypeChange = !String.valueOf(this.saveUnitType).equals(mBasicUnit);
        // With the interval headings hidden, only the style and the unit can make the screen
        // dirty.
        if (intervalTitleLay.getVisibility() == View.VISIBLE) {
            return isTypeChange || isMinProgressChange || isMaxProgressChange || isUnitTypeChange;
        } else {
            return isTypeChange || isUnitTypeChange;
        }
    }

    /**
     * Enables the save button from saveTip. The LiveDataSettingEvent code (102 enabled, 103
     * disabled) is posted only when the state changes; the first call after init always posts.
     */
    public void updateSaveStatus() {
        boolean enabled = saveTip();
        if (saveBtn.isEnabled() != enabled) {
            saveBtn.setEnabled(enabled);
        }
        if (lastNotifiedSaveEnabled == null || lastNotifiedSaveEnabled != enabled) {
            lastNotifiedSaveEnabled = enabled;
            EventBus.getDefault().post(new LiveDataSettingEvent(enabled ? 102 : 103));
        }
        CharSequence saveDescription = saveBtn.getText() == null ? "" : saveBtn.getText();
        // Keeps the button's content description equal to its text, setting it only when they
        // differ.
        if (!TextUtils.equals(saveBtn.getContentDescription(), saveDescription)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(saveBtn, saveDescription.toString());
        }
    }

    /**
     * Going through Float.toString keeps the short decimal form, so 0.1f becomes "0.1" rather than
     * its long binary expansion. Scaled to three decimals with trailing zeros stripped: 12.3456f
     * gives "12.345" with DOWN and "12.346" with UP, and 5.0f gives "5". NaN, infinity or null
     * yields "".
     */
    String intervalScale(Float f, RoundingMode roundingMode) {
        try {
            return new BigDecimal(Float.toString(f)).setScale(3, roundingMode).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Empty or null input gives "", and a non-numeric string comes back unchanged. UP rounds away
     * from zero, so "1.23456" becomes "1.235" and "-1.2341" becomes "-1.235". toPlainString keeps
     * "100" from turning into exponent form after stripping.
     */
    private String formatIntervalValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new BigDecimal(value.trim())
                    .setScale(3, RoundingMode.UP)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Runs in initView, before any item is set, so the unit and help descriptions start from the
     * empty labels. They are refreshed later by updateSettingAccessibility.
     */
    private void initAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlNumber, getString(R.string.live_data_style_number));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlChart, getString(R.string.live_data_style_line_graph));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlDashboard, getString(R.string.live_data_style_dial));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvUnit, mTvUnit.getText() == null ? "" : mTvUnit.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHelp, mTvHelp.getText() == null ? "" : mTvHelp.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(saveBtn, saveBtn.getText() == null ? "" : saveBtn.getText().toString());
    }

    private void updateSettingAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvName, mTvName.getText() == null ? "" : mTvName.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(typeText, typeText.getText() == null ? "" : typeText.getText().toString());
        applyLiveDataRangeAccessibility();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHelp, mTvHelp.getText() == null ? "" : mTvHelp.getText().toString());
    }

    /**
     * Makes the custom seek bar focusable for accessibility, and reports the platform seek-bar
     * class name in its node info so services classify it as a seek bar.
     */
    private void installRangeSeekBarAccessibilityDelegate() {
        sbRange.setFocusable(true);
        sbRange.setFocusableInTouchMode(true);
        sbRange.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityDelegate(sbRange, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(AbsSeekBar.class.getName());
            }
        });
    }

    /**
     * Does nothing until both fields and the editor area have been laid out with non-zero widths,
     * leaving the flag false so the next drag start tries again.
     */
    private void beginIntervalInputSizing() {
        if (isSizingIntervalInputsForDrag) {
            return;
        }
        ViewGroup.LayoutParams minParams = intervalMinValue.getLayoutParams();
        ViewGroup.LayoutParams maxParams = intervalMaxValue.getLayoutParams();
        if (minParams == null || maxParams == null || intervalEditor.getWidth() <= 0
                || intervalMinValue.getWidth() <= 0 || intervalMaxValue.getWidth() <= 0) {
            return;
        }
        isSizingIntervalInputsForDrag = true;
    }

    /**
     * Recomputes a field when forced, or when its thumb moved and syncSeekBar is set. A thumb at
     * or past a track end shows the formatted bound string so the exact bound appears; otherwise
     * the value is rounded up to three decimals. Text is rewritten only if it changed, and
     * accessibility is updated during drags only when a service is on.
     */
    private void updateRangeDisplay(boolean syncSeekBar, boolean forceUpdate) {
        if (mLiveData == null) return;
        try {
            float minProgress = sbRange.getLeftSeekBar().getProgress();
            float maxProgress = sbRange.getRightSeekBar().getProgress();
            String intervalMinValue = mA11yIntervalMin;
            String intervalMaxValue = mA11yIntervalMax;
            if (forceUpdate || (minProgress != lastDisplayedRangeMin && syncSeekBar)) {
                intervalMinValue = minProgress <= sbRange.getMinProgress()
                        ? formatIntervalValue(mLiveData.getConversion_after_min())
                        : intervalScale(minProgress, RoundingMode.UP);
            }
            if (forceUpdate || (maxProgress != lastDisplayedRangeMax && syncSeekBar)) {
                intervalMaxValue = maxProgress >= sbRange.getMaxProgress()
                        ? formatIntervalValue(mLiveData.conversion_after_max)
                        : intervalScale(maxProgress, RoundingMode.UP);
            }

            if (forceUpdate
                    || !TextUtils.equals(intervalMinValue, mA11yIntervalMin)
                    || !TextUtils.equals(intervalMaxValue, mA11yIntervalMax)) {
                updateFormattedIntervalDisplay(intervalMinValue, intervalMaxValue);
                if (forceUpdate || AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
                    updateIntervalRangeAccessibility();
                }
            }
            // Must follow updateFormattedIntervalDisplay, which resets these to NaN.
            lastDisplayedRangeMin = minProgress;
            lastDisplayedRangeMax = maxProgress;
            updateSaveStatus();
        } catch (Exception e) {
            // Any failure is logged together with the item, and the fields keep their last text.
            LLog.e("livedata", "设置范围值异常: " + e.getMessage() + ", livedata: " + mLiveData);
        }
    }

    /**
     * Removes the queued frame only when one is pending, so the flag and the queue stay
     * consistent.
     */
    private void cancelPendingRangeDisplay() {
        if (isRangeDisplayPending) {
            sbRange.removeCallbacks(rangeDisplayFrame);
            isRangeDisplayPending = false;
        }
    }

    /**
     * Applies a queued drag result at once with forced formatting, so the fields and the edit
     * snapshot match the thumbs before focus or commit.
     */
    private void flushPendingRangeDisplay() {
        if (isRangeDisplayPending) {
            cancelPendingRangeDisplay();
            updateRangeDisplay(false, true);
        }
    }

    /**
     * Formats both values before showing them, and does nothing before data is set.
     */
    private void updateIntervalDisplay(String minValue, String maxValue) {
        if (mLiveData == null) {
            return;
        }
        updateFormattedIntervalDisplay(formatIntervalValue(minValue), formatIntervalValue(maxValue));
    }

    /**
     * Resetting the last-rendered thumbs to NaN forces the next drag refresh to recompute. The
     * text writes run under isUpdatingInterval, so the filter and watcher skip them. A null value
     * is stored as "".
     */
    private void updateFormattedIntervalDisplay(String minValue, String maxValue) {
        lastDisplayedRangeMin = Float.NaN;
        lastDisplayedRangeMax = Float.NaN;
        isUpdatingInterval = true;
        try {
            updateIntervalTextIfChanged(intervalMinValue, minValue);
            updateIntervalTextIfChanged(intervalMaxValue, maxValue);
        } finally {
            isUpdatingInterval = false;
        }
        clearIntervalError(intervalMinValue);
        clearIntervalError(intervalMaxValue);
        mA11yIntervalMin = minValue == null ? "" : minValue;
        mA11yIntervalMax = maxValue == null ? "" : maxValue;
    }

    /**
     * Skips identical text so the watcher is not called. Otherwise it replaces the content of the
     * existing Editable in place, falling back to setText only when there is none.
     */
    private void updateIntervalTextIfChanged(AppCompatEditText editText, String text) {
        String target = text == null ? "" : text;
        Editable current = editText.getText();
        if (TextUtils.equals(current, target)) {
            return;
        }
        if (current == null) {
            editText.setText(target);
        } else {
            current.replace(0, current.length(), target);
        }
    }

    private void normalizeLiveDataRange() {
        if (TextUtils.isEmpty(mLiveData.getConversion_after_min())) {
            mLiveData.setConversion_after_min("");
        }
        if (TextUtils.isEmpty(mLiveData.getConversion_after_max())) {
            mLiveData.setConversion_after_max("");
        }
    }

    /**
     * Ignored while an edit is already open, during programmatic writes, before data is set, or
     * while the seek bar is hidden. Otherwise it snapshots the displayed strings and clears any
     * error colour.
     */
    private void beginIntervalEdit() {
        if (isEditingInterval || isUpdatingInterval || mLiveData == null || sbRange.getVisibility() != View.VISIBLE) {
            return;
        }
        intervalBeforeEditMin = mA11yIntervalMin;
        intervalBeforeEditMax = mA11yIntervalMax;
        isEditingInterval = true;
        clearIntervalError(intervalMinValue);
        clearIntervalError(intervalMaxValue);
    }

    private void watchIntervalInput(AppCompatEditText editText, boolean isMinValue) {
        // Accepts a draft only if the whole resulting text matches an optional minus, digits, and
        // an optional dot with up to three decimals: "", "-", "12." and "-0.125" pass, while
        // "1.2345", "+1" and "1e3" fail. On failure it returns the text being replaced, which
        // undoes the change.
        InputFilter decimalFilter = (source, start, end, dest, dstart, dend) -> {
            if (isUpdatingInterval) return null;
            String proposed = dest.subSequence(0, dstart)
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            return proposed.matches("-?\\d*(\\.\\d{0,3})?") ? null : dest.subSequence(dstart, dend);
        };
        InputFilter[] filters = editText.getFilters();
        // Appends to the existing filters rather than replacing them.
        InputFilter[] nextFilters = Arrays.copyOf(filters, filters.length + 1);
        nextFilters[filters.length] = decimalFilter;
        editText.setFilters(nextFilters);
        // Gaining focus first applies a queued drag frame and then opens the edit. The caret move
        // is posted so it runs after focus handling, and only if the edit is still open and the
        // field still focused. Losing focus is not handled here.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                flushPendingRangeDisplay();
                beginIntervalEdit();
                editText.post(() -> {
                    if (isEditingInterval && editText.hasFocus()) editText.setSelection(editText.length());
                });
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Typing that arrives without a focus event also opens an edit session.
                if (!isUpdatingInterval) {
                    beginIntervalEdit();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only drafts typed during an open edit are checked, and only once both fields
                // parse and are non-empty. An invalid pair colours the field being typed in; the
                // thumbs do not move until commit.
                if (!isEditingInterval || isUpdatingInterval) return;
                lastEditedIntervalIsMin = isMinValue;
                clearIntervalError(intervalMinValue);
                clearIntervalError(intervalMaxValue);
                String minText = intervalMinValue.getText() == null ? "" : intervalMinValue.getText().toString();
                String maxText = intervalMaxValue.getText() == null ? "" : intervalMaxValue.getText().toString();
                if (IntervalInputValidator.parse(minText) == null || IntervalInputValidator.parse(maxText) == null
                        || TextUtils.isEmpty(minText) || TextUtils.isEmpty(maxText)) {
                    return;
                }
                IntervalInputValidator.Result result = validateIntervalDraft(minText, maxText);
                if (!result.valid) {
                    editText.setTextColor(ContextCompat.getColor(mContext, R.color.font_error_color));
                }
            }
        });
    }

    /**
     * Validates against the drafts, the pre-edit snapshot, the item's converted bounds and the
     * seek bar's min interval. Callers read valid, min and max from the result.
     */
    private IntervalInputValidator.Result validateIntervalDraft(String minText, String maxText) {
        return IntervalInputValidator.validate(minText, maxText,
                intervalBeforeEditMin, intervalBeforeEditMax,
                mLiveData.getConversion_after_min(), mLiveData.getConversion_after_max(),
                sbRange.getMinInterval());
    }

    /**
     * Runs on every global layout. It tracks the keyboard only while an edit is open, the fragment
     * is resumed and a field has focus, and otherwise forgets the previous state. A
     * visible-to-hidden transition commits the edit.
     */
    private void onIntervalKeyboardLayout() {
        if (!isEditingInterval || !isResumed()
                || (!intervalMinValue.hasFocus() && !intervalMaxValue.hasFocus())) {
            wasIntervalKeyboardVisible = false;
            return;
        }
        boolean visible = KeyboardUtils.isSoftInputVisible(requireActivity());
        boolean closed = wasIntervalKeyboardVisible && !visible;
        wasIntervalKeyboardVisible = visible;
        if (closed) {
            commitIntervalEdit();
        }
    }

    /**
     * A valid result shows nothing. Otherwise the toast names the min interval rounded to six
     * significant digits: 12.0f gives "12" and 0.3333333f gives "0.333333".
     */
    private void showIntervalValidationMessage(IntervalInputValidator.Result result) {
        String message = result.valid ? "" : getString(
                R.string.live_data_range_interval_error,
                new BigDecimal(Float.toString(sbRange.getMinInterval()))
                        .round(new MathContext(6, RoundingMode.HALF_UP))
                        .stripTrailingZeros()
                        .toPlainString());
        if (!message.isEmpty()) {
            DiagnoseToastTool.INSTANCE.show(mContext, message,
                    DiagnoseToastTool.Position.CENTER, 1000L);
        }
    }

    /**
     * Returns true when there is nothing to commit or the commit succeeded, and false when the
     * draft is rejected, so callers abort. A field that fails parse falls back to its snapshot. A
     * draft equal to the snapshot is only reformatted. A valid draft moves the thumbs quietly to
     * the validator's min and max.
     */
    private boolean commitIntervalEdit() {
        flushPendingRangeDisplay();
        if (!isEditingInterval) {
            return true;
        }
        String minText = intervalMinValue.getText().toString();
        String maxText = intervalMaxValue.getText().toString();
        if (IntervalInputValidator.parse(minText) == null) {
            minText = intervalBeforeEditMin;
        }
        if (IntervalInputValidator.parse(maxText) == null) {
            maxText = intervalBeforeEditMax;
        }
        if (minText.equals(intervalBeforeEditMin) && maxText.equals(intervalBeforeEditMax)) {
            updateIntervalDisplay(intervalBeforeEditMin, intervalBeforeEditMax);
            finishIntervalEdit();
            return true;
        }
        try {
            IntervalInputValidator.Result result = validateIntervalDraft(minText, maxText);
            showIntervalValidationMessage(result);
            if (!result.valid) {
                restoreIntervalBeforeEdit(lastEditedIntervalIsMin);
                hideIntervalKeyboard();
                return false;
            }
            isUpdatingInterval = true;
            try {
                // Guarded, so the range listener does not overwrite the fields before
                // updateIntervalDisplay writes the validated values.
                sbRange.setProgress(Float.parseFloat(result.min), Float.parseFloat(result.max));
            } finally {
                isUpdatingInterval = false;
            }
            updateIntervalDisplay(result.min, result.max);
            finishIntervalEdit();
            // Runs after finishIntervalEdit, so the save state reflects the new thumbs.
            updateSaveStatus();
            return true;
        } catch (Exception e) {
            // Clears the flag in case the failure happened inside the guarded block, then shows a
            // 2-second toast with the raw min interval and reverts the last-edited field.
            isUpdatingInterval = false;
            DiagnoseToastTool.INSTANCE.show(
                    mContext,
                    getString(R.string.live_data_range_interval_error, String.valueOf(sbRange.getMinInterval())),
                    DiagnoseToastTool.Position.CENTER,
                    2000L);
            restoreIntervalBeforeEdit(lastEditedIntervalIsMin);
            hideIntervalKeyboard();
            LLog.e("livedata", "提交范围值异常: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reverts only the given field to its snapshot, with the caret at the end. The write runs
     * under isUpdatingInterval so the filter and watcher ignore it.
     */
    private void restoreIntervalBeforeEdit(boolean hasMinValue) {
        AppCompatEditText editText = hasMinValue ? intervalMinValue : intervalMaxValue;
        isUpdatingInterval = true;
        try {
            editText.setText(hasMinValue ? intervalBeforeEditMin : intervalBeforeEditMax);
            editText.setSelection(editText.length());
        } finally {
            isUpdatingInterval = false;
        }
        clearIntervalError(editText);
    }

    /**
     * The edit flag is cleared before the keyboard is hidden, so the layout listener, which
     * ignores layouts while no edit is open, cannot commit a second time.
     */
    private void finishIntervalEdit() {
        isEditingInterval = false;
        hideIntervalKeyboard();
        applyLiveDataRangeAccessibility();
    }

    /**
     * Forgetting the visible state first means the next layout sees no visible-to-hidden
     * transition. Focus moves to the root before the keyboard is hidden.
     */
    private void hideIntervalKeyboard() {
        wasIntervalKeyboardVisible = false;
        intervalMinValue.clearFocus();
        intervalMaxValue.clearFocus();
        intervalRoot.requestFocus();
        KeyboardUtils.hideSoftInput(intervalRoot);
    }

    /**
     * Black is the normal colour and the error colour is the only other one set here. The colour
     * is changed only when it differs, avoiding redundant redraws.
     */
    private void clearIntervalError(AppCompatEditText editText) {
        int normalColor = ContextCompat.getColor(mContext, R.color.black);
        if (editText.getCurrentTextColor() != normalColor) {
            editText.setTextColor(normalColor);
        }
    }

    /**
     * The unit label is verbalized. When the small range row is visible, the min/max labels are
     * described from the bounds plus the unit; otherwise from their displayed text.
     */
    private void applyLiveDataRangeAccessibility() {
        if (mLiveData == null) {
            return;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvUnit, AccessibilityUtils.INSTANCE.verbalizeLivedataUnitLabel(mLiveData.getConversion_after_unit()));
        if (mRlSmallRange.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRangeMin, AccessibilityUtils.INSTANCE.buildVerbalLivedataValueWithUnit(mLiveData.getConversion_after_min(), mLiveData.getConversion_after_unit()));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRangeMax, AccessibilityUtils.INSTANCE.buildVerbalLivedataValueWithUnit(mLiveData.getConversion_after_max(), mLiveData.getConversion_after_unit()));
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRangeMin, mTvRangeMin.getText() == null ? "" : mTvRangeMin.getText().toString());
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRangeMax, mTvRangeMax.getText() == null ? "" : mTvRangeMax.getText().toString());
        }
        updateIntervalRangeAccessibility();
    }

    /**
     * With the headings and seek bar visible and both strings set, the editor and the seek bar get
     * the verbal range. With only the headings visible, the editor gets "min - max". Otherwise no
     * description changes.
     */
    private void updateIntervalRangeAccessibility() {
                    if (mLiveData == null) {
                        return;
                    }
                    if (intervalTitleLay.getVisibility() == View.VISIBLE && sbRange.getVisibility() == View.VISIBLE
                            && !TextUtils.isEmpty(mA11yIntervalMin) && !TextUtils.isEmpty(mA11yIntervalMax)) {
                        String value = AccessibilityUtils.INSTANCE.buildVerbalLivedataNumericRange(mA11yIntervalMin, mA11yIntervalMax, mLiveData.getConversion_after_unit());

                        setIntervalDescriptionIfChanged(intervalEditor, value);

                        setIntervalDescriptionIfChanged(sbRange, getString(R.string.accessibility_livedata_range_seekbar, value));
                    } else if (intervalTitleLay.getVisibility() == View.VISIBLE) {
                        setIntervalDescriptionIfChanged(intervalEditor, mA11yIntervalMin + " - " + mA11yIntervalMax);
                    }

    }

    /**
     * Skips writing a description identical to the current one.
     */
    private void setIntervalDescriptionIfChanged(View view, String description) {
        if (!TextUtils.equals(view.getContentDescription(), description)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(view, description);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing a listener from an observer that is no longer alive throws, hence the check.
        if (intervalRoot.getViewTreeObserver().isAlive()) {
            intervalRoot.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(intervalKeyboardLayoutListener);
        }
        wasIntervalKeyboardVisible = false;
        // A queued drag frame must not run against a destroyed view.
        cancelPendingRangeDisplay();
        isEditingInterval = false;
        super.onDestroyView();
    }

    /**
     * A one-element array holding the item index, or an empty array before data is set.
     */
    public Object[] getAreaIndex() {
        if (mLiveData != null) {
            return new Object[]{mLiveData.index};
        }
        return new Object[]{};
    }

    /**
     * Stores the style, the current unit label, the thumb percentages, the displayed interval
     * strings, the converted bounds and the unit choice, then logs the store's return value.
     */
    private void updateOrInsertDb(Float minProgress, Float maxProgress) {
        LiveDataItemSettingsPayload settings = new LiveDataItemSettingsPayload();
        settings.setUiType(item_type);
        settings.setStrChangeUnit(mLiveData.getConversion_after_unit());
        settings.setMinProgress(minProgress);
        settings.setMaxProgress(maxProgress);
        settings.setSetStrMin(mA11yIntervalMin);
        settings.setSetStrMax(mA11yIntervalMax);
        settings.setStrChangeMin(mLiveData.getConversion_after_min());
        settings.setStrChangeMax(mLiveData.getConversion_after_max());
        settings.setUnitConversionType(uploadUnitType);
        LLog.w("bcf", "-- LiveDataSettingFragment -- [updateOrInsertDb]: "
                + LiveDataEditCacheStore.saveItemSettings(
                Constants.veh_softcode,
                Constants.mVehInfo,
                mLiveData,
                settings));
    }

    /**
     * Takes max before min; both callers pass them in that order. These four fields are the
     * baseline that saveTip compares the screen against.
     */
    private void setParameter(int item_type,
                              float maxProgress,
                              float minProgress,
                              int basicUnit) {
        saveMinProgress = minProgress;
        saveMaxProgress = maxProgress;
        saveType = item_type;
        saveUnitType = basicUnit;
    }

}
