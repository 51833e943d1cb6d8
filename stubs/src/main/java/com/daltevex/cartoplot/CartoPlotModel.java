// Stand-in for the com.daltevex.cartoplot library.
package com.daltevex.cartoplot;

import com.daltevex.cartoplot.georeferencing.GeoReferencingService;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

public interface CartoPlotModel<Color, Row, Column> {
    DataFrame<Row, Column, ?> getDataFrame();

    Visual<Color, Row, Column> getVisual();

    GeoReferencingService<Row, Column> getGeoReferencingService();

    /** Whether the rows are placed at points. */
    boolean isPointGeometry();
}
