package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.FaqAdapter;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 常见问题列表：点击问题打开 FaqDetailActivity，按位置显示对应答案。
 */
public class FaqActivity extends BaseActivity {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private final List<String> questionList = new ArrayList<>();
    private FaqAdapter adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_faq);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recyclerView);
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FaqAdapter(questionList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, FaqDetailActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        questionList.addAll(Arrays.asList(getResources().getStringArray(R.array.faq_question)));
        adapter.notifyDataSetChanged();
    }
}
