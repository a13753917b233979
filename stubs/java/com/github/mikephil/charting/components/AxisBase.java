// Stand-in for MPAndroidChart (not served by any registry here): only what OperationHomeFragment calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    protected boolean enabled = true;
    protected boolean drawGridLines = true;
    protected IAxisValueFormatter valueFormatter;
    protected Float axisMinimum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /**
     * In this stub this is null until setAxisMinimum is called. MPAndroidChart returns a float,
     * computed from the data when no minimum is set.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
