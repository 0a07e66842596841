package com.dorritro.diag.topscan.tab.home;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Explains how a trouble code is built, character by character; opened from the trouble-code
 * guide's help button. The text is all in the layout.
 */
public class DTCExplainActivity extends BaseActivity {

    @Override
    protected void init() {
        setContentView(R.layout.activity_dtc_explain);
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftOnViewClickListener(this::finish);
    }
}
