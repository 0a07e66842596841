/*
 * Compound row that inflates a name, value and unit layout into itself. The name goes into an
 * ExpandTextView that shows at most two lines; tapping its upgrade_more link opens a ClassicDialog
 * with the full name.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class GraphValueView extends LinearLayout {

    ExpandTextView mTvName;
    TextView mTvValue, mTvUnit;

    public GraphValueView(Context context) {
        super(context);
        initView();
    }

    public GraphValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GraphValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GraphValueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_graph_value, this);
        mTvName = (ExpandTextView) findViewById(R.id.tv_name);
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mTvUnit = (TextView) findViewById(R.id.tv_unit);
    }

    public void setName(String name, int iconId) {
        setExpandTextViewName(mTvName, name);
        Drawable drawable = getResources().getDrawable(iconId);
        // Bounds are set by hand because setCompoundDrawables draws the drawable at its own
        // bounds: a 30 x 30 px box whose top sits 15 px above zero, followed by 10 px of padding
        // before the text.
        drawable.setBounds(0, -15, 30, 15);
        mTvName.setCompoundDrawables(drawable, null, null, null);
        mTvName.setCompoundDrawablePadding(10);
    }

    public void setValue(String value, String unit) {
        mTvValue.setText(value);
        mTvUnit.setText(unit);
    }

    private void setExpandTextViewName(ExpandTextView expandTextView, String name) {
        try {
            // The text width is three tenths of the real screen height minus 65 dp and 30 px; e.g.
            // a height of 1920 px at density 2 gives 576 - 130 - 30 = 416 px.
            int mGraphRealWidth = (int)(ScreenUtil.getRealScreenHeight(expandTextView.getContext()) * 3 / 10d - DensityUtil.dip2px(65) - 30);
            expandTextView.initWidth(mGraphRealWidth);
            expandTextView.setMaxLines(2);
            expandTextView.setAppendText(true);
            expandTextView.setOpenString(expandTextView.getContext().getString(R.string.upgrade_more));
            expandTextView.setCloseText(name);
            expandTextView.setCallBackListener(() -> {
                ClassicDialog dialog = new ClassicDialog(expandTextView.getContext(), name, 0, 0.3f);
                dialog.setRightTxt(R.string.app_confirm, null);
                dialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
