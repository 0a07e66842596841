/*
 * Binds an item_inspect_statement layout, in which one text view sits with two Guideline views
 * under a ConstraintLayout root. inflate inflates the layout and calls bind, which requires all
 * three children to be present before it builds the holder.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemInspectStatementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are looked up and required here just like visible views, so removing one from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline endLine;

    @NonNull
    public final TextView inspectReportStatement;

    @NonNull
    public final Guideline startLine;

    private ItemInspectStatementBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Guideline endLine,
                                        @NonNull TextView inspectReportStatement,
                                        @NonNull Guideline startLine) {
        this.rootView = rootView;
        this.endLine = endLine;
        this.inspectReportStatement = inspectReportStatement;
        this.startLine = startLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachment, if requested, is done by the
        // addView call that follows.
        View root = inflater.inflate(R.layout.item_inspect_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectStatementBinding bind(@NonNull View rootView) {
        int id;
        // Children are found in the order end_line, inspect_report_statement, start_line, and the
        // first miss breaks out with id still set to that ID.
        missingId: {
            id = R.id.end_line;
            Guideline endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine == null) {
                break missingId;
            }

            id = R.id.inspect_report_statement;
            TextView inspectReportStatement = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportStatement == null) {
                break missingId;
            }

            id = R.id.start_line;
            Guideline startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            // Reached only when all three lookups return non-null; the root is cast without a
            // check.
            return new ItemInspectStatementBinding((ConstraintLayout) rootView, endLine,
                    inspectReportStatement, startLine);
        }
        // For example, a layout without start_line gets past the first two lookups and throws a
        // message naming start_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
