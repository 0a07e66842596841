/*
 * Lists store products. Each row shows an icon chosen by keywords in the product name, the name
 * and the price. A row with a validity period shows its date and a renewal label; any other row
 * shows a buy label. Tapping a row logs an analytics event with the product id, then opens
 * SoftDetailActivity with that id and a renewal flag.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diag.topscan.tab.store.SoftDetailActivity;
import com.dorritro.diag.topscan.utils.UMConstants;

import java.util.List;
import java.util.Locale;

public class StoreAdatper extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference; setmDatas ignores null and swaps in the new list, so a null list from the
     * constructor would fail in getItemCount.
     */
    private List<StoreBean.Records> mDatas;

    public StoreAdatper(Context context, List<StoreBean.Records> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    public void setmDatas(List<StoreBean.Records> list) {
        if (list != null) {
            this.mDatas = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_fragment_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder hold = (ViewHolder) holder;
        StoreBean.Records storeBean = mDatas.get(position);

        setTvLogoData(hold.iv_logo, storeBean.getProductName());
        hold.tv_name.setText(storeBean.getProductName());

        // All three views are reset on each bind, because recycled holders keep the visibility set
        // for their previous product.
        hold.tv_time.setVisibility(View.GONE);
        hold.tv_renewal.setVisibility(View.INVISIBLE);
        hold.tv_buy.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(storeBean.getValidityPeriod())) {
            hold.tv_time.setVisibility(View.VISIBLE);
            // Converts the GMT validity value to a "yyyy-MM-dd" date string for display.
            String time = TimeGMTUtils.getGMTConvertTime(storeBean.getValidityPeriod(), "yyyy-MM-dd");
            hold.tv_time.setText(mContext.getString(R.string.validity) + ":" + time);
            hold.tv_renewal.setVisibility(View.VISIBLE);
        } else {
            hold.tv_buy.setVisibility(View.VISIBLE);
        }

        hold.tv_price.setText("$ " + storeBean.getPrice());

        hold.root.setOnClickListener(v -> {
            UMConstants.onCustomEvent(mContext, "Event_Clickproduct", "ProductID", String.valueOf(storeBean.getProductId()));
            Intent intent = new Intent(mContext, SoftDetailActivity.class);
            intent.putExtra("productId", storeBean.getProductId());
            // True exactly when the row shows the renewal label, since both use the same
            // validity-period test.
            intent.putExtra("renewal", !TextUtils.isEmpty(storeBean.getValidityPeriod()));
            mContext.startActivity(intent);
        });

    }

    private void setTvLogoData(ImageView imageView, String productName) {
        // "diag" is tested before "immo", so a name containing both gets the diag icon.
        // Locale.ENGLISH keeps lowercasing the same whatever the device locale. productName must
        // be non-null.
        if (productName.toLowerCase(Locale.ENGLISH).contains("diag")) {
            imageView.setImageResource(R.mipmap.store_diag);
        } else if (productName.toLowerCase(Locale.ENGLISH).contains("immo")) {
            imageView.setImageResource(R.mipmap.store_immo);
        } else {
            imageView.setImageResource(R.mipmap.store_normal);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        public ImageView iv_logo;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_price;
        public TextView tv_renewal;
        public TextView tv_buy;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_renewal = (TextView) itemView.findViewById(R.id.tv_renewal);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
            // The buy label text is set once per holder from the application context, not on every
            // bind.
            tv_buy.setText(ArtiApp.getContext().getResources().getString(R.string.product_buy) + " >");
        }
    }



}
