/*
 * Binds the activity_bluetooth layout, a ConstraintLayout root holding twenty-six named views.
 * These are nested layouts, Guidelines, images, a ProgressBar, a RecyclerView, a TitleBar,
 * TextViews and plain Views. inflate produces the view tree and passes its root to bind. bind
 * looks up each id in the same order as the constructor's parameters, throws on the first one
 * missing, and otherwise builds the binding. All fields are final, so nothing here changes them
 * after construction.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Fields are set once in the constructor, so a binding always refers to the views found by the
 * bind call that created it.
 */
public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first six fields are container layouts found under the root: two FrameLayouts and four
   * ConstraintLayouts.
   */
  @NonNull
  public final FrameLayout bluetoothConnectingLay;

  @NonNull
  public final ConstraintLayout bluetoothHeadLay;

  @NonNull
  public final ConstraintLayout bluetoothHeadTopLay;

  @NonNull
  public final ConstraintLayout bluetoothListLay;

  @NonNull
  public final FrameLayout bluetoothSearchingLay;

  @NonNull
  public final ConstraintLayout cLayoutConnectStatus;

  @NonNull
  public final ImageView devicePhone;

  @NonNull
  public final TextView deviceTip;

  /**
   * endLing and startLing are ConstraintLayout Guidelines, which position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline endLing;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final ImageView ivSearchDevice;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Guideline startLing;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceConnectNumber;

  @NonNull
  public final TextView tvDeviceConnectStatus;

  @NonNull
  public final TextView tvDeviceConnectSuccess;

  /**
   * tvEmpty is typed as a LinearLayout, not a TextView, so TextView methods such as setText are
   * not available on it; tvEmptyState below is a separate TextView.
   */
  @NonNull
  public final LinearLayout tvEmpty;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewMiddleLine;

  @NonNull
  public final View viewSearchLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Private and reached only from bind. The argument order must match both the field list and the
   * call in bind: several parameters share a type, so a swap would still compile.
   */
  private ActivityBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bluetoothConnectingLay, @NonNull ConstraintLayout bluetoothHeadLay,
      @NonNull ConstraintLayout bluetoothHeadTopLay, @NonNull ConstraintLayout bluetoothListLay,
      @NonNull FrameLayout bluetoothSearchingLay, @NonNull ConstraintLayout cLayoutConnectStatus,
      @NonNull ImageView devicePhone, @NonNull TextView deviceTip, @NonNull Guideline endLing,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceState, @NonNull ImageView ivSearchDevice,
      @NonNull LinearLayout linearSearch, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvList, @NonNull Guideline startLing, @NonNull TitleBar titleBar,
      @NonNull TextView tvDeviceConnectNumber, @NonNull TextView tvDeviceConnectStatus,
      @NonNull TextView tvDeviceConnectSuccess, @NonNull LinearLayout tvEmpty,
      @NonNull TextView tvEmptyState, @NonNull TextView tvSkip, @NonNull View viewMiddleLine,
      @NonNull View viewSearchLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.bluetoothConnectingLay = bluetoothConnectingLay;
    this.bluetoothHeadLay = bluetoothHeadLay;
    this.bluetoothHeadTopLay = bluetoothHeadTopLay;
    this.bluetoothListLay = bluetoothListLay;
    this.bluetoothSearchingLay = bluetoothSearchingLay;
    this.cLayoutConnectStatus = cLayoutConnectStatus;
    this.devicePhone = devicePhone;
    this.deviceTip = deviceTip;
    this.endLing = endLing;
    this.ivDevice = ivDevice;
    this.ivDeviceState = ivDeviceState;
    this.ivSearchDevice = ivSearchDevice;
    this.linearSearch = linearSearch;
    this.progressbar = progressbar;
    this.rvList = rvList;
    this.startLing = startLing;
    this.titleBar = titleBar;
    this.tvDeviceConnectNumber = tvDeviceConnectNumber;
    this.tvDeviceConnectStatus = tvDeviceConnectStatus;
    this.tvDeviceConnectSuccess = tvDeviceConnectSuccess;
    this.tvEmpty = tvEmpty;
    this.tvEmptyState = tvEmptyState;
    this.tvSkip = tvSkip;
    this.viewMiddleLine = viewMiddleLine;
    this.viewSearchLine = viewSearchLine;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed narrower than View so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root with no parent. The caller must attach getRoot() somewhere itself for it
   * to be shown.
   */
  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. With attachToParent true, the
    // root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-six lookups follow, each setting id first, and a null result breaks out with id
    // naming that view. For example, a layout lacking both progressbar and tv_skip reports
    // progressbar, which is searched earlier.
    missingId: {
      id = R.id.bluetooth_connecting_lay;
      // The generic lookup casts to the local's declared type, so an id found on a view of another
      // class throws ClassCastException instead of taking the missing-id path.
      FrameLayout bluetoothConnectingLay = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothConnectingLay == null) {
        break missingId;
      }

      id = R.id.bluetooth_head_lay;
      ConstraintLayout bluetoothHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothHeadLay == null) {
        break missingId;
      }

      id = R.id.bluetooth_head_top_lay;
      ConstraintLayout bluetoothHeadTopLay = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothHeadTopLay == null) {
        break missingId;
      }

      id = R.id.bluetooth_list_lay;
      ConstraintLayout bluetoothListLay = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothListLay == null) {
        break missingId;
      }

      id = R.id.bluetooth_searching_lay;
      FrameLayout bluetoothSearchingLay = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSearchingLay == null) {
        break missingId;
      }

      id = R.id.cLayout_connect_status;
      ConstraintLayout cLayoutConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (cLayoutConnectStatus == null) {
        break missingId;
      }

      id = R.id.device_phone;
      ImageView devicePhone = ViewBindings.findChildViewById(rootView, id);
      if (devicePhone == null) {
        break missingId;
      }

      id = R.id.device_tip;
      TextView deviceTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTip == null) {
        break missingId;
      }

      id = R.id.end_ling;
      // Guidelines are Views in the hierarchy, so they are found by id like the rest, and a
      // missing one fails bind just the same.
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.iv_search_device;
      ImageView ivSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDevice == null) {
        break missingId;
      }

      id = R.id.linear_search;
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.start_ling;
      Guideline startLing = ViewBindings.findChildViewById(rootView, id);
      if (startLing == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_number;
      TextView tvDeviceConnectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_status;
      TextView tvDeviceConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_success;
      TextView tvDeviceConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectSuccess == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // Assigned to a LinearLayout local, so the view with id tv_empty must be a LinearLayout or a
      // subclass, otherwise ClassCastException.
      LinearLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_middle_line;
      View viewMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      id = R.id.view_search_line;
      View viewSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to ConstraintLayout, so bind
      // fails on any other kind of view, even one that happens to contain all these ids.
      return new ActivityBluetoothBinding((ConstraintLayout) rootView,
          bluetoothConnectingLay, bluetoothHeadLay, bluetoothHeadTopLay, bluetoothListLay,
          bluetoothSearchingLay, cLayoutConnectStatus, devicePhone, deviceTip, endLing, ivDevice,
          ivDeviceState, ivSearchDevice, linearSearch, progressbar, rvList, startLing, titleBar,
          tvDeviceConnectNumber, tvDeviceConnectStatus, tvDeviceConnectSuccess, tvEmpty,
          tvEmptyState, tvSkip, viewMiddleLine, viewSearchLine, viewTopLine);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    // The thrown NullPointerException carries only that first name, even if later views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
