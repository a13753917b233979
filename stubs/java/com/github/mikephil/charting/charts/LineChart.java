// Stand-in for MPAndroidChart (not served by any registry here): a view that draws each data set
// as a line in its colour, grid lines and values where enabled, and one x label per entry index,
// in order, from the x axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setDescription(Description description) {
        // the stand-in draws no description text
    }

    public void setDragEnabled(boolean enabled) {
        // the stand-in has no drag gesture
    }

    public void setScaleEnabled(boolean enabled) {
        // the stand-in has no pinch gesture
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or no data sets, this stub leaves the view blank, while MPAndroidChart
        // draws its no-data text in the middle of the chart.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        int count = 0;
        float max = 0;
        float min = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
                min = Math.min(min, entry.getY());
            }
        }
        // Only one y axis is labelled here: the left one when it is enabled, otherwise the right.
        // MPAndroidChart draws each enabled y axis on its own side.
        YAxis yAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (yAxis.getAxisMinimum() != null) {
            min = yAxis.getAxisMinimum();
        }
        float range = max > min ? max - min : 1;
        float left = 32 * density;
        float top = 8 * density;
        float right = getWidth() - 24 * density;
        float bottom = getHeight() - 20 * density;
        float step = count > 1 ? (right - left) / (count - 1) : 0;

        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDDDDD);
        if (yAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < count; i++) {
                canvas.drawLine(left + step * i, top, left + step * i, bottom, paint);
            }
        }
        paint.setColor(0xFF757575);
        if (yAxis.isEnabled()) {
            for (int i = 0; i <= 4; i++) {
                canvas.drawText(String.valueOf((int) (min + range * i / 4)), 0, bottom - (bottom - top) * i / 4, paint);
            }
        }
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - 4 * density : top;
            for (int i = 0; i < count; i++) {
                String label = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(i, xAxis) : String.valueOf(i);
                canvas.drawText(label, left + step * i - paint.measureText(label) / 2, y, paint);
            }
        }

        // This stub writes each set's label in the set's colour along the top. MPAndroidChart
        // draws a colour form beside each label, at the bottom left by default.
        if (legend.isEnabled()) {
            float x = left;
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawText(set.getLabel(), x, top + paint.getTextSize(), paint);
                x += paint.measureText(set.getLabel()) + 8 * density;
            }
        }
        paint.setStrokeWidth(2 * density);
        for (LineDataSet set : data.getDataSets()) {
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float x = left + step * entry.getX();
                float y = bottom - (entry.getY() - min) / range * (bottom - top);
                paint.setColor(set.getColor());
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3 * density, paint);
                }
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(String.valueOf((int) entry.getY()), x, y - 4 * density, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
