/*
 * Lets the user choose which diagnostic function masks are enabled for the signed-in user. The
 * choice is stored in preferences as a decimal BigInteger string under a key ending with the user
 * ID. initData reads the saved value, defaulting to DEF_BASE_EIGHT_FUNCTION's code, and builds one
 * row per DiagEntryTypeMask, checked when a bitwise AND with the value is non-zero. isSelectAll
 * and the header checkbox keep isAllCheck in step with the rows. Saving writes either a constant
 * with all bits set or the sum of the checked codes, then closes the screen.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.DiagEntryListAdapter;
import com.dorritro.diag.topscan.tab.bean.DiagEntryBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryTypeMask;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DiagEntryTypeListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    /**
     * Shared with the adapter; rows are added only in initData, and check flags change in place on
     * these beans.
     */
    List<DiagEntryBean> dataList = new ArrayList<>();
    DiagEntryListAdapter adapter;
    /**
     * True only when every row is checked; it decides which value saveDiagEntry writes.
     */
    private boolean isAllCheck;

    @Override
    protected void init() {
        setContentView(R.layout.activity_diag_entry_list);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiagEntryListAdapter(dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the tapped row, redraws only that row, then recounts so the header box stays
            // accurate.
            DiagEntryBean entryBean = (DiagEntryBean) (this.adapter.getData().get(position));
            entryBean.setCheck(!entryBean.isCheck());
            this.adapter.notifyItemChanged(position);
            isSelectAll();
        });

        recyclerView.setAdapter(adapter);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, getString(R.string.report_select_all));
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        titleBar.setTitle("功能掩码列表");
        setStatusBar(findViewById(R.id.tb_top_view));
        //右侧文本右
        titleBar.getRightText().setText("保存");
        titleBar.getRightLinear().setOnClickListener(view -> {
            // With an empty list, save neither writes nor closes the screen.
            if (adapter.getItemCount() > 0) {
                saveDiagEntry();
                TToast.shortToast(mContext, "保存成功");
                finish();
            }
        });
    }

    private void saveDiagEntry() {
        if (isAllCheck) {
            LLogNoWrite.w("bcf", TAG + "--saveDiagEntry--保存的功能全选value=" + DiagEntryType.DET_ALLFUN.getCode());
            // When every row is checked, it stores the hex constant in decimal, a value with all
            // of the low 128 bits set. Every listed mask within those bits then tests as set on
            // the next load.
            PreUtil.getInstance(mContext).put("diag_entry_type_value_userid_mask_" + LMS.getInstance().getDorritroId(), new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 16).toString(10));
        } else {
            BigInteger value = BigInteger.ZERO;
            for (DiagEntryBean entryBean : dataList) {
                if (entryBean.isCheck()) {
                    // Adding codes matches a bitwise OR only while no two checked codes share a
                    // bit; for example, checked codes 1, 2 and 8 store 11.
                    value = value.add(entryBean.getCode());
                }
            }
            LLogNoWrite.w("bcf", TAG + "--saveDiagEntry--保存的value=" + value);
            PreUtil.getInstance(mContext).put("diag_entry_type_value_userid_mask_" + LMS.getInstance().getDorritroId(), value.toString());
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // With nothing stored for this user, the default is DEF_BASE_EIGHT_FUNCTION's code written
        // in decimal.
        String value = PreUtil.getInstance(mContext).get("diag_entry_type_value_userid_mask_" + LMS.getInstance().getDorritroId(), BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode()).toString());
        LLogNoWrite.w("bcf", TAG + "--initData--保存的value=" + value);
        for (DiagEntryTypeMask entryTypeMask : DiagEntryTypeMask.values()) {
            // A row is checked when its mask shares any bit with the saved value. With value 11,
            // code 2 gives 2, so it is checked; code 4 gives 0, so it is not. A stored string that
            // is not a decimal number throws NumberFormatException here.
            boolean hasFun = entryTypeMask.getCode(entryTypeMask.getIndex()).and(new BigInteger(value)).compareTo(BigInteger.ZERO) > 0;
            LLogNoWrite.w("bcf", TAG + "--initData--describe=" + entryTypeMask.getDescribe() + "--check=" + hasFun + "--code=" + entryTypeMask.getCode(entryTypeMask.getIndex()));
            dataList.add(new DiagEntryBean(entryTypeMask.getDescribe(), entryTypeMask.getCode(entryTypeMask.getIndex()), hasFun));
        }
        // Depends on the adapter created in initView already existing.
        adapter.notifyDataSetChanged();
        isSelectAll();

    }

    /**
     * Counts the checked rows and compares them with the adapter's item count. An empty list gives
     * 0 against 0, so the box shows checked.
     */
    private void isSelectAll() {
        int i = 0;
        for (DiagEntryBean bean : dataList) {
            if (bean.isCheck()) {
                i++;
            }
        }
        if (i == adapter.getItemCount()) {
            isAllCheck = true;
            iv_check.setImageResource(R.mipmap.ic_check);
        } else {
            isAllCheck = false;
            iv_check.setImageResource(R.mipmap.ic_uncheck);
        }
        // When not all rows are checked, the description takes the checked count and the total as
        // format arguments.
        String desc = isAllCheck ? getString(R.string.accessibility_selected_all) : getString(R.string.accessibility_selected_count, i, adapter.getItemCount());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, desc);
    }

    @OnClick({R.id.iv_check})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_check) {
            // Flips the flag and applies it to every row. From a partial state (flag false), a tap
            // checks everything, for example going from 3 of 5 checked to all 5.
            isAllCheck = !isAllCheck;
            for (DiagEntryBean bean : dataList) {
                bean.setCheck(isAllCheck);
            }
            adapter.notifyDataSetChanged();
            if (isAllCheck) {
                iv_check.setImageResource(R.mipmap.ic_check);
            } else {
                iv_check.setImageResource(R.mipmap.ic_uncheck);
            }
            // The count is 0 in the unchecked case because every row was just cleared.
            String desc = isAllCheck ? getString(R.string.accessibility_selected_all) : getString(R.string.accessibility_selected_count, 0, adapter.getItemCount());
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, desc);
        }
    }

    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), R.string.person_save);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(recyclerView, R.string.accessibility_function_mask_list);
    }
}
