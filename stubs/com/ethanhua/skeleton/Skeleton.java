// Stand-in for Skeleton (com.ethanhua.skeleton.Skeleton), which the registry does not serve: starts a placeholder
// ("skeleton") screen for a RecyclerView.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
