/*
 * Shows one card for each transfer result. Each result's code chooses the card's colours, icon,
 * title and reason text. The result's own list of devices is shown inside the card by a
 * non-scrolling TransferDeviceResultChildAdapter. Error styling is applied first, and only the
 * success branch replaces it, so every other code keeps the red card and only its texts differ.
 * The accessibility descriptions for the title and reason are read back from the views after the
 * branches run, so they always match what is shown.
 */
package com.dorritro.diag.topscan.tab.me.trans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.trans.bean.TransferResultBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class TransferDeviceResultAdapter extends BaseQuickAdapter<TransferResultBean.DataDTO, TransferDeviceResultAdapter.ViewHolder> {

    String TAG = "TransferDeviceResultAdapter";

    public TransferDeviceResultAdapter(List<TransferResultBean.DataDTO> dataBeanList) {
        super(R.layout.item_transfer_device_result, dataBeanList);
    }


    @Override
    protected void convert(ViewHolder holder, TransferResultBean.DataDTO item) {
        // The red background, error icon and red title colour are set on every bind before the
        // code is checked. A recycled holder that last showed a success card would otherwise keep
        // its green styling for a failed result.
        holder.cons.setBackgroundResource(R.drawable.shape_transfer_result_error_radius_5_gradient_bg);
        holder.iv_result.setImageResource(R.mipmap.trans_result_error);
        holder.tv_result.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F22222));

        // Code 2000 is the only value that replaces the error styling, and it sets the success
        // background, icon, title colour and texts.
        if (item.getCode() == 2000) {
            holder.cons.setBackgroundResource(R.drawable.shape_transfer_result_success_radius_5_gradient_bg);
            holder.iv_result.setImageResource(R.mipmap.trans_result_success);
            holder.tv_result.setText(R.string.transfer_device_success);
            holder.tv_result.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0cc312));
            String tip1 = getContext().getString(R.string.transfer_device_success_tip1).replace("TopScan", "TopScan");
            // The success reason is two strings joined by a line break, shown as two lines in
            // tv_reason.
            holder.tv_reason.setText(tip1 + "\n" + getContext().getString(R.string.transfer_device_success_tip2));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cons, getContext().getString(R.string.transfer_device_success));
        } else if (item.getCode() == 60117) {
            holder.tv_result.setText(R.string.transfer_device_abnormal);
            holder.tv_reason.setText(getContext().getString(R.string.transfer_device_abnormal_tip1));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cons, getContext().getString(R.string.transfer_device_abnormal));
        } else if (item.getCode() == 60133) {
            holder.tv_result.setText(R.string.transfer_device_subcribe);
            holder.tv_reason.setText(getContext().getString(R.string.transfer_device_subcribe_tip1));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cons, getContext().getString(R.string.transfer_device_subcribe));
        } else {
            holder.tv_result.setText(R.string.transfer_device_faild);
            holder.tv_reason.setText(getContext().getString(R.string.transfer_device_faild_tip1));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cons, getContext().getString(R.string.transfer_device_faild));
        }

        // Reading the text back from the views means one statement covers all four branches.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.tv_result, holder.tv_result.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.tv_reason, holder.tv_reason.getText().toString());

        // A new layout manager with vertical scrolling turned off is set on each bind. The inner
        // list therefore never scrolls by itself inside the outer list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter is built on each bind from this result's getListData(), so the inner
        // rows always belong to the current card.
        TransferDeviceResultChildAdapter resultChildAdapter = new TransferDeviceResultChildAdapter(item.getListData());
        holder.recyclerView.setAdapter(resultChildAdapter);
    }

    /**
     * Holds the card's views, looked up once when the holder is created and reused across binds.
     */
    public class ViewHolder extends BaseViewHolder {

        View itemView;
        ConstraintLayout cons;
        ImageView iv_result;
        TextView tv_result;
        TextView tv_reason;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cons = itemView.findViewById(R.id.cons);
            iv_result = itemView.findViewById(R.id.iv_result);
            tv_result = itemView.findViewById(R.id.tv_result);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
