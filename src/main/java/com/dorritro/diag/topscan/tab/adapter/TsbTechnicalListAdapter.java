/*
 * Binds each technical bulletin record to a row of three texts: release date, announcement code
 * and profile. For each of the three, the record's span field is used when it is set, and the
 * plain getter otherwise. The same values are joined into one spoken description for the whole
 * row.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TsbTechnicalBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * Rows are bound through the adapter's own ViewHolder, so convert receives the three text views
 * already looked up.
 */
public class TsbTechnicalListAdapter extends BaseQuickAdapter<TsbTechnicalBean.DataBean.RecordsBean,TsbTechnicalListAdapter.ViewHolder> {

    public TsbTechnicalListAdapter(List<TsbTechnicalBean.DataBean.RecordsBean> data) {
        super(R.layout.item_tsb_technical_list,data);
    }

    @Override
    protected void convert(ViewHolder holder, TsbTechnicalBean.DataBean.RecordsBean item) {
        // A non-null span wins over the getter's text. The title and content below follow the same
        // rule, so each of the three can come from a different source.
        if (item.releaseDateSpan!=null){
            holder.tv_time.setText(item.releaseDateSpan);
        }else {
            holder.tv_time.setText(item.getReleaseDate());
        }
        if (item.announcementCodeSpan!=null){
            holder.tv_title.setText(item.announcementCodeSpan);
        }else {
            holder.tv_title.setText(item.getAnnouncementCode());
        }
        if (item.profileSpan!=null){
            holder.tv_content.setText(item.profileSpan);
        }else {
            holder.tv_content.setText(item.getTheProfile());
        }
        // The spoken description makes the same span-first choice. Spans are turned into strings
        // through their plain text before they are joined.
        String releaseDate = item.releaseDateSpan != null ? item.releaseDateSpan.toString() : item.getReleaseDate();
        String announcementCode = item.announcementCodeSpan != null ? item.announcementCodeSpan.toString() : item.getAnnouncementCode();
        String profile = item.profileSpan != null ? item.profileSpan.toString() : item.getTheProfile();
        // Labels come from string resources and are joined with full-width colons and commas,
        // giving for example "label：2023-…，label：code，label：profile"; a null getter result would
        // appear as "null" in this text.
        String accessibilityDesc = getContext().getString(R.string.accessibility_release_date) + "：" + releaseDate + "，" +
                getContext().getString(R.string.accessibility_announcement_code) + "：" + announcementCode + "，" +
                getContext().getString(R.string.accessibility_profile) + "：" + profile;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, accessibilityDesc);
    }

    /**
     * The three lookups happen once per holder, so convert only sets text when a row is reused for
     * another record.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);

            tv_time = view.findViewById(R.id.tv_time);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
