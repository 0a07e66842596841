/*
 * Shows the entries of one menu group in a RecyclerView backed by HidMenuSecondAdapter, and passes
 * taps on an entry to the HidMenuCallback. Data set before the view exists is kept in list and
 * pushed to the adapter again in onViewCreated. Every setData also scrolls to the first
 * highlighted entry. Search and translate calls are passed straight to the adapter.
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

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.adapter.HidMenuSecondAdapter;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.listener.HidMenuCallback;

import java.util.ArrayList;

/**
 * 隐藏菜单二级列表
 */
public class HidMenuFragmentSecond extends Fragment {
    /**
     * 列表
     */
    private RecyclerView recyclerView;
    /**
     * 适配器
     */
    private HidMenuSecondAdapter adapter;
    /**
     * 回调
     */
    public HidMenuCallback callback;
    /**
     * 数据
     */
    private ArrayList<HidMenuNoteData> list = new ArrayList<>();

    /**
     * The adapter is built here so that setData and updateSearch can reach it before the view
     * exists. callback must be set before the user taps a row, because the click lambda calls it
     * directly.
     */
    public HidMenuFragmentSecond(Context context, HidMenuCallback callback) {
        this.callback = callback;

        this.adapter = new HidMenuSecondAdapter(context);
    }

    /**
     * With this constructor the adapter is created later in initRecycler, and callback stays null
     * unless the public field is assigned.
     */
    public HidMenuFragmentSecond() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hid_menu_second, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.hid_recycler);

        initRecycler();

        // Re-applies any list stored before the view existed, which also scrolls to the
        // highlighted entry.
        setData(list);
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        // Lazily creates the adapter when the no-argument constructor was used.
        if (adapter == null) {
            adapter = new HidMenuSecondAdapter(getContext());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The listener is set again each time the view is created, so it always forwards to the
        // current callback.
        adapter.listener = (data, index) -> callback.clickSecond(data, index);
    }

    /**
     * 刷新数据
     *
     * @param list 队列
     */
    public void setData(ArrayList<HidMenuNoteData> list) {
        // Stores the reference, not a copy, so that scrollHighlight searches the same list the
        // adapter shows.
        this.list = list;

        if (adapter != null) {
            adapter.setDataList(list);
            scrollHighlight();
        }
    }

    /**
     * 更新搜索内容
     */
    public void updateSearch(String search) {
        if (adapter != null) {
            adapter.setSearch(search);
        }
    }

    /**
     * Calls the adapter directly, so the adapter must already exist: build the fragment with the
     * context constructor or wait for onViewCreated. The flag only takes effect on the next search
     * or rebind.
     */
    public void setTranslate(boolean isTranslate) {
        adapter.setTranslate(isTranslate);
    }
    public void updateTranslateData( ArrayList<HidMenuNoteData> list){
        setData(list);
    }

    /**
     * 滚动到高亮选中
     */
    public void scrollHighlight() {
        // Any exception, such as recyclerView not yet being bound, is swallowed, so scrolling is
        // best-effort.
        try {
            // With no highlighted entry the index stays 0 and the list scrolls to the top. With
            // highlights at 3 and 7 it scrolls to 3.
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isHighlight) {
                    index = i;
                    break;
                }
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }

            linearLayoutManager.scrollToPosition(index);
        } catch (Exception ignored) {

        }
    }
}
