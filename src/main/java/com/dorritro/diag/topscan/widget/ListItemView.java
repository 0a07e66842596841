/*
 * Builds one row of a multi-column list as a horizontal set of text cells sized by per-column
 * weights. The cells may be preceded by a RadioButton (list type 1) or a CheckBox (list type 2) in
 * child slot 0. setListType must be called before setListTextView or setReportTextView builds the
 * cells; setListValue or setReportValue then fills them by child index, offset by one when a
 * selector may hold the first slot. A cell whose text contains "|Group" marks a group header: it
 * is drawn bold and gray without a weight, no selector is added, and cell creation stops after it.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.DisplayUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;

public class ListItemView extends LinearLayout {
    private LinearLayout mLlRoot;// 整个item的根布局

    private int mPosition = -1;// 该项在RadioGroup或CheckBox中的索引值

    private CheckBox mCheckBox = null;

    private RadioButton mRadioButton = null;
    private Context mContext;
    private int mListType = 0;//list是否包含RadioGroup 0无RadioGroup、1存在rb、2 存在cb

    /**
     * 适用于SD卡中加载的场景
     */
    Html.ImageGetter imageGetterFromLocal = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Treats the image source as a local file path; each image is drawn in a 55 x 55 px
            // box.
            Drawable d = Drawable.createFromPath(source);
            d.setBounds(0, 0, 55, 55);
            return d;
        }
    };

    public ListItemView(Context context) {
        super(context);

        initView(context);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View.inflate(getContext(), R.layout.item_list_item, this);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    /**
     * 创建和设置该行联动列表头
     */
    public void setListTextView(int position, Object[] str, int[] arrWeight) {
        mPosition = position;

        mLlRoot.removeAllViews();
        for (int i = 0; i < arrWeight.length; i++) {
            // A selector goes only before the first column and only on non-group rows. It is not
            // clickable, so its checked state changes only through setRbCheck or setCbCheck.
            if (mListType == 1 && i == 0 && str != null && str[i] != null && !str[i].toString().contains("|Group")) {
                mRadioButton = new RadioButton(mContext);
                mRadioButton.setButtonDrawable(R.drawable.check_bg);
                mRadioButton.setId(i);
                mRadioButton.setClickable(false);
                //	设置 RadioButton 对象的样式
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f));
                mParams.leftMargin = SizeUtils.dp2px(4f);
                mParams.rightMargin = SizeUtils.dp2px(8f);
                mRadioButton.setLayoutParams(mParams);
                mLlRoot.addView(mRadioButton);
            }
            if (mListType == 2 && i == 0 && str != null && str[i] != null && !str[i].toString().contains("|Group")) {
                mCheckBox = new CheckBox(mContext);
                mCheckBox.setButtonDrawable(R.drawable.livedata_check);
                mCheckBox.setId(i);
                mCheckBox.setClickable(false);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f));

                mParams.leftMargin = SizeUtils.dp2px(4f);
                mParams.rightMargin = SizeUtils.dp2px(8f);
                mCheckBox.setLayoutParams(mParams);
                mLlRoot.addView(mCheckBox);
            }
            String sText = " ";
            // Columns beyond the supplied values, and null values, become a single space so every
            // weighted column still gets a cell.
            if (str.length >= i + 1 && str[i] != null) {
                sText = str[i].toString();
            }
            AppCompatTextView itemTextView = createTextView(sText, i, arrWeight);
            mLlRoot.addView(itemTextView);
            // A group row keeps just its header cell and ignores the remaining columns.
            if (sText.contains("|Group")) {
                break;
            }
        }

    }

    /**
     * 用于报告
     */
    public void setReportTextView(Object[] str, int[] arrWeight) {
        mLlRoot.removeAllViews();
        for (int i = 0; i < arrWeight.length; i++) {
            // Unless there are at least as many values as weights, the row is left empty; report
            // rows never get a selector.
            if (str.length >= arrWeight.length) {
                String sText = " ";
                if (str[i] != null) {
                    sText = str[i].toString();
                }
                AppCompatTextView itemTextView = createTextView(sText, i, arrWeight);
                mLlRoot.addView(itemTextView);
                if (sText.contains("|Group")) {
                    break;
                }
            }
        }

    }

    /**
     * 设置该行联动列表的数据
     */
    public void setListValue(Object[] text, int[] arrWeight) {
        int childViewCount = mLlRoot.getChildCount();
        int index = 1;
        // More children than columns plus one selector means the row was built for another layout,
        // so it is cleared and the loop recreates every cell; e.g. 3 weights and 5 children clears
        // it.
        if (childViewCount > arrWeight.length + 1) {
            mLlRoot.removeAllViews();
        }

        // Values start at child 1 when a selector may hold slot 0; e.g. type 1 with [rb, tv, tv]
        // fills children 1 and 2. Type 0 rows and group rows have no selector and start at 0.
        if (mListType == 0) index = 0;

        if (text != null && text.length > 0) {
            if (text[0] instanceof String) {
                String textParam = (String) text[0];
                if (textParam.contains("|Group")) {
                    index = 0;
                }
            }
        }

        for (int i = 0; i < arrWeight.length; i++) {
            String sText = " ";
            if (text.length >= i + 1 && text[i] != null) {
                sText = text[i].toString();
            }

            int itemViewIndex = index + i;

            AppCompatTextView itemTextView = (AppCompatTextView) mLlRoot.getChildAt(itemViewIndex);
            // Missing cells are created and appended, so this also works on a row that
            // setListTextView never built.
            if (itemTextView == null) {
                itemTextView = createTextView(sText, i, arrWeight);
                mLlRoot.addView(itemTextView);
            }

            if (sText.startsWith("img://")) {
                String text_with_img = "<img src=\"" + sText.replace("img://", "") + "\"/> ";
                try {
                    itemTextView.setText(Html.fromHtml(text_with_img, imageGetterFromLocal, null));
                } catch (Exception e) {
                    LLog.d("lenkor_app", "异常图片路径：" + text_with_img);
                    itemTextView.setText("");
                }
            } else {
                // The text layout is precomputed in the background and applied when the view is
                // next measured, with the group marker stripped.
                itemTextView.setTextFuture(PrecomputedTextCompat.getTextFuture(sText.replace("|Group", ""), itemTextView.getTextMetricsParamsCompat(), null));
            }
        }
    }

    /**
     * 设置该行联动列表的数据,用于报告
     */
    public void setReportValue(ReportBean.ReportItem reportItem, int[] arrWeight) {
        int index = 0;
        // Unlike setListValue, this offset ignores group rows, and cells are never created here.
        // Value arrays shorter than the weights skip the whole row, and missing children are
        // skipped.
        if (mListType != 0) index = 1;
        Object[] text = reportItem.items;
        for (int i = 0; i < arrWeight.length; i++) {
            if (text.length < arrWeight.length) {
                continue;
            }
            String sText = " ";
            Object itemData = text[i];
            if (text[i] != null) {
                sText = itemData.toString();
            }
            sText = sText.replace("|Group", "");
            int itemViewIndex = index + i;
            AppCompatTextView itemTextView = (AppCompatTextView) mLlRoot.getChildAt(itemViewIndex);
            if (itemTextView == null) {
                continue;
            }
            itemTextView.setTextFuture(PrecomputedTextCompat.getTextFuture(sText, itemTextView.getTextMetricsParamsCompat(), null));
        }
    }

    /**
     * 创建列表item
     *
     * @param str      数据
     * @param position 索引
     * @return AppCompatTextView
     */
    private AppCompatTextView createTextView(String str, int position, int[] arrWeight) {
        boolean isGroup = str.contains("|Group");
        AppCompatTextView itemTextView = new AppCompatTextView(mContext);

        itemTextView.setText(str.replace("|Group", ""));
        itemTextView.setEllipsize(TextUtils.TruncateAt.END);
        itemTextView.setGravity(Gravity.CENTER_VERTICAL);
        itemTextView.setClickable(false);
        // Only regular cells get a column weight, and only when the weight array covers this
        // position; group header cells keep default sizing.
        if (!isGroup) {
            itemTextView.setTextColor(mContext.getResources().getColor(R.color.lms_color_333));
            if (arrWeight.length > position) {
                DisplayUtil.setListWeight(itemTextView, arrWeight[position]);
            }
        } else {
            itemTextView.setTextColor(mContext.getResources().getColor(R.color.font_gray_color));
            itemTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        return itemTextView;
    }

    /**
     * 设置选中CheckBox的状态
     */
    public void setCbCheck(boolean statu) {
        // Ignored unless the row is a checkbox list and setListTextView has created the box.
        if (mListType == 2 && mCheckBox != null) {
            mCheckBox.setChecked(statu);
        }

    }

    /**
     * 设置选中RadioButton的状态
     * RadioButton 或 CheckBox
     *
     * @param statu
     */
    public void setRbCheck(boolean statu) {
        // Ignored unless the row is a radio list and the button has been created.
        if (mListType == 1 && mRadioButton != null) {
            mRadioButton.setChecked(statu);
        }

    }

    /**
     * 设置该行的背景色
     *
     * @param color
     */
    public void setBackground(int color) {
        // Takes a color resource id, not a color value, e.g. R.color.lms_color_333.
        mLlRoot.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 设置当前列表控件显示的类型 1 rb  2 cb 0 无
     */
    public void setListType(int listType) {
        // Affects only rows built afterwards; existing cells keep their selector, or lack of one,
        // until setListTextView runs again.
        this.mListType = listType;
    }

}
