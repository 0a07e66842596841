/*
 * Lists FAQ question strings, one per row, each passed through the shared getReplaceString helper
 * before display.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class FaqAdapter extends BaseQuickAdapter<String, FaqAdapter.ViewHolder> {

    private String replaceString = Utils.getApp().getString(R.string.faq_question_three);

    public FaqAdapter(List<String> datas) {
        super(R.layout.item_faq, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        holder.tv_content.setText(com.dorritro.diag.topscan.utils.Utils.getReplaceString("TopScan", item));
        // The row's index is found by looking the item up in the data; only the last row hides its
        // bottom divider, so with 4 questions index 3 shows none while 0 to 2 keep theirs.
        if (getItemPosition(item) == getData().size() - 1) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        // The spoken description uses the raw item, not the replaced text shown on screen.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, item);
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_content;
        View viewBottom, itemView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            tv_content = itemView.findViewById(R.id.tv_content);
            viewBottom = itemView.findViewById(R.id.view_bottom);
        }

    }

}
