/*
 * A bottom popup that shows a scrolling picker over a list of ParamsEntity items, preselects the
 * item at selectPos, and reports the chosen item's codeValue and list index when Save is tapped.
 * The constructor only stores its arguments, and onCreate finds the views, applies the theme
 * colours and wires the handlers. The picker's change listener overwrites mSelectEntity on each
 * selection, and the Save handler reads that shared field. Cancel only dismisses.
 */
package com.dorritro.lms.sdk.feedback.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity;
import com.dorritro.lms.sdk.feedback.pickerview.PickerView;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

import java.util.List;

public class PickerDialog extends BottomPopupView {
    private Context               mContext;
    private LinearLayout          mLlyParent;
    private PickerView            mPickerView;
    private TextView              mTvCancel;
    private TextView              mTvSave;
    private View                  view;
    private View                  line;
    private OnClickListener       mOnClickListener;
    private ParamsEntity          mSelectEntity;
    private List<ParamsEntity>    paramsList;
    private int                   selectPos;

    /**
     *
     * @param context 上下文
     * @param paramsList  选择数据集合
     * @param selectPos  选中位置
     * @param mOnClickListener  选择回调事件
     */
    public PickerDialog(Context context , List<ParamsEntity> paramsList ,int selectPos, OnClickListener mOnClickListener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = mOnClickListener ;
        this.paramsList  = paramsList ;
        this.selectPos = selectPos ;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
       //软键盘弹出时页面不做调整
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();
        window.getAttributes();
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );

        // This seeds the selection so Save still works if the user never scrolls. selectPos must
        // be a valid index: with three items, a selectPos of 3 throws IndexOutOfBoundsException.
        mSelectEntity = paramsList.get(selectPos) ;
        mLlyParent = findViewById(R.id.lly_parent) ;
        mPickerView = findViewById(R.id.pickerView);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSave = findViewById(R.id.tv_save);
        view = findViewById(R.id.view);
        line = findViewById(R.id.line_divider);
        //改变主题差异化UI
        mLlyParent.setBackgroundResource(ColorUtil.feedbackDeleteBg);
        mPickerView.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.textColor));
        ConfigurationUtilsKt.updateTextSecondaryColor(mTvSave);
        ConfigurationUtilsKt.updateHintTextColor(mTvCancel);
        line.setBackgroundResource(ColorUtil.paraTextColor) ;

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        // The popup dismisses before the callback runs. ParamsEntity does not override equals, so
        // indexOf matches by identity and gives the selected object's own position.
        mTvSave.setOnClickListener(v -> {dismiss();  if (mOnClickListener != null) { mOnClickListener.choiceResultListener(mSelectEntity.codeValue , paramsList.indexOf(mSelectEntity)); }});
        // Each selection change replaces mSelectEntity, and that field is the only state the Save
        // handler reads.
        mPickerView.setItems(paramsList, selectEntity -> mSelectEntity = selectEntity);
        // The position is applied after setItems, since it indexes into the items just loaded.
        mPickerView.setSelectedItemPosition(selectPos);
    }
    /**
     * This callback receives the chosen codeValue and its position in the list passed to the
     * constructor.
     */
    public interface  OnClickListener{
        void choiceResultListener( String codeValue ,int pos  ) ;
    }
}
