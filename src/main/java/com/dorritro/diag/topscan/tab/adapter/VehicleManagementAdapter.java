/*
 * Lists vehicle software entries with name, version, file size and a check icon. The checked state
 * lives in each item's check flag, and convert draws the icon and the accessibility state from it.
 * The two-argument constructor makes the check icon toggle that flag and then report back to the
 * host.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class VehicleManagementAdapter extends BaseQuickAdapter<VehicleInfoBean, VehicleManagementAdapter.ViewHolder> {

    /**
     * With this constructor no tap handling is wired, so check state changes only through the
     * data.
     */
    public VehicleManagementAdapter(List<VehicleInfoBean> data) {
        super(R.layout.item_vehicle_management,data);
    }

    /**
     * Here the adapter toggles a row's check itself when its check icon is tapped, then tells the
     * listener so the host can recount the selection.
     */
    public VehicleManagementAdapter(List<VehicleInfoBean> data, INumListener iNumListener) {
        this(data);
        // Registering the icon id is what makes the child-click listener fire for it.
        addChildClickViewIds(R.id.iv_check);
        setOnItemChildClickListener((adapter, view, position) -> {
            // The flag is toggled before the listener runs, so a count taken in selectAllCalcCount
            // already includes this tap.
            VehicleInfoBean bean = getData().get(position);
            bean.setCheck(!bean.isCheck());
            notifyItemChanged(position);
            if (iNumListener != null) {
                iNumListener.selectAllCalcCount();
            }
        });
    }

    public interface INumListener {
        void selectAllCalcCount();
    }

    @Override
    protected void convert(ViewHolder holder, VehicleInfoBean item) {
        holder.tv_brand.setText(item.getServerName());
        holder.tv_version.setText(item.getVersion());
        holder.iv_check.setImageResource(item.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        holder.tv_size.setText(item.getFileSize());

        //  无障碍
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.itemView, item.getServerName(), item.isCheck());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.iv_check, item.getServerName(), item.isCheck());
    }

    public class ViewHolder extends BaseViewHolder {

        View itemView;
        ImageView iv_check;
        TextView tv_brand;
        TextView tv_version;
        TextView tv_size;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView=itemView;
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            tv_version = itemView.findViewById(R.id.tv_version);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }
}
