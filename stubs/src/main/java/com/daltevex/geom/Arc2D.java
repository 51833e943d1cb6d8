// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

public interface Arc2D extends Shape {
    class Double extends java.awt.geom.Arc2D.Double implements Arc2D {
        public Double(double x, double y, double w, double h, double start, double extent, int type) {
            super(x, y, w, h, start, extent, type);
        }

        public static Arc2D getArcByCenter(double x, double y, double radius, double start, double extent, int type) {
            return new Arc2D.Double(x - radius, y - radius, 2 * radius, 2 * radius, start, extent, type);
        }
    }
}
