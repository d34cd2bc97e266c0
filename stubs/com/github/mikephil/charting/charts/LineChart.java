/*
 * Stand-in for the MPAndroidChart v2 API that the week screen calls (no registry serves it). It
 * draws nothing; it keeps what it is given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void animateX(int durationMillis) {
    }
}
