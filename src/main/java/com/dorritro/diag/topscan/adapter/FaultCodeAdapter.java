/*
 * Lists vehicle records that share one fault code and renders each as the code followed by a
 * summary of model, year, engine and gearbox in brackets. setData appends pages of records to the
 * list given at construction. The adapter itself is the click listener of every row, and it maps a
 * clicked view back to its position through the RecyclerView captured in onAttachedToRecyclerView.
 * The divider line is hidden on the last row, so the list ends without a trailing line.
 */
package com.dorritro.diag.topscan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * fault code adapter
 */
public class FaultCodeAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context mContext;
    private List<FaultCodeBean.DataBean> dataBeanList;
    private RecyclerView recyclerView;
    private String faultCode;

    public FaultCodeAdapter(Context mContext, String faultCode,List<FaultCodeBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
        this.faultCode = faultCode;
    }

    /**
     * Appends rather than replaces, so repeated calls add up rows. The constructor's list is
     * changed in place, which the caller also sees. A null argument is ignored and triggers no
     * refresh.
     */
    public void setData(List<FaultCodeBean.DataBean> dataBeanList) {
        if(dataBeanList!=null) {
            this.dataBeanList.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }


    /**
     * Keeps the host RecyclerView so that onClick can turn a clicked item view into an adapter
     * position. It is cleared again on detach.
     */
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

    @Override
    public void onClick(View v) {
        // NO_POSITION is returned when the view is no longer bound to an item, for example during
        // removal, so the click is dropped instead of indexing the list with -1.
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(recyclerView, v, position, dataBeanList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fault_code,parent,false);
        // One listener instance serves every row. The row is identified by the view passed to
        // onClick, not by a captured position.
        inflate.setOnClickListener(this);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FaultCodeBean.DataBean data = dataBeanList.get(position);

        StringBuilder builder = new StringBuilder();
        // With code "P0300" and content "X、2015", the title is "P0300(X、2015)". Empty content
        // gives "P0300()".
        builder.append(faultCode).append("(").append(getContent(data));
        String title = builder.append(")").toString();
        viewHolder.tvTitle.setText(title);
        // Only the row at index size-1 hides its divider. Views are recycled, so the else branch
        // must restore visibility on the other rows.
        if ((dataBeanList.size()-1)==position)
            viewHolder.viewLine.setVisibility(View.GONE);
        else
            viewHolder.viewLine.setVisibility(View.VISIBLE);

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView,title);

    }

    /**
     * Appends only non-empty fields. Year, engine and gearbox each carry a "、" prefix, so with no
     * model name and year 2015 the result is "、2015".
     */
    private String getContent(FaultCodeBean.DataBean data) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(data.getCarModelName()))
            content.append(data.getCarModelName());
        if (!TextUtils.isEmpty(data.getCarYear())) {
            content.append("、").append(data.getCarYear());
        }
        if (!TextUtils.isEmpty(data.getCarEngineName())) {
            content.append("、").append(data.getCarEngineName());
        }
        if (!TextUtils.isEmpty(data.getCarGearboxName())) {
            content.append("、").append(data.getCarGearboxName());
        }
        return content.toString();
    }

    @Override
    public int getItemCount() {return dataBeanList.size();}

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Optional. When it is unset, clicks are still resolved to a position but then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
