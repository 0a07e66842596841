/*
 * Lets the user pick one of two measurement units and saves the chosen row index as a preference.
 * initView builds the unit names and wires the title bar; initData reads the stored "unit" index,
 * marks that row checked and hands the list to LanguageAdapter. initData reads unitData, so it
 * relies on initView having run first. Saving stores the checked index and a bumped
 * "unit_version", returns RESULT_OK and closes. Spoken feedback goes through AccessibilityUtils
 * and is skipped when accessibility is off.
 */
package com.dorritro.diag.topscan.activity;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.LanguageAdapter;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.LanguageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;

public class UnitActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * This same list is handed to the adapter, and the save handler reads isCheck from it, so
     * whatever check state the list holds at save time decides the stored unit.
     */
    ArrayList<LanguageBean> languageBeanArrayList = null;
    LanguageAdapter mAdapter;
    /**
     * A row's index in this array is the value stored under "unit": 0 for the metric string, 1 for
     * the imperial string.
     */
    String[] unitData = null;

    /**
     * 单位版本号
     */
    private Long unitVersion = 0L;

    @Override
    protected void init() {
        setContentView(R.layout.activity_language);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        // Built here rather than in a field initializer because getString needs the activity's
        // resources, which are ready by this point.
        unitData = new String[]{getString(R.string.metric), getString(R.string.imperial)};
        titleBar.setLeftOnViewClickListener(() -> finish());
        titleBar.setTitle(R.string.diagnosis_unit);
        titleBar.tb_tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        titleBar.setRightOnViewClickListener(() -> {
            // Only the first checked row is saved, because of the break. If no row is checked,
            // nothing is stored and the screen stays open.
            if (languageBeanArrayList != null && languageBeanArrayList.size() > 0) {
                for (int i = 0; i < languageBeanArrayList.size(); i++) {
                    if (languageBeanArrayList.get(i).isCheck()) {
                        String oldUnitType = (String) SPUtils.getInstance(mContext).get("unit", "0");
                        // 比较新选择的单位是否和旧的单位一致
                        boolean isUnitChanged = !String.valueOf(i).equals(oldUnitType);
                        String selectedUnit = languageBeanArrayList.get(i).getLanguage();
                        
                        // Raised even when the unit did not change, so every save writes a new
                        // version number.
                        unitVersion += 1;
                        TToast.shortToast(mContext, R.string.tip_save_success);
                        
                        // TalkBack反馈：单位变更结果和保存成功
                        announceUnitChange(isUnitChanged, selectedUnit);
                        // Both announcements are made before finish, while the title bar is still
                        // attached.
                        announceSaveSuccess();
                        
                        // Stored as a string so that the Integer.parseInt calls in initData and
                        // updateAccessibilityWithData can read it back.
                        SPUtils.getInstance(UnitActivity.this).put("unit", i + "");
                        SPUtils.getInstance(UnitActivity.this).put("unit_version", unitVersion);
                        // Returns RESULT_OK whether or not the unit changed.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    }
                }
            }
        });
        // 为各个组件设置辅助功能描述
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // If the stored value cannot be cast to Long, the exception is logged and unitVersion
            // keeps its current value, 0 on first load.
            unitVersion = (Long) SPUtils.getInstance(mContext).get("unit_version", 0L);
        } catch (Exception e) {
            LLog.e("bcf", "获取单位版本号异常 " + e.getMessage());
        }
        languageBeanArrayList = new ArrayList<>();

        String unitType = (String) SPUtils.getInstance(mContext).get("unit", "0");
        for (int i = 0; i < unitData.length; i++) {
            LanguageBean bean = new LanguageBean();
            String language = unitData[i];
            bean.setLanguage(language);
            bean.setLanguageAbbreviations(language);
            // Throws NumberFormatException if the stored value is not numeric. A number other than
            // 0 or 1 leaves every row unchecked.
            int unitIntType = Integer.parseInt(unitType);
            if (unitIntType == i) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
            languageBeanArrayList.add(bean);
        }

        mAdapter = new LanguageAdapter(languageBeanArrayList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDivider(LinearLayout.VERTICAL,
                getResources().getColor(R.color.gray_line)));
        mRvList.setAdapter(mAdapter);

        // 数据加载完成后，更新辅助功能描述
        updateAccessibilityWithData();
    }

    /**
     * 设置辅助功能描述
     */
    private void setupAccessibility() {
        // 标题栏
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                titleBar,
                getString(R.string.accessibility_unit_settings)
        );

        // 保存按钮
        titleBar.tb_tv_right.setContentDescription(
            getString(R.string.accessibility_save)
        );

        // 单位列表
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mRvList,
                getString(R.string.accessibility_unit_list)
        );
    }

    /**
     * 数据加载完成后更新辅助功能描述
     */
    private void updateAccessibilityWithData() {
        // 更新列表描述
        int itemCount = languageBeanArrayList.size();
        // With an empty list, the plain description set in setupAccessibility stays in place.
        if (itemCount > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mRvList,
                    getString(R.string.accessibility_unit_list) + ", " +
                            getString(R.string.accessibility_list_item_count, itemCount)
            );
        }

        // 播报当前选中的单位
        int selectedPosition = Integer.parseInt((String) SPUtils.getInstance(mContext).get("unit", "0"));
        // An index outside the list skips the announcement instead of throwing, though a
        // non-numeric value still fails in parseInt above.
        if (selectedPosition >= 0 && selectedPosition < languageBeanArrayList.size()) {
            String selectedUnit = languageBeanArrayList.get(selectedPosition).getLanguage();
            announceUnitSelected(selectedUnit);
        }
    }

    /**
     * 播报单位选择状态
     */
    private void announceUnitSelected(String unitName) {
        // Returns early so nothing is spoken when accessibility is off; the same check is used in
        // the other announce methods.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        String message = getString(R.string.accessibility_unit_selected) + ": " + unitName;
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, message);
    }

    /**
     * 播报单位变更结果
     * @param isChanged 单位是否变更
     * @param newUnitName 新单位名称
     */
    private void announceUnitChange(boolean isChanged, String newUnitName) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        String message;
        // Row 1 checked with "0" stored gives the unit_changed text followed by ": " and the
        // unit's name; with the same index it gives only the unit_same text.
        if (isChanged) {
            message = getString(R.string.accessibility_unit_changed) + ": " + newUnitName;
        } else {
            message = getString(R.string.accessibility_unit_same);
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, message);
    }

    /**
     * 播报保存成功
     */
    private void announceSaveSuccess() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        AccessibilityUtils.INSTANCE.announceForAccessibility(
                titleBar,
                getString(R.string.accessibility_save_success)
        );
    }
}
