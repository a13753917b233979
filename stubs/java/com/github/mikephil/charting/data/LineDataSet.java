// Stand-in for MPAndroidChart (not served by any registry here): only what OperationHomeFragment calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private int valueTextColor = 0xFF000000;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /**
     * This stub ignores the flag. MPAndroidChart, when highlighting is enabled, draws highlight
     * lines on a touched value.
     */
    public void setHighlightEnabled(boolean highlightEnabled) {
        // the stand-in draws no highlight
    }
}
