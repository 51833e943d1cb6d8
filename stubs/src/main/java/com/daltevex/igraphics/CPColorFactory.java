// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

public interface CPColorFactory<Color> {
    CPColor<Color> createColor(int red, int green, int blue);
}
