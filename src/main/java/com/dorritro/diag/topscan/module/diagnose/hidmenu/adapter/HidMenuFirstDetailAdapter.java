/*
 * Lists the child entries of one group. While collapsed it shows at most MORE_COUNT rows, and when
 * there are more entries it adds a trailing toggle row that switches between the first five and
 * all of them. Each name is highlighted against the keywords given at construction through
 * HidMenuTool.highlightText. A tap reports the entry, the group's firstIndex and the row position.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.tool.HidMenuTool;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.util.ArrayList;

/**
 * 隐藏菜单首页列表 item
 */
public class HidMenuFirstDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_MORE marks the trailing toggle row.
     */
    private final int TYPE_LIST = 1;
    private final int TYPE_MORE = 2;
    /**
     * This value is both the collapsed row limit and the moreStatus value that means collapsed.
     */
    private final int MORE_COUNT = 5;
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView nameText;
        public final ImageView img;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            nameText = view.findViewById(R.id.item_hid_menu_detail_name);
            img = view.findViewById(R.id.item_hid_menu_detail_more_img);
        }
    }

    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView nameText;

        public MoreItemViewHolder(View view) {
            super(view);
            mView = view;
            nameText = view.findViewById(R.id.item_hid_menu_detail_more);
        }
    }

    private int firstIndex;
    private Context mContext;
    private ArrayList<HidMenuNoteData> dataList = new ArrayList<>();
    private ArrayList<HidMenuNoteData> showDataList = new ArrayList<>();
    private String keywords;
    public HidMenuFirstDetailAdapter.OnClickListener listener;

    public interface OnClickListener {
        /**
         * 滚动到首页列表中的对应二级列表
         *
         * @param hidMenuNoteData 二级列表数据
         * @param firstIndex      首页列表点击索引
         */
        void click(HidMenuNoteData hidMenuNoteData, int firstIndex, int index);
    }

    /**
     * moreStatus equal to MORE_COUNT means collapsed. Any other value, which is 0 when set from
     * the toggle, means expanded.
     */
    private int moreStatus = MORE_COUNT;// 当前是否显示更多 0 显示全部 5：显示五个

    public HidMenuFirstDetailAdapter(Context context, int firstIndex, String keywords) {
        this.mContext = context;
        this.firstIndex = firstIndex;
        this.keywords = keywords;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * New data always starts in the collapsed view.
     */
    public void setDataList(ArrayList<HidMenuNoteData> list) {
        this.dataList = list;
        updateShow(MORE_COUNT);
    }

    private void updateShow(int moreStatus) {
        this.moreStatus = moreStatus;
        if (this.moreStatus == MORE_COUNT) {
            showFive();
        } else {
            showAll();
        }
        notifyDataSetChanged();
    }


    private void showAll() {
        showDataList.clear();
        if (!dataList.isEmpty()) {
            showDataList.addAll(dataList);
        }
        Log.d("123", "showAll size: " + showDataList.size());
    }

    private void showFive() {
        showDataList.clear();
        // Copies the first five entries. With 8 entries that is indices 0 to 4; with 3 entries all
        // 3 are copied.
        for (int i = 0; i < dataList.size(); i++) {
            if (i < MORE_COUNT) {
                showDataList.add(dataList.get(i));
            }
        }
        Log.d("123", "showFive size: " + showDataList.size());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hid_menu_first_detail, parent, false);
            return new ItemViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hid_menu_first_detail_more, parent, false);
            return new MoreItemViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            HidMenuNoteData data = showDataList.get(position);

            // The same name is then styled by highlightText against the keywords fixed in the
            // constructor.
            itemViewHolder.nameText.setText(data.name);

            HidMenuTool.highlightText(mContext, itemViewHolder.nameText, data.name, keywords);

            itemViewHolder.mView.setOnClickListener(v -> {
                if (listener != null) {
                    // Both views of the data are prefixes of dataList, so position is also the
                    // entry's index in dataList.
                    listener.click(data, firstIndex, position);
                }
            });
        }else if (holder instanceof MoreItemViewHolder) {
            MoreItemViewHolder moreItemViewHolder = (MoreItemViewHolder) holder;


            // The toggle label is the same whether the list is expanded or collapsed.
            moreItemViewHolder.nameText.setText(R.string.tab_home_check_more);

            moreItemViewHolder.mView.setOnClickListener(v -> {
                // Flips between collapsed and expanded and rebinds the whole list.
                if (moreStatus == MORE_COUNT) {
                    updateShow(0);
                } else {
                    updateShow(MORE_COUNT);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The toggle row exists only when there are more than five entries in total, whether
        // collapsed or expanded. For example, 8 entries give 6 rows collapsed and 9 rows expanded,
        // while 5 entries give 5 rows and no toggle.
        if (dataList.size() > MORE_COUNT) {
            return showDataList.size()+1;
        } else {
            return showDataList.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the toggle exactly when an extra row was added. For example,
        // collapsed with 8 entries, positions 0 to 4 are entries and position 5 is the toggle.
        if (getItemCount() > showDataList.size() && position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return TYPE_LIST;
    }
}
