// Stand-in for the com.daltevex.igraphics library (colour themes).
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.FixedPalette;

public interface ColorTheme<Color> {
    CPColor<Color> getBackground();

    CPColor<Color> getForeground();

    CPColor<Color> getText();

    CPColor<Color> getVisible();

    CPColor<Color> getSelection();

    CPColor<Color> getProbing();

    FixedPalette getVisiblePalette();

    FixedPalette getGhostedPalette();
}
