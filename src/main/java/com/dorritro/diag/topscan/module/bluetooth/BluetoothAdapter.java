/*
 * Shows Bluetooth device entries in a RecyclerView, one row per BluetoothBean, each with the
 * device name and a connected or not-connected status. setData swaps in the backing list and
 * forces a full rebind. onBindViewHolder then reads each bean by position, labels and colors its
 * status from the bean's rssi, and routes a row click to the listener given at construction. Each
 * row reaches accessibility services as one focusable element whose description joins the name and
 * the status, while its two text views are hidden from them.
 */
package com.dorritro.diag.topscan.module.bluetooth;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothAdapter extends RecyclerView.Adapter<BluetoothAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. After setData
     * it is the caller's list itself.
     */
    private List<BluetoothBean> mValues = new ArrayList<>();

    /**
     * May be null; the row click handler checks it before each call.
     */
    private OnItemClickListener onItemClickListener;

    public BluetoothAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list as the backing list instead of copying it. The list passed on the
     * previous call is emptied first when a different list is passed, so a caller must not keep
     * using it.
     */
    public void setData(List<BluetoothBean> data) {
        if (mValues != data) {
            mValues.clear();
        }
        mValues = data;
        // Rebinds every visible row, since no diff between the old and new list is computed.
        notifyDataSetChanged();
        LLog.w("bcf", "Bluetooth2Activity--集合数据" + GsonUtils.toJson(data));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bean is stored on the holder so the click handler reports the bean bound to this
        // row.
        holder.mItem = mValues.get(position);

        String itemName = holder.mItem.getName();
        holder.mName.setText(itemName);

        // rssi 999 marks the currently connected device
        String itemState;
        // Any other rssi value, including real signal readings, falls through to the not-connected
        // branch.
        if (holder.mItem.rssi == 999) {
            holder.mState.setTextColor(Color.parseColor("#FF215CB0"));
            holder.mState.setText(R.string.bluetooth_conning);
            // itemState repeats the label just shown so the accessibility description below can
            // use the same text.
            itemState = holder.itemView.getContext().getString(R.string.bluetooth_conning);
        } else {
            holder.mState.setTextColor(Color.parseColor("#FF999999"));
            holder.mState.setText(R.string.bluetooth_no_conn);
            itemState = holder.itemView.getContext().getString(R.string.bluetooth_no_conn);
        }

        // A new listener replaces the previous one on every bind, and it passes the position
        // captured when this bind ran.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemListener(position, holder.mItem);
            }
        });

        // Hiding both text views stops a screen reader from reading them one by one, so the row is
        // announced once through its own description.
        holder.mName.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        holder.mState.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Built as device label, ": ", name, ", ", status label, ": ", state. For example, a
        // device named X that is not connected reads as the device label, then ": X, ", then the
        // status label, ": " and the not-connected text.
        String content = holder.itemView.getContext().getString(R.string.bluetooth_device) + ": " + itemName + ", " +
                holder.itemView.getContext().getString(R.string.vci_status) + ": " + itemState;
        CharSequence lastContent = holder.itemView.getContentDescription();
        // The description is only set when it differs from the one already on the recycled view,
        // so rebinding an unchanged row leaves it alone.
        if (lastContent == null || !content.contentEquals(lastContent)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, content);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Returns the live backing list rather than a copy, so changing it changes what getItemCount
     * and onBindViewHolder read.
     */
    public List<BluetoothBean> getmValues() {
        return mValues;
    }

    /**
     * Looks up the name and state views once per inflated row, so binding does not repeat
     * findViewById. mItem is overwritten on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mState;
        public BluetoothBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mName = view.findViewById(R.id.tv_name);
            mState = view.findViewById(R.id.tv_state);
        }

        @Override
        public String toString() {
            // Appends the text currently shown in the name view to the default holder text.
            return super.toString() + " '" + mName.getText() + "'";
        }
    }

    /**
     * Receives the adapter position captured at bind time and the bean bound to that row.
     */
    public interface OnItemClickListener {
        void itemListener(int position, BluetoothBean bean);
    }
}
