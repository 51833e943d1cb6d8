// Stand-in for the com.daltevex.cartoplot library.
package com.daltevex.cartoplot;

import com.daltevex.crossplatform.CPComponent;

public interface CartoPlot<Component, Color, Row, Column> extends CPComponent<Component> {
    CartoPlotModel<Color, Row, Column> getModel();
}
