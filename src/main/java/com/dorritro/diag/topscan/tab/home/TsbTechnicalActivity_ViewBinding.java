/*
 * Binds TsbTechnicalActivity's views by id into its fields and sends clicks on six of them to the
 * activity's onClick. Each clickable view is also kept in a field of this class so that unbind can
 * later remove its listener and release it. Construction does all of the binding; unbind reverses
 * it and may be called only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class TsbTechnicalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TsbTechnicalActivity target;

    private View viewBrand;
    private View viewModel;
    private View viewYear;
    private View viewSystem;
    private View viewSubsystem;
    private View viewNext;

    /**
     * Uses the window's decor view as the lookup root, so the search covers the activity's whole
     * view tree.
     */
    public TsbTechnicalActivity_ViewBinding(TsbTechnicalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted description if the id is missing from source or the view
     * has the wrong type, so a layout mismatch shows up at bind time rather than as a null field
     * later.
     */
    public TsbTechnicalActivity_ViewBinding(final TsbTechnicalActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
        target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        viewBrand = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding; onClick then
        // tells the six views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'onClick'");
        target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
        viewModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        viewYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system, "field 'tv_system' and method 'onClick'");
        target.tv_system = Utils.castView(view, R.id.tv_system, "field 'tv_system'", TextView.class);
        viewSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subsystem, "field 'tv_subsystem' and method 'onClick'");
        target.tv_subsystem = Utils.castView(view, R.id.tv_subsystem, "field 'tv_subsystem'", TextView.class);
        viewSubsystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TsbTechnicalActivity target = this.target;
        // A second call throws here rather than failing later on the already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views; removing the listeners
        // below stops the views from holding the activity through the anonymous listeners.
        target.titleBar = null;
        target.tv_brand = null;
        target.tv_model = null;
        target.tv_year = null;
        target.tv_system = null;
        target.tv_subsystem = null;
        target.tv_next = null;

        viewBrand.setOnClickListener(null);
        viewBrand = null;
        viewModel.setOnClickListener(null);
        viewModel = null;
        viewYear.setOnClickListener(null);
        viewYear = null;
        viewSystem.setOnClickListener(null);
        viewSystem = null;
        viewSubsystem.setOnClickListener(null);
        viewSubsystem = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
