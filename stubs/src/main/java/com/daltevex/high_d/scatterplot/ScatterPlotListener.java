// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

public interface ScatterPlotListener {
    void scatterPlotChanged();
}
