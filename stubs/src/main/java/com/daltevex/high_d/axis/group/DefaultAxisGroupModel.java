// Stand-in for the com.daltevex.high_d library (axes).
package com.daltevex.high_d.axis.group;

import com.daltevex.common.collection.Iterables;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.filter.MutableFilter;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.List;

/** A group holding every column of the data frame, in data frame order. */
public class DefaultAxisGroupModel<Row, C> implements AxisGroupModel<Row, C> {
    private final List<C> axisOrder;

    /** The factory, name, parent group and the visual's state are not needed for the axis order. */
    public DefaultAxisGroupModel(CPFactory<?, ?, ?, ?> factory, String name, DataFrame<Row, C, ?> dataFrame, AxisGroupModel<Row, C> parent,
                                 MutableSingleSelection<Row> probing, MutableSelection<Row> selection, MutableFilter<Row> filter) {
        this.axisOrder = Iterables.makeList(dataFrame.columns());
    }

    @Override
    public List<C> getAxisOrder() {
        return axisOrder;
    }
}
