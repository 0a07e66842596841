/*
 * Shows a list of selectable options, each a text label with a checked or unchecked icon on its
 * right chosen by the item's isCheck flag. A row tap hands the item and its current position to
 * the OnItemClickListener. The adapter never changes the check state itself, so a new icon shows
 * only after the data is updated and the row is rebound.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeebBackPopBean;

import java.util.List;

public class FeedBackPopAdapter extends BaseQuickAdapter<FeebBackPopBean.DataBean, FeedBackPopAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FeebBackPopBean.DataBean dataBean, int position);
    }

    public FeedBackPopAdapter(List<FeebBackPopBean.DataBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_pop, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, FeebBackPopBean.DataBean item) {
        helper.tv_value.setText(item.getName());
        setRightDrawable(helper.tv_value, item.isCheck() ? R.mipmap.fb_checked : R.mipmap.fb_unchecked);

        // The listener is invoked directly, so the constructor needs a non-null one.
        // getLayoutPosition gives the row's index at tap time.
        helper.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(item, helper.getLayoutPosition());
        });
    }


    public class ViewHolder extends BaseViewHolder {
        TextView tv_value;

        public ViewHolder(View view) {
            super(view);
            tv_value = view.findViewById(R.id.tv_value);
        }
    }

    /**
     * 针对复选框选中状态的右侧图标设置
     *
     * @param tv   目标控件
     * @param type 图标资源 id
     */
    private void setRightDrawable(TextView tv, int type) {
        Drawable drawableType = ContextCompat.getDrawable(getContext(), type);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
        // drawable's minimum size first; without them the icon would not appear.
        drawableType.setBounds(0, 0, drawableType.getMinimumWidth(), drawableType.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawableType, null);// 设置到控件中
    }
}
