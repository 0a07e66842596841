package com.dorritro.diag.topscan.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MineItemView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View itemGiftCardView;

  private View ivHeadView;

  private View tvNameView;

  private View tvRankView;

  private View itemFirmwareUpgradeView;

  private View itemProductFaqView;

  private View itemSettingView;

  private View itemPreSalesView;

  private View walletLayoutView;

  private View pointLayoutView;

  private View linearDataStreamView;

  private View linearDiagnosticRecordView;

  private View linearModelQueryView;

  private View linearVciManagementView;

  private View itemModelManagementView;

  private View itemUserManualView;

  private View itemMallView;

  private View tvWalletRechargeView;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.debugView = Utils.findRequiredView(source, R.id.cons_head, "field 'debugView'");
    View view;
    view = Utils.findRequiredView(source, R.id.item_gift_card, "field 'item_gift_card' and method 'onClick'");
    target.item_gift_card = Utils.castView(view, R.id.item_gift_card, "field 'item_gift_card'", MineItemView.class);
    itemGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'onClick'");
    target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_data_stream = Utils.findRequiredViewAsType(source, R.id.tv_data_stream, "field 'tv_data_stream'", TextView.class);
    target.tv_diagnostic_record = Utils.findRequiredViewAsType(source, R.id.tv_diagnostic_record, "field 'tv_diagnostic_record'", TextView.class);
    target.tv_model_query = Utils.findRequiredViewAsType(source, R.id.tv_model_query, "field 'tv_model_query'", TextView.class);
    target.tv_vci_management = Utils.findRequiredViewAsType(source, R.id.tv_vci_management, "field 'tv_vci_management'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_firmware_upgrade, "field 'item_firmware_upgrade' and method 'onClick'");
    target.item_firmware_upgrade = Utils.castView(view, R.id.item_firmware_upgrade, "field 'item_firmware_upgrade'", MineItemView.class);
    itemFirmwareUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_product_faq, "field 'item_product_faq' and method 'onClick'");
    target.item_product_faq = Utils.castView(view, R.id.item_product_faq, "field 'item_product_faq'", MineItemView.class);
    itemProductFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "field 'item_setting' and method 'onClick'");
    target.item_setting = Utils.castView(view, R.id.item_setting, "field 'item_setting'", MineItemView.class);
    itemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pre_sales, "field 'item_pre_sales' and method 'onClick'");
    target.item_pre_sales = Utils.castView(view, R.id.item_pre_sales, "field 'item_pre_sales'", MineItemView.class);
    itemPreSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.walletLayout, "field 'walletLayout' and method 'onClick'");
    target.walletLayout = view;
    walletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointLayout, "field 'pointLayout' and method 'onClick'");
    target.pointLayout = view;
    pointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.meNsv = Utils.findRequiredViewAsType(source, R.id.me_nsv, "field 'meNsv'", NestedScrollView.class);
    target.view_vci_remind = Utils.findRequiredView(source, R.id.view_vci_remind, "field 'view_vci_remind'");
    view = Utils.findRequiredView(source, R.id.linear_data_stream, "method 'onClick'");
    linearDataStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_diagnostic_record, "method 'onClick'");
    linearDiagnosticRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_model_query, "method 'onClick'");
    linearModelQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_vci_management, "method 'onClick'");
    linearVciManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_model_management, "field 'item_model_management' and method 'onClick'");
    target.item_model_management = Utils.castView(view, R.id.item_model_management, "field 'item_model_management'", MineItemView.class);
    itemModelManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manual, "field 'item_user_manual' and method 'onClick'");
    target.item_user_manual = Utils.castView(view, R.id.item_user_manual, "field 'item_user_manual'", MineItemView.class);
    itemUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mall, "method 'onClick'");
    itemMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWalletRecharge, "method 'onClick'");
    tvWalletRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.top_view = null;
    target.debugView = null;
    target.item_gift_card = null;
    target.item_model_management = null;
    target.item_user_manual = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_rank = null;
    target.tv_data_stream = null;
    target.tv_diagnostic_record = null;
    target.tv_model_query = null;
    target.tv_vci_management = null;
    target.item_firmware_upgrade = null;
    target.item_product_faq = null;
    target.item_setting = null;
    target.item_pre_sales = null;
    target.tvBalance = null;
    target.walletLayout = null;
    target.pointLayout = null;
    target.tvPoint = null;
    target.meNsv = null;
    target.view_vci_remind = null;

    itemGiftCardView.setOnClickListener(null);
    itemGiftCardView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    itemFirmwareUpgradeView.setOnClickListener(null);
    itemFirmwareUpgradeView = null;
    itemProductFaqView.setOnClickListener(null);
    itemProductFaqView = null;
    itemSettingView.setOnClickListener(null);
    itemSettingView = null;
    itemPreSalesView.setOnClickListener(null);
    itemPreSalesView = null;
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    pointLayoutView.setOnClickListener(null);
    pointLayoutView = null;
    linearDataStreamView.setOnClickListener(null);
    linearDataStreamView = null;
    linearDiagnosticRecordView.setOnClickListener(null);
    linearDiagnosticRecordView = null;
    linearModelQueryView.setOnClickListener(null);
    linearModelQueryView = null;
    linearVciManagementView.setOnClickListener(null);
    linearVciManagementView = null;
    itemModelManagementView.setOnClickListener(null);
    itemModelManagementView = null;
    itemUserManualView.setOnClickListener(null);
    itemUserManualView = null;
    itemMallView.setOnClickListener(null);
    itemMallView = null;
    tvWalletRechargeView.setOnClickListener(null);
    tvWalletRechargeView = null;
  }
}
