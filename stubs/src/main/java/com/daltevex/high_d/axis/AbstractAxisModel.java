// Stand-in for the com.daltevex.high_d library (axes).
package com.daltevex.high_d.axis;

import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.selection.Selection;
import com.daltevex.common.selection.SingleSelection;
import com.daltevex.filter.MutableFilter;
import com.daltevex.molap.dataframe.DataFrameHelper;
import com.daltevex.molap.subset.OrdinalDimension;

/** The whole axis contract, for axes that the plot's own code implements. */
public abstract class AbstractAxisModel<Row, C> implements AxisModel<Row, C> {
    public abstract MutableProperty<Boolean> getButtonModel();

    public abstract boolean isNumerical();

    public abstract boolean isDegenerate();

    public abstract int getRowCount();

    public abstract Row getRow(int row);

    public abstract C getColumn();

    public abstract Number getValue(int layer, Row row);

    public abstract double getMean();

    public abstract double getStdDev();

    public abstract void setMinimum(double min);

    public abstract void setMaximum(double max);

    public abstract void setMinMax(double min, double max);

    public abstract String getFormattedMinimum();

    public abstract String getFormattedMaximum();

    public abstract String getFormattedValue(Row row);

    public abstract String getFormattedValue(int layer, Row row);

    public abstract String getFormattedValue(double value);

    public abstract Object getOriginalFloorValue(double value);

    public abstract Object getOriginalCeilValue(double value);

    public abstract SingleSelection<Row> getProbing();

    public abstract Selection<Row> getSelection();

    public abstract MutableFilter<Row> getFilter();

    public abstract DataFrameHelper.ColumnStatistics getColumnStatistics();

    public abstract MutableBoundedInterval getInterval();

    public abstract MutableBoundedInterval getScaledInterval();

    public abstract OrdinalDimension getDimension();
}
