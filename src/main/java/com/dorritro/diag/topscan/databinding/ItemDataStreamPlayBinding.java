/*
 * Binds the data stream play item layout, whose root is a CardView, to eight typed child fields:
 * three image views, a LinearLayout, three AppCompatTextViews and an AppCompatCheckBox held in
 * tvName. The inflate overloads build the view tree from the item layout and hand its root to
 * bind. bind resolves the eight ids in a fixed order, from iv_ellipsis to tv_unit, and returns a
 * binding only when every one is found; the first missing id ends the search and is reported in
 * the thrown exception. Because the constructor is private and only bind calls it, no instance
 * exists with a null child.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDataStreamPlayBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivEllipsis;

    @NonNull
    public final ImageView ivGraph;

    @NonNull
    public final ImageView ivToping;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final AppCompatTextView tvLimit;

    @NonNull
    public final AppCompatTextView tvLiveValue;

    /**
     * Despite the tv prefix this field is an AppCompatCheckBox, so it carries a checked state and
     * listener besides its text; code that treats it as a text view still works because a check
     * box is a TextView subclass.
     */
    @NonNull
    public final AppCompatCheckBox tvName;

    @NonNull
    public final AppCompatTextView tvUnit;

    private ItemDataStreamPlayBinding(@NonNull CardView rootView, @NonNull ImageView ivEllipsis,
                                      @NonNull ImageView ivGraph, @NonNull ImageView ivToping,
                                      @NonNull LinearLayout ll, @NonNull AppCompatTextView tvLimit,
                                      @NonNull AppCompatTextView tvLiveValue,
                                      @NonNull AppCompatCheckBox tvName,
                                      @NonNull AppCompatTextView tvUnit) {
        this.rootView = rootView;
        this.ivEllipsis = ivEllipsis;
        this.ivGraph = ivGraph;
        this.ivToping = ivToping;
        this.ll = ll;
        this.tvLimit = tvLimit;
        this.tvLiveValue = tvLiveValue;
        this.tvName = tvName;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDataStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataStreamPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is turned off in the inflater so the call returns the CardView root that bind
        // expects; addView attaches it afterwards only on request, with parent then required to be
        // non-null.
        View root = inflater.inflate(R.layout.item_data_stream_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataStreamPlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: a layout with iv_ellipsis and iv_graph but no iv_toping exits at the third
        // check, so the message names iv_toping and the later five ids are never looked up.
        missingId: {
            id = R.id.iv_ellipsis;
            ImageView ivEllipsis = ViewBindings.findChildViewById(rootView, id);
            if (ivEllipsis == null) {
                break missingId;
            }

            id = R.id.iv_graph;
            ImageView ivGraph = ViewBindings.findChildViewById(rootView, id);
            if (ivGraph == null) {
                break missingId;
            }

            id = R.id.iv_toping;
            ImageView ivToping = ViewBindings.findChildViewById(rootView, id);
            if (ivToping == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.tv_limit;
            AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_live_value;
            AppCompatTextView tvLiveValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveValue == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // Requires the view with id tv_name to be a check box; a plain text view there would
            // throw ClassCastException at this assignment instead of reaching the null check.
            AppCompatCheckBox tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            return new ItemDataStreamPlayBinding((CardView) rootView, ivEllipsis, ivGraph, ivToping, ll,
                    tvLimit, tvLiveValue, tvName, tvUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
