/*
 * Adds bottom padding in pixels only under the adapter's final item, so a RecyclerView's last row
 * gets extra room beneath it while other items keep zero offsets.
 */
package com.dorritro.diag.topscan.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemSpacerDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public LastItemSpacerDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Add space only for the last item
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
