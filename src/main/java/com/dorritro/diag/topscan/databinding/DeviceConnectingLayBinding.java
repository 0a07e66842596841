/*
 * Binds the device-connecting layout to typed fields for its root ConstraintLayout and 22 child
 * views. Either inflate overload creates the layout detached, optionally adds it to a parent, and
 * then hands the new root to bind. bind resolves every child id in a fixed order and returns a
 * binding only when all 22 are present. The first id that cannot be found stops the search and is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;

/**
 * Instances come only from bind, because the constructor is private; bind is the only place where
 * missing views are caught.
 */
public final class DeviceConnectingLayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return the narrower type; bind casts the root to
   * it only after every child lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is non-null on any instance, because bind throws before
   * construction if the lookup for it returns null.
   */
  @NonNull
  public final ConstraintLayout connectingBtnLay;

  @NonNull
  public final ImageView connectingCar;

  @NonNull
  public final ConstraintLayout connectingContent;

  @NonNull
  public final ConstraintLayout connectingDevice;

  @NonNull
  public final Button connectingOkBtn;

  @NonNull
  public final ImageView connectingPhone;

  @NonNull
  public final ImageView connectingPhoneConnect;

  @NonNull
  public final LottieAnimationView connectingPhoneConnectLottie;

  @NonNull
  public final Button connectingResetAfterBtn;

  @NonNull
  public final Button connectingResetBtn;

  @NonNull
  public final TextView connectingTip;

  @NonNull
  public final TextView connectingTips1;

  @NonNull
  public final TextView connectingTips2;

  @NonNull
  public final TextView connectingTips3;

  @NonNull
  public final TextView connectingTips4;

  @NonNull
  public final ImageView connectingVci;

  @NonNull
  public final ImageView connectingVciConnect;

  @NonNull
  public final LottieAnimationView connectingVciConnectLottie;

  @NonNull
  public final ConstraintLayout deviceConnectFail;

  @NonNull
  public final ImageView ivConnectFail;

  @NonNull
  public final TextView tvConnectFail;

  @NonNull
  public final TextView tvConnectSearchDevice;

  /**
   * Stores references as given and checks nothing itself; the non-null guarantee for all 23
   * arguments comes from bind.
   */
  private DeviceConnectingLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout connectingBtnLay, @NonNull ImageView connectingCar,
      @NonNull ConstraintLayout connectingContent, @NonNull ConstraintLayout connectingDevice,
      @NonNull Button connectingOkBtn, @NonNull ImageView connectingPhone,
      @NonNull ImageView connectingPhoneConnect,
      @NonNull LottieAnimationView connectingPhoneConnectLottie,
      @NonNull Button connectingResetAfterBtn, @NonNull Button connectingResetBtn,
      @NonNull TextView connectingTip, @NonNull TextView connectingTips1,
      @NonNull TextView connectingTips2, @NonNull TextView connectingTips3,
      @NonNull TextView connectingTips4, @NonNull ImageView connectingVci,
      @NonNull ImageView connectingVciConnect,
      @NonNull LottieAnimationView connectingVciConnectLottie,
      @NonNull ConstraintLayout deviceConnectFail, @NonNull ImageView ivConnectFail,
      @NonNull TextView tvConnectFail, @NonNull TextView tvConnectSearchDevice) {
    this.rootView = rootView;
    this.connectingBtnLay = connectingBtnLay;
    this.connectingCar = connectingCar;
    this.connectingContent = connectingContent;
    this.connectingDevice = connectingDevice;
    this.connectingOkBtn = connectingOkBtn;
    this.connectingPhone = connectingPhone;
    this.connectingPhoneConnect = connectingPhoneConnect;
    this.connectingPhoneConnectLottie = connectingPhoneConnectLottie;
    this.connectingResetAfterBtn = connectingResetAfterBtn;
    this.connectingResetBtn = connectingResetBtn;
    this.connectingTip = connectingTip;
    this.connectingTips1 = connectingTips1;
    this.connectingTips2 = connectingTips2;
    this.connectingTips3 = connectingTips3;
    this.connectingTips4 = connectingTips4;
    this.connectingVci = connectingVci;
    this.connectingVciConnect = connectingVciConnect;
    this.connectingVciConnectLottie = connectingVciConnectLottie;
    this.deviceConnectFail = deviceConnectFail;
    this.ivConnectFail = ivConnectFail;
    this.tvConnectFail = tvConnectFail;
    this.tvConnectSearchDevice = tvConnectSearchDevice;
  }

  /**
   * Returns the ConstraintLayout instead of a plain View, which narrows the return type of the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static DeviceConnectingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectingLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, supply layout params while
    // the returned view stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.device_connecting_lay, parent, false);
    // Attachment happens here through addView instead of through the inflater, so root is always
    // the layout's root and is what gets bound; with attachToParent true, the parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; its children must carry all 22 ids, and the view itself
   * must be a ConstraintLayout.
   */
  @NonNull
  public static DeviceConnectingLayBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its value survives a break and can be used
    // to build the error message.
    int id;
    missingId: {
      // The lookups run in the same order as the fields; the first missing view is the one
      // reported, even if later ones are missing too.
      id = R.id.connecting_btn_lay;
      ConstraintLayout connectingBtnLay = ViewBindings.findChildViewById(rootView, id);
      if (connectingBtnLay == null) {
        break missingId;
      }

      id = R.id.connecting_car;
      ImageView connectingCar = ViewBindings.findChildViewById(rootView, id);
      if (connectingCar == null) {
        break missingId;
      }

      id = R.id.connecting_content;
      ConstraintLayout connectingContent = ViewBindings.findChildViewById(rootView, id);
      if (connectingContent == null) {
        break missingId;
      }

      id = R.id.connecting_device;
      ConstraintLayout connectingDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectingDevice == null) {
        break missingId;
      }

      id = R.id.connecting_ok_btn;
      Button connectingOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectingOkBtn == null) {
        break missingId;
      }

      id = R.id.connecting_phone;
      ImageView connectingPhone = ViewBindings.findChildViewById(rootView, id);
      if (connectingPhone == null) {
        break missingId;
      }

      id = R.id.connecting_phone_connect;
      ImageView connectingPhoneConnect = ViewBindings.findChildViewById(rootView, id);
      if (connectingPhoneConnect == null) {
        break missingId;
      }

      // The two Lottie lookups are typed by the assignment target, so the view found for this id
      // is expected to be a LottieAnimationView.
      id = R.id.connecting_phone_connect_lottie;
      LottieAnimationView connectingPhoneConnectLottie = ViewBindings.findChildViewById(rootView, id);
      if (connectingPhoneConnectLottie == null) {
        break missingId;
      }

      id = R.id.connecting_reset_after_btn;
      Button connectingResetAfterBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectingResetAfterBtn == null) {
        break missingId;
      }

      id = R.id.connecting_reset_btn;
      Button connectingResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectingResetBtn == null) {
        break missingId;
      }

      id = R.id.connecting_tip;
      TextView connectingTip = ViewBindings.findChildViewById(rootView, id);
      if (connectingTip == null) {
        break missingId;
      }

      id = R.id.connecting_tips1;
      TextView connectingTips1 = ViewBindings.findChildViewById(rootView, id);
      if (connectingTips1 == null) {
        break missingId;
      }

      id = R.id.connecting_tips2;
      TextView connectingTips2 = ViewBindings.findChildViewById(rootView, id);
      if (connectingTips2 == null) {
        break missingId;
      }

      id = R.id.connecting_tips3;
      TextView connectingTips3 = ViewBindings.findChildViewById(rootView, id);
      if (connectingTips3 == null) {
        break missingId;
      }

      id = R.id.connecting_tips4;
      TextView connectingTips4 = ViewBindings.findChildViewById(rootView, id);
      if (connectingTips4 == null) {
        break missingId;
      }

      id = R.id.connecting_vci;
      ImageView connectingVci = ViewBindings.findChildViewById(rootView, id);
      if (connectingVci == null) {
        break missingId;
      }

      id = R.id.connecting_vci_connect;
      ImageView connectingVciConnect = ViewBindings.findChildViewById(rootView, id);
      if (connectingVciConnect == null) {
        break missingId;
      }

      id = R.id.connecting_vci_connect_lottie;
      LottieAnimationView connectingVciConnectLottie = ViewBindings.findChildViewById(rootView, id);
      if (connectingVciConnectLottie == null) {
        break missingId;
      }

      // Example: if every lookup up to this one succeeds and this one returns null, id remains
      // R.id.device_connect_fail and the three lookups after it never run.
      id = R.id.device_connect_fail;
      ConstraintLayout deviceConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectFail == null) {
        break missingId;
      }

      id = R.id.iv_connect_fail;
      ImageView ivConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectFail == null) {
        break missingId;
      }

      id = R.id.tv_connect_fail;
      TextView tvConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFail == null) {
        break missingId;
      }

      // Last lookup; passing it is what makes the constructor call below reachable.
      id = R.id.tv_connect_search_device;
      TextView tvConnectSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSearchDevice == null) {
        break missingId;
      }

      // The cast runs only here, so a root that is missing a child fails with the missing-id
      // message, while a complete root of the wrong type fails with a ClassCastException.
      return new DeviceConnectingLayBinding((ConstraintLayout) rootView, connectingBtnLay,
          connectingCar, connectingContent, connectingDevice, connectingOkBtn, connectingPhone,
          connectingPhoneConnect, connectingPhoneConnectLottie, connectingResetAfterBtn,
          connectingResetBtn, connectingTip, connectingTips1, connectingTips2, connectingTips3,
          connectingTips4, connectingVci, connectingVciConnect, connectingVciConnectLottie,
          deviceConnectFail, ivConnectFail, tvConnectFail, tvConnectSearchDevice);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
