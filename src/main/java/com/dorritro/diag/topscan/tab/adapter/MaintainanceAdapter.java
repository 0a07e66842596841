/*
 * Lists maintenance functions with an icon, a title and a collapsible description, and reports
 * taps on a row or on its description to the listener with that row's FunctionBean. The
 * description view is configured in a runnable posted to it, so its measured width is known. Its
 * "more" callback opens a dialog with the full description. The adapter-wide isClickMore flag
 * links the two: the "more" callback sets it, and the next description click clears it instead of
 * reporting a tap. Each row's accessibility text joins the name, the description, the list
 * position and an action hint.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.StringSplitUtils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;

import java.util.List;

public class MaintainanceAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount and the last-row divider check read its current
     * size.
     */
    private List<FunctionBean> dataList;

    private OnItemClickListener onItemClickListener;

    /**
     * 标记已点击展开更多，忽略随后的内容点击
     */
    boolean isClickMore = false;

    public MaintainanceAdapter(List<FunctionBean> dataList, OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintainance_details, parent, false);
        return new MaintainanceAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FunctionBean functionBean = dataList.get(position);
        viewHolder.iv_img.setImageResource(functionBean.getImgRes());
        viewHolder.tv_title.setText(functionBean.getName());


        // Both the whole row and the description report the same FunctionBean. The description has
        // its own listener, which checks isClickMore first.
        viewHolder.root.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(functionBean);
            }
        });
        viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag belongs to the adapter, not to a row. A "more" tap on any row makes the
                // next description click on any row be swallowed once, and that click resets the
                // flag.
                if (isClickMore) {
                    isClickMore = false;
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(functionBean);
                        isClickMore = false;
                    }
                }
            }
        });
        try {
            // Deferred with post so the width is read from the laid-out view. The setText call
            // below runs first, before this runnable.
            viewHolder.tv_content.post(() -> {
                int mTextViewWidth = (int) (viewHolder.tv_content.getMeasuredWidth()); //获取控件的宽度
                viewHolder.tv_content.initWidth(mTextViewWidth);
                viewHolder.tv_content.setMaxLines(2); //设置收起的时候展示的行数
                viewHolder.tv_content.setAppendText(true);
                viewHolder.tv_content.setIsAppendEllipsis(false);
                viewHolder.tv_content.setOpenString(viewHolder.tv_content.getContext().getString(R.string.upgrade_more));
                viewHolder.tv_content.setIsSetUnderline(true);
                viewHolder.tv_content.setCloseText(functionBean.getDescription());
                // Runs when the "more" text is tapped. It sets isClickMore so the description
                // click that follows does not also open the item, then shows the full description
                // in a dialog with only a confirm button.
                viewHolder.tv_content.setCallBackListener(() -> {
                    isClickMore = true;
                    ClassicDialog mDialog = new ClassicDialog(viewHolder.tv_content.getContext());
                    mDialog.setTitile(functionBean.getName());
                    // Only the function whose name matches the stop-start string, ignoring case,
                    // shows its description unchanged. Every other description goes through
                    // StringSplitUtils.getSplitContent first.
                    if (viewHolder.root.getContext().getString(R.string.maintance_function_stop_start).equalsIgnoreCase(functionBean.getName())) {
                        mDialog.setContentText(functionBean.getDescription(), Gravity.LEFT);
                    } else {
                        mDialog.setContentText(StringSplitUtils.getSplitContent(functionBean.getDescription()), Gravity.LEFT);
                    }
                    mDialog.setRightTxt(R.string.app_confirm, null);
                    mDialog.show();
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.tv_content.setText(functionBean.getDescription());

        // Builds the spoken text: a null name becomes empty, and the description is appended only
        // when non-empty. The one-based position and the action hint follow. For example, name Oil
        // with an empty description at position 0 of 3 yields Oil, then the position string
        // formatted with 1 and 3, then the action string, joined by period-space.
        String accessibilityDescription = functionBean.getName() == null ? "" : functionBean.getName();
        StringBuilder stringBuilder = new StringBuilder(accessibilityDescription);
        String contentDescription = functionBean.getDescription();
        if (!TextUtils.isEmpty(contentDescription)) {
            stringBuilder
                    .append(". ")
                    .append(contentDescription);
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView,
                stringBuilder.append(". ")
                        .append(viewHolder.itemView.getContext().getString(R.string.accessibility_list_position,
                                position + 1,
                                dataList.size()))
                        .append(". ")
                        .append(viewHolder.itemView.getContext().getString(R.string.accessibility_maintenance_item_action))
                        .toString());

        // Set both ways on every bind so a recycled holder does not keep the divider; only the
        // final row shows it.
        viewHolder.view_bottom_divider.setVisibility(position == dataList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public interface OnItemClickListener {
        void onItemClickListener(FunctionBean functionBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        ExpandTextView tv_content;
        View view_bottom_divider;

        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            iv_img = this.root.findViewById(R.id.iv_img);
            tv_title = this.root.findViewById(R.id.tv_title);
            tv_content = this.root.findViewById(R.id.tv_content);
            view_bottom_divider = this.root.findViewById(R.id.view_bottom_divider);
        }
    }
}
