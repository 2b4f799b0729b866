/*
 * An immutable wrapper around the one PieDataSet that PieChart reads when drawing.
 */
package com.selrarix.teacher.piechart;

/**
 * What a PieChart shows: one data set.
 */
public final class PieData {
    final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
