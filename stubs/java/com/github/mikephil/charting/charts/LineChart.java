// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.LineChart (the library is not served by
// Maven Central; only JitPack has it): a View that plainly draws its LineData on a Canvas - grid background,
// grid lines, axis lines, y labels, x labels, the lines (straight or cubic) with their circles and values,
// legend and description. Shows at most the set visible x range, starting at the x moved to.
// Written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * No touch handling is written here: this chart cannot be dragged, pinched or tapped to highlight
 * a value, whereas MPAndroidChart charts do all three by default.
 */
public class LineChart extends View {

    /**
     * Each y axis always gets six labels spread evenly from min to max. MPAndroidChart honours
     * setLabelCount and rounds the steps to readable values.
     */
    private static final int Y_LABEL_COUNT = 6;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX;
    // ranges worked out by notifyDataSetChanged(): {min, max} of each y axis, and the last x index
    private float[] leftRange = {0f, 1f};
    private float[] rightRange = {0f, 1f};
    private int xMaxIndex;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Removes the data; the chart draws empty until setData is called again. */
    public void clear() {
        data = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Takes the ranges of the axes from the data again, after entries or sets were added. */
    public void notifyDataSetChanged() {
        xMaxIndex = 0;
        if (data == null) {
            leftRange = axisLeft.calculateRange(0f, 0f);
            rightRange = axisRight.calculateRange(0f, 0f);
            return;
        }
        xMaxIndex = data.getXValCount() - 1;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            if (!entries.isEmpty())
                xMaxIndex = Math.max(xMaxIndex, entries.get(entries.size() - 1).getXIndex());
        }
        xMaxIndex = Math.max(0, xMaxIndex);
        float leftMin = data.getYMin(YAxis.AxisDependency.LEFT), leftMax = data.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = data.getYMin(YAxis.AxisDependency.RIGHT), rightMax = data.getYMax(YAxis.AxisDependency.RIGHT);
        // a side with no data takes the other side's range, as both axes are drawn
        if (leftMin > leftMax) {
            leftMin = rightMin;
            leftMax = rightMax;
        }
        if (rightMin > rightMax) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        leftRange = axisLeft.calculateRange(leftMin, leftMax);
        rightRange = axisRight.calculateRange(rightMin, rightMax);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    /** Scrolls so that the given x index is the left edge of the chart. */
    public void moveViewToX(float xIndex) {
        this.lowestVisibleX = xIndex;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        // With no data this stub still draws the grid background and axes. MPAndroidChart draws
        // only its no-data text in that case.
        if (width == 0 || height == 0)
            return;
        float pad = dp(5f);

        // room for the labels of each y axis and the x axis
        float left = pad, right = width - pad, top = pad, bottom = height - pad;
        paint.setTextSize(dp(axisLeft.getTextSize()));
        if (axisLeft.isEnabled())
            left += paint.measureText(format(leftRange[1]) + "0") + pad;
        paint.setTextSize(dp(axisRight.getTextSize()));
        if (axisRight.isEnabled())
            right -= paint.measureText(format(rightRange[1]) + "0") + pad;
        paint.setTextSize(dp(xAxis.getTextSize()));
        if (xAxis.isEnabled())
            bottom -= paint.getTextSize() + pad;
        boolean legendShown = legend.isEnabled() && legend.getFormSize() > 0f && data != null;
        if (legendShown)
            bottom -= Math.max(dp(legend.getFormSize()), dp(legend.getTextSize())) + pad;
        if (right <= left || bottom <= top)
            return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        // visible x window
        float span = Math.max(1f, Math.min(visibleXRangeMaximum, xMaxIndex));
        float lowX = Math.max(0f, Math.min(lowestVisibleX, xMaxIndex - span));
        float xScale = (right - left) / span;

        drawYAxis(canvas, axisLeft, leftRange, left, right, top, bottom, true);
        drawYAxis(canvas, axisRight, rightRange, left, right, top, bottom, false);
        drawXAxis(canvas, lowX, span, xScale, left, right, top, bottom);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        if (data != null) {
            canvas.save();
            canvas.clipRect(left, top - pad, right, bottom);
            for (LineDataSet set : data.getDataSets()) {
                float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
                drawDataSet(canvas, set, range, lowX, span, xScale, left, bottom, top);
            }
            canvas.restore();
        }

        if (legendShown)
            drawLegend(canvas, left, height - pad);
        if (description.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(9f));
            paint.setColor(descriptionColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, width - pad, height - pad, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float left, float right, float top,
                           float bottom, boolean isLeft) {
        if (!axis.isEnabled())
            return;
        paint.setTextSize(dp(axis.getTextSize()));
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (Y_LABEL_COUNT - 1);
            float y = bottom - (bottom - top) * i / (Y_LABEL_COUNT - 1);
            if (axis.isDrawGridLinesEnabled() && axis.getGridLineWidth() > 0f) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(axis.getGridLineWidth()));
                paint.setColor(axis.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(format(value), isLeft ? left - dp(5f) : right + dp(5f),
                    y + paint.getTextSize() / 3f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (axis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            paint.setColor(axis.getAxisLineColor());
            float x = isLeft ? left : right;
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float lowX, float span, float xScale, float left, float right,
                           float top, float bottom) {
        if (!xAxis.isEnabled())
            return;
        paint.setTextSize(dp(xAxis.getTextSize()));
        List<String> labels = data == null ? null : data.getXVals();
        int first = (int) Math.ceil(lowX);
        int last = (int) Math.floor(lowX + span);
        // leave at least the widest label plus the set space between two labels
        float widest = 0f;
        if (labels != null)
            for (int i = first; i <= last && i < labels.size(); i++)
                widest = Math.max(widest, paint.measureText(labels.get(i)));
        widest += xAxis.getSpaceBetweenLabels() * paint.measureText("h");
        int step = Math.max(1, (int) Math.ceil(widest / xScale));
        for (int i = first; i <= last; i += step) {
            float x = left + (i - lowX) * xScale;
            if (xAxis.isDrawGridLinesEnabled() && xAxis.getGridLineWidth() > 0f) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (labels == null || i >= labels.size() || labels.get(i).length() == 0)
                continue;
            String label = labels.get(i);
            float textWidth = paint.measureText(label);
            float textX = x - textWidth / 2f;
            if (xAxis.isAvoidFirstLastClippingEnabled())
                textX = Math.max(0f, Math.min(textX, getWidth() - textWidth));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, textX, bottom + dp(5f) + paint.getTextSize(), paint);
        }
        if (xAxis.getAxisLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] range, float lowX, float span, float xScale,
                             float left, float bottom, float top) {
        List<Entry> entries = set.getYVals();
        // the visible entries and one on each side, so the line runs to the edges
        int from = -1, to = -1;
        for (int i = 0; i < entries.size(); i++) {
            int x = entries.get(i).getXIndex();
            if (x < lowX)
                from = i;
            else if (x > lowX + span) {
                to = i;
                break;
            }
        }
        from = Math.max(0, from);
        to = to < 0 ? entries.size() - 1 : to;
        int count = to - from + 1;
        if (entries.isEmpty() || count <= 0)
            return;
        float yScale = (bottom - top) / (range[1] - range[0]);
        float[] px = new float[count], py = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(from + i);
            px[i] = left + (e.getXIndex() - lowX) * xScale;
            py[i] = bottom - (e.getVal() - range[0]) * yScale;
        }

        path.reset();
        path.moveTo(px[0], py[0]);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (set.isDrawCubicEnabled()) {
                int before = Math.max(0, i - 2), after = Math.min(count - 1, i + 1);
                path.cubicTo(px[i - 1] + (px[i] - px[before]) * intensity, py[i - 1] + (py[i] - py[before]) * intensity,
                        px[i] - (px[after] - px[i - 1]) * intensity, py[i] - (py[after] - py[i - 1]) * intensity,
                        px[i], py[i]);
            } else {
                path.lineTo(px[i], py[i]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px[i], py[i], dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(px[i], py[i], dp(set.getCircleRadius()) / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(format(entries.get(from + i).getVal()), px[i], py[i] - dp(set.getCircleRadius()) - dp(2f), paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas, float x, float baseline) {
        float form = dp(legend.getFormSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.length() == 0)
                continue;
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + dp(3f);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + dp(6f);
        }
    }
}
