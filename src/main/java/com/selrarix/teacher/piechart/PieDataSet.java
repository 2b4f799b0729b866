/*
 * Mutable settings that PieChart reads on every draw. The setters only store values, so a change
 * shows at the chart's next draw.
 */
package com.selrarix.teacher.piechart;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/**
 * The slices of a PieChart and how they are drawn. Sizes are in dp; colors go round the slices in
 * order.
 */
public final class PieDataSet {
    /**
     * Stored as given, not copied, so later changes to the list show on the next draw.
     */
    final List<PieEntry> entries;
    /**
     * The default single gray paints every slice gray until setColors. An empty list would fail in
     * onDraw's modulo.
     */
    List<Integer> colors = Collections.singletonList(Color.GRAY);
    float sliceSpace;
    /**
     * The default 18 dp margin shrinks the pie radius in onDraw.
     */
    float selectionShift = 18f;
    float valueTextSize = 13f;
    int valueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries) {
        this.entries = entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The gap left between two slices. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /** The margin kept around the pie. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
