// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;
import com.daltevex.visual.Visual;

import java.util.Iterator;

/** The data frame's first two numeric columns as X and Y, over a visual of its own. */
public class DefaultScatterPlotModel<Color, Row, C> extends AbstractScatterPlotModel<Color, Row, C> {
    private final DataFrame<Row, C, ?> dataFrame;
    private final Visual<Color, Row, C> visual;
    private final AxisGroupModel<Row, C> axisGroupModel;
    private final MutableSingleSelection<AxisModel<Row, C>> x = new SimpleSingleSelection<>();
    private final MutableSingleSelection<AxisModel<Row, C>> y = new SimpleSingleSelection<>();

    public DefaultScatterPlotModel(CPFactory<?, ?, ?, Color> factory, ColorMapFactory<Color> colorMapFactory, DataFrame<Row, C, ?> dataFrame) {
        this.dataFrame = dataFrame;
        this.visual = new SimpleVisual<>(new SimpleVisualObjects<>(dataFrame), new SimpleColorMapping<>(colorMapFactory, dataFrame));
        this.axisGroupModel = new DefaultAxisGroupModel<>(factory, "Root", dataFrame, null, visual.getProbing(), visual.getSelection(), visual.getFilter());
        for (C column : axisGroupModel.getAxisOrder()) {
            if (Number.class.isAssignableFrom(dataFrame.getColumnType(column))) {
                (x.isActive() ? y : x).setSelected(new ColumnAxis(column));
                if (y.isActive()) {
                    break;
                }
            }
        }
    }

    @Override
    public Visual<Color, Row, C> getVisual() {
        return visual;
    }

    @Override
    public AxisGroupModel<Row, C> getAxisGroupModel() {
        return axisGroupModel;
    }

    @Override
    public AxisModel<Row, C> getXAxisModel() {
        return x.getSelected();
    }

    @Override
    public AxisModel<Row, C> getYAxisModel() {
        return y.getSelected();
    }

    /** There is no second Y axis, size axis or annotation frame here. */
    @Override
    public AxisModel<Row, C> getY2AxisModel() {
        return null;
    }

    @Override
    public AxisModel<Row, C> getSizeAxisModel() {
        return null;
    }

    @Override
    public DataFrame<Row, C, ?> getDataFrame() {
        return dataFrame;
    }

    @Override
    public DataFrame<?, ?, ?> getAnnotationDataFrame() {
        return null;
    }

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getX() {
        return x;
    }

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getY() {
        return y;
    }

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getY2() {
        return null;
    }

    @Override
    public MutableSingleSelection<AxisModel> getSize() {
        return null;
    }

    /** A numeric column, bounded by its smallest and largest value. */
    private class ColumnAxis implements AxisModel<Row, C> {
        private final C column;
        private double minimum = Double.POSITIVE_INFINITY;
        private double maximum = Double.NEGATIVE_INFINITY;

        ColumnAxis(C column) {
            this.column = column;
            for (Row row : this) {
                Number value = getValue(row);
                if (value != null) {
                    minimum = Math.min(minimum, value.doubleValue());
                    maximum = Math.max(maximum, value.doubleValue());
                }
            }
        }

        @Override
        public String getName() {
            return String.valueOf(column);
        }

        @Override
        public Class getType() {
            return dataFrame.getColumnType(column);
        }

        @Override
        public Number getValue(Row row) {
            return (Number) dataFrame.getValue(row, column);
        }

        @Override
        public double getMinimum() {
            return minimum;
        }

        @Override
        public double getMaximum() {
            return maximum;
        }

        @Override
        public Iterator<Row> iterator() {
            return dataFrame.rows().iterator();
        }
    }
}
