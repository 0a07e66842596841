/*
 * Shows a list of manual names read from the home_select_vehicle_array resource and opens
 * PdfActivity when one is tapped. initView creates the adapter over the shared stringList, and
 * initData later fills that list and notifies the adapter. initView must therefore have run before
 * initData. A tap also speaks the chosen name, but only when accessibility is on.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PdfActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.UserManualAdapter;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserManualActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<String> stringList = new ArrayList<>();

    UserManualAdapter adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_user_manual);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(()-> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserManualAdapter(stringList);
        adapter.setOnItemClickListener((adapter,view, position)->{
            Intent intent = new Intent(UserManualActivity.this, PdfActivity.class);
            // The first row passes id 1255 and every other row passes 1577, so all rows after the
            // first open the same document.
            intent.putExtra("id",position==0?1255 : 1577 );
            startActivity(intent);
            // The name is read by position from the same list the adapter displays.
            announceManualOpened(stringList.get(position));
        });
        recyclerView.setAdapter(adapter);
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Entries are appended rather than replaced, so a second call would add the names again.
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.home_select_vehicle_array)));
        adapter.notifyDataSetChanged();
    }

    private void setupAccessibility() {
        if (recyclerView != null) {
            // Gives the list one spoken label as a scrollable container.
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                    recyclerView,
                    getString(R.string.user_manual_list)
            );
        }
    }

    private void announceManualOpened(String manualName) {
        // Returns early when accessibility is off, so the formatted message is built only when it
        // can be heard.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;
        String message = getString(R.string.accessibility_manual_opened, manualName);
        AccessibilityUtils.INSTANCE.announceForAccessibility(recyclerView, message);
    }
}
