// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.chad.library.adapter.base.BaseViewHolder),
// which the registry does not serve: the 2.x holder name over the served 3.x holder
// (com.chad.library.adapter.base.viewholder.BaseViewHolder), so 2.x-style holders work with the 3.x adapters.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
