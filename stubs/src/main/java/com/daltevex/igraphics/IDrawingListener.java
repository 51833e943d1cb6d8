// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

public interface IDrawingListener {
    void drawingChanged();
}
