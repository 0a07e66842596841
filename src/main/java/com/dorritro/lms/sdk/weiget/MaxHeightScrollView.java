package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.dorritro.lms.sdk.R;

/**
 * <pre>
 *     desc   : maxHeight
 * </pre>
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight = 0;
    private Context mContext;

    /**
     * init is skipped here, so mContext stays null and onMeasure always falls back to the uncapped
     * spec.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);

        // With no attribute, maxHeight stays 0, which selects the screen-based cap.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeightWidth, maxHeight);

        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); // 为获取屏幕宽、高
            // Caps height with AT_MOST. A maxHeight of 0 means two fifths of screen height,
            // divided first: 1920 / 5 * 2 = 768 px. If mContext is null, the error is
            // printed and the incoming spec is used uncapped.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight == 0 ? dm.heightPixels / 5 * 2 : maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
