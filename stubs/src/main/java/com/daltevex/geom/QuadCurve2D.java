// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

public interface QuadCurve2D extends Shape {
    class Double extends java.awt.geom.QuadCurve2D.Double implements QuadCurve2D {
        public Double(double x1, double y1, double ctrlx, double ctrly, double x2, double y2) {
            super(x1, y1, ctrlx, ctrly, x2, y2);
        }
    }
}
