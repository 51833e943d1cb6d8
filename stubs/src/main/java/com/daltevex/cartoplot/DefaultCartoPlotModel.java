// Stand-in for the com.daltevex.cartoplot library.
package com.daltevex.cartoplot;

import com.daltevex.cartoplot.georeferencing.GeoReferencingService;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

public class DefaultCartoPlotModel<Color, Row, Column> implements CartoPlotModel<Color, Row, Column> {
    private final DataFrame<Row, Column, ?> dataFrame;
    private final Visual<Color, Row, Column> visual;
    private final GeoReferencingService<Row, Column> geoReferencingService;

    public DefaultCartoPlotModel(DataFrame<Row, Column, ?> dataFrame, Visual<Color, Row, Column> visual,
                                 GeoReferencingService<Row, Column> geoReferencingService) {
        this.dataFrame = dataFrame;
        this.visual = visual;
        this.geoReferencingService = geoReferencingService;
    }

    public DataFrame<Row, Column, ?> getDataFrame() {
        return dataFrame;
    }

    public Visual<Color, Row, Column> getVisual() {
        return visual;
    }

    public GeoReferencingService<Row, Column> getGeoReferencingService() {
        return geoReferencingService;
    }

    public boolean isPointGeometry() {
        return geoReferencingService.isPointGeometry();
    }
}
