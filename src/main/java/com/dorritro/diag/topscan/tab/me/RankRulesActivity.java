/*
 * Rank rules screen with no data of its own. It sets its layout, wires the title bar's left
 * control to close the screen, and hands the top view to setStatusBar.
 */
package com.dorritro.diag.topscan.tab.me;

import butterknife.BindView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * 荣誉详情页面
 */
public class RankRulesActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * 设置布局
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_rank_rules);
    }

    /**
     * 初始化各种View和点击事件
     */
    @Override
    protected void initView() {
        super.initView();
        // Pressing the title bar's left control finishes the activity and returns to whichever
        // screen started it.
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        // The view with id tb_top_view is passed to the inherited setStatusBar helper.
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        super.initData();
    }
}
