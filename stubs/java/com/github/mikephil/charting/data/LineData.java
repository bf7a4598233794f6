// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.LineData (the library is not served by
// Maven Central): the x labels and the data sets of a LineChart, with the y range of each axis side.
// Keeps the lists it is given, so labels and sets the caller adds to them show after
// notifyDataChanged(). Written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private List<String> xVals;
    private List<LineDataSet> dataSets;
    private float leftMin, leftMax, rightMin, rightMax;

    public LineData() {
        this(new ArrayList<String>(), new ArrayList<LineDataSet>());
    }

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the y range of each axis side from the data sets. */
    public void notifyDataChanged() {
        leftMin = rightMin = Float.MAX_VALUE;
        leftMax = rightMax = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() == 0)
                continue;
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                leftMin = Math.min(leftMin, set.getYMin());
                leftMax = Math.max(leftMax, set.getYMax());
            } else {
                rightMin = Math.min(rightMin, set.getYMin());
                rightMax = Math.max(rightMax, set.getYMax());
            }
        }
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
        notifyDataChanged();
    }

    public void addEntry(Entry e, int dataSetIndex) {
        dataSets.get(dataSetIndex).addEntry(e);
        notifyDataChanged();
    }

    public void addXValue(String xVal) {
        xVals.add(xVal);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    /** Lowest y of the sets on that side, Float.MAX_VALUE when it has none. */
    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        // Gives -Float.MAX_VALUE for a side without non-empty sets; MPAndroidChart instead gives
        // such a side the other side's range, for getYMin too.
        return axis == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
    }

    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets)
            set.setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        for (LineDataSet set : dataSets)
            set.setValueTextColor(color);
    }
}
