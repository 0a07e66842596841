/*
 * Gives typed access to a diagnosis row that shows two entries side by side, each a name and a
 * description inside its own ConstraintLayout block, positioned by five guidelines. The inflate
 * overloads produce a root view and always pass it to bind. bind resolves all eleven children in
 * sequence and either builds the binding or throws with the name of the first child not found. A
 * caller holding an already inflated row calls bind directly.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class XctItemDiagnosisTwoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout consLeft;

    public final ConstraintLayout consRight;

    public final Guideline itemDiagnosisLine;

    public final Guideline itemLeft;

    public final Guideline itemLeftTwo;

    public final Guideline itemRight;

    public final Guideline itemRightTwo;

    public final TextView tvLeftDes;

    public final TextView tvLeftName;

    public final TextView tvRightDes;

    public final TextView tvRightName;

    private XctItemDiagnosisTwoBinding(ConstraintLayout rootView, ConstraintLayout consLeft,
            ConstraintLayout consRight, Guideline itemDiagnosisLine, Guideline itemLeft, Guideline itemLeftTwo,
            Guideline itemRight, Guideline itemRightTwo, TextView tvLeftDes, TextView tvLeftName, TextView tvRightDes,
            TextView tvRightName) {
        this.rootView = rootView;
        this.consLeft = consLeft;
        this.consRight = consRight;
        this.itemDiagnosisLine = itemDiagnosisLine;
        this.itemLeft = itemLeft;
        this.itemLeftTwo = itemLeftTwo;
        this.itemRight = itemRight;
        this.itemRightTwo = itemRightTwo;
        this.tvLeftDes = tvLeftDes;
        this.tvLeftName = tvLeftName;
        this.tvRightDes = tvRightDes;
        this.tvRightName = tvRightName;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflation without a parent; the row gets layout parameters only when it is later added to a
     * container.
     */
    public static XctItemDiagnosisTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the parent's layout parameters apply without attaching,
     * then attaches manually if requested. A null parent with attachToParent true ends in a
     * NullPointerException from addView.
     */
    public static XctItemDiagnosisTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.xct_item_diagnosis_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if every earlier one succeeded, and id is reassigned just before each
     * lookup, so when the chain breaks id identifies exactly the view that was missing. Example:
     * with cons_left, cons_right, item_diagnosis_line and item_left present but item_left_two
     * absent, the chain stops at that check and the shared error path runs with id equal to
     * R.id.item_left_two. Nothing later in the list is looked up.
     */
    public static XctItemDiagnosisTwoBinding bind(View rootView) {
        int id = R.id.cons_left;
        ConstraintLayout consLeft = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
        if (consLeft != null) {
            id = R.id.cons_right;
            ConstraintLayout consRight = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (consRight != null) {
                id = R.id.item_diagnosis_line;
                Guideline itemDiagnosisLine = (Guideline)ViewBindings.findChildViewById(rootView, id);
                if (itemDiagnosisLine != null) {
                    id = R.id.item_left;
                    Guideline itemLeft = (Guideline)ViewBindings.findChildViewById(rootView, id);
                    if (itemLeft != null) {
                        id = R.id.item_left_two;
                        Guideline itemLeftTwo = (Guideline)ViewBindings.findChildViewById(rootView, id);
                        if (itemLeftTwo != null) {
                            id = R.id.item_right;
                            Guideline itemRight = (Guideline)ViewBindings.findChildViewById(rootView, id);
                            if (itemRight != null) {
                                id = R.id.item_right_two;
                                Guideline itemRightTwo = (Guideline)ViewBindings.findChildViewById(rootView, id);
                                if (itemRightTwo != null) {
                                    id = R.id.tv_left_des;
                                    TextView tvLeftDes = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (tvLeftDes != null) {
                                        id = R.id.tv_left_name;
                                        TextView tvLeftName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (tvLeftName != null) {
                                            id = R.id.tv_right_des;
                                            TextView tvRightDes = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (tvRightDes != null) {
                                                id = R.id.tv_right_name;
                                                TextView tvRightName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                // The root is cast to ConstraintLayout only at
                                                // construction, after all children are found, so a
                                                // root of another type fails with a
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                if (tvRightName != null)
                                                    return new XctItemDiagnosisTwoBinding((ConstraintLayout)rootView, consLeft, consRight, itemDiagnosisLine, itemLeft, itemLeftTwo, itemRight, itemRightTwo, tvLeftDes, tvLeftName, tvRightDes, tvRightName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message, which is thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
