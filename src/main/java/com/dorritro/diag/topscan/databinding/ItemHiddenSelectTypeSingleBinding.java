/*
 * Binds the item_hidden_select_type_single layout. Its LinearLayout root holds a HiddenErrorView,
 * a WebView, a title TextView, an ImageView and three ConstraintLayout containers. inflate passes
 * the new root to bind, which walks seven ids in a fixed order and takes the root itself as
 * hiddenSingleLay. The object is built only once every view has been found; the first absent id
 * ends the walk with a NullPointerException.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidden.view.HiddenErrorView;

public final class ItemHiddenSelectTypeSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HiddenErrorView hiddenSingleError;

  @NonNull
  public final ImageView hiddenSingleFunMoreImg;

  @NonNull
  public final ConstraintLayout hiddenSingleFunMoreLay;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout hiddenSingleLay;

  @NonNull
  public final TextView hiddenSingleTitle;

  @NonNull
  public final WebView hiddenSingleWeb;

  @NonNull
  public final ConstraintLayout hiddenSingleWebEmptyLay;

  @NonNull
  public final ConstraintLayout hiddenSingleWebLoadLay;

  /**
   * Private, so instances exist only through bind, after all seven lookups succeed.
   */
  private ItemHiddenSelectTypeSingleBinding(@NonNull LinearLayout rootView,
      @NonNull HiddenErrorView hiddenSingleError, @NonNull ImageView hiddenSingleFunMoreImg,
      @NonNull ConstraintLayout hiddenSingleFunMoreLay, @NonNull LinearLayout hiddenSingleLay,
      @NonNull TextView hiddenSingleTitle, @NonNull WebView hiddenSingleWeb,
      @NonNull ConstraintLayout hiddenSingleWebEmptyLay,
      @NonNull ConstraintLayout hiddenSingleWebLoadLay) {
    this.rootView = rootView;
    this.hiddenSingleError = hiddenSingleError;
    this.hiddenSingleFunMoreImg = hiddenSingleFunMoreImg;
    this.hiddenSingleFunMoreLay = hiddenSingleFunMoreLay;
    this.hiddenSingleLay = hiddenSingleLay;
    this.hiddenSingleTitle = hiddenSingleTitle;
    this.hiddenSingleWeb = hiddenSingleWeb;
    this.hiddenSingleWebEmptyLay = hiddenSingleWebEmptyLay;
    this.hiddenSingleWebLoadLay = hiddenSingleWebLoadLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSelectTypeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSelectTypeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attach stays false, so the returned view is the new LinearLayout root and not the
    // parent. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hidden_select_type_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSelectTypeSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hidden_single_error;
      // findChildViewById is generic, so the assignment casts the found view. A view with this id
      // that is not a HiddenErrorView throws a ClassCastException here rather than a
      // NullPointerException.
      HiddenErrorView hiddenSingleError = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleError == null) {
        break missingId;
      }

      id = R.id.hidden_single_fun_more_img;
      ImageView hiddenSingleFunMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleFunMoreImg == null) {
        break missingId;
      }

      id = R.id.hidden_single_fun_more_lay;
      ConstraintLayout hiddenSingleFunMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleFunMoreLay == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only under the root. It
      // sits between lookups, so a non-LinearLayout root throws a ClassCastException here, after
      // the first three ids were already found.
      LinearLayout hiddenSingleLay = (LinearLayout) rootView;

      id = R.id.hidden_single_title;
      TextView hiddenSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleTitle == null) {
        break missingId;
      }

      id = R.id.hidden_single_web;
      // Reaching this lookup means the error view, image and more-layout were all found. If the
      // WebView and both containers after it are absent, id is hidden_single_web and the message
      // names only it.
      WebView hiddenSingleWeb = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleWeb == null) {
        break missingId;
      }

      id = R.id.hidden_single_web_empty_lay;
      ConstraintLayout hiddenSingleWebEmptyLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleWebEmptyLay == null) {
        break missingId;
      }

      id = R.id.hidden_single_web_load_lay;
      ConstraintLayout hiddenSingleWebLoadLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSingleWebLoadLay == null) {
        break missingId;
      }

      return new ItemHiddenSelectTypeSingleBinding((LinearLayout) rootView, hiddenSingleError,
          hiddenSingleFunMoreImg, hiddenSingleFunMoreLay, hiddenSingleLay, hiddenSingleTitle,
          hiddenSingleWeb, hiddenSingleWebEmptyLay, hiddenSingleWebLoadLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
