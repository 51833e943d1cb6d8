// Stand-in for the com.daltevex.high_d library (axes).
package com.daltevex.high_d.axis;

import com.daltevex.molap.dataframe.DataFrame;

import java.util.List;

/** A data frame seen with its columns in the order of an axis group. */
public class AxisOrderDataFrame<Row, C, V> {
    private final DataFrame<Row, C, V> dataFrame;
    private final List<C> axisOrder;

    public AxisOrderDataFrame(DataFrame<Row, C, V> dataFrame, List<C> axisOrder) {
        this.dataFrame = dataFrame;
        this.axisOrder = axisOrder;
    }
}
