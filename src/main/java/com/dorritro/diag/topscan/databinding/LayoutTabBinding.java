/*
 * Binds the views of the layout_tab layout to typed fields, so callers reach them without repeated
 * lookups. Both inflate methods end in bind, and a caller can also pass an existing root to bind
 * directly. bind searches for each required child by id in a fixed order and stops at the first
 * one absent, raising a NullPointerException that names that id. A built binding holds fixed,
 * non-null references, and getRoot returns the same LinearLayout that was bound.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * A view binding class for the layout file {@code layout_tab.xml}.
 */
public final class LayoutTabBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind passes the same object as llSubscribeTab.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llActivityPurchase;

  @NonNull
  public final LinearLayout llSinglePurchase;

  @NonNull
  public final LinearLayout llSubscribe;

  /**
   * Not a child lookup: bind fills it by casting the root, so it always equals getRoot() and can
   * never be the id named in the missing-view error.
   */
  @NonNull
  public final LinearLayout llSubscribeTab;

  @NonNull
  public final TextView tvActivityPurchase;

  @NonNull
  public final TextView tvSinglePurchase;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final View viewActivityPurchase;

  @NonNull
  public final View viewSinglePurchase;

  @NonNull
  public final View viewSubscribe;

  /**
   * Private, so every instance comes from bind, which only reaches this call after each child has
   * been found.
   */
  private LayoutTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llActivityPurchase,
      @NonNull LinearLayout llSinglePurchase, @NonNull LinearLayout llSubscribe,
      @NonNull LinearLayout llSubscribeTab, @NonNull TextView tvActivityPurchase,
      @NonNull TextView tvSinglePurchase, @NonNull TextView tvSubscribe,
      @NonNull View viewActivityPurchase, @NonNull View viewSinglePurchase,
      @NonNull View viewSubscribe) {
    this.rootView = rootView;
    this.llActivityPurchase = llActivityPurchase;
    this.llSinglePurchase = llSinglePurchase;
    this.llSubscribe = llSubscribe;
    this.llSubscribeTab = llSubscribeTab;
    this.tvActivityPurchase = tvActivityPurchase;
    this.tvSinglePurchase = tvSinglePurchase;
    this.tvSubscribe = tvSubscribe;
    this.viewActivityPurchase = viewActivityPurchase;
    this.viewSinglePurchase = viewSinglePurchase;
    this.viewSubscribe = viewSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the inflater returns the layout's
   * own root. The parent is still passed in so the root's layout params are built for it, and
   * attaching is done separately with addView. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because it is cast twice below; any other type throws
   * ClassCastException. Through the labeled block, a failed lookup jumps straight past the return
   * to the error code, with id still holding the id that was being searched.
   */
  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id naming exactly the absent
      // view. For example, if tv_single_purchase is missing, the three ll_ lookups succeed and id
      // is R.id.tv_single_purchase when the block is left; the later views are never searched.
      id = R.id.ll_activity_purchase;
      LinearLayout llActivityPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llActivityPurchase == null) {
        break missingId;
      }

      id = R.id.ll_single_purchase;
      LinearLayout llSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (llSinglePurchase == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      LinearLayout llSubscribeTab = (LinearLayout) rootView;

      id = R.id.tv_activity_purchase;
      TextView tvActivityPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPurchase == null) {
        break missingId;
      }

      id = R.id.tv_single_purchase;
      TextView tvSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePurchase == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.view_activity_purchase;
      View viewActivityPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityPurchase == null) {
        break missingId;
      }

      id = R.id.view_single_purchase;
      View viewSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewSinglePurchase == null) {
        break missingId;
      }

      id = R.id.view_subscribe;
      View viewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribe == null) {
        break missingId;
      }

      return new LayoutTabBinding((LinearLayout) rootView, llActivityPurchase, llSinglePurchase,
          llSubscribe, llSubscribeTab, tvActivityPurchase, tvSinglePurchase, tvSubscribe,
          viewActivityPurchase, viewSinglePurchase, viewSubscribe);
    }
    // Reached only through a break, since the block otherwise returns. It turns the numeric id
    // into its full resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
