/*
 * Binds the ProgressBar pb_load and the BaseWebView wv_view of R.layout.fragment_webview, whose
 * root is a RelativeLayout. inflate inflates that layout and forwards the root to bind. bind
 * builds an instance only when both views are found and otherwise throws with the first missing
 * id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseWebView;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar pbLoad;

    /**
     * Typed as BaseWebView, so the view found at wv_view must be that type or a subclass of it.
     */
    @NonNull
    public final BaseWebView wvView;

    private FragmentWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
            @NonNull BaseWebView wvView) {
        this.rootView = rootView;
        this.pbLoad = pbLoad;
        this.wvView = wvView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent for layout params only. addView runs only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // pb_load is checked before wv_view, so a layout missing both reports pb_load.
        missingId: {
            id = R.id.pb_load;
            ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.wv_view;
            BaseWebView wvView = ViewBindings.findChildViewById(rootView, id);
            if (wvView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
            return new FragmentWebviewBinding((RelativeLayout) rootView, pbLoad, wvView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
