// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entries and their x and y bounds, which grow with each add and are recomputed after a
 * removal or a clear; the other setters only store values.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private String mLabel;
    private float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;
    private Mode mMode = Mode.LINEAR;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = 0xFF8CEAFF;
    private float mLineWidth = 2.5f;
    private int mFillColor = 0xFF8CEAFF;
    private int mFillAlpha = 85;
    private IFillFormatter mFillFormatter;
    private int mValueTextColor = 0xFF000000;
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (Entry e : mEntries) grow(e);
    }

    private void grow(Entry e) {
        mYMax = Math.max(mYMax, e.getY()); mYMin = Math.min(mYMin, e.getY());
        mXMax = Math.max(mXMax, e.getX()); mXMin = Math.min(mXMin, e.getX());
    }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public Entry getEntryForIndex(int index) { return mEntries.get(index); }

    @Override
    public boolean addEntry(Entry e) {
        if (e == null) return false;
        mEntries.add(e);
        grow(e);
        return true;
    }

    @Override
    public boolean removeLast() {
        if (mEntries.isEmpty()) return false;
        mEntries.remove(mEntries.size() - 1);
        calcMinMax();
        return true;
    }


    @Override public void clear() { mEntries.clear(); calcMinMax(); }
    @Override public void setLabel(String label) { mLabel = label; }
    @Override public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public void setValueTextColor(int color) { mValueTextColor = color; }
    @Override public void setValueTextSize(float size) { mValueTextSize = size; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    /**
     * Always true in this stub, while the library's data set keeps a flag that setVisible can turn
     * off.
     */
    @Override public boolean isVisible() { return true; }
    /**
     * A null formatter is kept as null here, while the library puts its default fill formatter in
     * its place.
     */
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    public void setMode(Mode mode) { mMode = mode; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setFillColor(int color) { mFillColor = color; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
}
