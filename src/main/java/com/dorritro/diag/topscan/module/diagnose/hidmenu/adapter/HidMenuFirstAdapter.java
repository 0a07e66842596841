/*
 * Binds the top-level groups of the hidden menu as rows that show a name and an icon. dataList
 * holds every group and showDataList holds what is rendered. setSearch rebuilds showDataList from
 * copies of the groups that keep only the matching children, and it drops groups that have no
 * match. setDataList re-applies an active keyword, so a refresh keeps the search result. Row taps
 * report the group and its row position to OnClickListener.click. The translate flag is read when
 * matching and when binding, so set it before searching or setting data.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.tool.HidMenuIcon;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.util.ArrayList;

/**
 * 隐藏菜单首页列表 item
 */
public class HidMenuFirstAdapter extends RecyclerView.Adapter<HidMenuFirstAdapter.ItemViewHolder> {
    /**
     * Caches the name and icon views of one row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView nameText;
        public final ImageView img;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            nameText = view.findViewById(R.id.item_hid_menu_name);
            img = view.findViewById(R.id.item_hid_menu_img);
        }
    }

    private Context mContext;
    private ArrayList<HidMenuData> dataList = new ArrayList<>();
    /**
     * getItemCount and onBindViewHolder read only this list.
     */
    private ArrayList<HidMenuData> showDataList = new ArrayList<>();
    /**
     * A null or empty value means no filter is active.
     */
    private String keywords;
    public HidMenuFirstAdapter.OnClickListener listener;
    private boolean translate;

    public interface OnClickListener {
        /**
         * 刷新首页列表
         */
        void click(HidMenuData data, int firstIndex);

        /**
         * 滚动到首页列表中的对应二级列表
         */
        void clickIndex(HidMenuData data, HidMenuNoteData hidMenuNoteData, int firstIndex);
    }

    public HidMenuFirstAdapter(Context context) {
        this.mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void setDataList(ArrayList<HidMenuData> list) {
        // Keeps the caller's list by reference.
        this.dataList = list;
        // With an active keyword the data is filtered again instead of all being shown.
        if (!TextUtils.isEmpty(keywords)) {
            setSearch(keywords);
            return;
        }
        showDataList.clear();
        if (!dataList.isEmpty()) {
            showDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置搜索关键字
     *
     * @param keywords 搜索关键字
     */
    public void setSearch(String keywords) {
        // An empty keyword matches every child, so all groups with at least one child are shown.
        this.keywords = keywords;

        showDataList.clear();
        dataList.forEach(hidMenuData -> {
            // A new group object is built so that filtering never changes the source group's list.
            // It copies name, icon path and first index, and the children themselves are shared
            // references.
            HidMenuData hidMenuData1 = new HidMenuData();
            hidMenuData1.name = hidMenuData.name;
            hidMenuData1.iconPath = hidMenuData.iconPath;
            hidMenuData1.firstIndex = hidMenuData.firstIndex;

            hidMenuData1.list = new ArrayList<>();

            hidMenuData.list.forEach(hidMenuNoteData -> {
                // The match is a case-sensitive substring test on the displayed name. For example,
                // "Door" matches "Door lock" but not "door lock".
                if ((translate ? hidMenuNoteData.nameTranslate : hidMenuNoteData.name).contains(keywords)) {
                    hidMenuData1.list.add(hidMenuNoteData);
                }
            });

            // Groups with no matching child are left out, so a row position can differ from that
            // group's firstIndex.
            if (!hidMenuData1.list.isEmpty()) {
                showDataList.add(hidMenuData1);
            }
        });

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hid_menu_first, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HidMenuFirstAdapter.ItemViewHolder holder, int position) {
        // position indexes showDataList, not dataList.
        HidMenuData data = showDataList.get(position);

        if (translate) {
            holder.nameText.setText(data.nameTranslate);
        } else {
            holder.nameText.setText(data.name);
        }
        // Clearing first cancels any Glide request left on a recycled view before the new icon is
        // chosen. Any failure here is only logged.
        try {
            // Bundled icons take precedence. Glide loads any other non-empty path and shows the
            // default icon on failure. An empty path leaves the view without an image.
            Glide.with(mContext).clear(holder.img);
            if (HidMenuIcon.checkLocalIcon(data.iconPath)) {
                HidMenuIcon.Icon icon = HidMenuIcon.getIcon(data.iconPath);
                holder.img.setImageResource(icon.getDrawable());
            } else if (!TextUtils.isEmpty(data.iconPath)) {
                Glide.with(mContext)
                        .load(data.iconPath)
                        .error(HidMenuIcon.Icon.DF_ICON_STR_DEFAULT.getDrawable())
                        .into(holder.img);
            }
        } catch (Exception e) {
            LLog.w("app_log", "刷隐藏图标加载异常: " + e.getMessage());
        }


        // The position is captured at bind time and is an index into showDataList.
        holder.mView.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(data, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return showDataList.size();
    }

    /**
     * Only stores the flag and does not refresh. The next setSearch, setDataList or rebind uses
     * it.
     */
    public void setTranslate(boolean isTranslate) {
        this.translate = isTranslate;
    }
}
