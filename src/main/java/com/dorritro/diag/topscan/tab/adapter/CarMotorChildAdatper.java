/*
 * Binds store records for car and motorcycle packages and single software into rows that all share
 * one item layout. The record's own view type splits binding in two. Gateway, AI, OBFCM, NASTF and
 * hardware products get a fixed icon and no status badge. Other software gets an icon picked from
 * its soft code and a badge from its product status. Every row then gets a promotion or activity
 * label, a spoken summary of name and status, and a click handler that passes the bound record to
 * the supplied listener.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;
import java.util.Locale;

/**
 * @Description : 汽车、摩托车套餐、单软件列表
 */
public class CarMotorChildAdatper extends RecyclerView.Adapter {
    private static final String TAG = "CarMotorChildAdatper";
    /**
     * Resolves every string and colour used while binding, so it must stay valid for the adapter's
     * lifetime.
     */
    private Context mContext;
    /**
     * 商城数据
     */
    private List<StoreBean.Records> mDatas;
    /**
     * 套餐内容
     */
    public static int VIEW_TYPE_DIS_CONTENT = 1;
    /**
     * 标题
     */
    public static int VIEW_TYPE_DIS_TITLE = 0;
    /**
     * 套餐和单软件列表
     */
    public static int VIEW_TYPE_DIE_CONTENT_MUL = 2;
    /**
     * 套餐和单软件 标题
     */
    public static int VIEW_TYPE_PRODUCT_TITLE = 3;
    /**
     * 套餐和单软件列表
     */
    public static int VIEW_TYPE_DIE_PRODUCT_LIST = 4;
    /**
     * Gateway列表 标题
     */
    public static int VIEW_TYPE_DIE_GATEWAY_TITLE = 5;
    /**
     * pro网关
     */
    public static int VIEW_TYPE_DIE_GATEWAY_R = 6;
    /**
     * nissan防爆网关
     */
    public static int VIEW_TYPE_DIE_GATEWAY_NISSAN = 7;
    /**
     * aiList 标题
     */
    public static int VIEW_TYPE_AI_TITLE = 8;
    /**
     * aiList
     */
    public static int VIEW_TYPE_DIE_AI_LIST = 9;
    /**
     * fca网关
     */
    public static int VIEW_TYPE_DIE_GATEWAY_FCA = 10;
    /**
     * vw_sfd网关
     */
    public static int VIEW_TYPE_DIE_GATEWAY_VW_SFD = 11;
    /**
     * OBFCM
     */
    public static int VIEW_TYPE_OBFCM = 12;
    /**
     * nastf
     */
    public static int VIEW_TYPE_NASTF = 13;
    /**
     * HARDWARE
     */
    public static int VIEW_TYPE_HARDWARE = 14;

    /**
     * 当前车系
     */
    private int vehicleType;
    /**
     * 是否属于限时优惠界面
     */
    private int limitDiscounts;
    /**
     * 页面处于哪个模块
     */
    private int homeType;
    /**
     * 判断是否需要提示邮箱
     */
    public static boolean isNeedEmailViewType(int viewType) {
        // True for the three gateway types plus FCA, VW SFD, the AI list, OBFCM and NASTF.
        // HARDWARE and the title types return false, so a hardware record is treated differently
        // here than in isViewType.
        if (viewType == VIEW_TYPE_DIE_GATEWAY_R || viewType == VIEW_TYPE_DIE_GATEWAY_NISSAN||viewType == VIEW_TYPE_DIE_GATEWAY_FCA||viewType == VIEW_TYPE_DIE_GATEWAY_VW_SFD||viewType == VIEW_TYPE_DIE_AI_LIST||viewType == VIEW_TYPE_OBFCM||viewType == VIEW_TYPE_NASTF) {
            return true;
        }
        return false;
    }
    /**
     * Decides which branch onBindViewHolder takes. These eight product types get a fixed icon per
     * type, while every other value is treated as regular software with a status badge. Title
     * types are not in this set.
     */
    public static boolean isViewType(int viewType) {
        if (viewType == VIEW_TYPE_DIE_GATEWAY_R ||
                viewType == VIEW_TYPE_DIE_GATEWAY_NISSAN ||
                viewType == VIEW_TYPE_DIE_AI_LIST ||
                viewType == VIEW_TYPE_DIE_GATEWAY_FCA ||
                viewType == VIEW_TYPE_DIE_GATEWAY_VW_SFD ||
                viewType == VIEW_TYPE_OBFCM ||
                viewType == VIEW_TYPE_HARDWARE ||
                viewType == VIEW_TYPE_NASTF)
            return true;
        return false;
    }

    /**
     * Holds the same seven types as isNeedEmailViewType plus the gateway and AI title types.
     * HARDWARE is not included.
     */
    public static boolean isViewTypeAndTitle(int viewType) {
        if (viewType == VIEW_TYPE_DIE_GATEWAY_R ||
                viewType == VIEW_TYPE_DIE_GATEWAY_NISSAN ||
                viewType == VIEW_TYPE_DIE_AI_LIST ||
                viewType == VIEW_TYPE_DIE_GATEWAY_FCA ||
                viewType == VIEW_TYPE_DIE_GATEWAY_VW_SFD ||
                viewType == VIEW_TYPE_OBFCM ||
                viewType == VIEW_TYPE_NASTF ||
                viewType == VIEW_TYPE_DIE_GATEWAY_TITLE ||
                viewType == VIEW_TYPE_AI_TITLE)
            return true;
        return false;
    }

    /**
     * May be null. It is checked on every click rather than at construction, so a null listener
     * just makes rows ignore taps.
     */
    CarMotorAdatper.ItemClickListener itemClickListener;

    public CarMotorChildAdatper(Context context, List<StoreBean.Records> datas, int vehicleType, int limitDiscounts, int homeType, CarMotorAdatper.ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mDatas = datas;
        this.vehicleType = vehicleType;
        this.limitDiscounts = limitDiscounts;
        this.homeType = homeType;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated whatever viewType is passed. The record's getViewType value
        // only changes what onBindViewHolder writes into these views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_car_motor, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this ViewHolder, so the cast holds for every bound
        // row.
        ViewHolder myholder = ((ViewHolder) holder);
        StoreBean.Records record = mDatas.get(position);
        String status;
        // Products in the isViewType set have no subscription status. They get a per-type icon and
        // always report the generic "available" status to accessibility. A type in the set with no
        // matching branch, which none of the eight has, would keep the icon from the holder's
        // previous bind.
        if(isViewType(record.getViewType())){
            myholder.tv_name.setText(record.getProductName());
            if (record.getViewType() == VIEW_TYPE_DIE_GATEWAY_NISSAN) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_gateway_nissan);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            } else if (record.getViewType() == VIEW_TYPE_DIE_GATEWAY_R) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_gateway);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            } else if (record.getViewType() == VIEW_TYPE_DIE_AI_LIST) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_ai);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_ai_right));
            } else if (record.getViewType() == VIEW_TYPE_DIE_GATEWAY_FCA) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_fca);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            } else if (record.getViewType() == VIEW_TYPE_DIE_GATEWAY_VW_SFD) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_vw_sfd);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            } else if (record.getViewType() == VIEW_TYPE_OBFCM) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_obfcm);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            } else if (record.getViewType() == VIEW_TYPE_NASTF) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_nastf);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            }else if (record.getViewType() == VIEW_TYPE_HARDWARE) {
                myholder.iv_logo.setImageResource(R.mipmap.mall_hardware);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.iv_logo, mContext.getString(R.string.mall_gateway_product_pop_tips));
            }
            // Holders are recycled, so a row that earlier showed an orange or expired badge must
            // be blanked here. The badge's background, text colour and text are all cleared, and
            // it is made unreadable rather than hidden.
            myholder.tv_status.setBackgroundResource(R.color.transparent);
            myholder.tv_status.setTextColor(mContext.getColor(R.color.transparent));
            myholder.tv_status.setText("");
            myholder.rl_status.setVisibility(View.GONE);
            status = mContext.getString(R.string.accessibility_product_available);
        }else{
            setTvLogoData(myholder.iv_logo, record);
            myholder.tv_name.setText(record.getProductName());
            // Statuses 0 to 3 each restyle both badge views. Every case sets the visibility of
            // both tv_status and rl_status so no state leaks between recycled rows. Any other
            // value, such as 4 or -1, hides both and reads as "available".
            switch (record.getProductStatus()) {
                case 0:
                    // 0-可使用
                    myholder.rl_status.setVisibility(View.GONE);
                    myholder.tv_status.setVisibility(View.VISIBLE);
                    myholder.tv_status.setBackgroundResource(R.mipmap.bg_orange);
                    myholder.tv_status.setTextColor(mContext.getColor(R.color.white));
                    myholder.tv_status.setText(mContext.getString(R.string.vehicle_softpackage_user));
                    status = mContext.getString(R.string.vehicle_softpackage_user);
                    break;
                case 1:
                    // 1-订阅中
                    myholder.rl_status.setVisibility(View.VISIBLE);
                    myholder.tv_status.setVisibility(View.GONE);
                    status = mContext.getString(R.string.accessibility_subscribing);
                    break;
                case 2:
                    // 2-部分已过期
                    myholder.rl_status.setVisibility(View.GONE);
                    myholder.tv_status.setVisibility(View.VISIBLE);
                    myholder.tv_status.setTextColor(mContext.getColor(R.color.color_theme));
                    myholder.tv_status.setText(mContext.getString(R.string.part_softpackage_expire));
                    myholder.tv_status.setBackgroundResource(R.drawable.bg_txt_f2_r2);
                    status = mContext.getString(R.string.part_softpackage_expire);
                    break;
                case 3:
                    // 3-订阅已过期
                    myholder.rl_status.setVisibility(View.GONE);
                    myholder.tv_status.setVisibility(View.VISIBLE);
                    myholder.tv_status.setTextColor(mContext.getColor(R.color.color_theme));
                    myholder.tv_status.setText(mContext.getString(R.string.softpackage_expire));
                    myholder.tv_status.setBackgroundResource(R.drawable.bg_txt_f2_r2);
                    status = mContext.getString(R.string.softpackage_expire);
                    break;
                default:
                    myholder.rl_status.setVisibility(View.GONE);
                    myholder.tv_status.setVisibility(View.GONE);
                    status = mContext.getString(R.string.accessibility_product_available);
                    break;
            }
        }

        // A subscription promotion of 2 overrides the activity type. For example, promotion 2 with
        // activity type 3 shows the subscription discount label, not the limited-time one.
        if (record.getSubscribePromotion() == 2) {
            myholder.tv_activity.setVisibility(View.VISIBLE);
            myholder.tv_activity.setText(R.string.subscription_discount);
            myholder.tv_activity.setSelected(true);
        } else {
            // Only activity types 2 and 3 show the label; any other value hides it.
            myholder.tv_activity.setVisibility(record.getActivityType() == 2 || record.getActivityType() == 3 ? View.VISIBLE : View.GONE);
            if (record.getActivityType() == 2) {
                myholder.tv_activity.setText(R.string.activity_exclusive_for_new_users);
                myholder.tv_activity.setSelected(true);
            } else if (record.getActivityType() == 3) {
                myholder.tv_activity.setText(R.string.activity_limited_time_discount);
                myholder.tv_activity.setSelected(true);
            } else {
                // The text is cleared even though the view is hidden, so a recycled row carries no
                // stale label.
                myholder.tv_activity.setText("");
            }
        }

        // Set accessibility description for item with product name and status
        String productType = status;
        
        // Builds a string of the form "<name label>: <product name>, <status label>: <status>".
        // status is the same text chosen for the badge above, or the "available" or "subscribing"
        // accessibility strings where no badge text is shown.
        String itemDescription = mContext.getString(R.string.accessibility_item_name) + ": " + record.getProductName() +", "+
            mContext.getString(R.string.vci_status)+ ": " + productType;

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(myholder.itemView, itemDescription);

        // Make the item view clickable and focusable
        myholder.root.setClickable(true);
        myholder.root.setFocusable(true);
        
        // Hide child views from accessibility tree since parent is clickable
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(myholder.iv_logo);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(myholder.tv_name);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(myholder.tv_status);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(myholder.rl_status);

        // The lambda captures this bind's record, so a click always reports the record shown in
        // the row at the time of binding.
        myholder.root.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemListener(record);
            }
        });
    }

    /**
     * Picks the icon for regular software from a substring of the lowercased soft code. The first
     * match wins: "CarSW_01" becomes "carsw_01" and gets the car image. A null or empty code falls
     * through to the normal icon.
     */
    private void setTvLogoData(ImageView iv_logo, StoreBean.Records record) {
        String softCode = record.getSoftCode();
        if (TextUtils.isEmpty(softCode)) softCode = "";
        if (softCode.toLowerCase(Locale.ENGLISH).contains("carsw")) {
            iv_logo.setImageResource(R.mipmap.mall_car_img);
        } else if (softCode.toLowerCase(Locale.ENGLISH).contains("carimmosw")) {
            iv_logo.setImageResource(R.mipmap.mall_car_immo);
        } else if (softCode.toLowerCase(Locale.ENGLISH).contains("carmotosw")) {
            iv_logo.setImageResource(R.mipmap.mall_moto_img);
        } else {
            iv_logo.setImageResource(R.mipmap.mall_normal);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder, which reads
        // mDatas without a null check.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the row's child views once per inflated layout so binding does not call
     * findViewById for every position. root is the whole row and takes the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_logo;
        public TextView tv_name;
        public TextView tv_status;
        public RelativeLayout rl_status;
        public TextView tv_activity;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            rl_status = itemView.findViewById(R.id.rl_status);
            tv_activity = itemView.findViewById(R.id.tv_activity);
        }
    }

}
