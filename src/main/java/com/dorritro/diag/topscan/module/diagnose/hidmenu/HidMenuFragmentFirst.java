/*
 * Shows the first level of the hidden menu as a RecyclerView backed by HidMenuFirstAdapter. A tap
 * on an item and a direct tap on a node inside an item are relayed to HidMenuCallback as
 * clickFirst and clickIndex. A list may arrive before the view exists: it is kept in dataList and
 * given to the adapter when initRecycler runs.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.adapter.HidMenuFirstAdapter;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.listener.HidMenuCallback;

import java.util.ArrayList;

public class HidMenuFragmentFirst extends Fragment {

    private HidMenuFirstAdapter adapter;
    private ArrayList<HidMenuData> dataList = new ArrayList<>();

    private HidMenuCallback callback;
    private RecyclerView recyclerView;

    /**
     * The owner passes itself as the callback. Created with the no-argument constructor, callback
     * stays null and the adapter is built later in initRecycler.
     */
    public HidMenuFragmentFirst(Context context, HidMenuCallback callback) {
        this.callback = callback;
        this.adapter = new HidMenuFirstAdapter(context);
    }

    public HidMenuFragmentFirst() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hid_menu_first, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.hid_recycler);
        initRecycler();
    }

    private void initRecycler() {
        if (null == adapter) {
            adapter = new HidMenuFirstAdapter(getContext());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The listener is set each time a view is created, so it always points at the current
        // callback.
        adapter.listener = new HidMenuFirstAdapter.OnClickListener() {
            @Override
            public void click(HidMenuData data, int index) {
                callback.clickFirst(data, index);
            }

            @Override
            public void clickIndex(HidMenuData hidMenuData, HidMenuNoteData hidMenuNoteData, int index) {
                // The indices come from the data objects, which keep their positions in the bean
                // even when the adapter shows a filtered list.
                callback.clickIndex(hidMenuData.firstIndex, hidMenuNoteData.secondIndex);
            }
        };
        // Replays the list stored before the view existed, with no auto-open.
        setData(dataList);
    }


    public void setData(ArrayList<HidMenuData> list) {
        // -1 means no entry is opened automatically.
        setData(list, -1);
    }

    /**
     * The list is always stored for initRecycler; before the view exists it is not shown. A defaultSecondIndex of 0
     * or more opens that entry through clickFirst. An out-of-range index is swallowed and the list
     * is still shown.
     */
    public void setData(ArrayList<HidMenuData> list, int defaultSecondIndex) {
        dataList = list;
        if (null != recyclerView) {
            adapter.setDataList(list);
        }
        if (defaultSecondIndex >= 0) {
            LLog.w("hidden_log", "自动打开二级菜单");
            try {
                HidMenuData data = list.get(defaultSecondIndex);
                // The owner's clickFirst shows the second level for this entry, so setting data
                // can switch the visible level.
                callback.clickFirst(data, defaultSecondIndex);
            } catch (Exception e) {
                if (null == recyclerView) {
                    dataList = list;
                } else {
                    adapter.setDataList(list);
                }
            }

        }
    }

    public void updateSearch(String keyword) {
        // Filtering is done by the adapter, which keeps the full list set by setData.
        adapter.setSearch(keyword);
    }

    public void setTranslate(boolean isTranslate) {
        // Only the adapter's flag changes here; the owner redraws the list through setData.
        adapter.setTranslate(isTranslate);
    }
}
