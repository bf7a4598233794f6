// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.YAxis (the library is not served by
// Maven Central): the left or right value axis of a LineChart. Written from the app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        /**
         * Only OUTSIDE_CHART here; MPAndroidChart also has INSIDE_CHART.
         */
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float customAxisMax = Float.NaN;
    private float customAxisMin = Float.NaN;
    private boolean startAtZero = true;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setAxisMaxValue(float max) {
        this.customAxisMax = max;
    }

    public void resetAxisMaxValue() {
        this.customAxisMax = Float.NaN;
    }

    public void resetAxisMinValue() {
        this.customAxisMin = Float.NaN;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setStartAtZero(boolean enabled) {
        this.startAtZero = enabled;
    }

    /**
     * The value range this axis shows for data from dataMin to dataMax: a set maximum is kept,
     * else 10% space is added above (and below, unless the axis starts at zero).
     * Returns {min, max}.
     */
    public float[] calculateRange(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        if (startAtZero) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f)
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        float min = !Float.isNaN(customAxisMin) ? customAxisMin
                : (startAtZero && dataMin >= 0f ? 0f : dataMin - range * 0.1f);
        float max = !Float.isNaN(customAxisMax) ? customAxisMax : dataMax + range * 0.1f;
        if (max <= min)
            max = min + range;
        return new float[]{min, max};
    }
}
