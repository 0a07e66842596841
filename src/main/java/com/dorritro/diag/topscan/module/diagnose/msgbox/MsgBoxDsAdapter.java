/*
 * Binds report rows from item_msgbox_ds. Each row shows a name, a value with its unit and an
 * optional limit line, and the three are joined into one accessibility description on the row. The
 * translate flag is shared by every row. setTranslate rebinds the whole list so names switch
 * between original and translated text, while resetTranslate only clears the flag. Names go into
 * an expandable view that is configured after the bind, and values get two-style spans.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.msgbox.bean.MsgBoxDsItemBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;

import java.util.List;

public class MsgBoxDsAdapter extends BaseQuickAdapter<MsgBoxDsItemBean, MsgBoxDsAdapter.ViewHolder> {

    /**
     * When true, rows show strNameTranslate in place of strName, falling back to strName when the
     * translation is empty.
     */
    private boolean mTranslate = false;

    public void setTranslate(boolean bool) {
        mTranslate = bool;
        // Rebinds every row so the new flag shows at once.
        notifyDataSetChanged();
    }

    public MsgBoxDsAdapter(List<MsgBoxDsItemBean> data) {
        super(R.layout.item_msgbox_ds, data);
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    @Override
    protected void convert(ViewHolder helper, MsgBoxDsItemBean item) {
        String name;
        if (mTranslate) {
            name = TextUtils.isEmpty(item.strNameTranslate) ? item.strName : item.strNameTranslate;
        }else {
            name = item.strName;
        }
        setExpandTextViewName(helper.mName, name);

        setValue(helper.mValue, item.strValue, item.strUnit);

        // The limit line has four cases. Both bounds give "10 － 20". Neither bound shows
        // strReference, or hides the line if that is empty too. Only a max gives "<=20", and only
        // a min gives ">=10".
        if (!TextUtils.isEmpty(item.strMin) && !TextUtils.isEmpty(item.strMax)) {
            helper.mLimit.setVisibility(View.VISIBLE);
            helper.mLimit.setText(item.strMin + " － " + item.strMax);
        }else if (TextUtils.isEmpty(item.strMin) && TextUtils.isEmpty(item.strMax)) {
            if (!TextUtils.isEmpty(item.strReference)) {
                helper.mLimit.setVisibility(View.VISIBLE);
                helper.mLimit.setText(item.strReference);
            }else {
                helper.mLimit.setVisibility(View.GONE);
            }
        } else {
            helper.mLimit.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.strMin)) {
                helper.mLimit.setText("<=" + item.strMax);
            }else if (TextUtils.isEmpty(item.strMax)) {
                helper.mLimit.setText(">=" + item.strMin);
            }
        }

        // The spoken text joins the name, the value with its unit, and the limit only while the
        // limit line is visible. For name "Speed", value "12", unit "km/h" and bounds 10 and 20 it
        // reads "Speed, 12 km/h, 10 － 20".
        String valueWithUnit = item.strValue + (TextUtils.isEmpty(item.strUnit) ? "" : " "+item.strUnit);
        String limitText = helper.mLimit.getVisibility() == View.VISIBLE && helper.mLimit.getText() != null
                ? helper.mLimit.getText().toString()
                : "";
        String accessibilityDescription = name + ", " + valueWithUnit + (TextUtils.isEmpty(limitText) ? "" : ", " + limitText);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(helper.itemView, accessibilityDescription);
        // The child views are excluded so a screen reader reads the row once, through the item
        // view, rather than field by field.
        helper.mName.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        helper.mValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        helper.mLimit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Colours the value blue at 18sp and the unit grey at 12sp. For value "12" and unit "km/h" the
     * text is "12 km/h": the value spans cover 0–2, the unit spans 3–7, and the space at index 2
     * gets neither style.
     */
    private void setValue(TextView tv, String value, String unit) {
        String text = value + " " + unit;
        SpannableStringBuilder spStrBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan fColorSpan = new ForegroundColorSpan(getContext().getColor(R.color.txt_666));
        ForegroundColorSpan vColorSpan = new ForegroundColorSpan(getContext().getColor(R.color.color_blue_215CB0));
        AbsoluteSizeSpan vSizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(18));
        AbsoluteSizeSpan fSizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
        spStrBuilder.setSpan(vColorSpan,0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spStrBuilder.setSpan(fColorSpan,value.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spStrBuilder.setSpan(vSizeSpan,0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spStrBuilder.setSpan(fSizeSpan,value.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spStrBuilder);
    }


    /**
     * Configuration is posted to the view's queue so it runs after the current bind. The view gets
     * 90% of the screen width, two lines and the upgrade_more string as its open label, and its
     * callback opens a dialog that shows the full name.
     */
    private void setExpandTextViewName(ExpandTextView tv, String text){
        try {
            tv.post(()->{
                        tv.initWidth((int) (ScreenUtil.getScreenWidth(getContext())*0.9));
                        tv.setMaxLines(2);
                        tv.setAppendText(true);
                        tv.setOpenString(getContext().getString(R.string.upgrade_more));
                        tv.setCloseText(text);
                        tv.setCallBackListener(() -> {
                            ClassicDialog dialog = new ClassicDialog(getContext(), 0.4f);
                            dialog.setContentText(text);
                            dialog.setRightTxt(R.string.app_confirm, null);
                            dialog.show();
                        });
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears the flag without notifying, so rows already bound keep their text until they are
     * bound again.
     */
    public void resetTranslate(){
        mTranslate = false;
    }

    /**
     * Looks up the three row views once per holder so convert does no lookups.
     */
    public class ViewHolder extends BaseViewHolder {

        public ExpandTextView mName;
        public TextView mValue;
        public TextView mLimit;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mValue = itemView.findViewById(R.id.tv_live_value);
            mLimit = itemView.findViewById(R.id.tv_limit);
        }
    }
}
