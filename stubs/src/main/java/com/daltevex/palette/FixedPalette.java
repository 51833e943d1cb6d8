// Stand-in for the com.daltevex.palette library.
package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;

/**
 * An ordered list of colours, from the lightest (lowest value) to the densest.
 */
public class FixedPalette {
    private final CPColor<?>[] colors;

    public FixedPalette(CPColor<?>... colors) {
        this.colors = colors;
    }

    /**
     * Gives the colour for a value between 0 and 1.
     */
    public CPColor<?> getColor(double value) {
        return colors[Math.max(0, Math.min(colors.length - 1, (int) (value * colors.length)))];
    }
}
