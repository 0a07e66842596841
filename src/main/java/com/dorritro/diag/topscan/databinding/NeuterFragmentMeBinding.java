/*
 * Holds direct references to every view of the neuter_fragment_me layout, so callers use typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.neuter_fragment_me and hand its root to bind. bind looks up each required id in a fixed
 * order, wraps the pointLayout and walletLayout subtrees in their own binding classes, and passes
 * everything to the private constructor. The root must be a SmartRefreshLayout, and it is exposed
 * both through getRoot and through the swipeRefreshLayout field. The first id that is not found
 * stops binding with a NullPointerException naming that resource, so a partly filled instance is
 * never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MineItemView;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * lookups succeed, so a held instance never has a null view field. The instance keeps no other
 * state; it only shares the views of the tree it was bound to.
 */
public final class NeuterFragmentMeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as swipeRefreshLayout, because
   * bind casts the same root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Guideline consEndLine;

  @NonNull
  public final ConstraintLayout consHead;

  @NonNull
  public final Guideline consStartLine;

  @NonNull
  public final MineItemView itemFirmwareUpgrade;

  @NonNull
  public final MineItemView itemGiftCard;

  @NonNull
  public final MineItemView itemMall;

  @NonNull
  public final MineItemView itemModelManagement;

  @NonNull
  public final MineItemView itemPreSales;

  @NonNull
  public final MineItemView itemProductFaq;

  @NonNull
  public final MineItemView itemSetting;

  @NonNull
  public final MineItemView itemUserManual;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVci;

  @NonNull
  public final LinearLayout linearDataStream;

  @NonNull
  public final LinearLayout linearDiagnosticRecord;

  @NonNull
  public final LinearLayout linearModelQuery;

  @NonNull
  public final LinearLayout linearVciManagement;

  @NonNull
  public final LinearLayout llMineTool;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final RelativeLayout lyHead;

  @NonNull
  public final NestedScrollView meNsv;

  /**
   * A nested binding, not a View: bind finds the view with id pointLayout and wraps it, so ivCoin,
   * tvPoint and tvWalletTitle are reached through this field.
   */
  @NonNull
  public final PointLayoutBinding pointLayout;

  /**
   * Not looked up by id: bind uses the root view itself, so this field and getRoot return the same
   * SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDataStream;

  @NonNull
  public final TextView tvDiagnosticRecord;

  @NonNull
  public final TextView tvModelQuery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvVciManagement;

  @NonNull
  public final View viewVciRemind;

  /**
   * Nested binding built by WalletLayoutBinding.bind from the view with id walletLayout; its own
   * fields are reached through it.
   */
  @NonNull
  public final WalletLayoutBinding walletLayout;

  private NeuterFragmentMeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Guideline consEndLine, @NonNull ConstraintLayout consHead,
      @NonNull Guideline consStartLine, @NonNull MineItemView itemFirmwareUpgrade,
      @NonNull MineItemView itemGiftCard, @NonNull MineItemView itemMall,
      @NonNull MineItemView itemModelManagement, @NonNull MineItemView itemPreSales,
      @NonNull MineItemView itemProductFaq, @NonNull MineItemView itemSetting,
      @NonNull MineItemView itemUserManual, @NonNull ImageView ivHead, @NonNull ImageView ivVci,
      @NonNull LinearLayout linearDataStream, @NonNull LinearLayout linearDiagnosticRecord,
      @NonNull LinearLayout linearModelQuery, @NonNull LinearLayout linearVciManagement,
      @NonNull LinearLayout llMineTool, @NonNull LinearLayout llNickname,
      @NonNull RelativeLayout lyHead, @NonNull NestedScrollView meNsv,
      @NonNull PointLayoutBinding pointLayout, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull View topView, @NonNull TextView tvDataStream,
      @NonNull TextView tvDiagnosticRecord, @NonNull TextView tvModelQuery,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvVciManagement,
      @NonNull View viewVciRemind, @NonNull WalletLayoutBinding walletLayout) {
    this.rootView = rootView;
    this.consEndLine = consEndLine;
    this.consHead = consHead;
    this.consStartLine = consStartLine;
    this.itemFirmwareUpgrade = itemFirmwareUpgrade;
    this.itemGiftCard = itemGiftCard;
    this.itemMall = itemMall;
    this.itemModelManagement = itemModelManagement;
    this.itemPreSales = itemPreSales;
    this.itemProductFaq = itemProductFaq;
    this.itemSetting = itemSetting;
    this.itemUserManual = itemUserManual;
    this.ivHead = ivHead;
    this.ivVci = ivVci;
    this.linearDataStream = linearDataStream;
    this.linearDiagnosticRecord = linearDiagnosticRecord;
    this.linearModelQuery = linearModelQuery;
    this.linearVciManagement = linearVciManagement;
    this.llMineTool = llMineTool;
    this.llNickname = llNickname;
    this.lyHead = lyHead;
    this.meNsv = meNsv;
    this.pointLayout = pointLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topView = topView;
    this.tvDataStream = tvDataStream;
    this.tvDiagnosticRecord = tvDiagnosticRecord;
    this.tvModelQuery = tvModelQuery;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvVciManagement = tvVciManagement;
    this.viewVciRemind = viewVciRemind;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeuterFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is not attached anywhere, and the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuterFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for the
    // root, and attaching is done below; both paths therefore return the root rather than the
    // parent.
    View root = inflater.inflate(R.layout.neuter_fragment_me, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static NeuterFragmentMeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, with its id in "id".
    int id;
    // The labeled block is left either by returning a complete binding or by break, which lands on
    // the exception code after it.
    missingId: {
      id = R.id.cons_end_line;
      // findChildViewById searches the views inside rootView for the id. Its generic result is
      // assigned to a Guideline, so a view of another class with this id throws ClassCastException
      // here rather than being reported as missing.
      Guideline consEndLine = ViewBindings.findChildViewById(rootView, id);
      if (consEndLine == null) {
        break missingId;
      }

      id = R.id.cons_head;
      ConstraintLayout consHead = ViewBindings.findChildViewById(rootView, id);
      if (consHead == null) {
        break missingId;
      }

      id = R.id.cons_start_line;
      Guideline consStartLine = ViewBindings.findChildViewById(rootView, id);
      if (consStartLine == null) {
        break missingId;
      }

      id = R.id.item_firmware_upgrade;
      MineItemView itemFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (itemFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.item_gift_card;
      MineItemView itemGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftCard == null) {
        break missingId;
      }

      id = R.id.item_mall;
      MineItemView itemMall = ViewBindings.findChildViewById(rootView, id);
      if (itemMall == null) {
        break missingId;
      }

      id = R.id.item_model_management;
      MineItemView itemModelManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemModelManagement == null) {
        break missingId;
      }

      id = R.id.item_pre_sales;
      MineItemView itemPreSales = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSales == null) {
        break missingId;
      }

      id = R.id.item_product_faq;
      MineItemView itemProductFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemProductFaq == null) {
        break missingId;
      }

      id = R.id.item_setting;
      MineItemView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_user_manual;
      MineItemView itemUserManual = ViewBindings.findChildViewById(rootView, id);
      if (itemUserManual == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_vci;
      ImageView ivVci = ViewBindings.findChildViewById(rootView, id);
      if (ivVci == null) {
        break missingId;
      }

      id = R.id.linear_data_stream;
      LinearLayout linearDataStream = ViewBindings.findChildViewById(rootView, id);
      if (linearDataStream == null) {
        break missingId;
      }

      id = R.id.linear_diagnostic_record;
      LinearLayout linearDiagnosticRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearDiagnosticRecord == null) {
        break missingId;
      }

      id = R.id.linear_model_query;
      LinearLayout linearModelQuery = ViewBindings.findChildViewById(rootView, id);
      if (linearModelQuery == null) {
        break missingId;
      }

      id = R.id.linear_vci_management;
      LinearLayout linearVciManagement = ViewBindings.findChildViewById(rootView, id);
      if (linearVciManagement == null) {
        break missingId;
      }

      id = R.id.ll_mine_tool;
      LinearLayout llMineTool = ViewBindings.findChildViewById(rootView, id);
      if (llMineTool == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ly_head;
      RelativeLayout lyHead = ViewBindings.findChildViewById(rootView, id);
      if (lyHead == null) {
        break missingId;
      }

      id = R.id.me_nsv;
      NestedScrollView meNsv = ViewBindings.findChildViewById(rootView, id);
      if (meNsv == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      // Found as a plain View because it is handed to PointLayoutBinding rather than stored
      // directly.
      View pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }
      // PointLayoutBinding.bind checks iv_coin, tvPoint and tvWalletTitle inside this subtree and
      // throws its own exception naming the first missing one, so an error can come from the
      // nested layout, not only from the ids listed here.
      PointLayoutBinding binding_pointLayout = PointLayoutBinding.bind(pointLayout);

      // The root itself, cast without an id check; if the layout root is not a SmartRefreshLayout,
      // binding fails here with ClassCastException after the lookups above have already passed.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_data_stream;
      TextView tvDataStream = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStream == null) {
        break missingId;
      }

      id = R.id.tv_diagnostic_record;
      TextView tvDiagnosticRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosticRecord == null) {
        break missingId;
      }

      id = R.id.tv_model_query;
      TextView tvModelQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvModelQuery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_vci_management;
      TextView tvVciManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvVciManagement == null) {
        break missingId;
      }

      id = R.id.view_vci_remind;
      View viewVciRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewVciRemind == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      View walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }
      // WalletLayoutBinding.bind wraps the walletLayout subtree the same way; any exception it
      // throws propagates out of this method.
      WalletLayoutBinding binding_walletLayout = WalletLayoutBinding.bind(walletLayout);

      // The root cast and swipeRefreshLayout are the same object, passed twice so that getRoot and
      // the swipeRefreshLayout field both return it.
      return new NeuterFragmentMeBinding((SmartRefreshLayout) rootView, consEndLine, consHead,
          consStartLine, itemFirmwareUpgrade, itemGiftCard, itemMall, itemModelManagement,
          itemPreSales, itemProductFaq, itemSetting, itemUserManual, ivHead, ivVci,
          linearDataStream, linearDiagnosticRecord, linearModelQuery, linearVciManagement,
          llMineTool, llNickname, lyHead, meNsv, binding_pointLayout, swipeRefreshLayout, topView,
          tvDataStream, tvDiagnosticRecord, tvModelQuery, tvName, tvRank, tvVciManagement,
          viewVciRemind, binding_walletLayout);
    }
    // id still holds the value assigned just before the failed lookup. For example, if tv_rank is
    // absent, every earlier lookup succeeded, id equals R.id.tv_rank, and getResourceName yields
    // the full package:id/tv_rank name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required id fails before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
