/*
 * Lists brands from the user's device check, showing each brand name and a status label that
 * appears only when isSale is 1. Each row gets one composed spoken description while its two text
 * views are marked decorative, so screen readers announce each row once.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.CheckUserDeviceBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class FreeSoftListAdapter extends BaseQuickAdapter<CheckUserDeviceBean.DataBean.BrandListBean, FreeSoftListAdapter.ViewHolder> {

    ItemClickListener itemClickListener;

    public FreeSoftListAdapter(List<CheckUserDeviceBean.DataBean.BrandListBean> list, ItemClickListener itemClickListener) {
        super(R.layout.item_free_soft_list, list);

        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, CheckUserDeviceBean.DataBean.BrandListBean item) {

        holder.tv_content.setText(item.getBrandName());
        // An isSale of 1 shows the status label and any other value hides it, so recycled rows
        // never keep a stale label.
        holder.tv_status.setVisibility(item.getIsSale() == 1 ? View.VISIBLE : View.GONE);
        Context context = holder.itemView.getContext();
        // A null or empty name is announced as the no-data string, though the on-screen text is
        // set from the raw name.
        String itemName = item.getBrandName() == null ? "" : item.getBrandName();
        StringBuilder contentDescription = new StringBuilder(TextUtils.isEmpty(itemName) ? context.getString(R.string.accessibility_no_data) : itemName);
        if (item.getIsSale() == 1) {
            contentDescription.append(", ").append(context.getString(R.string.purchased));
        }
        // Position text is added only when the item is found in the data; e.g. the third of 5
        // brands adds the list-position string with 3 and 5, so a purchased brand reads name,
        // purchased, position, then the action hint.
        int position = getItemPosition(item);
        int itemCount = getData().size();
        if (position >= 0 && itemCount > 0) {
            contentDescription.append(". ").append(context.getString(R.string.accessibility_list_position, position + 1, itemCount));
        }
        contentDescription.append(". ").append(context.getString(R.string.accessibility_free_soft_brand_action));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, contentDescription.toString());
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tv_content);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tv_status);


    }

    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv_content;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface ItemClickListener {
        void itemListener(CheckUserDeviceBean.DataBean.BrandListBean item);
    }
}
