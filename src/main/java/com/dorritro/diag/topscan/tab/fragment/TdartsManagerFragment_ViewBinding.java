/*
 * Fills the fragment's four view fields from its root view and routes clicks on the add-device
 * layout to the fragment's onClick through a debouncing listener. unbind reverses this: it nulls
 * the fields, detaches the click listener and drops the target, so a second unbind throws.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public class TdartsManagerFragment_ViewBinding implements Unbinder {
    private TdartsManagerFragment target;
    private View view7f0a052a;

    public TdartsManagerFragment_ViewBinding(final TdartsManagerFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type; the quoted text
        // names the field in that failure.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
        target.tv_click_add_device = Utils.findRequiredViewAsType(source, R.id.tv_click_add_device, "field 'tv_click_add_device'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linear_add_tdarts, "method 'onClick'");
        view7f0a052a = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TdartsManagerFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.constraint_no_data = null;
        target.tv_click_add_device = null;

        view7f0a052a.setOnClickListener(null);
        view7f0a052a = null;
    }
}
