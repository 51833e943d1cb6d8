// Stand-in for the com.daltevex.high_d library (axes).
package com.daltevex.high_d.axis;

/** One dimension of a plot: a numeric value per row, within bounds. Iterates the rows. */
public interface AxisModel<Row, C> extends Iterable<Row> {
    String getName();

    Class getType();

    /** The row's value, null when it has none. */
    Number getValue(Row row);

    double getMinimum();

    double getMaximum();
}
