/*
 * Binds the eleven view fields of a SoftDetailActivity from a root view and routes clicks on the
 * bottom bar to the activity's onClick; unbind undoes both. The bottom bar is looked up once as a
 * plain View, cast for the field, and also kept in constraintBottomView. This lets unbind remove
 * its listener after the activity's fields are nulled.
 */
package com.dorritro.diag.topscan.tab.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class SoftDetailActivity_ViewBinding implements Unbinder {
    private SoftDetailActivity target;

    /**
     * Kept apart from target.constraint_bottom because unbind nulls the target's fields first and
     * still needs this view to drop its listener.
     */
    private View constraintBottomView;

    public SoftDetailActivity_ViewBinding(SoftDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SoftDetailActivity_ViewBinding(final SoftDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.constraint_top = Utils.findRequiredViewAsType(source, R.id.constraint_top, "field 'constraint_top'", ConstraintLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.tv_validity_value = Utils.findRequiredViewAsType(source, R.id.tv_validity_value, "field 'tv_validity_value'", TextView.class);
        target.tv_renew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tv_renew'", TextView.class);
        // Lookup and cast are split so one View serves both the field and the click listener; the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.constraint_bottom, "field 'constraint_bottom' and method 'onClick'");
        target.constraint_bottom = Utils.castView(view, R.id.constraint_bottom, "field 'constraint_bottom'", ConstraintLayout.class);
        constraintBottomView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread moves
        // on, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_introduce_value = Utils.findRequiredViewAsType(source, R.id.tv_introduce_value, "field 'tv_introduce_value'", TextView.class);
    }

    @Override
    public void unbind() {
        SoftDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.iv_logo = null;
        target.tv_name = null;
        target.tv_price = null;
        target.constraint_top = null;
        target.linearLayout = null;
        target.tv_validity_value = null;
        target.tv_renew = null;
        target.constraint_bottom = null;
        target.tv_pay = null;
        target.tv_introduce_value = null;

        // Clearing the listener stops the view from holding the activity through the anonymous
        // class.
        constraintBottomView.setOnClickListener(null);
        constraintBottomView = null;
    }
}
