// Stand-in for Skeleton's RecyclerViewSkeletonScreen (com.ethanhua.skeleton.RecyclerViewSkeletonScreen), which the
// registry does not serve: while shown, the RecyclerView shows `count` copies of the placeholder item layout in place
// of the real adapter (no shimmer animation); hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;
    private final boolean frozen;

    RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        final int layoutRes = builder.itemResID;
        final int count = builder.itemCount;
        skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (frozen) recyclerView.setLayoutFrozen(true);
    }

    public void hide() {
        recyclerView.setLayoutFrozen(false);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private int itemResID;
        private int itemCount = 10;
        private boolean frozen = true;
        /**
         * shimmer, color, angle and duration are stored but never read, so the placeholders do not
         * shimmer, unlike the library, which animates them with these settings.
         */
        private boolean shimmer = true;
        private int color;
        private int angle = 20;
        private int duration = 1000;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) { actualAdapter = adapter; return this; }
        public Builder load(int skeletonLayoutResID) { itemResID = skeletonLayoutResID; return this; }
        public Builder count(int count) { itemCount = count; return this; }
        public Builder frozen(boolean frozen) { this.frozen = frozen; return this; }
        public Builder shimmer(boolean shimmer) { this.shimmer = shimmer; return this; }
        public Builder color(int color) { this.color = color; return this; }
        public Builder angle(int angle) { this.angle = angle; return this; }
        public Builder duration(int duration) { this.duration = duration; return this; }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
