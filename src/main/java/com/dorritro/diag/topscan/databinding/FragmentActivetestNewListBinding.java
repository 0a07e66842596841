/*
 * Binds the fragment_activetest_new_list layout onto a RelativeLayout root, resolving eighteen
 * children by ID: a DragFloatActionImg, two ImageViews, five LinearLayouts, a RecyclerView, a
 * MaxHeightScrollView, five AppCompatTextViews and three TextViews. inflate creates the tree and
 * passes the root to bind; bind checks each ID in a fixed sequence and stops at the first absent
 * view with a NullPointerException naming it. On success every view sits in a public final field,
 * so callers work with the layout through this object rather than through findViewById.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;

/**
 * The private constructor is reached only through bind, so an instance holds the non-null views
 * that bind verified.
 */
public final class FragmentActivetestNewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Widget class from this app's widget package; bind requires the view under R.id.dragFAButton to
   * be of this type.
   */
  @NonNull
  public final DragFloatActionImg dragFAButton;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llHeadInformation;

  @NonNull
  public final LinearLayout llHeadLockFirst;

  @NonNull
  public final LinearLayout llHintBottom;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Declared as MaxHeightScrollView, so a view of another class under scroll_top_tips would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollTopTips;

  /**
   * The field types are what bind's assignments check: a view under one of these five IDs that is
   * not an AppCompatTextView throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView tvBlockTitle;

  @NonNull
  public final AppCompatTextView tvBlockValue;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final AppCompatTextView tvFirstValue;

  @NonNull
  public final TextView tvTipsBottomTitle;

  @NonNull
  public final TextView tvTipsTopTitle;

  @NonNull
  public final TextView tvTop;

  private FragmentActivetestNewListBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFloatActionImg dragFAButton, @NonNull ImageView ivBottomClose,
      @NonNull ImageView ivTop, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llHeadInformation, @NonNull LinearLayout llHeadLockFirst,
      @NonNull LinearLayout llHintBottom, @NonNull LinearLayout llTopTitle,
      @NonNull RecyclerView rvList, @NonNull MaxHeightScrollView scrollTopTips,
      @NonNull AppCompatTextView tvBlockTitle, @NonNull AppCompatTextView tvBlockValue,
      @NonNull AppCompatTextView tvBottom, @NonNull AppCompatTextView tvFirstName,
      @NonNull AppCompatTextView tvFirstValue, @NonNull TextView tvTipsBottomTitle,
      @NonNull TextView tvTipsTopTitle, @NonNull TextView tvTop) {
    // Stores references only; the constructor does no checks and relies on bind having rejected
    // nulls.
    this.rootView = rootView;
    this.dragFAButton = dragFAButton;
    this.ivBottomClose = ivBottomClose;
    this.ivTop = ivTop;
    this.llHead = llHead;
    this.llHeadInformation = llHeadInformation;
    this.llHeadLockFirst = llHeadLockFirst;
    this.llHintBottom = llHintBottom;
    this.llTopTitle = llTopTitle;
    this.rvList = rvList;
    this.scrollTopTips = scrollTopTips;
    this.tvBlockTitle = tvBlockTitle;
    this.tvBlockValue = tvBlockValue;
    this.tvBottom = tvBottom;
    this.tvFirstName = tvFirstName;
    this.tvFirstValue = tvFirstValue;
    this.tvTipsBottomTitle = tvTipsBottomTitle;
    this.tvTipsTopTitle = tvTipsTopTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivetestNewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivetestNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflation never adds the root; the addView below does it when asked,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activetest_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivetestNewListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks out of this block, skipping the return; the code after
    // the block runs only on failure.
    missingId: {
      // id is updated before each lookup so the throw names the first missing view; if the first
      // eight are present and rv_list is absent, id is R.id.rv_list when the break happens.
      id = R.id.dragFAButton;
      DragFloatActionImg dragFAButton = ViewBindings.findChildViewById(rootView, id);
      if (dragFAButton == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_head_information;
      LinearLayout llHeadInformation = ViewBindings.findChildViewById(rootView, id);
      if (llHeadInformation == null) {
        break missingId;
      }

      id = R.id.ll_head_lock_first;
      LinearLayout llHeadLockFirst = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLockFirst == null) {
        break missingId;
      }

      id = R.id.ll_hint_bottom;
      LinearLayout llHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHintBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A missing view is reported only after all earlier ones have passed, so adding one missing
      // ID to the layout can expose the next on the following run.
      id = R.id.scroll_top_tips;
      MaxHeightScrollView scrollTopTips = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopTips == null) {
        break missingId;
      }

      id = R.id.tv_block_title;
      AppCompatTextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_block_value;
      AppCompatTextView tvBlockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockValue == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      AppCompatTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      AppCompatTextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_tips_bottom_title;
      TextView tvTipsBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_top_title;
      TextView tvTipsTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTopTitle == null) {
        break missingId;
      }

      // Last check; if tv_top alone is missing, all seventeen earlier lookups have already
      // succeeded.
      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eighteen lookups succeed; a
      // different root type throws ClassCastException here.
      return new FragmentActivetestNewListBinding((RelativeLayout) rootView, dragFAButton,
          ivBottomClose, ivTop, llHead, llHeadInformation, llHeadLockFirst, llHintBottom,
          llTopTitle, rvList, scrollTopTips, tvBlockTitle, tvBlockValue, tvBottom, tvFirstName,
          tvFirstValue, tvTipsBottomTitle, tvTipsTopTitle, tvTop);
    }
    // Maps the stored ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
