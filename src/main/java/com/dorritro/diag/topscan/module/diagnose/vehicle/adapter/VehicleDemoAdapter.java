/*
 * Binds a caller-supplied list of VehicleInfoBean entries to item_vehicle_demo rows, showing each
 * entry's version and file size and passing row taps to an OnItemClickListener. The adapter keeps
 * the caller's list by reference and reads it on every bind and count. Each bind also builds one
 * spoken description for the whole row: the name (or a default demo name), the size if present,
 * the row's place in the list, and an action hint.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.util.List;

public class VehicleDemoAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VehicleDemoAdapter";

    private OnItemClickListener onItemClickListener;
    private List<VehicleInfoBean> mDatas;
    private Context mContext;


    /**
     * The list must be non-null, because its size() is read at once for the log line. It is stored
     * as given, so later changes the caller makes to it are seen by getItemCount and binding.
     */
    public VehicleDemoAdapter(Context context, List<VehicleInfoBean> mDatas, OnItemClickListener listener) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.onItemClickListener = listener;

        LLog.w("bcf", "VehicleDemoAdapter--mDatas=" + mDatas.size());
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params, while attachToRoot false leaves adding the view
        // to RecyclerView.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_demo, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        setViewType(((ViewHolder) holder), position);
    }

    private void setViewType(ViewHolder viewHolder, int position) {
        // Binds a row; getVersion never returns null (the bean turns null into ""), but
        // getFileSize may return null.
        VehicleInfoBean vehicleInfoBean = mDatas.get(position);
        viewHolder.tv_version.setText(vehicleInfoBean.getVersion());
        viewHolder.tv_size.setText(vehicleInfoBean.getFileSize());


        // The listener is checked at tap time, so a null listener makes taps do nothing; the
        // position passed is the one captured at this bind.
        viewHolder.root.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.diagnoseListener(position, vehicleInfoBean);
            }
        });

        String vehicleName = vehicleInfoBean.getName();
        // getName already turns null into "", so this check falls back to the default name for
        // both an absent and a blank name.
        if (TextUtils.isEmpty(vehicleName)) {
            vehicleName = mContext.getString(R.string.demo_car_name);
        }

        String size = vehicleInfoBean.getFileSize();

        StringBuilder description = new StringBuilder(vehicleName);
        // The size clause is left out when the size is null or "", so the description then runs
        // straight from name to position.
        if (!TextUtils.isEmpty(size)) {
            description.append(". ")
                    .append(mContext.getString(R.string.vehicle_size))
                    .append(": ")
                    .append(size);
        }
        // Position is made 1-based for speech: the third row of five passes 3 and 5 to the format
        // string.
        description.append(". ")
                .append(mContext.getString(R.string.accessibility_list_position, position + 1, mDatas.size()))
                .append(". ")
                .append(mContext.getString(R.string.accessibility_demo_vehicle_diagnose_action));
        // Clickable and focusable let accessibility services treat the whole row as one actionable
        // element carrying the description set below.
        viewHolder.root.setClickable(true);
        viewHolder.root.setFocusable(true);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.root, description.toString());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's position and its bean.
         */
        void diagnoseListener(int i, VehicleInfoBean vihData);

        void skipListener(int position);

    }

    /**
     * 车型Item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_version;
        TextView tv_size;
        View root;

        /**
         * root is the whole inflated row, which takes the click listener and description; the two
         * text views are looked up once here and reused on every rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tv_version = itemView.findViewById(R.id.tv_version);
            tv_size = itemView.findViewById(R.id.tv_size);
        }
    }


}
