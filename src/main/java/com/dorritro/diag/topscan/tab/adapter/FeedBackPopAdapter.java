/*
 * Binds feedback options into item_feedback_pop rows: each row shows the option name and a
 * right-hand checked or unchecked icon chosen from the bean's isCheck flag. The check state lives
 * only in the beans, so a change appears once the bean is updated and the row is rebound.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FeebBackPopBean;

import java.util.List;

/**
 * desc :  反馈选项列表数据适配器
 **/
public class FeedBackPopAdapter extends BaseQuickAdapter<FeebBackPopBean.DataBean, FeedBackPopAdapter.ViewHolder> {

    public FeedBackPopAdapter(List<FeebBackPopBean.DataBean> data) {
        super(R.layout.item_feedback_pop, data);
    }

    @Override
    protected void convert(ViewHolder holder, FeebBackPopBean.DataBean dataBean) {
        holder.tv_value.setText(dataBean.getName());
        setRightDrawable(holder.tv_value, dataBean.isCheck() ? R.mipmap.fb_checked : R.mipmap.fb_unchecked);
    }

    /**
     * 设置右侧勾选图片
     *
     * @param tv_value
     * @param rightDrawable
     */
    private void setRightDrawable(TextView tv_value, int rightDrawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size; a drawable without bounds has zero size and would not appear. If the
        // lookup returns null, the right drawable is cleared.
        Drawable right = ContextCompat.getDrawable(getContext(), rightDrawable);
        if (right != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        tv_value.setCompoundDrawables(null, null, right, null);
    }


    public class ViewHolder extends BaseViewHolder {
        TextView tv_value;

        /**
         * Caches the name TextView once per holder for reuse on rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
}
