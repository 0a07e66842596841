/*
 * Same item-click signature as ISystemFragmentListener.onItemClick, but without the icon callback.
 */
package com.dorritro.diag.topscan.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:函数选项的接口回调
 */
public interface OnItemClickListener {

    void onItemClick(RecyclerView parent, View view, int position, Object o);

}
