/*
 * Pads each RecyclerView item with normal above and below, and picks its left and right padding
 * from whether its adapter position is even or odd.
 */
package com.dorritro.diag.topscan.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int normal;
    private final int margin;

    public SpaceItemDecoration(int normal, int margin) {
        this.normal = normal;
        this.margin = margin;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = normal;
        outRect.bottom = normal;
        // Position 4 gets margin on the left and normal on the right, while position 5 gets margin
        // on both sides; a position of -1 gives -1 % 2 == -1, so neither branch runs and the sides
        // stay as super set them.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {//偶数
            outRect.right = normal;
            outRect.left = margin;
        }else if (parent.getChildAdapterPosition(view) % 2 == 1) {//奇数
            outRect.right = margin;
            outRect.left = margin;
        }
    }
}
