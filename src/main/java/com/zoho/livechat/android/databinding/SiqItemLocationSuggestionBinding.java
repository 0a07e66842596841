/*
 * Binds the siq_item_location_suggestion layout to typed fields: a LinearLayout root with a header
 * (a RelativeLayout and its TextView), an image inside its own RelativeLayout, and a LinearLayout
 * holding a place title and address. Both inflate paths end in bind, which resolves all seven
 * children by id and throws a NullPointerException naming the first absent one. A returned binding
 * therefore has every view present.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemLocationSuggestionBinding implements ViewBinding {
    /**
     * This is returned by getRoot and is not among the seven views that bind looks up.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout siqLocationSugHeader;

    @NonNull
    public final TextView siqLocationSugHeaderText;

    @NonNull
    public final ImageView siqLocationSugImage;

    @NonNull
    public final RelativeLayout siqLocationSugImageLayout;

    @NonNull
    public final TextView siqLocationSugPlaceAddress;

    @NonNull
    public final LinearLayout siqLocationSugPlaceLayout;

    @NonNull
    public final TextView siqLocationSugPlaceTitle;

    private SiqItemLocationSuggestionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout siqLocationSugHeader, @NonNull TextView siqLocationSugHeaderText,
            @NonNull ImageView siqLocationSugImage, @NonNull RelativeLayout siqLocationSugImageLayout,
            @NonNull TextView siqLocationSugPlaceAddress, @NonNull LinearLayout siqLocationSugPlaceLayout,
            @NonNull TextView siqLocationSugPlaceTitle) {
        this.rootView = rootView;
        this.siqLocationSugHeader = siqLocationSugHeader;
        this.siqLocationSugHeaderText = siqLocationSugHeaderText;
        this.siqLocationSugImage = siqLocationSugImage;
        this.siqLocationSugImageLayout = siqLocationSugImageLayout;
        this.siqLocationSugPlaceAddress = siqLocationSugPlaceAddress;
        this.siqLocationSugPlaceLayout = siqLocationSugPlaceLayout;
        this.siqLocationSugPlaceTitle = siqLocationSugPlaceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // This is shorthand for inflating with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to derive layout params. attachToRoot stays false so
        // that addView below is the only attach. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.siq_item_location_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemLocationSuggestionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the break to the shared throw carries the id that
        // failed.
        missingId: {
            // Lookups go header, header text, image, image layout, address, place layout, title.
            // With both the image and the title absent, only siq_location_sug_image is reported.
            id = R.id.siq_location_sug_header;
            RelativeLayout siqLocationSugHeader = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugHeader == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_header_text;
            TextView siqLocationSugHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugHeaderText == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_image;
            ImageView siqLocationSugImage = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugImage == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_image_layout;
            RelativeLayout siqLocationSugImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugImageLayout == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_place_address;
            TextView siqLocationSugPlaceAddress = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugPlaceAddress == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_place_layout;
            LinearLayout siqLocationSugPlaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugPlaceLayout == null) {
                break missingId;
            }

            id = R.id.siq_location_sug_place_title;
            TextView siqLocationSugPlaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (siqLocationSugPlaceTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all seven lookups succeed.
            return new SiqItemLocationSuggestionBinding((LinearLayout) rootView, siqLocationSugHeader,
                    siqLocationSugHeaderText, siqLocationSugImage, siqLocationSugImageLayout,
                    siqLocationSugPlaceAddress, siqLocationSugPlaceLayout, siqLocationSugPlaceTitle);
        }
        // The failed numeric id is converted to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
