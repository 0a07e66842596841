/*
 * Binds the disclaimer title and content text views of the report list footer layout, whose root
 * is a LinearLayout. bind checks tv_disclaimer_content before tv_disclaimer_title. It returns a
 * binding only when both exist, and otherwise throws with the name of the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportRvFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDisclaimerContent;

    @NonNull
    public final TextView tvDisclaimerTitle;

    private ItemReportRvFooterBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView tvDisclaimerContent, @NonNull TextView tvDisclaimerTitle) {
        this.rootView = rootView;
        this.tvDisclaimerContent = tvDisclaimerContent;
        this.tvDisclaimerTitle = tvDisclaimerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportRvFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportRvFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when attachToParent is true; parent is
        // still passed so the root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.item_report_rv_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportRvFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Content is looked up first, so if both texts are missing the error names
            // tv_disclaimer_content.
            id = R.id.tv_disclaimer_content;
            TextView tvDisclaimerContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimerContent == null) {
                break missingId;
            }

            id = R.id.tv_disclaimer_title;
            TextView tvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimerTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ItemReportRvFooterBinding((LinearLayout) rootView, tvDisclaimerContent,
                    tvDisclaimerTitle);
        }
        // The message uses the resource name, not the raw integer id, so it reads in the form
        // package:id/tv_disclaimer_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
