/*
 * Holds typed references to the views of the activity_transfer_device_verify layout, so callers
 * can reach them without their own id lookups. A caller gets an instance from one of the inflate
 * methods, which build the view tree and pass it to bind, or by calling bind on a tree built
 * elsewhere. bind resolves all twenty child views by id in a fixed order and calls the private
 * constructor only when every one is found, so no public field of a returned instance is null. The
 * instance keeps no other state, and its fields are final and set once.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityTransferDeviceVerifyBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout and stores it here,
   * so getRoot returns that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three EditText fields come from ids et_topdonid, et_topdonid_again and et_ver_code. This
   * class only hands them out; it never reads or writes their text.
   */
  @NonNull
  public final EditText etTopdonid;

  @NonNull
  public final EditText etTopdonidAgain;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout linearVerCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Found under id title_bar like the other views, so the assignment in bind assumes the view with
   * that id in the layout is a TitleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvRecipientInfo;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvTransferDeviceList;

  @NonNull
  public final TextView tvVerCode;

  @NonNull
  public final TextView tvVerCodeDes;

  /**
   * The four plain View fields are bound from view_line, view_line_one, view_line_three and
   * view_line_two, looked up in that order, with three before two.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  /**
   * Arguments are matched by position, so the call in bind must list the views in this exact
   * order. Two swapped arguments of the same type would still compile and would bind the wrong
   * views.
   */
  private ActivityTransferDeviceVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTopdonid, @NonNull EditText etTopdonidAgain, @NonNull EditText etVerCode,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHelp, @NonNull LinearLayout linearVerCode,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull TextView tvErrorMsg, @NonNull TextView tvGetCode,
      @NonNull TextView tvRecipientInfo, @NonNull TextView tvTransfer,
      @NonNull TextView tvTransferDeviceList, @NonNull TextView tvVerCode,
      @NonNull TextView tvVerCodeDes, @NonNull View viewLine, @NonNull View viewLineOne,
      @NonNull View viewLineThree, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.etTopdonid = etTopdonid;
    this.etTopdonidAgain = etTopdonidAgain;
    this.etVerCode = etVerCode;
    this.ivArrow = ivArrow;
    this.ivHelp = ivHelp;
    this.linearVerCode = linearVerCode;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvErrorMsg = tvErrorMsg;
    this.tvGetCode = tvGetCode;
    this.tvRecipientInfo = tvRecipientInfo;
    this.tvTransfer = tvTransfer;
    this.tvTransferDeviceList = tvTransferDeviceList;
    this.tvVerCode = tvVerCode;
    this.tvVerCodeDes = tvVerCodeDes;
    this.viewLine = viewLine;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout; it is the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent and false. The root then gets no layout params
   * from a parent and is not added to any view group.
   */
  @NonNull
  public static ActivityTransferDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to a direct
   * parent.addView call.
   */
  @NonNull
  public static ActivityTransferDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater give the root layout
    // params from parent without adding it yet. The view returned here is therefore always the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_transfer_device_verify, parent, false);
    // Adding the root by hand after inflating keeps bind working on the layout's root in both
    // cases. If inflate had attached it, the returned view would be parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView one at a time and throws on the first one that is
   * absent. Example: if tv_get_code and view_line are both missing, the ten lookups before
   * tv_get_code succeed. Its check then breaks out with id equal to R.id.tv_get_code, so the
   * message names only that id.
   */
  @NonNull
  public static ActivityTransferDeviceVerifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id is declared outside the labeled block, so after the break it still holds the last id
    // tried, which the code after the block needs.
    missingId: {
      id = R.id.et_topdonid;
      EditText etTopdonid = ViewBindings.findChildViewById(rootView, id);
      if (etTopdonid == null) {
        break missingId;
      }

      id = R.id.et_topdonid_again;
      EditText etTopdonidAgain = ViewBindings.findChildViewById(rootView, id);
      if (etTopdonidAgain == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.linear_ver_code;
      LinearLayout linearVerCode = ViewBindings.findChildViewById(rootView, id);
      if (linearVerCode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_recipient_info;
      TextView tvRecipientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientInfo == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer_device_list;
      TextView tvTransferDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_ver_code;
      TextView tvVerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCode == null) {
        break missingId;
      }

      id = R.id.tv_ver_code_des;
      TextView tvVerCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCodeDes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout; nothing checks its type beforehand.
      return new ActivityTransferDeviceVerifyBinding((ConstraintLayout) rootView, etTopdonid,
          etTopdonidAgain, etVerCode, ivArrow, ivHelp, linearVerCode, recyclerView, scrollView,
          titleBar, tvErrorMsg, tvGetCode, tvRecipientInfo, tvTransfer, tvTransferDeviceList,
          tvVerCode, tvVerCodeDes, viewLine, viewLineOne, viewLineThree, viewLineTwo);
    }
    // Turns the numeric id into its full resource name, so the message shows the package, type and
    // entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
