/*
 * Inflates or wraps the PDF report header item layout and holds typed references to thirteen of
 * its child views plus its LinearLayout root. Both inflate overloads lead into bind, which looks
 * up every required child by ID and builds the object only when all of them are present. Callers
 * read the public final fields to fill in text, images and the nested RecyclerView. The references
 * are fixed at construction, so a binding stays tied to the one view tree it was built from.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportRvHeaderBinding implements ViewBinding {
    public final ImageView imgWaterMark;
    public final TextView itemReportHeadCreateTime;
    public final ImageView itemReportHeadImg;
    public final ConstraintLayout itemReportHeadLay;
    public final TextView itemReportHeadName;
    public final TextView itemReportHeadReportId;
    public final TextView itemReportHeadSn;
    public final TextView itemReportHeadDorritroId;
    public final LinearLayout linearShow;
    public final LinearLayout llReportSummarize;
    /**
     * Kept private and exposed through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * This is a nested list inside the header. Nothing in this class sets its adapter or layout
     * manager, so the caller has to supply both before any rows show.
     */
    public final RecyclerView rvReportDescribe;
    public final TextView tvReportSummarizeContent;
    public final TextView tvReportSummarizeTitle;

    /**
     * Private, so instances come only from bind, which makes sure every argument is non-null. The
     * parameters arrive in the order bind collects them, with the root first. Because several
     * share a type, swapping two would still compile.
     */
    private ItemPdfReportRvHeaderBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, TextView textView6, TextView textView7) {
        this.rootView = linearLayout;
        this.imgWaterMark = imageView;
        this.itemReportHeadCreateTime = textView;
        this.itemReportHeadImg = imageView2;
        this.itemReportHeadLay = constraintLayout;
        this.itemReportHeadName = textView2;
        this.itemReportHeadReportId = textView3;
        this.itemReportHeadSn = textView4;
        this.itemReportHeadDorritroId = textView5;
        this.linearShow = linearLayout2;
        this.llReportSummarize = linearLayout3;
        this.rvReportDescribe = recyclerView;
        this.tvReportSummarizeContent = textView6;
        this.tvReportSummarizeTitle = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the layout_ attributes on the XML root are not turned into
     * LayoutParams. The caller must attach the returned root itself.
     */
    public static ItemPdfReportRvHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater with attachToRoot false so that it supplies the root's
     * LayoutParams. The view is added by hand only when z is true, and a true z needs a non-null
     * parent. Attaching happens before bind, so if bind throws, the view is already in the parent.
     */
    public static ItemPdfReportRvHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_rv_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks each required child up by ID under view, nesting the checks so that the first null
     * stops the chain. i is set to each ID just before its lookup, so on reaching the throw it
     * holds the ID that failed. The cast to LinearLayout assumes that type of root; any other root
     * gives a ClassCastException.
     */
    public static ItemPdfReportRvHeaderBinding bind(View view) {
        // Example: if the layout has no item_report_head_name view, the lookups through
        // item_report_head_lay succeed and i is last set to R.id.item_report_head_name. textView2
        // is then null, and the message names that entry in package:id/name form.
        int i = R.id.img_water_mark;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_water_mark);
        if (imageView != null) {
            i = R.id.item_report_head_create_time;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_report_head_create_time);
            if (textView != null) {
                i = R.id.item_report_head_img;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.item_report_head_img);
                if (imageView2 != null) {
                    i = R.id.item_report_head_lay;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.item_report_head_lay);
                    if (constraintLayout != null) {
                        i = R.id.item_report_head_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.item_report_head_name);
                        if (textView2 != null) {
                            i = R.id.item_report_head_report_id;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.item_report_head_report_id);
                            if (textView3 != null) {
                                i = R.id.item_report_head_sn;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.item_report_head_sn);
                                if (textView4 != null) {
                                    i = R.id.item_report_head_dorritro_id;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.item_report_head_dorritro_id);
                                    if (textView5 != null) {
                                        i = R.id.linear_show;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_show);
                                        if (linearLayout != null) {
                                            i = R.id.ll_report_summarize;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_report_summarize);
                                            if (linearLayout2 != null) {
                                                i = R.id.rv_report_describe;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_report_describe);
                                                if (recyclerView != null) {
                                                    i = R.id.tv_report_summarize_content;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_summarize_content);
                                                    if (textView6 != null) {
                                                        i = R.id.tv_report_summarize_title;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_summarize_title);
                                                        if (textView7 != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // views.
                                                            return new ItemPdfReportRvHeaderBinding((LinearLayout) view, imageView, textView, imageView2, constraintLayout, textView2, textView3, textView4, textView5, linearLayout, linearLayout2, recyclerView, textView6, textView7);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The readable resource name from getResourceName goes into the message instead of the raw
        // integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
