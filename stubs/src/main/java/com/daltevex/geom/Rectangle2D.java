// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

public interface Rectangle2D extends Shape {
    class Double extends java.awt.geom.Rectangle2D.Double implements Rectangle2D {
        public Double(double x, double y, double w, double h) {
            super(x, y, w, h);
        }
    }
}
