/*
 * Lists VCI device records and highlights the one whose serial number matches the current TDarts
 * SN, which is read from DBUtils when the adapter is created. Each row shows the model and SN,
 * with an icon that copies the SN to the clipboard. The last row shows a bottom divider and, when
 * isTrans is set, a bottom action that passes its record to moveListener. dealBindVci switches the
 * current device: it stores the new SN, posts a change event only when the SN differs, and redraws
 * all rows.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TDartsManagerAdapter extends BaseQuickAdapter<VciBean.DataBean.RecordsBean, TDartsManagerAdapter.ViewHolder> {

  String TAG = "TDartsManagerAdapter";
  /**
   * The stored SN is read once, at construction; later changes come through setTdartSn.
   */
  String tdartSn = DBUtils.getTdartsSn();
  OnItemClickListener onItemClickListener;
  boolean isTrans;

  public TDartsManagerAdapter(List<VciBean.DataBean.RecordsBean> data, boolean isTrans, OnItemClickListener onItemClickListener) {
    super(R.layout.item_tdarts_manager, data);
    this.isTrans = isTrans;
    this.onItemClickListener = onItemClickListener;
  }

  public void setTdartSn(String tdartSn) {
    LLogNoWrite.w("bcf", TAG + "--切换TDartsVCI setTdartSn--tdartSn="+tdartSn);
    this.tdartSn = tdartSn;
  }

  @Override
  protected void convert(ViewHolder holder, VciBean.DataBean.RecordsBean item) {
    holder.tv_device_name.setText(item.getProductModel());
    holder.tv_device_value.setText("SN: " + item.getSn());
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, item.getProductModel() + "SN: " + item.getSn());
    holder.iv_copy.setOnClickListener(view -> {
      ClipboardUtils.copyText(item.getSn());
      TToast.shortToast(getContext(), R.string.copy_success);
    });

    // Only the row matching the current SN gets the selected background. Every other row is set
    // back to the normal one, which matters for recycled rows.
    holder.itemView.setBackgroundResource(
        item.getSn().equals(tdartSn) ? R.drawable.shape_vci_manager_selected_bg : R.drawable.shape_vci_manager_normal_bg);

    // The position is looked up from the item. With 3 records, only the one at index 2 (3 - 1)
    // shows the divider and, when isTrans is set, the bottom action.
    holder.view_bottom_divider.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    if (isTrans) {
      holder.linear_bottom.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    } else {
      holder.linear_bottom.setVisibility(View.GONE);
    }
    holder.linear_bottom.setOnClickListener(view -> {
      if (onItemClickListener != null) {
        onItemClickListener.moveListener(item);
      }
    });

  }

  public void dealBindVci(VciBean.DataBean.RecordsBean item) {
    LLogNoWrite.w("bcf", TAG + "--dealBindVci--切换TDartsVCI--TdartSn--" + item.getSn());
    // The stored SN is read before it is overwritten, so the comparison below sees the old value.
    // The event is posted only for a real switch, but every row is redrawn either way so the
    // highlight moves.
    String tdartsSn = DBUtils.getTdartsSn();
    setTdartSn(item.getSn());
    DBUtils.setTDartSn(item.getSn());
    if (!tdartsSn.equals(item.getSn())) {
      EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_TDARTS_VCI));
    }
    notifyDataSetChanged();
  }

  public class ViewHolder extends BaseViewHolder {

    ConstraintLayout itemView;
    TextView tv_device_name, tv_device_value;
    ImageView iv_copy;
    View view_bottom_divider;
    LinearLayout linear_bottom;

    public ViewHolder(View view) {
      super(view);
      itemView = view.findViewById(R.id.csl_parent_t_darts);
      tv_device_name = view.findViewById(R.id.tv_device_name);
      tv_device_value = view.findViewById(R.id.tv_device_value);
      iv_copy = view.findViewById(R.id.iv_copy);
      view_bottom_divider = view.findViewById(R.id.view_bottom_divider);
      linear_bottom = view.findViewById(R.id.linear_bottom);
    }
  }

  public interface OnItemClickListener {

    void moveListener(VciBean.DataBean.RecordsBean data);

  }

}
