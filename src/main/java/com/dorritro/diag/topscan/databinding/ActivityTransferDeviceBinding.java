/*
 * Binds the activity_transfer_device layout to one object that holds typed, non-null references to
 * eighteen of its child views: an ImageView, a ScrollView, a TitleBar, fourteen TextViews and a
 * plain View. Callers obtain an instance from bind, either directly on a root they already
 * inflated or through one of the two inflate overloads, which inflate the layout and then call
 * bind. bind checks the ids one at a time in a fixed order and constructs the object only after
 * every lookup succeeds. The first id it cannot find becomes the message of a
 * NullPointerException.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Every field is final and assigned once by the private constructor, so a binding never changes
 * which views it refers to after bind returns it.
 */
public final class ActivityTransferDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTransfer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The five numbered description fields map to ids transfer_device_desc_1 through
     * transfer_device_desc_5; the field names drop the underscore before the digit, so search the
     * layout by id rather than by field name.
     */
    @NonNull
    public final TextView transferDeviceDesc1;

    @NonNull
    public final TextView transferDeviceDesc2;

    @NonNull
    public final TextView transferDeviceDesc3;

    @NonNull
    public final TextView transferDeviceDesc4;

    @NonNull
    public final TextView transferDeviceDesc5;

    /**
     * These three map to ids transfer_device_desc_next_desc1 to transfer_device_desc_next_desc3,
     * which have no underscore before the digit, unlike the desc_ and note_ ids.
     */
    @NonNull
    public final TextView transferDeviceDescNextDesc1;

    @NonNull
    public final TextView transferDeviceDescNextDesc2;

    @NonNull
    public final TextView transferDeviceDescNextDesc3;

    /**
     * The two note fields map to ids transfer_device_note_1 and transfer_device_note_2, again with
     * an underscore before the digit.
     */
    @NonNull
    public final TextView transferDeviceNote1;

    @NonNull
    public final TextView transferDeviceNote2;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvTransfer;

    @NonNull
    public final TextView tvTransferDeviceDesc;

    @NonNull
    public final TextView tvTransferDeviceNext;

    @NonNull
    public final View viewLine;

    /**
     * Private and called only from bind, after each argument has been checked for null, which is
     * what backs the NonNull annotations on the public fields.
     */
    private ActivityTransferDeviceBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView ivTransfer, @NonNull ScrollView scrollView,
                                          @NonNull TitleBar titleBar, @NonNull TextView transferDeviceDesc1,
                                          @NonNull TextView transferDeviceDesc2, @NonNull TextView transferDeviceDesc3,
                                          @NonNull TextView transferDeviceDesc4, @NonNull TextView transferDeviceDesc5,
                                          @NonNull TextView transferDeviceDescNextDesc1,
                                          @NonNull TextView transferDeviceDescNextDesc2,
                                          @NonNull TextView transferDeviceDescNextDesc3, @NonNull TextView transferDeviceNote1,
                                          @NonNull TextView transferDeviceNote2, @NonNull TextView tvNote,
                                          @NonNull TextView tvTransfer, @NonNull TextView tvTransferDeviceDesc,
                                          @NonNull TextView tvTransferDeviceNext, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivTransfer = ivTransfer;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.transferDeviceDesc1 = transferDeviceDesc1;
        this.transferDeviceDesc2 = transferDeviceDesc2;
        this.transferDeviceDesc3 = transferDeviceDesc3;
        this.transferDeviceDesc4 = transferDeviceDesc4;
        this.transferDeviceDesc5 = transferDeviceDesc5;
        this.transferDeviceDescNextDesc1 = transferDeviceDescNextDesc1;
        this.transferDeviceDescNextDesc2 = transferDeviceDescNextDesc2;
        this.transferDeviceDescNextDesc3 = transferDeviceDescNextDesc3;
        this.transferDeviceNote1 = transferDeviceNote1;
        this.transferDeviceNote2 = transferDeviceNote2;
        this.tvNote = tvNote;
        this.tvTransfer = tvTransfer;
        this.tvTransferDeviceDesc = tvTransferDeviceDesc;
        this.tvTransferDeviceNext = tvTransferDeviceNext;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the root then gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here,
        // and bind sees the same root whether or not it is attached below.
        View root = inflater.inflate(R.layout.activity_transfer_device, parent, false);
        // attachToParent set to true with a null parent throws at addView, so the two arguments
        // must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the error
        // path, with id still holding the value of the failed lookup.
        missingId: {
            // Lookups run in the same order as the constructor parameters. With eighteen required
            // ids, a layout missing both tv_note and view_line reports only tv_note, because it is
            // checked earlier.
            id = R.id.iv_transfer;
            ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
            if (ivTransfer == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_1;
            TextView transferDeviceDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDesc1 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_2;
            TextView transferDeviceDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDesc2 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_3;
            TextView transferDeviceDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDesc3 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_4;
            TextView transferDeviceDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDesc4 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_5;
            TextView transferDeviceDesc5 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDesc5 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_next_desc1;
            TextView transferDeviceDescNextDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDescNextDesc1 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_next_desc2;
            TextView transferDeviceDescNextDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDescNextDesc2 == null) {
                break missingId;
            }

            id = R.id.transfer_device_desc_next_desc3;
            TextView transferDeviceDescNextDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceDescNextDesc3 == null) {
                break missingId;
            }

            id = R.id.transfer_device_note_1;
            TextView transferDeviceNote1 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceNote1 == null) {
                break missingId;
            }

            id = R.id.transfer_device_note_2;
            TextView transferDeviceNote2 = ViewBindings.findChildViewById(rootView, id);
            if (transferDeviceNote2 == null) {
                break missingId;
            }

            // tv_note is a separate required id from transfer_device_note_1 and
            // transfer_device_note_2; all three must exist in the layout.
            id = R.id.tv_note;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tv_transfer;
            TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvTransfer == null) {
                break missingId;
            }

            id = R.id.tv_transfer_device_desc;
            TextView tvTransferDeviceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferDeviceDesc == null) {
                break missingId;
            }

            id = R.id.tv_transfer_device_next;
            TextView tvTransferDeviceNext = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferDeviceNext == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root passed in must itself be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all eighteen lookups have already succeeded.
            return new ActivityTransferDeviceBinding((ConstraintLayout) rootView, ivTransfer,
                    scrollView, titleBar, transferDeviceDesc1, transferDeviceDesc2, transferDeviceDesc3,
                    transferDeviceDesc4, transferDeviceDesc5, transferDeviceDescNextDesc1,
                    transferDeviceDescNextDesc2, transferDeviceDescNextDesc3, transferDeviceNote1,
                    transferDeviceNote2, tvNote, tvTransfer, tvTransferDeviceDesc, tvTransferDeviceNext,
                    viewLine);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
