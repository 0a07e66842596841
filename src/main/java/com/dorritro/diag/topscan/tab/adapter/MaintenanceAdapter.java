/*
 * Shows at most the first four FunctionBeans as icon-and-name tiles, each a quarter of the screen
 * width less the side margins, and passes a tapped tile's bean to the listener. The ViewHolder
 * constructor replaces each inflated tile's layout params, so sizing is fixed before any bind.
 * onBindView fills in the icon, the name and the two accessibility texts.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class MaintenanceAdapter extends RecyclerView.Adapter {
    private List<FunctionBean> dataList;
    private OnItemClickListener onItemClickListener;

    public MaintenanceAdapter(List<FunctionBean> dataList, OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FunctionBean functionBean = dataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reset on each bind, so a recycled holder always starts with a transparent icon
        // background.
        viewHolder.linear_icon.setBackgroundResource(R.color.transparent);
        viewHolder.ivMaintenanceIcon.setImageResource(functionBean.getImgRes());
        viewHolder.tvMaintenanceContent.setText(functionBean.getName());
        // The name view's content description is the function's description. The whole tile's
        // accessibility text, set below, is the name.
        viewHolder.tvMaintenanceContent.setContentDescription(functionBean.getDescription());

        viewHolder.root.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(functionBean);
            }
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView, functionBean.getName());
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: with six entries only indices 0 to 3 are bound, and with fewer
        // than four the list size is used as is.
        if (dataList.size() > 4) {
            return 4;
        }
        return dataList.size();
    }


    public interface OnItemClickListener {
        void onItemClickListener(FunctionBean functionBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_icon;
        ImageView ivMaintenanceIcon;
        TextView tvMaintenanceContent;
        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Applied once per holder at creation, so a recycled tile keeps the same width.
            updateLayoutParams(itemView);
            this.root = itemView;
            linear_icon = this.root.findViewById(R.id.linear_icon);
            ivMaintenanceIcon = this.root.findViewById(R.id.iv_maintenance_icon);
            tvMaintenanceContent = this.root.findViewById(R.id.tv_maintenance_content);
        }
    }

    private static void updateLayoutParams(View itemView) {
        // Screen width less 40 dp of margins, split four ways. For example, a 1080 px screen at
        // density 3 loses 120 px, giving 240 px per tile. The height wraps the content.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20 * 2)) / 4;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    private static void updateLinearParams(LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20 * 5)) / 4,
                (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20 * 5)) / 4
        );
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
    }
}
