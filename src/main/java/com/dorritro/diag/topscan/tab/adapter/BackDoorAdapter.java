/*
 * Renders a list of BackDoorBean rows with BaseQuickAdapter, inflating each row from
 * item_back_door. convert first hides the switch icon, description and edit field, then shows each
 * one according to the bean's switchType and serialNumber. It also sets accessibility descriptions
 * from the bean's name and switch state.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.BackDoorBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class BackDoorAdapter extends BaseQuickAdapter<BackDoorBean, BackDoorAdapter.ViewHolder> {
    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv_content;
        LinearLayout linear_right;
        ImageView iv_switch;
        TextView tv_des;
        EditText et_content;
        public ViewHolder(View view) {
            super(view);
            // Kept so convert can reach a Context for string lookups.
            itemView = view;
            tv_content = view.findViewById(R.id.tv_content);
            linear_right = view.findViewById(R.id.linear_right);
            iv_switch = view.findViewById(R.id.iv_switch);
            tv_des = view.findViewById(R.id.tv_des);
            et_content = view.findViewById(R.id.et_content);
        }
    }

    public BackDoorAdapter(List<BackDoorBean> list) {
        super(R.layout.item_back_door, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BackDoorBean item) {
        viewHolder.tv_content.setText(item.getName());
        // Reset first because holders are recycled; without it, a row could keep the switch or
        // edit field shown for a previous item.
        viewHolder.iv_switch.setVisibility(View.GONE);
        viewHolder.tv_des.setVisibility(View.GONE);
        viewHolder.et_content.setVisibility(View.GONE);

        //设置无障碍
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.tv_content,item.getName());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.linear_right,item.getName());

        // switchType 0 shows the switch icon with a spoken open or closed description, and 1 shows
        // the description text. Any other value leaves both hidden.
        if (item.getSwitchType() == 0) {
            viewHolder.iv_switch.setVisibility(View.VISIBLE);
            viewHolder.iv_switch.setImageResource(item.isSwitch() ? R.mipmap.msg_switch_off : R.mipmap.msg_switch_on);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.iv_switch,item.isSwitch() ? viewHolder.itemView.getContext().getString(R.string.accessibility_have_open):viewHolder.itemView.getContext().getString(R.string.accessibility_have_close));

        } else if (item.getSwitchType() == 1) {
            viewHolder.tv_des.setVisibility(View.VISIBLE);
        }

        // Serial number 59 pre-fills the edit field with the bean's value, so a value of 3 shows
        // "3"; 53 shows the field empty. These checks are independent of switchType, so one row
        // can show an edit field together with a switch or a description.
        if (item.getSerialNumber() == 59) {
            viewHolder.et_content.setText(String.valueOf(item.getValue()));
            viewHolder.et_content.setVisibility(View.VISIBLE);
            //设置无障碍
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.et_content,item.getName());
        } else if (item.getSerialNumber() == 53) {
            viewHolder.et_content.setText("");
            viewHolder.et_content.setVisibility(View.VISIBLE);
            //设置无障碍
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.et_content,item.getName());
        }
    }
}
