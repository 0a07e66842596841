// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
// addEntrys/addEntry with a data-set index are the modified copy's: the entry goes to that data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;

    public LineData() {
    }

    public LineData(ILineDataSet... dataSets) {
        for (ILineDataSet set : dataSets) mDataSets.add(set);
        calcMinMax();
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax()); mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax()); mXMin = Math.min(mXMin, set.getXMin());
        }
    }

    public void notifyDataChanged() { calcMinMax(); }
    public List<ILineDataSet> getDataSets() { return mDataSets; }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(ILineDataSet set) {
        if (set == null) return;
        mDataSets.add(set);
        calcMinMax();
    }


    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null && set.addEntry(e)) calcMinMax();
    }

    /** The modified copy's form; maxCount is the window the caller keeps visible and does not limit what is kept. */
    public void addEntry(Entry e, int dataSetIndex, int maxCount) { addEntry(e, dataSetIndex); }
    public void addEntrys(Entry e, int dataSetIndex) { addEntry(e, dataSetIndex); }
    public void addEntrys(Entry e, int dataSetIndex, int maxCount) { addEntry(e, dataSetIndex); }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMax() { return mYMax; }
    public float getYMin() { return mYMin; }
    public float getXMax() { return mXMax; }
    public float getXMin() { return mXMin; }

    public void setValueTextColor(int color) { for (ILineDataSet set : mDataSets) set.setValueTextColor(color); }
    public void setValueTextSize(float size) { for (ILineDataSet set : mDataSets) set.setValueTextSize(size); }
    public void setDrawValues(boolean enabled) { for (ILineDataSet set : mDataSets) set.setDrawValues(enabled); }

    public void clearValues() {
        mDataSets.clear();
        calcMinMax();
    }
}
