/*
 * Binds the car motor item layout, a RelativeLayout holding one image view and four text views, to
 * typed fields an adapter can set directly. Inflate creates the tree from the item layout and
 * hands the root to bind. bind looks up iv_logo, tv_buy, tv_name, tv_price and tv_time in that
 * order and either builds the binding through the private constructor or throws, naming the first
 * id it could not find. All five child fields are therefore non-null whenever an instance exists.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemCarMotorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTime;

    private ItemCarMotorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
                                @NonNull TextView tvBuy, @NonNull TextView tvName,
                                @NonNull TextView tvPrice, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvBuy = tvBuy;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarMotorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarMotorBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the item root rather than the parent, which bind
        // needs; attaching is done by hand only when requested, so parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.item_car_motor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarMotorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup overwrites id before testing, so at the break id still holds the failing
        // one; if both tv_price and tv_time were missing, only tv_price is reported.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout; another root type throws
            // ClassCastException.
            return new ItemCarMotorBinding((RelativeLayout) rootView, ivLogo, tvBuy, tvName, tvPrice,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
