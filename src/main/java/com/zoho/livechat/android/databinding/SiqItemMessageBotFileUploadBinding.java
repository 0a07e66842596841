/*
 * Binds the siq_item_message_bot_file_upload layout, which has a ConstraintLayout root, to typed
 * fields: a connector view, a background image, an icon, and a button made of a plain View, a
 * MobilistenTextView and a ConstraintLayout Group. inflate creates the layout and calls bind. bind
 * resolves six children by id and throws naming the first one absent. The seventh field is the
 * root itself, so a missing child is the only way bind reports failure through its own message.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMessageBotFileUploadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is typed as a plain View, so the lookup only needs some view with that id. Any view
     * type satisfies it.
     */
    @NonNull
    public final View connectorView;

    @NonNull
    public final ImageView siqBotFileUploadBackgroundImage;

    /**
     * Group is a ConstraintLayout helper, so this field is found by id like an ordinary child.
     */
    @NonNull
    public final Group siqBotFileUploadButtonGroup;

    @NonNull
    public final MobilistenTextView siqBotFileUploadButtonText;

    @NonNull
    public final View siqBotFileUploadButtonView;

    @NonNull
    public final ImageView siqBotFileUploadIconImageView;

    /**
     * This is the same object as rootView. bind casts the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout siqBotFileUploadLayoutParent;

    private SiqItemMessageBotFileUploadBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView,
            @NonNull ImageView siqBotFileUploadBackgroundImage, @NonNull Group siqBotFileUploadButtonGroup,
            @NonNull MobilistenTextView siqBotFileUploadButtonText, @NonNull View siqBotFileUploadButtonView,
            @NonNull ImageView siqBotFileUploadIconImageView, @NonNull ConstraintLayout siqBotFileUploadLayoutParent) {
        this.rootView = rootView;
        this.connectorView = connectorView;
        this.siqBotFileUploadBackgroundImage = siqBotFileUploadBackgroundImage;
        this.siqBotFileUploadButtonGroup = siqBotFileUploadButtonGroup;
        this.siqBotFileUploadButtonText = siqBotFileUploadButtonText;
        this.siqBotFileUploadButtonView = siqBotFileUploadButtonView;
        this.siqBotFileUploadIconImageView = siqBotFileUploadIconImageView;
        this.siqBotFileUploadLayoutParent = siqBotFileUploadLayoutParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives root the parent's layout params without
        // adding it. The manual addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.siq_item_message_bot_file_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMessageBotFileUploadBinding bind(@NonNull View rootView) {
        int id;
        // Before each of the six lookups, id is set to the searched id, so a break reaches the
        // throw with the id of the view that was not found.
        missingId: {
            id = R.id.connector_view;
            View connectorView = ViewBindings.findChildViewById(rootView, id);
            if (connectorView == null) {
                break missingId;
            }

            id = R.id.siq_bot_file_upload_background_image;
            ImageView siqBotFileUploadBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (siqBotFileUploadBackgroundImage == null) {
                break missingId;
            }

            id = R.id.siq_bot_file_upload_button_group;
            Group siqBotFileUploadButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (siqBotFileUploadButtonGroup == null) {
                break missingId;
            }

            id = R.id.siq_bot_file_upload_button_text;
            MobilistenTextView siqBotFileUploadButtonText = ViewBindings.findChildViewById(rootView, id);
            if (siqBotFileUploadButtonText == null) {
                break missingId;
            }

            id = R.id.siq_bot_file_upload_button_view;
            View siqBotFileUploadButtonView = ViewBindings.findChildViewById(rootView, id);
            if (siqBotFileUploadButtonView == null) {
                break missingId;
            }

            id = R.id.siq_bot_file_upload_icon_image_view;
            ImageView siqBotFileUploadIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (siqBotFileUploadIconImageView == null) {
                break missingId;
            }

            // The root cast comes after the child lookups, so a root that is not a
            // ConstraintLayout but has all children fails here with ClassCastException.
            ConstraintLayout siqBotFileUploadLayoutParent = (ConstraintLayout) rootView;

            return new SiqItemMessageBotFileUploadBinding((ConstraintLayout) rootView, connectorView,
                    siqBotFileUploadBackgroundImage, siqBotFileUploadButtonGroup, siqBotFileUploadButtonText,
                    siqBotFileUploadButtonView, siqBotFileUploadIconImageView, siqBotFileUploadLayoutParent);
        }
        // This is reached only by a break. getResourceName turns id into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
