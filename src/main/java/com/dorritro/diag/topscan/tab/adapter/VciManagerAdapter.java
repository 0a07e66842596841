/*
 * Lists the user's VCI devices and marks the row whose serial equals the selected sn. Each row
 * shows the model and serial, a dealer entry, validity dates for three soft codes, the activation
 * time and an expand or collapse toggle. The selected serial is loaded from DBUtils by
 * setSelectedSn or given by setSn; neither one rebinds rows. dealBindVci switches the selection,
 * stores it through DBUtils, posts CHANGE_VCI when the serial changes and rebinds every row.
 * Dealer and move taps go to OnItemClickListener, and expiry is judged against the LMS service
 * time.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VciManagerAdapter extends BaseQuickAdapter<VciBean.DataBean.RecordsBean, VciManagerAdapter.ViewHolder> {
    /**
     * Prefix for every log line this adapter writes.
     */
    String TAG="VciManagerAdapter";
    /**
     * When true, the move entry appears on the last row only; when false it is hidden on all rows.
     */
    boolean isTrans;
    OnItemClickListener onItemClickListener;
    /**
     * The selected row is the one whose serial equals this value. A null value matches no row,
     * because equals(null) is false.
     */
    String sn;//被选中的VCI sn

    /**
     * Only reloads the field; the caller must rebind rows before the highlight moves.
     */
    public void setSelectedSn(){
        sn= DBUtils.getVciSn();
        LLogNoWrite.w("bcf", TAG+"--setSelectedSn--sn="+sn);
    }

    /**
     * Like setSelectedSn, this does not notify the adapter.
     */
    public void setSn(String sn){
        LLogNoWrite.w("bcf", TAG+"--setSn--sn="+sn);
        this.sn=sn;
    }


    public VciManagerAdapter(List<VciBean.DataBean.RecordsBean> data, boolean isTrans, OnItemClickListener onItemClickListener) {
        super(R.layout.item_vci_manager, data);
        this.isTrans=isTrans;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VciBean.DataBean.RecordsBean item) {
        holder.tv_device_name.setText(item.getProductModel());
        holder.tv_device_value.setText("SN: "+item.getSn());

        LLogNoWrite.w("bcf", TAG+"--convert---getSn="+item.getSn()+"--sn="+sn);
        // Equality is called on the item's serial, so each item needs a non-null serial here; the
        // background and the check icon use the same test, so they always agree.
        holder.linear_item.setBackgroundResource(item.getSn().equals(sn) ? R.drawable.shape_vci_manager_selected_bg : R.drawable.shape_vci_manager_normal_bg);
        holder.iv_check.setVisibility(item.getSn().equals(sn) ? View.VISIBLE : View.INVISIBLE);
        String accessibilityDesc = getContext().getString(R.string.accessibility_copy_serial) + "，" + item.getSn();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_copy, accessibilityDesc);
        // Copies the row's own serial captured in this lambda, so a recycled row copies its
        // current item's serial.
        holder.iv_copy.setOnClickListener(v -> {
            ClipboardUtils.copyText(item.getSn());
            TToast.shortToast(getContext(), R.string.copy_success);
        });

        //  VCI权益
        int functionConfigMask = DiagUtils.getFunctionConfigMask(item);
        // Only the bit with value 2 is tested. Mask 3 gives 3&2=2: the dealer block is shown and
        // the spacer is gone. Mask 5 gives 5&2=0: the dealer block is gone, and the spacer is
        // visible only while the row is expanded.
        LLogNoWrite.w("bcf", TAG+"--functionConfigMask="+functionConfigMask);
        holder.view_shop.setVisibility((functionConfigMask & 2) < 1 && item.isShrink() ? View.VISIBLE : View.GONE);
        holder.cons_shop.setVisibility((functionConfigMask & 2) < 1 ? View.GONE : View.VISIBLE);

        // Only the value 1 counts as bound; any other value gets the unbound background, icon,
        // text and description.
        holder.cons_shop.setBackgroundResource(item.getIsBindDealer() == 1 ? R.drawable.shape_fdf4f4_radius_5_bg : R.drawable.shape_f5f5f5_radius_5_bg);
        holder.iv_shop.setImageResource(item.getIsBindDealer() == 1 ? R.mipmap.vci_shop : R.mipmap.vci_no_shop);
        holder.tv_shop.setText(item.getIsBindDealer() == 1 ? R.string.dealer_info : R.string.bind_dealer);
        String shopAccessibilityDesc = item.getIsBindDealer() == 1
            ? getContext().getString(R.string.accessibility_view_dealer_info)
            : getContext().getString(R.string.accessibility_bind_dealer);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cons_shop, shopAccessibilityDesc);
        // The bound state is read again when tapped, from the item, and the listener is
        // null-checked before each call.
        holder.cons_shop.setOnClickListener(v -> {
            if (item.getIsBindDealer() == 1) {
                //  店铺详情
                if (null != onItemClickListener) onItemClickListener.showDealerListener(item);
            } else {
                //  绑定店铺
                if (null != onItemClickListener) onItemClickListener.bindDealerListener(item);
            }
        });

        //  软件有效期
        setMaxEffectiveTimeData(item, 0,holder.tv_diag, holder.tv_diag_value);
        setMaxEffectiveTimeData(item, 1,holder.tv_immo, holder.tv_immo_value);
        setMaxEffectiveTimeData(item, 4,holder.tv_moto, holder.tv_moto_value);

        //  精简显示
        setShrinkData(item,holder);

        //  激活时间
        holder.tv_time_value.setText(DateUtils.getDateToString(item.getFirstBindingTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        //  只有最后一项显示底部分割线
        holder.view_bottom_divider.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        //  迁移入口只在最后一项且isTrans为true时显示
        if (isTrans) {
            // Visible only on the last row, judged by the item's index against getItemCount().
            holder.linear_bottom.setVisibility(getItemPosition(item) == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.linear_bottom.setVisibility(View.GONE);
        }
        // The listener is set on every row, but only a visible move entry can be tapped.
        holder.linear_bottom.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.moveListener(item);
            }
        });

        // The row's description is built apart from the visible texts and always lists every
        // present validity date, even while the row is collapsed.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.linear_item, buildVciItemAccessibilityDescription(item));
    }

    /**
     * The result reads like "Model, SN: 123, activation label: 2024-01-01 08:00:00". A segment is
     * added for each of soft codes 0, 1 and 4 that has a mask bean, in that order.
     */
    private String buildVciItemAccessibilityDescription(VciBean.DataBean.RecordsBean item) {
        StringBuilder description = new StringBuilder();
        description.append(item.getProductModel())
            .append(", SN: ").append(item.getSn());
        description.append(", ")
            .append(getContext().getString(R.string.activation_time_device))
            .append(": ")
            .append(DateUtils.getDateToString(item.getFirstBindingTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        appendSoftValidityIfPresent(description, item, 0, R.string.car_diag_software_expired_time);
        appendSoftValidityIfPresent(description, item, 1, R.string.car_immo_software_expired_time);
        appendSoftValidityIfPresent(description, item, 4, R.string.motor_diag_software_expired_time);
        return description.toString();
    }

    /**
     * Uses the same expiry rule as setMaxEffectiveTimeData: status 2 or a time not after the
     * service time appends " (expired)". A code with no mask bean adds nothing, not even its
     * label.
     */
    private void appendSoftValidityIfPresent(StringBuilder description, VciBean.DataBean.RecordsBean item, int softCode, int labelRes) {
        VciBean.DataBean.RecordsBean.SoftCodeMaskBean maskBean = DiagUtils.getSoftCodeMaskBean(softCode, item);
        if (maskBean == null) {
            return;
        }
        description.append(", ")
            .append(getContext().getString(labelRes))
            .append(": ");
        long displayTime = maskBean.getMaxEffectiveTime();
        description.append(DateUtils.getDateToString(displayTime, "yyyy-MM-dd HH:mm:ss"));
        if (maskBean.getEffectiveStatus() == 2 || isVehicleSoftOverDue(displayTime)) {
            description.append(" (")
                .append(getContext().getString(R.string.expired))
                .append(")");
        }
    }

    /**
     * isShrink true means expanded: the put-away text, the up arrow and the activation time are
     * shown. That branch leaves the validity rows as setMaxEffectiveTimeData set them.
     */
    private void setShrinkData(VciBean.DataBean.RecordsBean item, ViewHolder holder) {
        if (item.isShrink()) {
            holder.tv_shrink.setText(R.string.put_away);
            holder.iv_shrink.setImageResource(R.mipmap.vci_top_arrow);

            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time_value.setVisibility(View.VISIBLE);

            String accessibilityDesc = getContext().getString(R.string.accessibility_collapse_details);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.linear_shrink, accessibilityDesc);
        } else {
            holder.tv_shrink.setText(R.string.tab_home_check_more);
            holder.iv_shrink.setImageResource(R.mipmap.vci_bottom_arrow);

            holder.tv_time.setVisibility(View.GONE);
            holder.tv_time_value.setVisibility(View.GONE);

            holder.tv_diag.setVisibility(View.GONE);
            holder.tv_diag_value.setVisibility(View.GONE);
            holder.tv_immo.setVisibility(View.GONE);
            holder.tv_immo_value.setVisibility(View.GONE);
            holder.tv_moto.setVisibility(View.GONE);
            holder.tv_moto_value.setVisibility(View.GONE);
            String accessibilityDesc = getContext().getString(R.string.accessibility_expand_details);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.linear_shrink, accessibilityDesc);
        }

        holder.linear_shrink.setOnClickListener(v -> {
            // The flag is stored on the data item, so the state survives view recycling, and
            // rebinding the one row applies it.
            item.setShrink(!item.isShrink());
            notifyItemChanged(getItemPosition(item));
        });
    }

    /**
     * @param item       VCI数据
     * @param softCode   软件类型
     * @param tv         标签文字
     * @param tv_value   时间value
     * */
    private void setMaxEffectiveTimeData(VciBean.DataBean.RecordsBean item,int softCode,TextView tv,TextView tv_value){
        // Visibility is set in both branches, because a recycled row may carry the state of
        // another item.
        VciBean.DataBean.RecordsBean.SoftCodeMaskBean maskBean=DiagUtils.getSoftCodeMaskBean(softCode,item);
        if (maskBean!=null) {
            tv.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);

            // A date counts as valid only when the status is not 2 and the time is after the
            // service time; a valid date is shown in the normal color, and any other is shown in
            // the theme color with an expired suffix.
            if (maskBean.getEffectiveStatus() != 2
                    && !isVehicleSoftOverDue(maskBean.getMaxEffectiveTime())) {
                //未过期
                tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333));
                tv_value.setText(DateUtils.getDateToString(maskBean.getMaxEffectiveTime(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                //已过期
                tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                tv_value.setText(DateUtils.getDateToString(maskBean.getMaxEffectiveTime(),
                        "yyyy-MM-dd HH:mm:ss")+" ("+getContext().getString(R.string.expired)+")");
            }
        }else {
            tv.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
        }
    }

    /**返回true为已过期*/
    public boolean isVehicleSoftOverDue(long maxtime) {
        long txt = LMS.getInstance().getServiceTimes();
        LLog.w("bcf", TAG+"--isMaintenanceOverDue--maxEffectiveTime="+maxtime+"--serviceTime="+txt);
        return maxtime - txt <= 0;
    }

    /**
     * 切换VCI
     * */
    public void dealBindVci(VciBean.DataBean.RecordsBean item){
        LLogNoWrite.w("bcf", TAG+"--切换VCI--setSn--sn="+item.getSn());
        // The field is set first so that the rebind below highlights the new row.
        setSn(item.getSn());
        // The previous serial must be read before DBUtils.setSn overwrites it; read afterwards, it
        // would always equal the new one and no event would be posted. This local shadows the
        // field.
        String sn = DBUtils.getVciSn();
        DBUtils.setSn(item.getSn());
        DBUtils.setVCIRecordsBean(item);

        //  若新旧SN不一致，则发送事件通知
        if (!item.getSn().equals(sn)) {
            EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_VCI));
        }

        // Rebinds all rows so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    /**
     * Label texts with a trailing colon are set once per holder; convert only fills the values and
     * visibility.
     */
    public class ViewHolder extends BaseViewHolder {

        LinearLayout linear_item;
        TextView tv_device_name;//设备名
        TextView tv_device_value;//设备Sn

        ImageView iv_check;//已选
        ImageView iv_copy;//复制

        View view_shop;
        ConstraintLayout cons_shop;//店铺布局
        ImageView iv_shop;//店铺图标
        TextView tv_shop;//店铺文案

        TextView tv_time;//激活时间
        TextView tv_time_value;//激活时间

        TextView tv_diag;
        TextView tv_diag_value;
        TextView tv_immo;
        TextView tv_immo_value;
        TextView tv_moto;
        TextView tv_moto_value;

        LinearLayout linear_shrink;//收起
        TextView tv_shrink;
        ImageView iv_shrink;//收起图标

        View view_bottom_divider;//最后一项分割线
        LinearLayout linear_bottom;//底部迁移

        public ViewHolder(View view) {
            super(view);

            linear_item = view.findViewById(R.id.linear_item);
            tv_device_name = view.findViewById(R.id.tv_device_name);
            tv_device_value = view.findViewById(R.id.tv_device_value);

            iv_check = view.findViewById(R.id.iv_check);
            iv_copy = view.findViewById(R.id.iv_copy);

            view_shop = view.findViewById(R.id.view_shop);
            cons_shop = view.findViewById(R.id.cons_shop);
            iv_shop = view.findViewById(R.id.iv_shop);
            tv_shop = view.findViewById(R.id.tv_shop);

            tv_time = view.findViewById(R.id.tv_time);
            tv_time_value = view.findViewById(R.id.tv_time_value);
            tv_time.setText(StringUtils.getString(R.string.activation_time_device) + ":");

            tv_diag = view.findViewById(R.id.tv_diag);
            tv_diag_value = view.findViewById(R.id.tv_diag_value);
            tv_diag.setText(StringUtils.getString(R.string.car_diag_software_expired_time) + ":");

            tv_immo = view.findViewById(R.id.tv_immo);
            tv_immo_value = view.findViewById(R.id.tv_immo_value);
            tv_immo.setText(StringUtils.getString(R.string.car_immo_software_expired_time) + ":");

            tv_moto = view.findViewById(R.id.tv_moto);
            tv_moto_value = view.findViewById(R.id.tv_moto_value);
            tv_moto.setText(StringUtils.getString(R.string.motor_diag_software_expired_time) + ":");

            linear_shrink = view.findViewById(R.id.linear_shrink);
            tv_shrink = view.findViewById(R.id.tv_shrink);
            iv_shrink = view.findViewById(R.id.iv_shrink);

            view_bottom_divider = view.findViewById(R.id.view_bottom_divider);
            linear_bottom = view.findViewById(R.id.linear_bottom);
        }
    }

    /**
     * Taps on the dealer block and the move entry reach the host through these callbacks, each
     * passing the row's record.
     */
    public interface OnItemClickListener {
        /**店铺详情*/
        void showDealerListener(VciBean.DataBean.RecordsBean data);
        /**绑定店铺*/
        void bindDealerListener(VciBean.DataBean.RecordsBean data);
        /**迁移*/
        void moveListener(VciBean.DataBean.RecordsBean data);
    }
}
