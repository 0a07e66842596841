/*
 * Popup offering a choice between kilometres and miles. The popup library inflates the layout
 * returned by getImplLayoutId and then calls onCreate, which sets this class as the click handler
 * for both options. A click reports the choice as an index to the caller's listener.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.dorritro.diag.topscan.R;

public class SelectorPopMiles extends PositionPopupView implements View.OnClickListener {

    private OnItemClickListener mItemClickListener;
    private Context mContext;

    public SelectorPopMiles(@NonNull Context context, OnItemClickListener itemClickListener) {
        super(context);
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate runs after the popup inflates its layout, so these views exist at this point.
        findViewById(R.id.tv_km).setOnClickListener(this);
        findViewById(R.id.tv_miles).setOnClickListener(this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_selector_mileage;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing and the popup stays open.
        if (mItemClickListener != null) {
            int id = v.getId();
            if (id == R.id.tv_km) {
                // Kilometres is reported as 0 and miles as 1.
                mItemClickListener.onItemClick(0);
            } else if (id == R.id.tv_miles) {
                mItemClickListener.onItemClick(1);
            }
            // Dismissal happens after the callback, for either option view.
            dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
