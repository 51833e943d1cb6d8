// Stand-in for the com.daltevex.cartoplot library (Swing geo-referencing).
package com.daltevex.cartoplot.swing.georeferencing;

import com.daltevex.cartoplot.georeferencing.GeoReferencingService;
import com.daltevex.cartoplot.georeferencing.GeoReferencingServiceFactory;
import com.daltevex.molap.dataframe.DataFrame;

public class SwingGeoReferencingServiceFactory<Row, Column> implements GeoReferencingServiceFactory<Row, Column> {
    private final DataFrame<Row, Column, ?> dataFrame;

    private SwingGeoReferencingServiceFactory(DataFrame<Row, Column, ?> dataFrame) {
        this.dataFrame = dataFrame;
    }

    public static <Row, Column> SwingGeoReferencingServiceFactory<Row, Column> getInstance(DataFrame<Row, Column, ?> dataFrame) {
        return new SwingGeoReferencingServiceFactory<>(dataFrame);
    }

    public GeoReferencingService<Row, Column> getDefault() {
        return new GeoReferencingService<>(dataFrame);
    }
}
