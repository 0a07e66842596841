/*
 * Binds subscription options (SKUs) into selectable rows through the BaseQuickAdapter convert
 * callback. Each row shows a name built from the sales model and specification, the price with its
 * currency symbol, a struck-through list price when it differs, an optional points price, a
 * promotion tag, and a check icon when selected. Selection lives in each item's isSelect flag and
 * is only read here. Taps and selected rows are reported through the OnItemClickListener that the
 * caller sets after construction.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.SubscribeUtils;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.List;

public class SubscribeAdapter extends BaseQuickAdapter<SoftDetailBean.DataBean.SkuListBean, SubscribeAdapter.ViewHolder> {

  private OnItemClickListener onItemClickListener;

  public SubscribeAdapter(List<SoftDetailBean.DataBean.SkuListBean> data) {
    super(R.layout.item_subscribe, data);
  }

  @Override
  protected void convert(ViewHolder holder, SoftDetailBean.DataBean.SkuListBean item) {
    holder.tvSubscribeName.setText(SubscribeUtils.getSubscribeName(getContext(),item.getSalesModel(),item.getSpecification()));
    holder.tvDiscountsPrice.setText(Utils.getProducePrice(item.getPrice()));
    holder.tvUnit.setText(Utils.getMoneySymbol());
    // When the sale price equals the list price, the original-price text is hidden and cleared, so
    // a recycled row does not keep an old price.
    if (item.getPrice() != item.getMsrpPrice()) {
      holder.tvOriginalPrice.setVisibility(View.VISIBLE);
      holder.tvOriginalPrice.setText(Utils.getMoneySymbol() + " " + Utils.getProducePrice(item.getMsrpPrice()));
      // setFlags replaces all paint flags with strike-through alone.
      holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      holder.tvOriginalPrice.setVisibility(View.GONE);
      holder.tvOriginalPrice.setText("");
    }

    //积分相关
    if (item.isSupportTPay()) {
      holder.tv_point_card.setVisibility(View.VISIBLE);
      // Appending an empty string passes setText a String rather than a number.
      holder.tv_point_card.setText(item.getExchangePointOfSaleNum() + "");
    } else {
      holder.tv_point_card.setVisibility(View.GONE);
    }
    // The item's isSelect flag drives both the row's selected state and the check icon.
    holder.itemView.setSelected(item.isSelect);
    if (item.isSelect) {
      // The tips callback runs on every bind of a selected row, not only when the selection
      // changes.
      if (onItemClickListener != null) {
        onItemClickListener.isShowSubscribeTipsListener(item);
      }
      holder.ivSubscribeSelect.setVisibility(View.VISIBLE);
    } else {
      holder.ivSubscribeSelect.setVisibility(View.GONE);
    }

      // Promotion type 2 takes precedence over the activity type. Otherwise activity types 2 and 3
      // each show their own tag, and any other value hides the tag and clears its text.
      if(item.getSubscribePromotion() == 2){
          holder.tv_activity.setVisibility(View.VISIBLE);
          holder.tv_activity.setText(R.string.subscription_discount);
          holder.tv_activity.setSelected(true);
      }else {
          //促销信息
          holder.tv_activity.setVisibility(item.getActivityType() == 2 || item.getActivityType() == 3 ? View.VISIBLE : View.GONE);
          if (item.getActivityType() == 2) {
              holder.tv_activity.setText(R.string.activity_exclusive_for_new_users);
              holder.tv_activity.setSelected(true);
          } else if (item.getActivityType() == 3) {
              holder.tv_activity.setText(R.string.activity_limited_time_discount);
              holder.tv_activity.setSelected(true);
          } else {
              holder.tv_activity.setText("");
          }
      }

    // The row itself is made clickable and focusable, so it is the element reached by touch and by
    // accessibility focus.
    holder.itemView.setClickable(true);
    holder.itemView.setFocusable(true);

    // 构建完整的可访问性描述
    String contentDesc = SubscribeUtils.getSubscribeName(getContext(),item.getSalesModel(),item.getSpecification())
        + ", " + Utils.getMoneySymbol() + Utils.getProducePrice(item.getPrice())
        + ", " + (item.isSelect ? getContext().getString(R.string.accessibility_selected) : getContext().getString(R.string.accessibility_not_selected))
        + ". " + getContext().getString(R.string.accessibility_double_tap_to_toggle);

    // The row description repeats the name, price and selection state, so the child text and icon
    // views are passed to setDecorativeAccessibility.
    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, contentDesc);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tvSubscribeName);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tvUnit);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tvDiscountsPrice);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tvOriginalPrice);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tv_point_card);
    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.ivSubscribeSelect);

    holder.itemView.setOnClickListener(v -> {
      if (onItemClickListener != null) {
        // getItemPosition looks the item up in the current data at tap time, so the reported
        // position follows list changes made after binding.
        onItemClickListener.onItemListener(item, getItemPosition(item));
      }
    });
  }

  public class ViewHolder extends BaseViewHolder {

    ConstraintLayout constraint_bg;
    TextView tvSubscribeName, tvDiscountsPrice, tvOriginalPrice, tvUnit, tv_point_card, tv_activity;
    ImageView ivSubscribeSelect;
    View itemView;

    public ViewHolder(View itemView) {
      super(itemView);
      // Keeps its own reference to the row view, which convert uses for selection, description and
      // clicks.
      this.itemView = itemView;
      constraint_bg = itemView.findViewById(R.id.constraint_bg);
      tv_activity = itemView.findViewById(R.id.tv_activity);
      tvSubscribeName = itemView.findViewById(R.id.tv_subscribe_name);
      tvDiscountsPrice = itemView.findViewById(R.id.tv_discounts_price);
      tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
      ivSubscribeSelect = itemView.findViewById(R.id.icon_subscribe_select);
      tv_point_card = itemView.findViewById(R.id.tv_point_card);
      tvUnit = itemView.findViewById(R.id.tv_unit);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {

    void onItemListener(SoftDetailBean.DataBean.SkuListBean data, int pos);

    void isShowSubscribeTipsListener(SoftDetailBean.DataBean.SkuListBean item);
  }

}
