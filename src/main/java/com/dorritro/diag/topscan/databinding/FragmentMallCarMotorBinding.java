/*
 * Holds typed references to the ten views of the fragment_mall_car_motor layout under a
 * RelativeLayout root, among them a Banner, a SmartRefreshLayout, a RecyclerView and an OtherView.
 * Callers get a binding either from an inflate overload, which inflates the layout, optionally
 * adds it to a parent and then binds it, or from bind on a tree they already have. bind looks up
 * each id in a fixed order and throws on the first absent one, so a returned binding has every
 * field non-null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.youth.banner.Banner;

/**
 * Every field is final and set once by the private constructor, and bind, the only code here that
 * calls it, makes sure no argument is null.
 */
public final class FragmentMallCarMotorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * findChildViewById is generic, so the cast to Banner happens at the assignment in bind and
     * throws ClassCastException if the view with this id is of another class; the same applies to
     * otherView and smartRefreshLayout.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout linearAddVci;

    @NonNull
    public final LinearLayout linearList;

    @NonNull
    public final LinearLayout ltAddVci;

    @NonNull
    public final LinearLayout ltMallList;

    @NonNull
    public final OtherView otherView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvTip;

    private FragmentMallCarMotorBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
            @NonNull LinearLayout linearAddVci, @NonNull LinearLayout linearList,
            @NonNull LinearLayout ltAddVci, @NonNull LinearLayout ltMallList,
            @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvNoData,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.banner = banner;
        this.linearAddVci = linearAddVci;
        this.linearList = linearList;
        this.ltAddVci = ltAddVci;
        this.ltMallList = ltMallList;
        this.otherView = otherView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvNoData = tvNoData;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMallCarMotorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root has no container from which to build layout params and
        // is not attached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallCarMotorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only shapes the layout params; attaching
        // happens below and, when the flag is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_mall_car_motor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a missing view throws with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMallCarMotorBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup breaks to the error path, and id keeps the id just tried,
        // so the message names the first missing view in this order.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.linear_add_vci;
            LinearLayout linearAddVci = ViewBindings.findChildViewById(rootView, id);
            if (linearAddVci == null) {
                break missingId;
            }

            id = R.id.linear_list;
            LinearLayout linearList = ViewBindings.findChildViewById(rootView, id);
            if (linearList == null) {
                break missingId;
            }

            id = R.id.lt_add_vci;
            LinearLayout ltAddVci = ViewBindings.findChildViewById(rootView, id);
            if (ltAddVci == null) {
                break missingId;
            }

            id = R.id.lt_mall_list;
            LinearLayout ltMallList = ViewBindings.findChildViewById(rootView, id);
            if (ltMallList == null) {
                break missingId;
            }

            id = R.id.otherView;
            OtherView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new FragmentMallCarMotorBinding((RelativeLayout) rootView, banner, linearAddVci,
                                                   linearList, ltAddVci, ltMallList, otherView, recyclerView,
                                                   smartRefreshLayout, tvNoData, tvTip);
        }
        // For example, a layout without tv_tip leaves id as R.id.tv_tip, and the message carries a
        // name of the form package:id/tv_tip; missing ids later in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
