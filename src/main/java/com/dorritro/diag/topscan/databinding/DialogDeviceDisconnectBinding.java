/*
 * Wraps the view tree of R.layout.dialog_device_disconnect, a RelativeLayout root with twelve
 * required children: a MaterialCardView, an ImageView, five TextViews, a ViewPager and four plain
 * Views. The inflate overloads build the tree and delegate to bind. bind looks up each child and
 * calls the private constructor only when all twelve were found. A missing child ends in a
 * NullPointerException naming its resource ID, so a holder either exists with every field set or
 * is not created.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.dorritro.diag.topscan.R;

public final class DialogDeviceDisconnectBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the bind argument cast to RelativeLayout, so the layout's root
   * must stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCarHintBody;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDisconnectTitle;

  @NonNull
  public final TextView tvHintBody;

  /**
   * A ViewPager from androidx.viewpager; its ID is viewPager in camel case, unlike the snake_case
   * IDs of the other children.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The four point fields are typed only as View, so callers get just View methods unless they
   * cast.
   */
  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewPoint3;

  @NonNull
  public final View viewPoint4;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private DialogDeviceDisconnectBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivClose,
      @NonNull TextView tvBluetooth, @NonNull TextView tvCarHintBody,
      @NonNull TextView tvConfirm, @NonNull TextView tvDisconnectTitle,
      @NonNull TextView tvHintBody, @NonNull ViewPager viewPager, @NonNull View viewPoint1,
      @NonNull View viewPoint2, @NonNull View viewPoint3, @NonNull View viewPoint4) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.tvBluetooth = tvBluetooth;
    this.tvCarHintBody = tvCarHintBody;
    this.tvConfirm = tvConfirm;
    this.tvDisconnectTitle = tvDisconnectTitle;
    this.tvHintBody = tvHintBody;
    this.viewPager = viewPager;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewPoint3 = viewPoint3;
    this.viewPoint4 = viewPoint4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind casts; a non-null
    // parent still provides layout params for it.
    View root = inflater.inflate(R.layout.dialog_device_disconnect, parent, false);
    // A true value needs a non-null parent, since the view is added here rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDisconnectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each of the twelve lookups, so after a break out of this labeled
    // block it names the one that failed.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_car_hint_body;
      TextView tvCarHintBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCarHintBody == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_title;
      TextView tvDisconnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint_body;
      TextView tvHintBody = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBody == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The four view_point lookups run in numeric order; with view_point2 and view_point4 both
      // missing, only view_point2 is reported.
      id = R.id.view_point1;
      View viewPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint1 == null) {
        break missingId;
      }

      id = R.id.view_point2;
      View viewPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint2 == null) {
        break missingId;
      }

      id = R.id.view_point3;
      View viewPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint3 == null) {
        break missingId;
      }

      id = R.id.view_point4;
      View viewPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint4 == null) {
        break missingId;
      }

      return new DialogDeviceDisconnectBinding((RelativeLayout) rootView, cardView, ivClose,
          tvBluetooth, tvCarHintBody, tvConfirm, tvDisconnectTitle, tvHintBody, viewPager,
          viewPoint1, viewPoint2, viewPoint3, viewPoint4);
    }
    // getResourceName gives the full package:type/entry form, so in that case the message ends in
    // id/view_point2 rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
