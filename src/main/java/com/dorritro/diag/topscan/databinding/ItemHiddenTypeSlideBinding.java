/*
 * Builds an object of typed references for one inflated item_hidden_type_slide tree, whose
 * controls include a SeekbarSetting. Callers go through an inflate overload, which inflates and
 * then calls bind, or they call bind on a tree they already have. bind looks up seven children in
 * a fixed order and reuses the root as hiddenProgressLay. It throws a NullPointerException naming
 * the first child it could not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.setting.SeekbarSetting;

public final class ItemHiddenTypeSlideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View hiddenFunctionLine;

    @NonNull
    public final ConstraintLayout hiddenProgressHeadLay;

    @NonNull
    public final TextView hiddenProgressInfo;

    /**
     * Holds the root itself, so it equals what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout hiddenProgressLay;

    @NonNull
    public final TextView hiddenProgressName;

    @NonNull
    public final ConstraintLayout hiddenProgressNameLay;

    /**
     * Typed as SeekbarSetting, so the view at hidden_progress_seekbar must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SeekbarSetting hiddenProgressSeekbar;

    @NonNull
    public final TextView hiddenProgressValue;

    /**
     * Private; bind is the only caller and passes the root first, then the eight views in field
     * order.
     */
    private ItemHiddenTypeSlideBinding(@NonNull ConstraintLayout rootView,
            @NonNull View hiddenFunctionLine, @NonNull ConstraintLayout hiddenProgressHeadLay,
            @NonNull TextView hiddenProgressInfo, @NonNull ConstraintLayout hiddenProgressLay,
            @NonNull TextView hiddenProgressName, @NonNull ConstraintLayout hiddenProgressNameLay,
            @NonNull SeekbarSetting hiddenProgressSeekbar, @NonNull TextView hiddenProgressValue) {
        this.rootView = rootView;
        this.hiddenFunctionLine = hiddenFunctionLine;
        this.hiddenProgressHeadLay = hiddenProgressHeadLay;
        this.hiddenProgressInfo = hiddenProgressInfo;
        this.hiddenProgressLay = hiddenProgressLay;
        this.hiddenProgressName = hiddenProgressName;
        this.hiddenProgressNameLay = hiddenProgressNameLay;
        this.hiddenProgressSeekbar = hiddenProgressSeekbar;
        this.hiddenProgressValue = hiddenProgressValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHiddenTypeSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root unattached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenTypeSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the root's layout params here. Since the inflater is told not to
        // attach, it returns the item root, which bind then receives. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_hidden_type_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first three lookups and the root cast happen before the seekbar lookup. A wrong root
     * type or an earlier missing child therefore surfaces before the seekbar's class is ever
     * checked.
     */
    @NonNull
    public static ItemHiddenTypeSlideBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id".
        int id;
        // The block cannot end by falling off its end: either the return runs or a break has set
        // up the error path.
        missingId: {
            id = R.id.hidden_function_line;
            View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
            if (hiddenFunctionLine == null) {
                break missingId;
            }

            id = R.id.hidden_progress_head_lay;
            ConstraintLayout hiddenProgressHeadLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressHeadLay == null) {
                break missingId;
            }

            id = R.id.hidden_progress_info;
            TextView hiddenProgressInfo = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressInfo == null) {
                break missingId;
            }

            ConstraintLayout hiddenProgressLay = (ConstraintLayout) rootView;

            id = R.id.hidden_progress_name;
            TextView hiddenProgressName = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressName == null) {
                break missingId;
            }

            id = R.id.hidden_progress_name_lay;
            ConstraintLayout hiddenProgressNameLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressNameLay == null) {
                break missingId;
            }

            id = R.id.hidden_progress_seekbar;
            SeekbarSetting hiddenProgressSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressSeekbar == null) {
                break missingId;
            }

            id = R.id.hidden_progress_value;
            TextView hiddenProgressValue = ViewBindings.findChildViewById(rootView, id);
            if (hiddenProgressValue == null) {
                break missingId;
            }

            return new ItemHiddenTypeSlideBinding((ConstraintLayout) rootView, hiddenFunctionLine,
                    hiddenProgressHeadLay, hiddenProgressInfo, hiddenProgressLay, hiddenProgressName,
                    hiddenProgressNameLay, hiddenProgressSeekbar, hiddenProgressValue);
        }
        // Example: with hidden_progress_value absent, all six earlier lookups pass, id ends as
        // R.id.hidden_progress_value, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
