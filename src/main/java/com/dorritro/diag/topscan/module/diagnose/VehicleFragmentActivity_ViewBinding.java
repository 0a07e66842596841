/*
 * Links a VehicleFragmentActivity to the views of its screen: a back icon, a title, search,
 * connection-state icons and animation, several clickable linear entries, a tab layout with its
 * pager, and a demo list area. The constructor finds each required view by id, casts it and stores
 * it in a field of the activity. Nine views also get a click handler, and every one of them calls
 * the same click method on the activity, which must tell them apart by the view it receives.
 * unbind nulls every field and removes all nine listeners. A second call to unbind throws.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;

public class VehicleFragmentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings have already been cleared.
     */
    private VehicleFragmentActivity target;

    /**
     * This field and the eight like it below are kept only so unbind can detach the click
     * listeners attached here. Each one matches one clickable view.
     */
    private View view7f0a05c6;

    private View view7f0a050a;

    private View view7f0a0ed0;

    private View view7f0a0632;

    private View view7f0a0629;

    private View view7f0a065e;

    private View view7f0a0667;

    private View view7f0a0660;

    private View view7f0a0623;

    public VehicleFragmentActivity_ViewBinding(VehicleFragmentActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VehicleFragmentActivity_ViewBinding(final VehicleFragmentActivity target,
                                               View source) {
        this.target = target;

        View view;
        // Views that need both a field and a click handler are found untyped first, then cast to
        // their class. A missing id or the wrong class throws, and the quoted text names the field
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_vehicle_back, "field 'iv_vehicle_back' and method 'click'");
        target.iv_vehicle_back = Utils.castView(view, R.id.iv_vehicle_back, "field 'iv_vehicle_back'", ImageView.class);
        view7f0a05c6 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, and otherwise forwards it to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views bound only by type get a field and no click handler.
        target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
        // The title text is clickable here as well as displayed, and it shares the click method
        // with the other views.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'click'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        view7f0a0ed0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // The static state icon and the Lottie animation view are both bound, so the activity can
        // show either one for the connection state.
        target.iv_vci_state = Utils.findRequiredViewAsType(source, R.id.iv_vci_state, "field 'iv_vci_state'", ImageView.class);
        target.lottieVciState = Utils.findRequiredViewAsType(source, R.id.lottie_vci_state, "field 'lottieVciState'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view7f0a050a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
        // linear_down, linear_car, linear_t_immo, linear_vci and linear_tdarts each follow the
        // same pattern: a stored field plus a handler that calls click.
        view = Utils.findRequiredView(source, R.id.linear_down, "field 'linear_down' and method 'click'");
        target.linear_down = Utils.castView(view, R.id.linear_down, "field 'linear_down'", LinearLayout.class);
        view7f0a0632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_car, "field 'linear_car' and method 'click'");
        target.linear_car = Utils.castView(view, R.id.linear_car, "field 'linear_car'", LinearLayout.class);
        view7f0a0629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_t_immo, "field 'linear_t_immo' and method 'click'");
        target.linear_t_immo = Utils.castView(view, R.id.linear_t_immo, "field 'linear_t_immo'", LinearLayout.class);
        view7f0a065e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The icons inside the clickable rows are bound only as fields. Their taps reach click
        // through the parent row's handler, if they reach it at all.
        target.iv_t_immo = Utils.findRequiredViewAsType(source, R.id.iv_t_immo, "field 'iv_t_immo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_vci, "field 'linear_vci' and method 'click'");
        target.linear_vci = Utils.castView(view, R.id.linear_vci, "field 'linear_vci'", LinearLayout.class);
        view7f0a0667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tdarts, "field 'linear_tdarts' and method 'click'");
        target.linear_tdarts = Utils.castView(view, R.id.linear_tdarts, "field 'linear_tdarts'", LinearLayout.class);
        view7f0a0660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.iv_tdarts = Utils.findRequiredViewAsType(source, R.id.iv_tdarts, "field 'iv_tdarts'", ImageView.class);
        // view_bg is stored as a plain View, so its class is not checked.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The pager and tab layout are only stored here. Linking them is left to the activity.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.iv_down_list = Utils.findRequiredViewAsType(source, R.id.iv_down_list, "field 'iv_down_list'", ImageView.class);
        target.constraint_demo = Utils.findRequiredViewAsType(source, R.id.constraint_demo, "field 'constraint_demo'", ConstraintLayout.class);
        target.recyclerView_demo = Utils.findRequiredViewAsType(source, R.id.recyclerView_demo, "field 'recyclerView_demo'", RecyclerView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_more_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_more_vehicle, "field 'tv_more_vehicle'", TextView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        // linear_add_vci gets a click handler but no field, so view7f0a0623 is the only reference
        // kept to it for unbind.
        view = Utils.findRequiredView(source, R.id.linear_add_vci, "method 'click'");
        view7f0a0623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleFragmentActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a later unbind call fails at the check above.
        this.target = null;

        // Every field set in the constructor is nulled. linear_add_vci has no field to null.
        target.iv_vehicle_back = null;
        target.tv_download_speed = null;
        target.tv_title = null;
        target.et_search = null;
        target.iv_vci_state = null;
        target.lottieVciState = null;
        target.iv_close = null;
        target.iv_car = null;
        target.linear_down = null;
        target.linear_car = null;
        target.linear_t_immo = null;
        target.iv_t_immo = null;
        target.linear_vci = null;
        target.linear_tdarts = null;
        target.iv_tdarts = null;
        target.view_bg = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.iv_down_list = null;
        target.constraint_demo = null;
        target.recyclerView_demo = null;
        target.tv_des = null;
        target.tv_more_vehicle = null;
        target.iv_add = null;

        // Removing the nine listeners drops the anonymous handlers, which reference the activity,
        // from views that may outlive this binding.
        view7f0a05c6.setOnClickListener(null);
        view7f0a05c6 = null;
        view7f0a0ed0.setOnClickListener(null);
        view7f0a0ed0 = null;
        view7f0a050a.setOnClickListener(null);
        view7f0a050a = null;
        view7f0a0632.setOnClickListener(null);
        view7f0a0632 = null;
        view7f0a0629.setOnClickListener(null);
        view7f0a0629 = null;
        view7f0a065e.setOnClickListener(null);
        view7f0a065e = null;
        view7f0a0667.setOnClickListener(null);
        view7f0a0667 = null;
        view7f0a0660.setOnClickListener(null);
        view7f0a0660 = null;
        view7f0a0623.setOnClickListener(null);
        view7f0a0623 = null;
    }
}
