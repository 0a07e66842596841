/*
 * Binds the siq_item_innerview_mutiple_product layout, which has a LinearLayout root holding nine
 * required child views: title and subtitle texts, an image, a RecyclerView and several container
 * layouts. inflate builds the layout and passes its root to bind. bind looks up every child by id
 * in a fixed order and either builds the binding from all nine or throws naming the first id it
 * could not find. None of the fields is the root itself, so the root is reached only through
 * getRoot.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemInnerviewMutipleProductBinding implements ViewBinding {
    /**
     * This is kept private and exposed through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout paddingLayer;

    @NonNull
    public final RecyclerView siqChatCardActionsList;

    @NonNull
    public final LinearLayout siqChatCardDescriptionTextParent;

    @NonNull
    public final ImageView siqChatCardImage;

    @NonNull
    public final LinearLayout siqChatCardImagesParent;

    @NonNull
    public final TextView siqChatCardSubtitleText;

    @NonNull
    public final TextView siqChatCardTitleText;

    @NonNull
    public final CardView siqChatCardTypeImageLayout;

    @NonNull
    public final LinearLayout siqChatCardTypeImageParent;

    /**
     * The constructor is private, so instances come only from bind, after every argument has been
     * checked for null.
     */
    private SiqItemInnerviewMutipleProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paddingLayer,
            @NonNull RecyclerView siqChatCardActionsList, @NonNull LinearLayout siqChatCardDescriptionTextParent,
            @NonNull ImageView siqChatCardImage, @NonNull LinearLayout siqChatCardImagesParent,
            @NonNull TextView siqChatCardSubtitleText, @NonNull TextView siqChatCardTitleText,
            @NonNull CardView siqChatCardTypeImageLayout, @NonNull LinearLayout siqChatCardTypeImageParent) {
        this.rootView = rootView;
        this.paddingLayer = paddingLayer;
        this.siqChatCardActionsList = siqChatCardActionsList;
        this.siqChatCardDescriptionTextParent = siqChatCardDescriptionTextParent;
        this.siqChatCardImage = siqChatCardImage;
        this.siqChatCardImagesParent = siqChatCardImagesParent;
        this.siqChatCardSubtitleText = siqChatCardSubtitleText;
        this.siqChatCardTitleText = siqChatCardTitleText;
        this.siqChatCardTypeImageLayout = siqChatCardTypeImageLayout;
        this.siqChatCardTypeImageParent = siqChatCardTypeImageParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemInnerviewMutipleProductBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemInnerviewMutipleProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater size root for that parent
        // without adding it. attachToParent then decides whether addView runs, and it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.siq_item_innerview_mutiple_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes through the same checks as a view given directly to bind.
        return bind(root);
    }

    @NonNull
    public static SiqItemInnerviewMutipleProductBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after any break it names the view that was not
        // found. For example, if the subtitle text is absent, the three earlier lookups and the
        // image lookups pass, and the message names siq_chat_card_subtitle_text.
        missingId: {
            // Lookups run in this order, and only the first missing view is reported even if
            // several are absent.
            id = R.id.paddingLayer;
            LinearLayout paddingLayer = ViewBindings.findChildViewById(rootView, id);
            if (paddingLayer == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_actions_list;
            RecyclerView siqChatCardActionsList = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardActionsList == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_description_text_parent;
            LinearLayout siqChatCardDescriptionTextParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardDescriptionTextParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_image;
            ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardImage == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_images_parent;
            LinearLayout siqChatCardImagesParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardImagesParent == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_subtitle_text;
            TextView siqChatCardSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardSubtitleText == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_title_text;
            TextView siqChatCardTitleText = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardTitleText == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_type_image_layout;
            CardView siqChatCardTypeImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardTypeImageLayout == null) {
                break missingId;
            }

            id = R.id.siq_chat_card_type_image_parent;
            LinearLayout siqChatCardTypeImageParent = ViewBindings.findChildViewById(rootView, id);
            if (siqChatCardTypeImageParent == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all nine lookups succeed, so a root of
            // another type fails here with ClassCastException, not with the missing-view error.
            return new SiqItemInnerviewMutipleProductBinding((LinearLayout) rootView, paddingLayer,
                    siqChatCardActionsList, siqChatCardDescriptionTextParent, siqChatCardImage,
                    siqChatCardImagesParent, siqChatCardSubtitleText, siqChatCardTitleText, siqChatCardTypeImageLayout,
                    siqChatCardTypeImageParent);
        }
        // This is reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
