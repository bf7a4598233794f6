/*
 * Holds the drawing style and state of one graph line, per the class's own description: whether it
 * is shown and smoothed, its colour, its pid and pid name, two indexes and the last y value. It is
 * a plain bean with no checks, so any value passed to a setter is stored as given.
 */
package telmeno.dal;

/**
 * 描述：画图样式类
 */

public class Graph {
    private boolean isEnable;
    private boolean isSmooth;
    private int color;
    private int index;
    private int pid;
    private int dataSetIndex;
    private String pidName;
    /**
     * Stays 0f until setLastYValue is called.
     */
    private float lastYValue;

    public int getColor() {
        return color;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getIndex() {
        return index;
    }

    public float getLastYValue() {
        return lastYValue;
    }

    public int getPid() {
        return pid;
    }

    public String getPidName() {
        return pidName;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSmooth() {
        return isSmooth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastYValue(float lastYValue) {
        this.lastYValue = lastYValue;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPidName(String pidName) {
        this.pidName = pidName;
    }

    public void setSmooth(boolean smooth) {
        isSmooth = smooth;
    }
}
