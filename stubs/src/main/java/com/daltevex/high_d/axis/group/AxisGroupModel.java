// Stand-in for the com.daltevex.high_d library (axes).
package com.daltevex.high_d.axis.group;

import java.util.List;

public interface AxisGroupModel<Row, C> {
    /** The group's columns, in axis order. */
    List<C> getAxisOrder();
}
