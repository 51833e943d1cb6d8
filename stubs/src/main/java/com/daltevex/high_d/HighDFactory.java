// Stand-in for the com.daltevex.high_d library.
package com.daltevex.high_d;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.table.Table;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.timer.CPExecutor;
import com.daltevex.visual.Visual;

/** Builds the views of one data frame; they share the factory's visual. */
public interface HighDFactory<Component, Color, Font, Format, Row, C, V> {
    /** A factory bound to dataFrame, with a visual of its own. */
    <R, C2, V2> HighDFactory<Component, Color, Font, Format, R, C2, V2> createHighDFactory(DataFrame<R, C2, V2> dataFrame);

    Visual<Color, Row, C> getVisual();

    DataFrame<Row, C, V> getDataFrame();

    /** The same data frame and visual; the views built from it show these columns. */
    HighDFactory<Component, Color, Font, Format, Row, C, V> forColumns(Iterable<C> columns);

    Table<Component, Color, Format, Row, C, V> createTable();

    Filters<Component, Color, Row, C, V> createFilters();

    CPFactory<Component, Font, Format, Color> getCPFactory();

    ColorMapFactory<Color> getColorMapFactory();

    CPExecutor createExecutor();
}
