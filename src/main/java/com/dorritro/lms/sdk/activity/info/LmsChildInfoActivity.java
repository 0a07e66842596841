/*
 * Shows a list of strings passed in through startActivity, with a back button that finishes the
 * screen. The list travels as an intent extra, and initData copies it into arrays before handing
 * it to an InfoAdapter bound to the ListView.
 */
package com.dorritro.lms.sdk.activity.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.info.adpter.InfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class LmsChildInfoActivity extends LmsBaseActivity {
    /**
     * The list is cast to ArrayList to fit putStringArrayListExtra, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static void startActivity(Context mContext, List<String> list) {
        Intent intent = new Intent(mContext, LmsChildInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("datas", (ArrayList<String>) list);
        mContext.startActivity(intent);
    }

    private List<String> arrays = new ArrayList<>();
    private ListView mListView;

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_base_info;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        mListView = findViewById(R.id.list_view);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on the "datas" extra set by startActivity; if it is absent the extra is null and
        // addAll throws NullPointerException.
        arrays.addAll(getIntent().getStringArrayListExtra("datas"));
        InfoAdapter adapter = new InfoAdapter(this, arrays, 1);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
}
