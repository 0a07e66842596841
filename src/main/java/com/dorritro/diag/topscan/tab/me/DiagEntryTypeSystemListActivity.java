/*
 * Lets the user pick which vehicle system classes the diagnostic menu covers, and stores the
 * choice per user as one long bit mask under a preferences key built from the LMS user id.
 * initData decodes the stored mask into thirteen checkable entries. Row taps and the header icon
 * toggle those entries. The title bar's right button encodes the checked entries back into a mask,
 * saves it and closes the screen.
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
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagMenuMask;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DiagEntryTypeSystemListActivity extends BaseActivity {

  /**
   * Handed to the adapter in initView before initData fills it, which is why initData ends with
   * notifyDataSetChanged.
   */
  List<DiagEntryBean> dataList = new ArrayList<>();
  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  DiagEntryListAdapter adapter;
  @BindView(R.id.iv_check)
  ImageView iv_check;
  /**
   * True only while every entry is checked; kept in step by isSelectAll and the header click, and
   * read by saveDiagEntry to pick the all-systems code.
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
    // Flips the tapped row, redraws only that row, then recomputes the header icon, since one row
    // can complete or break the full selection.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      DiagEntryBean data = (DiagEntryBean) this.adapter.getData().get(position);
      data.setCheck(!data.isCheck());
      this.adapter.notifyItemChanged(position);
      isSelectAll();
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    titleBar.setLeftOnViewClickListener(() -> {
      finish();
    });
    titleBar.setTitle("系统掩码列表");
    setStatusBar(findViewById(R.id.tb_top_view));
    titleBar.getRightText().setText("保存");
    // Does nothing while the list is empty; otherwise it saves, shows a toast and closes.
    titleBar.getRightLinear().setOnClickListener(v -> {
      if (adapter.getItemCount() > 0) {
        saveDiagEntry();
        TToast.shortToast(mContext, "保存成功");
        finish();
      }
    });
  }

  /**
   * With every entry checked it stores the predefined all-systems code, the same constant initData
   * uses as its default, instead of a sum. Otherwise it adds the codes of the checked entries, so
   * codes 1 and 4 give 5, and stores the low 64 bits through longValue. With nothing checked it
   * stores 0, which later loads as every entry unchecked.
   */
  private void saveDiagEntry() {
    if (isAllCheck) {
      LLogNoWrite
          .w("bcf", TAG + "--保存的系统全选value=" + DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode());
      PreUtil.getInstance(mContext)
          .put("diag_entry_SYSTEM_type_value_userid_" + LMS.getInstance().getDorritroId(),
              DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode());
    } else {
      BigInteger value = BigInteger.ZERO;
      for (DiagEntryBean diagEntryBean : dataList) {
        if (diagEntryBean.isCheck()) {
          value = value.add(diagEntryBean.getCode());
        }
      }
      LLogNoWrite.w("bcf", TAG + "--保存的系统value=" + value);
      PreUtil.getInstance(mContext)
          .put("diag_entry_SYSTEM_type_value_userid_" + LMS.getInstance().getDorritroId(),
              value.longValue());
    }
  }

  @Override
  protected void initData() {
    super.initData();
    // Without a saved value the all-systems code serves as the default mask.
    long value = PreUtil.getInstance(mContext)
        .get("diag_entry_SYSTEM_type_value_userid_" + LMS.getInstance().getDorritroId(),
            DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode());
    LLogNoWrite.w("bcf", TAG + "--保存的系统value=" + value);
    // An entry starts checked when its code shares a bit with the mask. With code 4 and mask 6, 4
    // & 6 = 4, which is >= 1, so it is checked; with mask 3 the AND is 0, so it is not.
    dataList.add(new DiagEntryBean("动力系统类", BigInteger.valueOf(DiagMenuMask.DMM_ECM_CLASS.getCode()),
        (DiagMenuMask.DMM_ECM_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("传动系列类", BigInteger.valueOf(DiagMenuMask.DMM_TCM_CLASS.getCode()),
        (DiagMenuMask.DMM_TCM_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("制动系统类", BigInteger.valueOf(DiagMenuMask.DMM_ABS_CLASS.getCode()),
        (DiagMenuMask.DMM_ABS_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("安全防御类", BigInteger.valueOf(DiagMenuMask.DMM_SRS_CLASS.getCode()),
        (DiagMenuMask.DMM_SRS_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("空调系列类", BigInteger.valueOf(DiagMenuMask.DMM_HVAC_CLASS.getCode()),
        (DiagMenuMask.DMM_HVAC_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("ADAS系列类", BigInteger.valueOf(DiagMenuMask.DMM_ADAS_CLASS.getCode()),
        (DiagMenuMask.DMM_ADAS_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("安全防盗类", BigInteger.valueOf(DiagMenuMask.DMM_IMMO_CLASS.getCode()),
        (DiagMenuMask.DMM_IMMO_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("电池系统类", BigInteger.valueOf(DiagMenuMask.DMM_BMS_CLASS.getCode()),
        (DiagMenuMask.DMM_BMS_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("转向系统类", BigInteger.valueOf(DiagMenuMask.DMM_EPS_CLASS.getCode()),
        (DiagMenuMask.DMM_EPS_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("灯光系统类", BigInteger.valueOf(DiagMenuMask.DMM_LED_CLASS.getCode()),
        (DiagMenuMask.DMM_LED_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("仪表系统类", BigInteger.valueOf(DiagMenuMask.DMM_IC_CLASS.getCode()),
        (DiagMenuMask.DMM_IC_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("信息娱乐类", BigInteger.valueOf(DiagMenuMask.DMM_INFORMA_CLASS.getCode()),
        (DiagMenuMask.DMM_INFORMA_CLASS.getCode() & value) >= 1L));
    dataList.add(new DiagEntryBean("车身控制类", BigInteger.valueOf(DiagMenuMask.DMM_BCM_CLASS.getCode()),
        (DiagMenuMask.DMM_BCM_CLASS.getCode() & value) >= 1L));
    // Uses the adapter, so this must run after initView has created it; isSelectAll then syncs the
    // header icon with the decoded state.
    adapter.notifyDataSetChanged();
    isSelectAll();
  }

  /**
   * Compares the checked count in dataList with the adapter's item count; when both are 0,
   * isAllCheck becomes true.
   */
  private void isSelectAll() {
    int checkedCount = 0;
    for (DiagEntryBean diagEntryBean : dataList) {
      if (diagEntryBean.isCheck()) {
        checkedCount++;
      }
    }
    if (checkedCount == adapter.getItemCount()) {
      isAllCheck = true;
      iv_check.setImageResource(R.mipmap.ic_check);
    } else {
      isAllCheck = false;
      iv_check.setImageResource(R.mipmap.ic_uncheck);
    }
  }

  @OnClick({
      R.id.iv_check,
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_check:
        // The toggle starts from isAllCheck, so with a partial selection (flag false) a tap checks
        // every entry instead of clearing them.
        isAllCheck = !isAllCheck;
        for (DiagEntryBean diagEntryBean : dataList) {
          diagEntryBean.setCheck(isAllCheck);
        }
        adapter.notifyDataSetChanged();
        iv_check.setImageResource(isAllCheck ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        break;
      default:
        break;
    }
  }

}
