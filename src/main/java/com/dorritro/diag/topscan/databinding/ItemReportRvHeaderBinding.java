/*
 * Binds six views of the report list header layout: a watermark image, two LinearLayout sections,
 * a RecyclerView for description rows, and the summary title and content texts. The inflate
 * overloads build the tree and end in bind. bind looks the views up in a fixed order and builds
 * the binding only if all six are present; otherwise it names the first missing id in a
 * NullPointerException.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportRvHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgWaterMark;

    @NonNull
    public final LinearLayout linearShow;

    @NonNull
    public final LinearLayout llReportSummarize;

    /**
     * Found but not configured here; its adapter and layout manager are for the caller to supply.
     */
    @NonNull
    public final RecyclerView rvReportDescribe;

    @NonNull
    public final TextView tvReportSummarizeContent;

    @NonNull
    public final TextView tvReportSummarizeTitle;

    private ItemReportRvHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgWaterMark,
                                      @NonNull LinearLayout linearShow, @NonNull LinearLayout llReportSummarize,
                                      @NonNull RecyclerView rvReportDescribe,
                                      @NonNull TextView tvReportSummarizeContent,
                                      @NonNull TextView tvReportSummarizeTitle) {
        this.rootView = rootView;
        this.imgWaterMark = imgWaterMark;
        this.linearShow = linearShow;
        this.llReportSummarize = llReportSummarize;
        this.rvReportDescribe = rvReportDescribe;
        this.tvReportSummarizeContent = tvReportSummarizeContent;
        this.tvReportSummarizeTitle = tvReportSummarizeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout parameters from the layout file are dropped; prefer the
     * three-argument overload when a parent exists.
     */
    @NonNull
    public static ItemReportRvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportRvHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the header root; attaching happens just below, only when
        // asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_report_rv_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportRvHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path after the block reads the id that failed.
        int id;
        missingId:
        {
            id = R.id.img_water_mark;
            ImageView imgWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (imgWaterMark == null) {
                break missingId;
            }

            id = R.id.linear_show;
            LinearLayout linearShow = ViewBindings.findChildViewById(rootView, id);
            if (linearShow == null) {
                break missingId;
            }

            id = R.id.ll_report_summarize;
            LinearLayout llReportSummarize = ViewBindings.findChildViewById(rootView, id);
            if (llReportSummarize == null) {
                break missingId;
            }

            id = R.id.rv_report_describe;
            RecyclerView rvReportDescribe = ViewBindings.findChildViewById(rootView, id);
            if (rvReportDescribe == null) {
                break missingId;
            }

            id = R.id.tv_report_summarize_content;
            TextView tvReportSummarizeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReportSummarizeContent == null) {
                break missingId;
            }

            id = R.id.tv_report_summarize_title;
            TextView tvReportSummarizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReportSummarizeTitle == null) {
                break missingId;
            }

            // Reached only with all six views found; rootView must be a LinearLayout for this
            // cast.
            return new ItemReportRvHeaderBinding((LinearLayout) rootView, imgWaterMark, linearShow,
                    llReportSummarize, rvReportDescribe, tvReportSummarizeContent,
                    tvReportSummarizeTitle);
        }
        // Example: if rv_report_describe is missing, the three lookups before it pass, the block
        // exits with id set to rv_report_describe, and the message ends with
        // id/rv_report_describe.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
