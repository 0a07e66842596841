/*
 * Shows a list of mall orders in a RecyclerView and lets the user pick orders for deletion in an
 * edit mode. Callers fill the list through clearData and addData and switch edit mode with
 * setIsEdit, and each of these rebinds every row. onBindViewHolder fills a row from one order
 * bean, then reads the bound views' text back to build one screen-reader description, so the order
 * of its steps matters. Only orders with status 3 or 5 can be checked; each toggle flips the
 * bean's check flag and calls INumListener.selectAllCalcCount. Outside edit mode a row tap opens
 * OrderDetailActivity for that order number.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.OrderListBean;
import com.dorritro.diag.topscan.tab.store.OrderDetailActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.SubscribeUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MallOrderAdapter extends RecyclerView.Adapter{
    private final static String TAG = "MallOrderAdapter";
    /**
     * Used for string and colour lookups and as the context that starts OrderDetailActivity.
     */
    private Context mContext;
    /**
     * Backing list for the rows; it is created here and only cleared or appended to, never
     * reassigned, so it is never null.
     */
    private List<OrderListBean.DataBean.OrderBean> mDatas = new ArrayList<>();
    /**
     * Edit mode flag: when true every row shows its check column and hides its dividers, and a row
     * tap toggles selection instead of opening details.
     */
    private boolean idEdit = false;
    /**
     * May be null; both toggle paths check it before calling.
     */
    private INumListener iNumListener;

    /**
     * Returns the adapter's own list rather than a copy, so callers can read the beans' check
     * flags; a change made through it shows only after a notify call.
     */
    public List<OrderListBean.DataBean.OrderBean> getmDatas() {
        return mDatas;
    }

    public MallOrderAdapter(Context context,INumListener iNumListener) {
        this.mContext = context;
        this.iNumListener = iNumListener;
    }

    /**
     * Fired after every check toggle, from either the check column or the row itself, so the owner
     * can recount the selection.
     */
    public interface INumListener{
        void selectAllCalcCount();
    }

    /**
     * mDatas集合清空
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addData(List<OrderListBean.DataBean.OrderBean> list) {
        // A null list is ignored. New orders are appended after the existing ones and all rows are
        // rebound, e.g. 20 loaded plus 10 more gives 30 rows.
        if (mDatas != null && list != null) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row because edit mode changes the check column, the dividers, each row's
     * accessibility text and what a tap does.
     */
    public void setIsEdit(boolean isEdit) {
        this.idEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getIsEdit() {
        return idEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_order, parent , false);
        return new ViewHolder(view);
    }

    /**
     * The NewApi suppression covers the List.forEach call further down, which needs API level 24.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder ,int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both click listeners below capture this bean and this position, so a tap acts on the
        // order bound here.
        final OrderListBean.DataBean.OrderBean dataBean = mDatas.get(position);

        viewHolder.linear_check.setVisibility(idEdit ? View.VISIBLE : View.GONE);
        // Only status 3 or 5 orders are selectable (setTextStatus labels them step_completed and
        // order_status_refunded); any other status gets the gray icon and a disabled description
        // whatever its check flag holds.
        if (dataBean.getStatus() != 3 && dataBean.getStatus() != 5) {
            viewHolder.iv_check.setImageResource(R.mipmap.ic_gray_no_check);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.iv_check, mContext.getString(R.string.accessibility_disabled));
        } else {
            viewHolder.iv_check.setImageResource(dataBean.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        }

        // Tapping the check column flips the flag of a selectable order and announces the new
        // state; for any other order it only announces why selection is refused.
        viewHolder.linear_check.setOnClickListener(view -> {
            if (dataBean.getStatus() != 3 && dataBean.getStatus() != 5) {
                LLog.w("bcf", "MallOrderAdapter--处理中的不可选择删除");
                AccessibilityUtils.INSTANCE.announceForAccessibility(view, mContext.getString(R.string.accessibility_processing_order_cannot_select));
            } else {
                dataBean.setCheck(!dataBean.isCheck());
                // The payload goes to RecyclerView's default payload bind, which runs this whole
                // method again and so redraws the icon and description.
                notifyItemChanged(position, R.id.iv_check);

                String statusDesc = dataBean.isCheck() ? mContext.getString(R.string.accessibility_selected) : mContext.getString(R.string.accessibility_cancel_selected);
                AccessibilityUtils.INSTANCE.announceForAccessibility(view,statusDesc);
                if (iNumListener != null) {
                    iNumListener.selectAllCalcCount();
                }
            }
        });
        // createTime is passed to TimeGMTUtils with a yyyy-MM-dd HH:mm:ss pattern and the result
        // is shown unchanged.
        String time = TimeGMTUtils.getGMTConvertTime(dataBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss");

        viewHolder.tv_time.setText(time);
        ArrayList<OrderListBean.DataBean.OrderBean.MallOrderDetailsResVOSBean> mallOrderDetailsResVO = dataBean.getMallOrderDetailsResVOS();
        // Rows are recycled, so a view that a branch below may hide is made visible again first;
        // without this a field hidden for the previous order would stay hidden.
        viewHolder.tv_validity_period.setVisibility(View.VISIBLE);
        //设置价格
        if (dataBean.getChargeType() == 2) {
            // chargeType 2 orders are priced in points, so the point total is shown and the
            // currency unit hidden; every other type shows the formatted total with the money
            // symbol.
            viewHolder.total_amount.setText(String.valueOf(dataBean.getTotalExchangePoint()));
            viewHolder.total_amount_unit.setVisibility(View.GONE);
        } else {
            viewHolder.total_amount_unit.setVisibility(View.VISIBLE);
            viewHolder.total_amount.setText(Utils.getProducePrice(dataBean.getTotalAmount()));
            viewHolder.total_amount_unit.setText(Utils.getMoneySymbol());
        }
        viewHolder.tv_validity.setVisibility(View.VISIBLE);
        viewHolder.tv_validity_title.setVisibility(View.VISIBLE);
        viewHolder.tv_validity_period_title.setVisibility(View.VISIBLE);
        // With no detail lines the name and validity are cleared and the image depends on
        // productType alone; types 3 and 4 show a package count of zero, all other types hide the
        // specification.
        if (mallOrderDetailsResVO == null || mallOrderDetailsResVO.isEmpty()) {
            viewHolder.tv_name.setText("");
            viewHolder.tv_validity.setText("");
            viewHolder.iv_amount.setVisibility(View.GONE);

            switch (dataBean.getProductType()) {
                case 3:
                    viewHolder.iv_bg_name.setImageResource(R.mipmap.store_gateway_blue);
                    viewHolder.tv_validity_period.setText("0 "  + mContext.getString(R.string.sub_packages));
                    break;
                case 4:
                    viewHolder.iv_bg_name.setImageResource(R.mipmap.store_ai);
                    viewHolder.tv_validity_period.setText("0 "  + mContext.getString(R.string.sub_packages));
                    break;
                case 5:
                    viewHolder.iv_bg_name.setImageResource(R.mipmap.store_nastf);
                    viewHolder.tv_validity_period.setText("");
                    viewHolder.tv_validity_period.setVisibility(View.GONE);

                    break;
                case 6:
                    viewHolder.iv_bg_name.setImageResource(R.mipmap.store_obfcm);
                    viewHolder.tv_validity_period.setText("");
                    viewHolder.tv_validity_period.setVisibility(View.GONE);
                    break;
                case 8:
                    viewHolder.iv_bg_name.setImageResource(R.mipmap.store_hardword_normal);
                    viewHolder.tv_validity_period.setText("");
                    viewHolder.tv_validity_period.setVisibility(View.GONE);
                    break;
                default:
                    Utils.setStoreOrderImage(viewHolder.iv_bg_name, "");
                    viewHolder.tv_validity_period.setText("");
                    viewHolder.tv_validity_period.setVisibility(View.GONE);

            }

        } else {
            // Only the first detail line feeds the row, even when the order has several.
            OrderListBean.DataBean.OrderBean.MallOrderDetailsResVOSBean bean = mallOrderDetailsResVO.get(0);
            viewHolder.tv_name.setText(bean.getProductName());

            // The points icon appears only for points-priced orders that have detail lines; the
            // empty branch above always hides it.
            viewHolder.iv_amount.setVisibility(dataBean.getChargeType() == 2 ? View.VISIBLE : View.GONE);

            // Orders with productComboType 1 get a fixed image, and their whole specification row
            // is hidden further down.
            if (dataBean.getProductComboType() == 1) {
                viewHolder.iv_bg_name.setImageResource(R.mipmap.store_normal);
            } else {
                switch (dataBean.getProductType()) {
                    case 3:
                        Utils.setGatewayLogo(bean.getBrandCategory(), viewHolder.iv_bg_name);
                        break;
                    case 4:
                        viewHolder.iv_bg_name.setImageResource(R.mipmap.store_ai);
                        break;
                    case 5:
                        viewHolder.iv_bg_name.setImageResource(R.mipmap.store_nastf);
                        break;
                    case 6:
                        viewHolder.iv_bg_name.setImageResource(R.mipmap.store_obfcm);
                        break;
                    case 8:
                        // Hardware orders load the order's goods image through
                        // Utils.GlideRoundedImage instead of a fixed picture.
                        Utils.GlideRoundedImage(mContext, dataBean.getGoodsImage(), viewHolder.iv_bg_name,R.mipmap.store_hardword_normal, R.mipmap.store_hardword_normal, 0);
                        break;
                    // Types without a case pick the image by the detail's soft code, or an empty
                    // code when it has none, show the subscription name as specification and hide
                    // validity; for productType above 2 the block below may still overwrite that
                    // specification text.
                    default:
                        if (!TextUtils.isEmpty(bean.getSoftCode())) {
                            Utils.setStoreOrderImage(viewHolder.iv_bg_name, bean.getSoftCode());
                        } else {
                            Utils.setStoreOrderImage(viewHolder.iv_bg_name, "");
                        }
                        viewHolder.tv_validity_period.setText(SubscribeUtils.getSubscribeName(mContext, bean.getSalesModel(), bean.getSpecification()));
                        viewHolder.tv_validity.setVisibility(View.GONE);
                        viewHolder.tv_validity_title.setVisibility(View.GONE);

                }
            }
            //设置规格  硬件 不显示规格标题
            if (dataBean.getProductType() == 8) {
                // Hardware orders show neither specification nor validity.
                viewHolder.tv_validity_period_title.setVisibility(View.GONE);
                viewHolder.tv_validity_period.setVisibility(View.GONE);
                viewHolder.tv_validity.setVisibility(View.GONE);
                viewHolder.tv_validity_title.setVisibility(View.GONE);

            } else if (dataBean.getProductType() > 2) {
                // exchangePointOfSaleNum is shown as a package count: 0 hides the specification, 1
                // uses sub_package and anything larger uses sub_packages, e.g. 3 gives "3 "
                // followed by the sub_packages text.
                if(bean.getExchangePointOfSaleNum() == 0){
                    viewHolder.tv_validity_period_title.setVisibility(View.GONE);
                    viewHolder.tv_validity_period.setVisibility(View.GONE);
                }else {
                    viewHolder.tv_validity_period_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_validity_period.setVisibility(View.VISIBLE);
                    if (bean.getExchangePointOfSaleNum() > 1){
                        viewHolder.tv_validity_period.setText(bean.getExchangePointOfSaleNum()+" " + mContext.getString(R.string.sub_packages));
                    }else {
                        viewHolder.tv_validity_period.setText(bean.getExchangePointOfSaleNum()+" " + mContext.getString(R.string.sub_package));

                    }

                }

                // With no gateway expiry time, validity comes from the sales cycle: unit 0 means
                // days, unit 1 with a cycle of 99 or more means no limit, and any other case shows
                // years; e.g. cycle 2 with unit 1 gives "2" plus the year string, with no space
                // between.
                if (bean.getGatewayExpireTime() == 0) {
                    if (bean.getSalesCycleUnit() == 0) {
                        viewHolder.tv_validity.setText(bean.getSalesCycle() + mContext.getResources().getString(R.string.real_time_day));
                    } else if (bean.getSalesCycleUnit() == 1 && bean.getSalesCycle() >= 99) {
                        viewHolder.tv_validity.setText(mContext.getResources().getString(R.string.order_validity_no_limit));
                    } else {
                        viewHolder.tv_validity.setText(bean.getSalesCycle() + mContext.getResources().getString(R.string.year));
                    }
                } else {
                    // A non-zero gateway expiry time replaces the cycle and is formatted through
                    // DateUtils as yyyy-MM-dd HH:mm:ss.
                    String dateString  = DateUtils.getDateToString(bean.getGatewayExpireTime(),"yyyy-MM-dd HH:mm:ss");
                    viewHolder.tv_validity.setText(dateString);
                }

            }
        }
        // Hiding this row for combo orders also keeps their specification and validity out of the
        // description built below.
        viewHolder.tv_validity_period_ll.setVisibility(dataBean.getProductComboType() == 1 ? View.GONE : View.VISIBLE);
        // The auto-renewal label shows only for chargeType 1.
        viewHolder.tv_automatic_renewal.setVisibility(dataBean.getChargeType() == 1 ? View.VISIBLE : View.GONE);
        // Sets the status label and its colour; setTextStatus holds the mapping.
        setTextStatus(viewHolder.tv_status, dataBean.getStatus());
        //拼接无障碍描述，无商品名时以订单号开头

        String productName = !TextUtils.isEmpty(viewHolder.tv_name.getText())?viewHolder.tv_name.getText().toString():mContext.getString(R.string.order_No) + " " + dataBean.getOrderNo();
        // The description is read back from the views' text, so it must be built after every
        // setText above. Parts are joined with ", " and empty ones are skipped. Specification,
        // validity and renewal are added only while they are visible.
        String time1 = viewHolder.tv_time.getText() == null ? "" : viewHolder.tv_time.getText().toString();
        String statusDesc = viewHolder.tv_status.getText() == null ? "" : viewHolder.tv_status.getText().toString();
        // specShown gates both specification and validity, so a hidden row drops them even when
        // their own views are visible.
        boolean specShown = viewHolder.tv_validity_period_ll.getVisibility() == View.VISIBLE;
        String goodsSpec = !specShown || viewHolder.tv_validity_period.getVisibility() != View.VISIBLE || viewHolder.tv_validity_period.getText() == null ? "" : viewHolder.tv_validity_period.getText().toString();
        String goodsValidity = !specShown || viewHolder.tv_validity.getVisibility() != View.VISIBLE || viewHolder.tv_validity.getText() == null ? "" : viewHolder.tv_validity.getText().toString();
        String price = viewHolder.total_amount.getText() == null ? "" : viewHolder.total_amount.getText().toString();
        String unit = viewHolder.total_amount_unit.getText() == null ? "" : viewHolder.total_amount_unit.getText().toString();
        String renewal = viewHolder.tv_automatic_renewal.getText() == null ? "" : viewHolder.tv_automatic_renewal.getText().toString();

        // Parts follow a fixed order of name, status, time, specification, validity, price and
        // renewal, e.g. "name, status, time, specification label: 3 packages, amount label:
        // price".
        String goodsText = productName;
        if (!TextUtils.isEmpty(statusDesc)) {
            goodsText += ", " + statusDesc;
        }
        if (!TextUtils.isEmpty(time1)) {
            goodsText += ", " + time1;
        }
        if (!TextUtils.isEmpty(goodsSpec)) {
            goodsText += ", " + mContext.getString(R.string.specification_of_goods) + ": " + goodsSpec;
        }
        if (!TextUtils.isEmpty(goodsValidity)) {
            goodsText += ", " + mContext.getString(R.string.validity) + ": " + goodsValidity;
        }
        if (!TextUtils.isEmpty(price)) {
            // The unit follows the price after a space, e.g. price 9.99 with unit U gives "9.99
            // U"; an empty unit adds nothing.
            String finalPrice = price + (!TextUtils.isEmpty(unit) ? (" " + unit) : "");
            goodsText += ", " + mContext.getString(R.string.accessibility_product_amount) + ": " + finalPrice;
        }
        if (viewHolder.tv_automatic_renewal.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(renewal)) {
            goodsText += ", " + renewal;
        }
        
        // 硬件待收货订单显示物流单号
        viewHolder.tv_logistics.setVisibility(View.GONE);
        // Both logistics views start hidden on every bind so a recycled row does not keep the
        // previous order's number.
        viewHolder.tv_logistics_value.setVisibility(View.GONE);

       
        // The logistics number is handled after the description is built, so it is never read out;
        // it shows only for hardware orders with status 7.
        if (dataBean.getProductType() == 8) {

            if (dataBean.getStatus() == 7) {
                if (dataBean.getMallOrderDetailsResVOS() != null && !dataBean.getMallOrderDetailsResVOS().isEmpty()) {
                    List<OrderListBean.DataBean.OrderBean.MallOrderDetailsResVOSBean> resVOS =  dataBean.getMallOrderDetailsResVOS();
                    // Each hardware detail line with a non-empty logistics number overwrites the
                    // text, so with several the last one is shown.
                    resVOS.forEach(it -> {
                        if(it.getProductType() == 8) {
                            if(!StringUtils.isEmpty(it.getLogisticsNo())){
                                viewHolder.tv_logistics.setVisibility(View.VISIBLE);
                                viewHolder.tv_logistics_value.setVisibility(View.VISIBLE);
                                viewHolder.tv_logistics_value.setText(it.getLogisticsNo());
                               
                            }
                        }
                    });
                    
                }
            }
        }

        // In edit mode an unselectable order appends the refusal reason to both the row and the
        // check icon, while a selectable one gets a toggle description carrying its check state;
        // outside edit mode a double-tap hint is appended instead.
        if (idEdit) {
            if (dataBean.getStatus() != 3 && dataBean.getStatus() != 5) {
                String reason = mContext.getString(R.string.accessibility_processing_order_cannot_select);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView, goodsText + ", " + reason);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.iv_check, goodsText + ", " + reason);
            } else {
                AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.itemView, goodsText, dataBean.isCheck());
                AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.iv_check, goodsText, dataBean.isCheck());
            }
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView, goodsText + ", " + mContext.getString(R.string.accessibility_double_tap_to_view_details));
        }
        // Makes the whole row one clickable, focusable target for a screen reader.
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setFocusable(true);
        // Child views are marked decorative so a screen reader reads the row's combined
        // description once instead of each label on its own.
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_time);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_status);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_name);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_validity_period);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_validity_period_title);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_validity_title);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_validity);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.iv_bg_name);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.total_amount);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.total_amount_unit);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.iv_amount);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.tv_automatic_renewal);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.view_left);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(viewHolder.view_right);

        // The click lambda needs an effectively final copy of the built description.
        final String finalGoodsText = goodsText;
        // In edit mode a row tap acts like the check column; outside edit mode it opens the
        // order's details.
        viewHolder.itemView.setOnClickListener(view -> {
            if (getIsEdit()) {
                if (dataBean.getStatus() != 3 && dataBean.getStatus() != 5) {
                    // 处于编辑状态时，未达到某些条件的订单不能被选中
                    AccessibilityUtils.INSTANCE.announceForAccessibility(view, mContext.getString(R.string.accessibility_processing_order_cannot_select));
                } else {
                    // 可以进行选中操作
                    dataBean.setCheck(!dataBean.isCheck());
                    // Rebinds the row without a payload, which runs the same full bind as the
                    // check column's payload call.
                    notifyItemChanged(position);

                    String statusDescrip = dataBean.isCheck() ? mContext.getString(R.string.accessibility_selected) : mContext.getString(R.string.accessibility_cancel_selected);
                    AccessibilityUtils.INSTANCE.announceForAccessibility(view, statusDescrip);


                    // The toggle descriptions take the new state at once instead of waiting for
                    // the rebind.
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.itemView, finalGoodsText, dataBean.isCheck());
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.iv_check, finalGoodsText, dataBean.isCheck());

                    if (iNumListener != null) {
                        iNumListener.selectAllCalcCount();
                    }
                }
            } else {
                // 非编辑状态下，跳转到订单详情页面
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // skip_type 3 and the order number are the extras OrderDetailActivity receives.
                intent.putExtra("skip_type",3);
                intent.putExtra("orderNo",dataBean.getOrderNo());
                mContext.startActivity(intent);
            }
        });
        // Dividers are hidden in edit mode and shown otherwise.
        viewHolder.view_left.setVisibility(getIsEdit() ? View.GONE : View.VISIBLE);
        viewHolder.view_right.setVisibility(getIsEdit() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a status code to a label and colour: 3 is step_completed in grey, 2 is
     * mall_status_await_shipment in blue, 7 is mall_status_await_delivery in dark grey, 5 is
     * order_status_refunded in the theme colour, and any other code, such as 1 or 6, is
     * order_processing in orange.
     */
    private void setTextStatus(TextView text, int status) {
        if(status == 3){
            text.setText(R.string.step_completed);
            text.setTextColor(Color.parseColor("#ff999999"));
        }else if (status == 2){
            text.setText(R.string.mall_status_await_shipment);
            text.setTextColor(Color.parseColor("#215CB0"));
        }else if(status == 7){
            text.setText(R.string.mall_status_await_delivery);
            text.setTextColor(Color.parseColor("#ff333333"));
        }else if (status ==5){
            text.setText(R.string.order_status_refunded);
            text.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        }else {
            text.setText(R.string.order_processing);
            text.setTextColor(Color.parseColor("#FF8100"));
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the backing list size; an empty list shows no rows.
        return mDatas.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linear_check;
        ImageView iv_check;
        TextView tv_time;
        TextView tv_status;
        TextView tv_name;
        LinearLayout tv_validity_period_ll;
        TextView tv_validity_period;
        TextView tv_validity_period_title;
        TextView tv_logistics_value;
        TextView tv_logistics;
        TextView tv_validity_title;
        TextView tv_validity;
        ImageView iv_amount;
        TextView total_amount;
        TextView total_amount_unit;
        ImageView iv_bg_name;
        TextView tv_automatic_renewal;
        View view_left, view_right;

        public ViewHolder(@NonNull View itemView){
            super(itemView);
            linear_check = itemView.findViewById(R.id.linear_check);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_validity_period_ll = itemView.findViewById(R.id.tv_validity_period_ll);
            tv_validity_period = itemView.findViewById(R.id.tv_validity_period);
            tv_validity_period_title = itemView.findViewById(R.id.tv_validity_period_title);
            tv_logistics_value = itemView.findViewById(R.id.tv_logistics_value);
            tv_logistics = itemView.findViewById(R.id.tv_logistics);
            tv_validity_title = itemView.findViewById(R.id.tv_validity_title);
            tv_validity = itemView.findViewById(R.id.tv_validity);
            iv_amount = itemView.findViewById(R.id.iv_amount);
            total_amount = itemView.findViewById(R.id.total_amount);
            total_amount_unit = itemView.findViewById(R.id.total_amount_unit);
            iv_bg_name = itemView.findViewById(R.id.iv_bg_name);
            tv_automatic_renewal = itemView.findViewById(R.id.tv_automatic_renewal);
            view_left = itemView.findViewById(R.id.view_left);
            view_right = itemView.findViewById(R.id.view_right);
        }

    }
}
