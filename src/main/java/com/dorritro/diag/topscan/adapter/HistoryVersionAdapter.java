/*
 * Feeds a RecyclerView from a list that the caller passes in and that the adapter stores without
 * copying, binding each entry to an item layout. The constructor parses effectiveTime once into a
 * long (0 when empty). onBindViewHolder compares each entry's version with versionNo and its
 * release timestamp with that long to choose the badge. Each entry keeps its own expanded flag,
 * which the more button toggles before the row is rebound through notifyItemChanged.
 */
package com.dorritro.diag.topscan.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.databinding.ItemHistoryVersionBinding;
import com.dorritro.diag.topscan.tab.bean.HistoryVersionBean;
import com.dorritro.diag.topscan.utils.DateUtils;

import java.util.List;

/**
 * Version history of one vehicle software: version, release time and notes (folded to a few lines
 * until "more" is tapped). The installed version is marked current; when the software is overdue
 * (effectiveTime given), versions released after that time are marked expired.
 */
public class HistoryVersionAdapter extends RecyclerView.Adapter<HistoryVersionAdapter.ViewHolder> {
    private static final int FOLDED_LINES = 3;
    private final List<HistoryVersionBean.DataBean.VersionBean> mDatas;
    private final String versionNo;
    private final long effectiveTime;

    /**
     * The list is used as given, so clearData and addData also change the caller's list.
     */
    public HistoryVersionAdapter(List<HistoryVersionBean.DataBean.VersionBean> datas, String versionNo, String effectiveTime) {
        this.mDatas = datas;
        this.versionNo = versionNo;
        // An empty string gives 0, which turns off the expired badge in onBindViewHolder; any
        // other value is parsed with the pattern shown.
        this.effectiveTime = TextUtils.isEmpty(effectiveTime) ? 0
                : DateUtils.getStringToDate(effectiveTime, "yyyy-MM-dd HH:mm:ss");
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<HistoryVersionBean.DataBean.VersionBean> list) {
        if (list == null || list.isEmpty()) return;
        // start is read before addAll, so the range is reported at the old end: 10 rows plus 5 new
        // ones reports positions 10 to 14.
        int start = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHistoryVersionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryVersionBean.DataBean.VersionBean bean = mDatas.get(position);
        ItemHistoryVersionBinding b = holder.binding;
        b.tvVersion.setText(bean.getVersionNo());
        b.tvTime.setText(DateUtils.getDateToString(bean.getUpdateTimestamp(), "yyyy-MM-dd"));
        b.tvContent.setText(bean.getUpdateDescription());

        // The current badge takes priority: an installed version released after effectiveTime
        // still shows current, not expired.
        if (!TextUtils.isEmpty(versionNo) && versionNo.equals(bean.getVersionNo())) {
            b.tvState.setVisibility(View.VISIBLE);
            b.tvState.setText(R.string.history_version_current);
        } else if (effectiveTime > 0 && bean.getUpdateTimestamp() > effectiveTime) {
            b.tvState.setVisibility(View.VISIBLE);
            b.tvState.setText(R.string.expired);
        } else {
            b.tvState.setVisibility(View.GONE);
        }

        b.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Expanded entries lift the limit; folded ones keep FOLDED_LINES, so a five-line note
        // shows three lines that end in an ellipsis.
        b.tvContent.setMaxLines(bean.isExpanded() ? Integer.MAX_VALUE : FOLDED_LINES);
        // "More" is offered only when the folded text is cut short.
        b.tvContent.post(() -> {
            // Runs after layout, because getLayout is null until the text has been measured; a
            // null layout leaves the button hidden unless the entry is expanded.
            Layout layout = b.tvContent.getLayout();
            boolean cut = layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
            b.tvMore.setVisibility(bean.isExpanded() || cut ? View.VISIBLE : View.GONE);
        });
        b.tvMore.setText(bean.isExpanded() ? R.string.accessibility_collapse_details : R.string.diagnosis_unfold);
        // Flips this entry's own flag and rebinds its row, which sets max lines and the button
        // text again.
        b.tvMore.setOnClickListener(v -> {
            bean.setExpanded(!bean.isExpanded());
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemHistoryVersionBinding binding;

        ViewHolder(ItemHistoryVersionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
