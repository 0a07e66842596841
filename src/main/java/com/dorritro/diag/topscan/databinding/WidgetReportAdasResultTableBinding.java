/*
 * Wraps one inflated report table widget, giving typed fields for a title, a before and an after
 * heading with their values, and a divider line on each side. Both inflate overloads end in bind,
 * and a caller holding an already inflated view can call bind directly. bind resolves each child
 * once and the instance keeps those references for its lifetime.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class WidgetReportAdasResultTableBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View lineAfter;

    public final View lineBefore;

    public final TextView tvAfterTitle;

    public final TextView tvBeforeTitle;

    public final TextView tvTitle;

    public final TextView tvValueAfter;

    public final TextView tvValueBefore;

    private WidgetReportAdasResultTableBinding(ConstraintLayout rootView, View lineAfter, View lineBefore,
            TextView tvAfterTitle, TextView tvBeforeTitle, TextView tvTitle, TextView tvValueAfter,
            TextView tvValueBefore) {
        this.rootView = rootView;
        this.lineAfter = lineAfter;
        this.lineBefore = lineBefore;
        this.tvAfterTitle = tvAfterTitle;
        this.tvBeforeTitle = tvBeforeTitle;
        this.tvTitle = tvTitle;
        this.tvValueAfter = tvValueAfter;
        this.tvValueBefore = tvValueBefore;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the new root gets layout parameters only when it is later added
     * to a container.
     */
    public static WidgetReportAdasResultTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent with attach set to false, so the parent still supplies layout
     * parameters, then adds the root by hand only when asked. parent must be non-null whenever
     * attachToParent is true, since addView is called on it.
     */
    public static WidgetReportAdasResultTableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_report_adas_result_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven children in a fixed order and stops at the first one that is absent. id
     * is updated before each lookup, so after a failed check it still names the missing view.
     * Example: if line_after and line_before are found but tv_after_title is not, id holds
     * R.id.tv_after_title and the thrown message ends with that resource's name.
     */
    public static WidgetReportAdasResultTableBinding bind(View rootView) {
        int id = R.id.line_after;
        View lineAfter = ViewBindings.findChildViewById(rootView, id);
        if (lineAfter != null) {
            id = R.id.line_before;
            View lineBefore = ViewBindings.findChildViewById(rootView, id);
            if (lineBefore != null) {
                id = R.id.tv_after_title;
                TextView tvAfterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvAfterTitle != null) {
                    id = R.id.tv_before_title;
                    TextView tvBeforeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvBeforeTitle != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = R.id.tv_value_after;
                            TextView tvValueAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvValueAfter != null) {
                                id = R.id.tv_value_before;
                                TextView tvValueBefore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvValueBefore != null) {
                                    // The root itself must be a ConstraintLayout; any other type
                                    // fails this cast with a ClassCastException rather than the
                                    // missing-view error.
                                    return new WidgetReportAdasResultTableBinding((ConstraintLayout) rootView, lineAfter, lineBefore, tvAfterTitle, tvBeforeTitle, tvTitle, tvValueAfter, tvValueBefore);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
