/*
 * Binds vehicle model query records to four-column rows: an engine or chassis name, a system name,
 * a function and a subfunction. convert fills each column through setFunctionContent,
 * setSubFunctionContent and getContent. It then reads the shown text back to build one spoken
 * description for the whole row, and tints every second row. The type field, set with setType, is
 * the only state shared across rows and chooses between the engine and chassis name and label.
 * Known function and subfunction indexes are replaced by localized resource strings, and any empty
 * value is shown as a no-data text.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.ModelQueryResultBean;

import java.util.List;

public class ModelQueryResultAdapter extends BaseQuickAdapter<ModelQueryResultBean.DataBean.RecordsBean,ModelQueryResultAdapter.ViewHolder> {
    /**
     * Selects the first column for every row: 0 shows the engine detail name under the engine
     * label, and any other value shows the chassis name under the chassis label.
     */
    int type = 0;

    /**
     * Every row uses the same layout, so the adapter has a single view type; the records list is
     * handed to the base adapter as its data.
     */
    public ModelQueryResultAdapter(List<ModelQueryResultBean.DataBean.RecordsBean> data) {
        super(R.layout.item_model_query_result, data);
    }

    /**
     * Called by the base adapter for each visible record. The columns must be filled before the
     * accessibility step, because that step reads the final text back from the views.
     */
    @Override
    protected void convert(ModelQueryResultAdapter.ViewHolder helper, ModelQueryResultBean.DataBean.RecordsBean data) {
        // Uses the same type test as the first column, so the spoken label always matches the name
        // shown.
        String prefix = type == 0 ? getContext().getString(R.string.engine) : getContext().getString(R.string.chassis);
        helper.tv_one.setText(getContent(type == 0 ? data.getCarEngineDetailName() : data.getCarChassisName()));
        helper.tv_two.setText(getContent(data.getSystemTypeName()));
        setFunctionContent(helper.tv_three,data);
        setSubFunctionContent(helper.tv_four,data);

        // Accessibility: make row focusable and announce its contents
        helper.llContent.setFocusable(true);
        helper.llContent.setClickable(true);
        helper.llContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The four child texts are taken out of focus and accessibility so that a screen reader
        // stops on the row container once and reads its combined description, not each cell.
        helper.tv_one.setFocusable(false);
        helper.tv_one.setClickable(false);
        helper.tv_one.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        helper.tv_two.setFocusable(false);
        helper.tv_two.setClickable(false);
        helper.tv_two.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        helper.tv_three.setFocusable(false);
        helper.tv_three.setClickable(false);
        helper.tv_three.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        helper.tv_four.setFocusable(false);
        helper.tv_four.setClickable(false);
        helper.tv_four.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Reads back what the views display rather than the raw record fields, so the no-data
        // fallback and any localized function text are what gets spoken; a null text becomes an
        // empty string.
        String oneText = helper.tv_one.getText() == null ? "" : helper.tv_one.getText().toString().trim();
        String twoText = helper.tv_two.getText() == null ? "" : helper.tv_two.getText().toString().trim();
        String threeText = helper.tv_three.getText() == null ? "" : helper.tv_three.getText().toString().trim();
        String fourText = helper.tv_four.getText() == null ? "" : helper.tv_four.getText().toString().trim();
        // Gives "label: value" pairs separated by commas, for example with type 0: engine label,
        // then the engine name, then system, function and subfunction, each followed by its shown
        // text.
        String talkText = prefix + ": " + oneText
                + ", " + getContext().getString(R.string.tsb_notice_system) + ": " + twoText
                + ", " + getContext().getString(R.string.vehicle_function) + ": " + threeText
                + ", " + getContext().getString(R.string.subfunction) + ": " + fourText;
        helper.llContent.setContentDescription(talkText);

        // Even positions (0, 2, 4...) get the light grey tint and odd positions get white. Both
        // branches set a colour, so a recycled row never keeps the previous row's tint.
        if(getItemPosition(data)%2 == 0){
            helper.llContent.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_f4f6f7));
        }else{
            helper.llContent.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }

    }

    /**
     * The record's own function text is the default. Indexes 6 to 11 and 47 override it with a
     * localized string, so for index 9 the record text is ignored entirely.
     */
    private void setFunctionContent(TextView textView, ModelQueryResultBean.DataBean.RecordsBean recordsBean) {
        String content = recordsBean.getFunction();
        switch (recordsBean.getFunctionIndex()) {
            case 6:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_6);
                break;
            case 7:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_7);
                break;
            case 8:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_8);
                break;
            case 9:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_9);
                break;
            case 10:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_10);
                break;
            case 11:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_11);
                break;
            case 47:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_47);
                break;
        }
        // getContent runs after the switch, so the no-data text appears only when the index has no
        // mapping and the record's function is empty or null.
        textView.setText(getContent(content));
    }

    /**
     * Same scheme as setFunctionContent, but for subfunctions: indexes 12 to 46 map one-to-one to
     * localized strings, and any other index keeps the record's subfunction text.
     */
    private void setSubFunctionContent(TextView textView, ModelQueryResultBean.DataBean.RecordsBean recordsBean) {
        String content = recordsBean.getSubFunction();
        switch (recordsBean.getSubFunctionIndex()) {
            case 12:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_12);
                break;
            case 13:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_13);
                break;
            case 14:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_14);
                break;
            case 15:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_15);
                break;
            case 16:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_16);
                break;
            case 17:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_17);
                break;
            case 18:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_18);
                break;
            case 19:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_19);
                break;
            case 20:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_20);
                break;
            case 21:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_21);
                break;
            case 22:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_22);
                break;
            case 23:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_23);
                break;
            case 24:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_24);
                break;
            case 25:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_25);
                break;
            case 26:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_26);
                break;
            case 27:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_27);
                break;
            case 28:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_28);
                break;
            case 29:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_29);
                break;
            case 30:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_30);
                break;
            case 31:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_31);
                break;
            case 32:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_32);
                break;
            case 33:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_33);
                break;
            case 34:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_34);
                break;
            case 35:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_35);
                break;
            case 36:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_36);
                break;
            case 37:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_37);
                break;
            case 38:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_38);
                break;
            case 39:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_39);
                break;
            case 40:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_40);
                break;
            case 41:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_41);
                break;
            case 42:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_42);
                break;
            case 43:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_43);
                break;
            case 44:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_44);
                break;
            case 45:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_45);
                break;
            case 46:
                content = getContext().getString(R.string.vehicle_inquiry_function_index_46);
                break;
        }
        textView.setText(getContent(content));
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either shows the no-data tip; a
     * whitespace-only string is not empty and is shown as is.
     */
    private String getContent(String content){
        return TextUtils.isEmpty(content)? getContext().getString(R.string.home_no_data_tips):content;
    }

    /**
     * Only stores the value and does not refresh rows, so the caller must trigger a rebind for
     * rows already on screen to switch between engine and chassis.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Holds the row's views so convert does not look them up on every bind.
     */
    public class ViewHolder extends BaseViewHolder {

        LinearLayout llContent;
        TextView tv_one;
        TextView tv_two;
        TextView tv_three;
        TextView tv_four;
        View view_line;

        /**
         * The ids must exist in item_model_query_result; a missing id leaves the field null and
         * convert fails when it uses it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            tv_one = itemView.findViewById(R.id.tv_one);
            tv_two = itemView.findViewById(R.id.tv_two);
            tv_three = itemView.findViewById(R.id.tv_three);
            tv_four = itemView.findViewById(R.id.tv_four);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
