/*
 * An immutable pair: value sets the slice's share of the total, and label is drawn under the
 * formatted value.
 */
package com.selrarix.teacher.piechart;

/**
 * One slice of a PieChart: its value and the label written on it.
 */
public final class PieEntry {
    final float value;
    final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
