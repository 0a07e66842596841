/*
 * Lists saved data-stream files with an edit mode for choosing several at once. setIsEdit flips
 * one adapter-wide flag and rebinds every row. In edit mode each row shows its check icon in place
 * of the left marker. Selection state is read from each FileInfoBean and reported as a toggle for
 * accessibility.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class DataStreamAdapter extends BaseQuickAdapter<FileInfoBean, DataStreamAdapter.ViewHolder> {


    /**
     * Shared by every row. It changes only through setIsEdit, which also forces a rebind.
     */
    private boolean isEidt = false;

    public DataStreamAdapter(List<FileInfoBean> datas) {
        super(R.layout.item_data_stream, datas);
    }

    public void setIsEdit(boolean isEidt) {
        this.isEidt = isEidt;
        // Rebinds all rows, because the flag changes the layout of every visible item, not just
        // one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, FileInfoBean item) {
        holder.iv_check.setVisibility(isEidt ? View.VISIBLE : View.GONE);
        holder.view_left.setVisibility(isEidt ? View.GONE : View.VISIBLE);
        // The check icon is set even outside edit mode, so it is already correct when edit mode
        // makes it visible.
        holder.iv_check.setImageResource(item.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        holder.tv_content.setText(item.getName());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.itemView, item.getName(), item.isCheck());
        if (isEidt) {
            // The check icon gets its own toggle description only while it is visible in edit
            // mode; the row always carries one.
            AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.iv_check, item.getName(), item.isCheck());
        }
    }


    public boolean getIsEidt() {
        return isEidt;
    }

    public class ViewHolder extends BaseViewHolder {
        View itemView;
        ImageView iv_check;
        TextView tv_content;
        View view_left;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iv_check = itemView.findViewById(R.id.iv_check);
            this.view_left = itemView.findViewById(R.id.view_left);
            this.tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
