/*
 * Binds the data stream item layout: a ConstraintLayout root with a check image, a LinearLayout, a
 * content text view and a plain View, exposed as typed fields. Inflate produces the tree and
 * passes its root to bind, which resolves iv_check, linear_left, tv_content and view_left in that
 * order. A binding is built only when all four are found; otherwise bind throws naming the first
 * missing id, so callers never see a half-filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDataStreamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final LinearLayout linearLeft;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed only as View, so just generic View properties such as visibility or background are
     * reachable without a cast.
     */
    @NonNull
    public final View viewLeft;

    private ItemDataStreamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
                                  @NonNull LinearLayout linearLeft, @NonNull TextView tvContent,
                                  @NonNull View viewLeft) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.linearLeft = linearLeft;
        this.tvContent = tvContent;
        this.viewLeft = viewLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDataStreamBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachment off returns the item root for bind and
        // still gives it layout params from the parent; addView then attaches it only on request,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_data_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDataStreamBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.linear_left;
            LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
            if (linearLeft == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view_left;
            // This lookup is typed to plain View, so it accepts whatever view carries view_left;
            // the other lookups assign to narrower types and would throw ClassCastException if
            // their id sat on an unrelated view type.
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            return new ItemDataStreamBinding((ConstraintLayout) rootView, ivCheck, linearLeft,
                    tvContent, viewLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
