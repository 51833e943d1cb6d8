// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.filter.Filter;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

/** The rows of a data frame placed by an X and a Y axis; the view reads the axes and the visual. */
public interface ScatterPlotModel<Color, Row, C> {
    void addScatterPlotListener(ScatterPlotListener listener);

    void removeScatterPlotListener(ScatterPlotListener listener);

    Visual<Color, Row, C> getVisual();

    AxisGroupModel<Row, C> getAxisGroupModel();

    MutableSingleSelection<Row> getProbing();

    MutableSelection<Row> getSelection();

    Filter<Row> getFilter();

    MutableColorMapping<Color, Row, C> getColorMapping();

    MutableColoring<Color, Row> getColoring();

    AxisModel<Row, C> getXAxisModel();

    AxisModel<Row, C> getYAxisModel();

    AxisModel<Row, C> getY2AxisModel();

    AxisModel<Row, C> getSizeAxisModel();

    DataFrame<Row, C, ?> getDataFrame();

    DataFrame<?, ?, ?> getAnnotationDataFrame();

    MutableSingleSelection<AxisModel<Row, C>> getX();

    MutableSingleSelection<AxisModel<Row, C>> getY();

    MutableSingleSelection<AxisModel<Row, C>> getY2();

    MutableSingleSelection<AxisModel> getSize();
}
