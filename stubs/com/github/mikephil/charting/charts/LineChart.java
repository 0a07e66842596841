// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
// notifyDataSetChanged() sets the axes' ranges from the data (ends the app fixed stay); the visible window is
// kept as a left edge (moveViewToX) and a width (setVisibleXRange*). Touches go to the app's touch and gesture
// listeners; no zoom or scroll is done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.IMChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View implements LineDataProvider {
    /** The modified copy's pinch callbacks. */
    public interface IScaleListener {
        void onScale(float scale);

        void onScaleBegin();

        void onScaleEnd();
    }

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final YAxis mAxisLeft2 = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight2 = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler);
    private LineData mData;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mVisibleXRangeMinimum, mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeftX = Float.NaN;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mPinchZoom, mDoubleTapToZoom = true, mAutoScaleMinMax, mDrawGridBackground, mDrawBorders;
    private boolean mHighlightPerTap = true, mHighlightPerDrag = true;
    private float mDragOffsetX;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private IMChartTouchListener mTouchListener;
    private IScaleListener mScaleListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() { return mData; }
    @Override public LineData getLineData() { return mData; }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.calcMinMax();
        if (mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Every Y axis takes the extremes of all data sets, with no padding; the library gives
        // each axis only the sets bound to its side and pads the range by its top and bottom
        // space, 10% each by default.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mAxisLeft2.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight2.calculate(mData.getYMin(), mData.getYMax());
        prepareTransformers();
    }

    private void prepareTransformers() {
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mLeftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h, mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return false;
        if (mTouchListener != null) mTouchListener.onTouchListener(event);
        if (mGestureListener != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Start and end always carry NONE, and no drag, zoom, fling or tap highlight is
                // done or reported; the library passes the gesture it recognised.
                mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
            }
        }
        // The touch is taken even with no data, where the library returns false.
        return true;
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /** The modified copy's second left axis. */
    public YAxis getAxisLeft2() { return mAxisLeft2; }
    /** The modified copy's second right axis. */
    public YAxis getAxisRight2() { return mAxisRight2; }
    @Override public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }
    public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }

    /**
     * Only stored for the visible-X getters, so nothing is zoomed; the library turns the range
     * into a scale limit on its view port.
     */
    public void setVisibleXRangeMaximum(float max) { mVisibleXRangeMaximum = max; }
    public void setVisibleXRangeMinimum(float min) { mVisibleXRangeMinimum = min; }

    public void setVisibleXRange(float min, float max) {
        mVisibleXRangeMinimum = min;
        mVisibleXRangeMaximum = max;
    }

    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    /**
     * The y value and axis are ignored; the library also centres the view on yValue.
     */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue);
    }

    public void fitScreen() {
        mViewLeftX = Float.NaN;
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    public float getLowestVisibleX() {
        float min = mXAxis.mAxisMinimum;
        if (Float.isNaN(mViewLeftX)) return min;
        float range = Math.min(mVisibleXRangeMaximum, mXAxis.mAxisMaximum - min);
        return Math.max(min, Math.min(mViewLeftX, mXAxis.mAxisMaximum - range));
    }

    public float getHighestVisibleX() {
        float range = Math.max(mVisibleXRangeMinimum, Math.min(mVisibleXRangeMaximum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum));
        return Math.min(mXAxis.mAxisMaximum, getLowestVisibleX() + range);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        // The offsets are used as given, as pixels; the library reads them as dp and adds them to
        // the room it works out for labels and legend.
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left, top, right, bottom);
    }

    public void setExtraBottomOffset(float offset) {
        setExtraOffsets(mOffsetLeft, mOffsetTop, mOffsetRight, offset);
    }

    /** Stops the parent from taking the touch stream, e.g. while pinching. */
    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    }

    public void enableScroll() {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
    }

    public boolean isScaleX() { return mScaleXEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    /**
     * Like most flags below, this is stored but never read, so it changes nothing here; the
     * library's touch handling follows it.
     */
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMax = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }
    public void setDragOffsetX(float offset) { mDragOffsetX = offset; }
    /**
     * Nothing here highlights a value, so this listener is never called.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    /** The modified copy's touch hook. */
    public void setiMChartTouchListener(IMChartTouchListener l) { mTouchListener = l; }
    /** The modified copy's pinch hook. */
    public void setiScaleListener(IScaleListener l) { mScaleListener = l; }
}
