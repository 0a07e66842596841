/*
 * Binds the ai_item_recharge layout to typed fields: the root ConstraintLayout plus ivLogo,
 * llRecharge, tvRecharge and tvRechargeText, all required. The inflate overloads create the tree
 * and delegate to bind. bind resolves the four children in order and builds the instance, or
 * throws naming the first child it could not find.
 */
package com.dorritro.ai.assistant.databinding;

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

import com.dorritro.ai.assistant.R;

public final class AiItemRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llRecharge;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvRechargeText;

    /**
     * Fields are final and set once here; bind is the only caller.
     */
    private AiItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
            @NonNull LinearLayout llRecharge, @NonNull TextView tvRecharge, @NonNull TextView tvRechargeText) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llRecharge = llRecharge;
        this.tvRecharge = tvRecharge;
        this.tvRechargeText = tvRechargeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToParent false, so the root has no layout
        // parameters until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent with attach false so the root gets the parent's layout
        // parameters, then added by addView only when requested. A null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.ai_item_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiItemRechargeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            // The id is ll_Recharge, spelled differently from the llRecharge field; renaming it in
            // the layout without updating this line makes bind throw.
            id = R.id.ll_Recharge;
            LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
            if (llRecharge == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tvRechargeText;
            TextView tvRechargeText = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeText == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the cast to ConstraintLayout
            // throws ClassCastException for any other root type.
            return new AiItemRechargeBinding((ConstraintLayout) rootView, ivLogo, llRecharge, tvRecharge,
                    tvRechargeText);
        }
        // id still holds the failed lookup; for example, a missing tvRecharge yields a message
        // ending in id/tvRecharge, and tvRechargeText is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
