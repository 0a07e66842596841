/*
 * Builds the outer list of the store screen, where each StoreBean.Records entry becomes either a
 * title row or a row holding a nested RecyclerView. getItemViewType returns the entry's viewType
 * directly. onCreateViewHolder maps 3, 5, 8 and 14 to the title layout and every other value to
 * the nested-list layout. onBindViewHolder then either fills the title text or builds a
 * CarMotorChildAdatper over the entry's own list. The vehicle type, home type and click listener
 * given to the constructor are forwarded unchanged to every child adapter, so item clicks surface
 * through ItemClickListener.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;
import java.util.Locale;

/**
 * 重要：
 * {@link CarMotorAdatper#getItemViewType(int)}
 * 这个方法可控制不同的地方使用不同的item
 */
public class CarMotorAdatper extends RecyclerView.Adapter{
    private static final String TAG = "CarMotorAdatper";
    private Context mContext;
    /**
     * Stored as passed, with no copy made; getmDatas returns this same list, so changes to it need
     * the usual RecyclerView notify calls before they appear.
     */
    private List<StoreBean.Records> mDatas;
    private int vehicleType;
    private int homeType;
    /**
     * getItemCount reads mDatas.size(), so the list must be non-null before the RecyclerView asks
     * for items.
     */
    public CarMotorAdatper(Context context, List<StoreBean.Records> mDatas, int vehicleTypes, int homeTypes,ItemClickListener itemClickListeners) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.vehicleType = vehicleTypes;
        this.homeType = homeTypes;
        this.itemClickListener = itemClickListeners;
    }

    ItemClickListener itemClickListener;
    /**
     * Callback handed down to each child adapter; this outer adapter never calls it itself.
     */
    public interface ItemClickListener {
        void itemListener(StoreBean.Records products);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own viewType becomes the RecyclerView view type, so onCreateViewHolder and
        // onBindViewHolder both branch on the same number.
        return mDatas.get(position).getViewType();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        LLogNoWrite.w("bcf","--onCreateViewHolder--viewType="+viewType);
        // Any viewType other than 3, 5, 8 or 14 gets the nested-list row; for example, 1 and 20
        // both inflate item_store_recycleview.
        if (viewType!=3&&viewType!=5&&viewType!=8&&viewType!=14){
            return new ViewHolderFour(mInflater.inflate(R.layout.item_store_recycleview, parent, false));
        }
        //标题类型
        return new ViewHolderThree(mInflater.inflate(R.layout.item_store_shop_title, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final StoreBean.Records shop=mDatas.get(position);
        // Read again from the entry; it comes from the same getViewType call as getItemViewType,
        // so the two agree while the list is unchanged.
        int viewType = mDatas.get(position).getViewType();
        if (holder instanceof ViewHolderThree){
            ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
            // Types 5, 8 and 14 map to fixed string resources. Type 3 also reaches this branch,
            // but no text is set for it here.
            if (viewType==5){
                viewHolderThree.tv_title.setText(R.string.gateway);
            }else if (viewType==8){
                viewHolderThree.tv_title.setText(R.string.mall_right_products);
            }else if (viewType==14){
                viewHolderThree.tv_title.setText(R.string.mall_hardware_product);
            }

        }else{
            ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
            //设置数据
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
            viewHolderFour.recyclerView.setLayoutManager(layoutManager);
            viewHolderFour.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // vehicleType, homeType and itemClickListener come from this adapter's constructor;
            // the fourth argument is always 0 from this call.
            CarMotorChildAdatper mCarMotorChildAdatper = new CarMotorChildAdatper(mContext,shop.getmDatas(), vehicleType,0,homeType, itemClickListener);
            viewHolderFour.recyclerView.setAdapter(mCarMotorChildAdatper);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolderZero extends RecyclerView.ViewHolder{
        View root;
        TextView tvDay;
        TextView tvHour;
        TextView tvMinute;
        TextView tvSecond;
        LinearLayout llCountDown;
        public ViewHolderZero(View itemView) {
            super(itemView);
            this.root = itemView;
            llCountDown = itemView.findViewById(R.id.llCountDown);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvHour = itemView.findViewById(R.id.tv_hour);
            tvMinute = itemView.findViewById(R.id.tv_minute);
            tvSecond = itemView.findViewById(R.id.tv_second);
        }
    }

    static class ViewHolderOne extends RecyclerView.ViewHolder{
        View root;
        ImageView img_mall_discounts;
        TextView tv_time;
        TextView tv_name;
        TextView tv_ori_symbol;
        TextView tv_ori_price;
        TextView tv_symbol;
        TextView tv_price;
        TextView tv_buy;
        public ViewHolderOne(View itemView) {
            super(itemView);
            this.root = itemView;
            img_mall_discounts = itemView.findViewById(R.id.img_mall_discounts);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ori_symbol = itemView.findViewById(R.id.tv_ori_symbol);
            tv_ori_price = itemView.findViewById(R.id.tv_ori_price);
            tv_symbol = itemView.findViewById(R.id.tv_symbol);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }

    static class ViewHolderTwo extends RecyclerView.ViewHolder{
        View root;
        RecyclerView recyclerView;
        public ViewHolderTwo(View itemView) {
            super(itemView);
            this.root = itemView;
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Row for non-title entries; only its recyclerView is used when binding.
     */
    static class ViewHolderFour extends RecyclerView.ViewHolder{
        View root;
        RecyclerView recyclerView;
        public ViewHolderFour(View itemView) {
            super(itemView);
            this.root = itemView;
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
    /**
     * Row for types 3, 5, 8 and 14; tv_title holds the section name.
     */
    static class ViewHolderThree extends RecyclerView.ViewHolder{
        View root;
        TextView tv_title;
        public ViewHolderThree(View itemView) {
            super(itemView);
            this.root = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    private void setTvLogoData(ImageView tvLogo, String modelAlliD) {
        if (modelAlliD.toLowerCase(Locale.ENGLISH).contains("carsw")){//汽车
            tvLogo.setImageResource(R.mipmap.mall_car_img);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvLogo,mContext.getString(R.string.mall_car));
        }else if (modelAlliD.toLowerCase(Locale.ENGLISH).contains("carimmosw")){//汽车IMMO
            tvLogo.setImageResource(R.mipmap.mall_car_immo);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvLogo,mContext.getString(R.string.mall_car));

        }else if (modelAlliD.toLowerCase(Locale.ENGLISH).contains("carmotosw")){//摩托车
            tvLogo.setImageResource(R.mipmap.mall_moto_img);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvLogo,mContext.getString(R.string.mall_motor));

        }else{//其它硬件设备
            tvLogo.setImageResource(R.mipmap.mall_normal);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvLogo,mContext.getString(R.string.mall_product));
        }
    }

    /**
     * Returns the same list instance the adapter renders, not a copy.
     */
    public List<StoreBean.Records> getmDatas() {
        return mDatas;
    }

}
