/*
 * Holds typed references to the views of the siq_item_form_phone layout, which has a
 * RelativeLayout root, a TextInputEditText and a TextInputLayout. A caller gets an instance from
 * one of the inflate overloads, which inflate the layout and then call bind, or by calling bind on
 * an inflated root. bind checks the two children in a fixed order and throws on the first one it
 * cannot find, so an instance never holds a null view.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class SiqItemFormPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This refers to the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout siqFormPhone;

    @NonNull
    public final TextInputEditText siqInputVisitorPhone;

    @NonNull
    public final TextInputLayout textInputLayout;

    private SiqItemFormPhoneBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout siqFormPhone,
            @NonNull TextInputEditText siqInputVisitorPhone, @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.siqFormPhone = siqFormPhone;
        this.siqInputVisitorPhone = siqInputVisitorPhone;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted, because addView below does it.
        // A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.siq_item_form_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemFormPhoneBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to one throw while id still holds the id
        // that was not found.
        missingId: {
            RelativeLayout siqFormPhone = (RelativeLayout) rootView;

            id = R.id.siq_input_visitor_phone;
            TextInputEditText siqInputVisitorPhone = ViewBindings.findChildViewById(rootView, id);
            if (siqInputVisitorPhone == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            return new SiqItemFormPhoneBinding((RelativeLayout) rootView, siqFormPhone, siqInputVisitorPhone,
                    textInputLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception tells
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
