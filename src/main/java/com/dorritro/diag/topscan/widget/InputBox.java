/*
 * Builds a labelled input row by inflating a layout into itself that holds a label, a text field
 * and a drop-down icon. The label takes its colour and size from XML attributes. After inflation
 * the row shows the stored label and default text, and the field is disabled. A mask, when set,
 * caps the field length and adds a character-filtering watcher chosen by the mask's first
 * character. The drop-down icon opens a VinSelectDialog over a history list, passing the index
 * from setVinInputIndex, which is read when the dialog opens.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.diag.topscan.utils.LimitInputTextWatcher;
import com.dorritro.framework.ListUtils;

import java.util.List;

public class InputBox extends LinearLayout
{
    
    /**
     * Index handed to VinSelectDialog; it stays -1 until setVinInputIndex is called.
     */
    int mVinInputIndex = -1;
    private Context mContext;
    
    private ImageView mIvDrop;
    
    private TextView mTextView;
    
    private EditText mEditText;
    
    private String mContent;
    
    private int viewColor;
    
    private float viewSize;
    
    private String mMask;
    
    private String mDefault;
    
    public InputBox(Context context)
    {
        super(context);
        mContext = context;
        init();
    }
    
    public InputBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
        // init runs first so the child views exist. Colour and size are read from positions 3 and
        // 4 of the Inputbox styleable, defaulting to black and 20, and are only applied in
        // onFinishInflate.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Inputbox);
        viewColor = array.getColor(3, Color.BLACK);
        viewSize = array.getDimension(4, 20);
        array.recycle();
    }
    
    private void init()
    {
        View view = View.inflate(getContext(), R.layout.layout_inputbox, this);
        mTextView = view.findViewById(R.id.tv_content);
        mEditText = view.findViewById(R.id.et_text);
        mIvDrop = view.findViewById(R.id.iv_drop);
    }
    
    @Override
    protected void onFinishInflate()
    {
        // Runs after XML inflation. mContent and mDefault are still null here unless a setter ran
        // earlier, which leaves both views empty.
        super.onFinishInflate();
        setTextColor(viewColor);
        setTextSize(viewSize);
        mTextView.setText(mContent);
        mEditText.setText(mDefault);
        // The field is disabled after inflation, so it cannot be edited by hand.
        mEditText.setEnabled(false);
    }
    
    public void setVinInputIndex(int index)
    {
        mVinInputIndex = index;
    }
    
    public void setContent(String content)
    {
        this.mContent = content;
        mTextView.setText(content);
    }
    
    public void setTextColor(int color)
    {
        mTextView.setTextColor(color);
    }
    
    public void setTextSize(float size)
    {
        mTextView.setTextSize(size);
    }
    
    public void setMask(String mask)
    {
        this.mMask = mask;
        // For a null or empty mask, or one starting with '*', the mask is only recorded and the
        // field stays unrestricted.
        if (!TextUtils.isEmpty(mask) && !mask.startsWith("*"))
        {
            // The length cap equals the mask length; for example, mask "00000" allows five
            // characters.
            mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mask.length())});
            
            if (mask.startsWith("0"))
            {
                // Each pattern matches characters outside the allowed set: '0' allows digits, 'A'
                // capitals, 'F' hex digits, '#' digits plus + * / -, and 'B' digits and capitals.
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^0-9]"));
            }
            else if (mask.startsWith("A"))
            {
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^A-Z]"));
            }
            else if (mask.startsWith("F"))
            {
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^0-9A-F]"));
            }
            else if (mask.startsWith("V"))
            {
                // The 'V' pattern starts from digits and capitals and adds class intersections
                // that name I, O and Q.
                mEditText.addTextChangedListener(
                    new LimitInputTextWatcher(mEditText, "[^0-9A-Z && [^I] && [^O] && [^Q] ]"));
            }
            else if (mask.startsWith("#"))
            {
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^0-9+*/\\-]"));
            }
            else if (mask.startsWith("B"))
            {
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^0-9A-Z]"));
            }
            else if (!TextUtils.isEmpty(mask))
            {
                // Any other mask lists its own allowed characters; for example, mask "XY" gives
                // the pattern "[^XY]" and a two-character cap.
                mEditText.addTextChangedListener(new LimitInputTextWatcher(mEditText, "[^" + mask + "]"));
            }
        }
    }
    
    public String getMask()
    {
        return mMask;
    }
    
    public void setDefault(String content)
    {
        this.mDefault = content;
        // setText behaves the same way; both also store the value in mDefault, which
        // onFinishInflate applies.
        mEditText.setText(content);
    }
    
    public void setText(String content)
    {
        this.mDefault = content;
        mEditText.setText(content);
    }
    
    public String getEditText()
    {
        return mEditText.getText().toString();
    }
    
    public EditText getEdit()
    {
        return mEditText;
    }
    
    public void setDropList(List<InputHistoryBean> list)
    {
        // The list is checked only when the icon is clicked, so a null or empty list makes the
        // click do nothing.
        mIvDrop.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!ListUtils.isEmpty(list))
                {
                    VinSelectDialog dialog = new VinSelectDialog(mContext, mVinInputIndex, list);
                    dialog.show();
                }
            }
        });
    }
    
    public void setInputDropList(List<InputHistoryBean> list)
    {
        // Opens the selection dialog at once rather than on a click; a null or empty list shows
        // nothing.
        if (!ListUtils.isEmpty(list))
        {
            VinSelectDialog dialog = new VinSelectDialog(mContext, mVinInputIndex, list);
            dialog.show();
        }
    }
}
