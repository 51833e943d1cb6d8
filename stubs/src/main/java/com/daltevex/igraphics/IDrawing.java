// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

import com.daltevex.geom.Point2D;
import com.daltevex.geom.Rectangle;

public interface IDrawing {
    void draw(IGraphics g, Point2D point, double width, double height, Rectangle clipBounds);

    boolean isActive();

    void addIDrawingListener(IDrawingListener listener);
}
