/*
 * Renders a trouble code report as one flat list in which DTCInfoBean entries act as system
 * headings and DTCInfoBean.DTCBean entries act as code rows beneath them. getItemViewType maps
 * each entry's class to TITLE or LIST, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the entry to that same class. Code rows show the code, its description
 * and a status colored by state type, blue for type 1 and red for type 2. The status uses the text
 * supplied with the code, or a prebuilt label when none is supplied. The caller sets the order of
 * headings and rows in the list.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReportTroubleCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Prebuilt blue label from report_trouble_code_status_curr, shown for state type 1 when a code
     * carries no state text.
     */
    private final Spanned codeStatusCurr;
    /**
     * Prebuilt red label from report_trouble_code_status_his, shown for state type 2 in the same
     * case.
     */
    private final Spanned codeStatusHis;
    private List<Object> items = new ArrayList<>();
    /**
     * View type values returned by getItemViewType; the cases in onCreateViewHolder and
     * onBindViewHolder must use the same values.
     */
    public static final int TITLE = 0;
    public static final int LIST = 1;

    public ReportTroubleCodeAdapter(Context context) {
        this.context = context;
        String strTrouble = "<font color='#F5222D'>" + context.getString(R.string.report_trouble_code_status_his) + "</font>";
        String strNoTrouble = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_curr) + "</font>";
        codeStatusCurr = Html.fromHtml(strNoTrouble);
        codeStatusHis = Html.fromHtml(strTrouble);
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // The type comes from getItemViewType, so a TITLE holder is always created for a
        // DTCInfoBean entry and a LIST holder for a DTCBean entry.
        switch (viewType) {
            case TITLE:
                View titleView = inflater.inflate(R.layout.item_report_trouble_code_title, parent, false);
                viewHolder = new TitleViewHolder(titleView);
                break;
            case LIST:
                View listView = inflater.inflate(R.layout.item_report_trouble_code_item, parent, false);
                viewHolder = new ListViewHolder(listView);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's type rather than re-checking the entry keeps the casts below
        // matched to the classes tested in getItemViewType.
        switch (holder.getItemViewType()) {
            case TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                DTCInfoBean systemListBean = (DTCInfoBean) items.get(position);
                // A null bean or an empty system name hides the title view. Any other bean shows it
                // again.
                if (systemListBean == null || TextUtils.isEmpty(systemListBean.getSystemName())) {
                    titleViewHolder.tvDTCTitle.setVisibility(View.GONE);
                } else {
                    titleViewHolder.tvDTCTitle.setVisibility(View.VISIBLE);
                    // Heading text is the system id and the system name joined by one space.
                    titleViewHolder.tvDTCTitle.setText(String.format("%s %s", systemListBean.getSystemId(), systemListBean.getSystemName()));
                }
                break;
            case LIST:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                DTCInfoBean.DTCBean dtcBean = (DTCInfoBean.DTCBean) items.get(position);
                if (null != dtcBean) {
                    listViewHolder.tvDTCCode.setText(dtcBean.getDTCCode());
                    listViewHolder.tvDTCDes.setText(dtcBean.getDTCDescribe());
                    int dtcState = dtcBean.getDTCStateType();
                    String state = dtcBean.getDTCStateStr();
                    // Cleared first so that a recycled row keeps no status from its previous code
                    // when the state type matches no case below.
                    listViewHolder.tvDTCStatus.setText("");
                    // With no state text, the type picks a prebuilt label: 1 shows the blue
                    // current label, 2 the red history label, and any other type leaves the view
                    // blank.
                    if (TextUtils.isEmpty(state)) {
                        switch (dtcState) {
                            case 1:
                                listViewHolder.tvDTCStatus.setText(codeStatusCurr);
                                break;
                            case 2:
                                listViewHolder.tvDTCStatus.setText(codeStatusHis);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With state text present, that text is shown in the color for its type.
                        // The text is inserted unescaped into HTML. Types other than 1 and 2 leave
                        // the status view empty.
                        switch (dtcState) {
                            case 1:
                                Spanned span = Html.fromHtml("<font color='#2B79D8'>" + state + "</font>");
                                listViewHolder.tvDTCStatus.setText(span);
                                break;
                            case 2:
                                Spanned spanned = Html.fromHtml("<font color='#F5222D'>" + state + "</font>");
                                listViewHolder.tvDTCStatus.setText(spanned);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Class checks run on each call, and DTCInfoBean is tested first; an entry that is of
        // neither class, including null, maps to -1.
        if (items.get(position) instanceof DTCInfoBean) {
            return TITLE;
        } else if (items.get(position) instanceof DTCInfoBean.DTCBean) {
            return LIST;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvDTCTitle = itemView.findViewById(R.id.tv_report_trouble_code_title);
        }
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCCode;
        private TextView tvDTCDes;
        private TextView tvDTCStatus;

        public ListViewHolder(View itemView) {
            super(itemView);
            tvDTCCode = itemView.findViewById(R.id.tv_report_trouble_code_code);
            tvDTCDes = itemView.findViewById(R.id.tv_report_trouble_code_des);
            tvDTCStatus = itemView.findViewById(R.id.tv_report_trouble_code_status);
        }
    }

    /**
     * Holds the caller's list by reference and does not notify; each entry should be a DTCInfoBean
     * or a DTCInfoBean.DTCBean, in display order.
     */
    public void setDTCBeanList(List<Object> dtcBean) {
        items = dtcBean;
    }
}
