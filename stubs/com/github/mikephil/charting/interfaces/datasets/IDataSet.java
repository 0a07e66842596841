// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getEntryCount();
    T getEntryForIndex(int index);
    boolean addEntry(T e);
    boolean removeLast();
    void clear();
    void calcMinMax();
    void setLabel(String label);
    int getColor();
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    void setValueTextColor(int color);
    void setValueTextSize(float size);
    void setDrawValues(boolean enabled);
    boolean isVisible();
}
