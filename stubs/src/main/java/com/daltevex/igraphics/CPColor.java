// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

public interface CPColor<Color> {
    Color getNativeColor();

    CPColor<Color> alpha(float alpha);
}
