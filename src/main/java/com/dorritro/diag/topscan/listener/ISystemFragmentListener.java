/*
 * Two item callbacks: an icon click given a position and item object, and a full RecyclerView item
 * click.
 */
package com.dorritro.diag.topscan.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:函数选项的接口回调
 */
public interface ISystemFragmentListener {

    void onItemIconClick( int position,Object o);

    void onItemClick(RecyclerView parent, View view, int position, Object o);

}
