/*
 * Renders the entries of the selected group. Each row shows the name in an expandable text view, a
 * description, a status icon chosen from the entry's status code, and a selected state taken from
 * isHighlight. A search narrows showDataList with a case-insensitive substring match on the
 * displayed name. When nothing is left, one placeholder row is shown. A tap on the row or on the
 * name reports the entry and position through OnClickListener, while the name's "more" action
 * opens a dialog with the full text.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.widget.ExpandableTextView;
import com.dorritro.diag.topscan.widget.TipDialog;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 隐藏菜单二级列表
 */
public class HidMenuSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_EMPTY, value 0, is the placeholder row shown when there is nothing to list.
     */
    private int TYPE_LIST = 1;
    private int TYPE_EMPTY = 0;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ExpandableTextView nameText;
        public final TextView describeText;
        public final ImageView statusImg;

        public ItemViewHolder(View view) {
            super(view);
            // mView is the inner layout found by id, so selection, visibility and taps apply to
            // that layout rather than to the root view.
            mView = view.findViewById(R.id.item_hid_menu_lay);
            nameText = view.findViewById(R.id.item_hid_menu_second_name);
            describeText = view.findViewById(R.id.item_hid_menu_second_describe);
            statusImg = view.findViewById(R.id.item_hid_menu_second_img);
        }
    }
/**
 * Holds the placeholder row; nothing is bound to it.
 */
public static  class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View view) {
            super(view);
        }
    }
    private Context mContext;
    private ArrayList<HidMenuNoteData> dataList = new ArrayList<>();
    private ArrayList<HidMenuNoteData> showDataList = new ArrayList<>();
    /**
     * A null or empty value means onBindViewHolder shows every row.
     */
    private String keywords;
    public HidMenuSecondAdapter.OnClickListener listener;
    private boolean translate;

    public interface OnClickListener {
        /**
         * 隐藏点击事件监听回调
         *
         * @param hidMenuNoteData 二级列表数据
         * @param index           索引
         */
        void click(HidMenuNoteData hidMenuNoteData, int index);
    }

    public HidMenuSecondAdapter(Context context) {
        this.mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * The stored keywords are not re-applied here, so showDataList becomes the full list.
     * onBindViewHolder still hides rows whose name does not match.
     */
    public void setDataList(ArrayList<HidMenuNoteData> list) {
        this.dataList = list;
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
        // keywords must not be null, because it is lowercased below.
        this.keywords = keywords;

        showDataList.clear();
        dataList.forEach(hidMenuNoteData -> {
            String shownName = translate ? hidMenuNoteData.nameTranslate : hidMenuNoteData.name;
            // Lowercasing both sides with Locale.ENGLISH makes the match case-insensitive whatever
            // the device locale. For example, "abs" matches "ABS Module", and an empty keyword
            // matches every entry.
            if (shownName.toLowerCase(Locale.ENGLISH).contains(keywords.toLowerCase(Locale.ENGLISH))) {
                showDataList.add(hidMenuNoteData);
            }
        });

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hid_menu_second_empty, parent, false);
            return new EmptyItemViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hid_menu_second, parent, false);
            return new ItemViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
        if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only entry rows reach this point, and they exist only when showDataList is
            // non-empty, so position indexes it.
            HidMenuNoteData data = showDataList.get(position);
            // translate selects nameTranslate, and the search and the visibility test below match
            // against the same displayed name.
            if (translate) {
                itemViewHolder.nameText.setContent(data.nameTranslate);
            } else {
                itemViewHolder.nameText.setContent( data.name);
            }

            itemViewHolder.describeText.setText(data.describe);
            // Hide-OK and restore-OK both show the success icon, and either failure shows the
            // error icon. Any other status sets GONE explicitly, because recycled holders keep the
            // previous icon.
            if (data.status == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_OK.code ||
                    data.status == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_OK.code

            ) {
                itemViewHolder.statusImg.setVisibility(View.VISIBLE);
                itemViewHolder.statusImg.setImageResource(R.drawable.ic_hidden_success_svg);
            } else if (data.status == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_FAILED.code ||
                    data.status == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_FAILED.code
            ) {
                itemViewHolder.statusImg.setVisibility(View.VISIBLE);
                itemViewHolder.statusImg.setImageResource(R.drawable.ic_hidden_error_svg);
            } else {
                itemViewHolder.statusImg.setVisibility(View.GONE);
            }

            // Highlighted entries are drawn as selected, and the fragment scrolls to the first of
            // them.
            itemViewHolder.mView.setSelected(data.isHighlight);

            itemViewHolder.mView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.click(data, position);
                }
            });

            // Repeats the search test per row. Rows already filtered by setSearch stay visible,
            // but after setDataList with an active keyword, rows that do not match are hidden with
            // GONE while still counted.
            if (keywords == null || keywords.isEmpty()) {
                itemViewHolder.mView.setVisibility(View.VISIBLE);
            } else {
                String shownName = translate ? data.nameTranslate : data.name;
                if (shownName.toLowerCase(Locale.ENGLISH).contains(keywords.toLowerCase(Locale.ENGLISH))) {
                    itemViewHolder.mView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.mView.setVisibility(View.GONE);
                }
            }

        // The name view has its own tap handling. listener() reports the same click as the row,
        // and moreListener() opens the explanation dialog.
        itemViewHolder.nameText.setMoreClick(new ExpandableTextView.MoreClick() {
                @Override
                public void listener() {
                    if (listener != null) {
                        listener.click(data, position);
                    }
                }

                @Override
                public void moreListener() {
                    // The dialog size depends on the content length: 81 or more characters gives
                    // LARGE, and 80 or fewer gives SMALL.
                    TipDialog.Builder builder = new TipDialog.Builder(mContext)
                            .setTitle(R.string.explanation)
                            .setMessage(itemViewHolder.nameText.getContent())
                            .setPositiveListener(R.string.app_confirm, null)
                            .setSize(itemViewHolder.nameText.getContent().length() > 80 ?  TipDialog.Size.LARGE :  TipDialog.Size.SMALL);
                    builder.create().show();
                }
            });
        }
    }





    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that the placeholder row appears, for example after a
        // search with no matches.
        if(showDataList.isEmpty()) {
            return 1;
        }else {
            return showDataList.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if(showDataList.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_LIST;
    }

    /**
     * Only stores the flag. It takes effect on the next setSearch or rebind.
     */
    public void setTranslate(boolean isTranslate) {
        this.translate = isTranslate;
    }
}
