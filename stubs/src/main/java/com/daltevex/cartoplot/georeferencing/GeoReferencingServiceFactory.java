// Stand-in for the com.daltevex.cartoplot library (geo-referencing).
package com.daltevex.cartoplot.georeferencing;

public interface GeoReferencingServiceFactory<Row, Column> {
    GeoReferencingService<Row, Column> getDefault();
}
