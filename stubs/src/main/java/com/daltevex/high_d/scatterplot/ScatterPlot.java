// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.crossplatform.CPComponent;

public interface ScatterPlot<Component, Color, Font, Row, C> extends CPComponent<Component> {
    ScatterPlotModel<Color, Row, C> getModel();
}
