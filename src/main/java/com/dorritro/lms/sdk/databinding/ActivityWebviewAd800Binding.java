/*
 * Binds the activity_webview_ad800 layout, a ConstraintLayout root with a title bar, a horizontal
 * progress bar and a web view. All three are required: bind looks each up by ID, throws on the
 * first one missing and hands the title view to LmsTitleAd800Binding.bind, so callers reach the
 * title's children through a nested binding.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityWebviewAd800Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included title layout rather than a plain view; its own root is the
     * view found under ll_title.
     */
    @NonNull
    public final LmsTitleAd800Binding llTitle;

    @NonNull
    public final ProgressBar pbHorizontal;

    @NonNull
    public final WebView webview;

    private ActivityWebviewAd800Binding(@NonNull ConstraintLayout rootView,
            @NonNull LmsTitleAd800Binding llTitle, @NonNull ProgressBar pbHorizontal,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.pbHorizontal = pbHorizontal;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewAd800Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the root is inflated detached and then
     * added with addView.
     */
    @NonNull
    public static ActivityWebviewAd800Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview_ad800, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewAd800Binding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.ll_title;
            View llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }
            // Runs only after the null check, because the nested bind needs a real view; it
            // searches for the title's children inside that view, not the whole tree.
            LmsTitleAd800Binding binding_llTitle = LmsTitleAd800Binding.bind(llTitle);

            id = R.id.pb_horizontal;
            ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (pbHorizontal == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityWebviewAd800Binding((ConstraintLayout) rootView, binding_llTitle,
                    pbHorizontal, webview);
        }
        // id still holds the lookup that broke out, so the message names ll_title, pb_horizontal
        // or webview, whichever was checked first and found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
