/*
 * Links a DownSoftListActivity to its layout: a title bar, a list, an empty-state area and a
 * bottom bar. The constructor finds each required view by id, stores it in a field of the
 * activity, and gives three views click handlers that all call the activity's onClick: the check
 * icon, the down button and the pause button. unbind nulls every field and removes those three
 * listeners. A second call to unbind throws.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DownSoftListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings have already been cleared.
     */
    private DownSoftListActivity target;

    /**
     * The three view fields are kept only so unbind can remove the click listeners this class
     * attaches.
     */
    private View view7f0a0505;

    private View view7f0a0d11;

    private View view7f0a0df1;

    public DownSoftListActivity_ViewBinding(DownSoftListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DownSoftListActivity_ViewBinding(final DownSoftListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong class.
        // The quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        // view_bottom is stored as a plain View, so its class is not checked.
        target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.constraint_bottom = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraint_bottom'", ConstraintLayout.class);
        View view;
        // Views that need both a field and a handler are found untyped first, then cast.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onClick'");
        target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
        view7f0a0505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_all_check only gets a field. Taps on it are not routed to onClick by this class.
        target.tv_all_check = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        view7f0a0d11 = view;
        // The down and pause buttons share onClick with the check icon, so onClick must branch on
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tv_pause' and method 'onClick'");
        target.tv_pause = Utils.castView(view, R.id.tv_pause, "field 'tv_pause'", TextView.class);
        view7f0a0df1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownSoftListActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.linear_no_data = null;
        target.iv_no_data = null;
        target.view_bottom = null;
        target.constraint_bottom = null;
        target.iv_check = null;
        target.tv_all_check = null;
        target.tv_down = null;
        target.tv_pause = null;

        // Clearing the listeners drops the anonymous handlers, which reference the activity, from
        // the views.
        view7f0a0505.setOnClickListener(null);
        view7f0a0505 = null;
        view7f0a0d11.setOnClickListener(null);
        view7f0a0d11 = null;
        view7f0a0df1.setOnClickListener(null);
        view7f0a0df1 = null;
    }
}
