/*
 * Binds the siq_item_message_text_merge_layout_alternative layout, whose views are inflated
 * straight into a caller-supplied parent, to two MobilistenTextView fields: a message text and a
 * time text. There is no detached form. inflate always needs the parent, adds the layout's content
 * to it, and binds against that parent. bind searches under the given view for both ids and throws
 * naming the first one absent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMessageTextMergeLayoutAlternativeBinding implements ViewBinding {
    /**
     * This holds whatever view bind was given. After inflate that is the parent, so getRoot
     * returns the caller's container, not a view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MobilistenTextView siqMessageAlternativeText;

    @NonNull
    public final MobilistenTextView siqMessageAlternativeTimeTextView;

    private SiqItemMessageTextMergeLayoutAlternativeBinding(@NonNull View rootView,
            @NonNull MobilistenTextView siqMessageAlternativeText,
            @NonNull MobilistenTextView siqMessageAlternativeTimeTextView) {
        this.rootView = rootView;
        this.siqMessageAlternativeText = siqMessageAlternativeText;
        this.siqMessageAlternativeTimeTextView = siqMessageAlternativeTimeTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMessageTextMergeLayoutAlternativeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with a named
        // exception before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the layout's views become
        // children of parent itself.
        inflater.inflate(R.layout.siq_item_message_text_merge_layout_alternative, parent);
        // Binding against parent works because the views were just added under it.
        return bind(parent);
    }

    @NonNull
    public static SiqItemMessageTextMergeLayoutAlternativeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The message text is checked first. If both views are absent, its id is the one
            // reported.
            id = R.id.siq_message_alternative_text;
            MobilistenTextView siqMessageAlternativeText = ViewBindings.findChildViewById(rootView, id);
            if (siqMessageAlternativeText == null) {
                break missingId;
            }

            id = R.id.siq_message_alternative_time_text_view;
            MobilistenTextView siqMessageAlternativeTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (siqMessageAlternativeTimeTextView == null) {
                break missingId;
            }

            // Unlike the other bindings here, no cast is applied, so any View type is accepted as
            // the root.
            return new SiqItemMessageTextMergeLayoutAlternativeBinding(rootView, siqMessageAlternativeText,
                    siqMessageAlternativeTimeTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
