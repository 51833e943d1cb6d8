// Stand-in for the com.daltevex.cartoplot library (geo-referencing).
package com.daltevex.cartoplot.georeferencing;

import com.daltevex.molap.dataframe.DataFrame;

import java.awt.geom.Point2D;

/** Places each row at the point (longitude, latitude) of its latitude and longitude columns. */
public class GeoReferencingService<Row, Column> {
    private final DataFrame<Row, Column, ?> dataFrame;
    private final Column latitude;
    private final Column longitude;

    public GeoReferencingService(DataFrame<Row, Column, ?> dataFrame) {
        this.dataFrame = dataFrame;
        latitude = find("latitude", "lat");
        longitude = find("longitude", "lon", "lng");
    }

    private Column find(String... names) {
        for (Column column : dataFrame.columns()) {
            for (String name : names) {
                if (name.equalsIgnoreCase(String.valueOf(column))) {
                    return column;
                }
            }
        }
        return null;
    }

    public boolean isPointGeometry() {
        return latitude != null && longitude != null;
    }

    /** The row's point, null without point geometry or a numeric latitude and longitude. */
    public Point2D getPoint(Row row) {
        if (!isPointGeometry()) {
            return null;
        }
        return dataFrame.getValue(row, longitude) instanceof Number x && dataFrame.getValue(row, latitude) instanceof Number y
                ? new Point2D.Double(x.doubleValue(), y.doubleValue()) : null;
    }

    @Override
    public String toString() {
        return isPointGeometry() ? "Points at latitude " + latitude + " and longitude " + longitude
                : "No point geometry: no latitude and longitude columns";
    }
}
