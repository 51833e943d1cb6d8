// Stand-in for the com.daltevex.colormap library.
package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;

public interface ColorMapFactory<Color> {
    /** The colour of a continuous blue to red map at fraction, from 0 to 1. */
    CPColor<Color> getColor(double fraction);
}
