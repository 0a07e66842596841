/*
 * Shows a list of manual titles, each with an icon chosen by its row position and a spoken
 * description built from a fixed heading followed by the title.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class UserManualAdapter extends BaseQuickAdapter<String, UserManualAdapter.ViewHolder> {

    public UserManualAdapter(List<String> data) {
        super(R.layout.item_user_manual,data);
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        holder.tv_content.setText(item);
        // The icon depends on the item's index in the data list: index 0 gets the car icon and any
        // other index gets the motorcycle icon.
        holder.ivIcon.setImageResource(getItemPosition(item) == 0 ? R.mipmap.manual_car : R.mipmap.manual_moto);

        // For example, heading "User manual" and title "Car" give "User manual，Car".
        String accessibilityDesc = getContext().getString(R.string.tab_me_user_manual) + "，" + item;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, accessibilityDesc);
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Holds the same view that is passed to super, so either itemView reads the same row root.
         */
        View itemView;
        TextView tv_content;
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView=itemView;

            tv_content = itemView.findViewById(R.id.tv_content);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
