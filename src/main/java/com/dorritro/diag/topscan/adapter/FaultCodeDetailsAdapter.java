/*
 * Shows one detail card per vehicle record for a fault code, with model, system, engine and
 * transmission, each falling back to "/" when empty. setData replaces the whole list. Item clicks
 * go through the adapter's own listener, which resolves the position via the RecyclerView kept
 * from onAttachedToRecyclerView. After each bind, a posted check tests whether the system text was
 * cut off with an ellipsis and shows the "more" icon only then. Tapping that icon hands the row's
 * system text to an OnMoreClickListener. Each row also gets one spoken description built from the
 * same values shown on screen.
 */
package com.dorritro.diag.topscan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * fault code details adapter
 */
public class FaultCodeDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Used to resolve string resources for the labels and the accessibility description.
     */
    private Context mContext;

    private List<FaultCodeBean.DataBean> dataBeanList;

    private RecyclerView recyclerView;

    public FaultCodeDetailsAdapter(Context mContext, List<FaultCodeBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }

    /**
     * Swaps the reference instead of copying the data. Null is ignored and leaves the current list
     * shown.
     */
    public void setData(List<FaultCodeBean.DataBean> dataBeanList) {
        if(dataBeanList!=null) {
            this.dataBeanList = dataBeanList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * The position check skips rows that are being removed or not yet laid out, for which
     * getChildAdapterPosition returns NO_POSITION.
     */
    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, v, position, dataBeanList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fault_code_details, parent, false);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FaultCodeBean.DataBean data = dataBeanList.get(position);

        // The labels are set from resources on every bind, so they follow the current locale, for
        // example "Engine:".
        viewHolder.tvEngineTitle.setText(mContext.getString(R.string.engine) + ":");
        viewHolder.tvGearboxTitle.setText(mContext.getString(R.string.transmission) + ":");

        // These locals hold the same placeholder the user sees, so the spoken description matches
        // the screen. system and car start as "/" because their empty branches set the view but
        // not the local.
        String system = "/";
        String car = "/";
        String engine;
        String gearbox;
        // The abbreviation wins over the full name. Abbreviation "ABS" with name "Anti-lock" shows
        // "ABS", and "/" is shown only when both are empty.
        if (TextUtils.isEmpty(data.getSystemAbbreviation())){
            if (TextUtils.isEmpty(data.getSystemName())){
                viewHolder.tvSystem.setText("/");
            }else {
                system = data.getSystemName();
                viewHolder.tvSystem.setText(system);
            }
        }else {
            system = data.getSystemAbbreviation();
            viewHolder.tvSystem.setText(system);
        }

        if (TextUtils.isEmpty(data.getEngineName())){
            viewHolder.tvEngine.setText("/");
            engine = "/";
        }else {
            engine = data.getEngineName();
            viewHolder.tvEngine.setText(engine);
        }

        if (TextUtils.isEmpty(data.getTransmissionName())){
            viewHolder.tvGearbox.setText("/");
            gearbox = "/";
        }else {
            gearbox = data.getTransmissionName();
            viewHolder.tvGearbox.setText(gearbox);
        }
        if (TextUtils.isEmpty(data.getCarModelName())){
            viewHolder.tv_model.setText("/");
        }else {
            car = data.getCarModelName();
            viewHolder.tv_model.setText(car);
        }

        // For example, model "X", system "ABS", no engine and gearbox "6AT" give "<model label>:
        // X, <system label>: ABS, <engine label>: /, <transmission label>: 6AT".
        String description =
                mContext.getString(R.string.report_car_model) + ": " + car + ", " +
                mContext.getString(R.string.accessibility_system) + ": " + system + ", " +
                mContext.getString(R.string.engine) + ": " + engine + ", " +
                mContext.getString(R.string.transmission) + ": " + gearbox;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView,description);

        // Posted so that it runs after the text view has been measured and laid out. Before layout
        // there is no line information to test for an ellipsis.
        viewHolder.tvSystem.post(() -> {
            TextView textView = viewHolder.tvSystem;
            // Only the last line is checked, since end truncation shows there. INVISIBLE rather
            // than GONE keeps the icon's space, so the row does not shift.
            if (textView.getLayout().getEllipsisCount(textView.getLineCount() - 1) > 0) {
                viewHolder.tvMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMore.setVisibility(View.INVISIBLE);
            }
        });

        // Passes the system TextView as the anchor view, together with its current text, which is
        // the abbreviation, the full name or "/".
        viewHolder.tvMore.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onMoreClick(viewHolder.tvSystem, position, viewHolder.tvSystem.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {return dataBeanList.size();}

    /**
     * Looks up the row's views once per created holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public TextView tvSystem;
        public TextView tv_model_title;
        public TextView tv_model;
        public TextView tvEngineTitle;
        public TextView tvGearboxTitle;
        public ImageView tvMore;
        public TextView tvEngine;
        public TextView tvGearbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvSystem = itemView.findViewById(R.id.tv_system);
            tvEngineTitle = itemView.findViewById(R.id.tv_engine_title);
            tvGearboxTitle = itemView.findViewById(R.id.tv_gearbox_title);
            tvEngine = itemView.findViewById(R.id.tv_engine);
            tvGearbox = itemView.findViewById(R.id.tv_gearbox);
            tvMore = itemView.findViewById(R.id.tv_more);
            tv_model_title = itemView.findViewById(R.id.tv_model_title);
            tv_model = itemView.findViewById(R.id.tv_model);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Lets the hosting screen react to the "more" icon with the row's position and full system
     * text.
     */
    public interface OnMoreClickListener {
        void onMoreClick(View view ,int position, String content);
    }
}
