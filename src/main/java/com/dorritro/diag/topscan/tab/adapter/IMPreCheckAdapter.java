/*
 * Shows emission pre-check results, one row per item with its name, a status icon and a divider.
 * Each value maps to an icon and a status text, and name plus status become a single spoken
 * description on the row, with the icon, text and divider themselves left out of accessibility.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.IMPreCheckBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class IMPreCheckAdapter extends BaseQuickAdapter<IMPreCheckBean, IMPreCheckAdapter.ViewHolder> {

    private static final String TAG = "IMPreCheckAdapter";

    public IMPreCheckAdapter(List<IMPreCheckBean> list) {
        super(R.layout.item_im_pre_check, list);
    }

    @Override
    protected void convert(ViewHolder holder, IMPreCheckBean item) {

        int position = getItemPosition(item);
        LLogNoWrite.w("bcf","IMPreCheckAdapter--convert--position="+position);
        // A null name is shown and announced as empty.
        String name = item.getName() != null ? item.getName() : "";
        holder.tv_content.setText(name);
        String stateText;
        // Value 1 means ready and 2 means not ready; any other value, including 0, is shown as not
        // applicable.
        if (item.getValue() == 1) {
            holder.iv_img.setImageResource(R.mipmap.im_icon_pass);
            stateText = holder.tv_content.getContext().getString(R.string.emission_pre_check_ready);
        } else if (item.getValue() == 2) {
            holder.iv_img.setImageResource(R.mipmap.im_icon_notpass);
            stateText = holder.tv_content.getContext().getString(R.string.emission_pre_check_not_ready);
        } else {
            holder.iv_img.setImageResource(R.mipmap.im_icon_no);
            stateText = holder.tv_content.getContext().getString(R.string.annual_check_inapplicability);
        }
        String contentDescription = name + "，" + stateText;
        // The helper is called only when the text differs from what the row already holds, so
        // rebinding an unchanged row leaves its description alone.
        if (!TextUtils.equals(holder.itemView.getContentDescription(),contentDescription)){
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, contentDescription);
        }
        // Rows take neither keyboard nor touch focus; they only display results.
        holder.itemView.setFocusable(false);
        holder.itemView.setFocusableInTouchMode(false);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.iv_img);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tv_content);
        AccessibilityUtils.INSTANCE.setDividerAccessibility(holder.view_line);
        // Shown first because a recycled holder may come from the last row, where it was hidden;
        // then the last row hides it again, e.g. with 4 items position 3 gives 3 + 1 = 4, and
        // INVISIBLE keeps the row height.
        holder.view_line.setVisibility(View.VISIBLE);
        if (position + 1 == getItemCount()) {
            holder.view_line.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_content;
        ImageView iv_img;
        View itemView;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_img = itemView.findViewById(R.id.iv_img);
            view_line = itemView.findViewById(R.id.view_line);
        }

    }
}
