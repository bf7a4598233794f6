// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.Entry (the library is not served by
// Maven Central): one chart point, a y value at an x index. Written from the app's calls.
package com.github.mikephil.charting.data;

public class Entry {

    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
