// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

/** Turns the user's input on a scatter plot view into probing and selection. */
public interface ScatterPlotController {
}
