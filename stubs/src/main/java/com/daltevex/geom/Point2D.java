// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

public interface Point2D {
    double getX();

    double getY();

    class Double extends java.awt.geom.Point2D.Double implements Point2D {
        public Double(double x, double y) {
            super(x, y);
        }
    }
}
