// Stand-in for the com.daltevex.igraphics library (pressure).
package com.daltevex.igraphics.pressure;

/**
 * Maps a density to a value between 0 and 1, in proportion to the highest density.
 */
public class LinearPressure {
    public double getPressure(double density, double maximum) {
        return maximum > 0 ? density / maximum : 0;
    }
}
