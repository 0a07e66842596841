/*
 * Binds the children of R.layout.fragment_tdarts_frequencydetection to typed fields so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind, or a caller calls bind directly on a root already inflated from that layout. bind
 * looks up all seven required children in a fixed order. It either builds the instance or throws,
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public final class FragmentTdartsFrequencydetectionBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so the layout's top element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgConnectState;

    @NonNull
    public final LineChart lcChart;

    @NonNull
    public final LinearLayout ltChart;

    @NonNull
    public final TextView tvStrFreqValue;

    @NonNull
    public final TextView tvStrIntensity;

    @NonNull
    public final TextView tvStrModeValue;

    @NonNull
    public final TextView tvTitle1;

    private FragmentTdartsFrequencydetectionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgConnectState, @NonNull LineChart lcChart,
            @NonNull LinearLayout ltChart, @NonNull TextView tvStrFreqValue,
            @NonNull TextView tvStrIntensity, @NonNull TextView tvStrModeValue,
            @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.imgConnectState = imgConnectState;
        this.lcChart = lcChart;
        this.ltChart = ltChart;
        this.tvStrFreqValue = tvStrFreqValue;
        this.tvStrIntensity = tvStrIntensity;
        this.tvStrModeValue = tvStrModeValue;
        this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds getRoot to a container
     * itself.
     */
    @NonNull
    public static FragmentTdartsFrequencydetectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build layout params, with attaching forced
     * off. addView then runs only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static FragmentTdartsFrequencydetectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tdarts_frequencydetection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in declaration order and stop at the first null, so a layout lacking both
     * lc_chart and tv_title1 reports lc_chart.
     */
    @NonNull
    public static FragmentTdartsFrequencydetectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.img_connect_state;
            ImageView imgConnectState = ViewBindings.findChildViewById(rootView, id);
            if (imgConnectState == null) {
                break missingId;
            }

            id = R.id.lc_chart;
            LineChart lcChart = ViewBindings.findChildViewById(rootView, id);
            if (lcChart == null) {
                break missingId;
            }

            id = R.id.lt_chart;
            LinearLayout ltChart = ViewBindings.findChildViewById(rootView, id);
            if (ltChart == null) {
                break missingId;
            }

            id = R.id.tv_strFreqValue;
            TextView tvStrFreqValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStrFreqValue == null) {
                break missingId;
            }

            id = R.id.tv_strIntensity;
            TextView tvStrIntensity = ViewBindings.findChildViewById(rootView, id);
            if (tvStrIntensity == null) {
                break missingId;
            }

            id = R.id.tv_strModeValue;
            TextView tvStrModeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStrModeValue == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new FragmentTdartsFrequencydetectionBinding((LinearLayout) rootView,
                    imgConnectState, lcChart, ltChart, tvStrFreqValue, tvStrIntensity,
                    tvStrModeValue, tvTitle1);
        }
        // getResourceName turns the numeric id left by the break into its full package:type/entry
        // name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
