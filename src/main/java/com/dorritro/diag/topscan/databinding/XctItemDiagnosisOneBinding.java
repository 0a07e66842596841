/*
 * Holds typed references to the views of one diagnosis list item: a name and a description laid
 * out between two guidelines. It is built either by inflating its layout or by binding an existing
 * root view. Inflation always finishes in bind, which checks every required child and throws an
 * error naming the first one it cannot find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class XctItemDiagnosisOneBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline itemLeft;

    public final Guideline itemRight;

    public final ConstraintLayout itemView;

    public final LinearLayout linear;

    public final TextView tvDes;

    public final TextView tvName;

    private XctItemDiagnosisOneBinding(ConstraintLayout rootView, Guideline itemLeft, Guideline itemRight,
            ConstraintLayout itemView, LinearLayout linear, TextView tvDes, TextView tvName) {
        this.rootView = rootView;
        this.itemLeft = itemLeft;
        this.itemRight = itemRight;
        this.itemView = itemView;
        this.linear = linear;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static XctItemDiagnosisOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches here; addView is called on parent only when attachToParent is true,
     * so parent must then be non-null.
     */
    public static XctItemDiagnosisOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.xct_item_diagnosis_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static XctItemDiagnosisOneBinding bind(View rootView) {
        int id = R.id.item_left;
        Guideline itemLeft = (Guideline)ViewBindings.findChildViewById(rootView, id);
        if (itemLeft != null) {
            id = R.id.item_right;
            Guideline itemRight = (Guideline)ViewBindings.findChildViewById(rootView, id);
            if (itemRight != null) {
                // itemView is not looked up; it is the root view itself cast to ConstraintLayout,
                // so itemView and getRoot() return the same object. id is left unchanged for it
                // because it cannot be missing.
                ConstraintLayout itemView = (ConstraintLayout)rootView;
                id = R.id.linear;
                LinearLayout linear = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (linear != null) {
                    id = R.id.tv_des;
                    TextView tvDes = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (tvDes != null) {
                        // tv_name is checked last; if it alone is absent, id still holds
                        // R.id.tv_name and the message reports it.
                        id = R.id.tv_name;
                        TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null)
                            return new XctItemDiagnosisOneBinding((ConstraintLayout)rootView, itemLeft, itemRight, itemView, linear, tvDes, tvName);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
