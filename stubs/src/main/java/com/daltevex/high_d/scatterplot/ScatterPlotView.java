// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.igraphics.colortheme.ColorTheme;

public interface ScatterPlotView<Component, Color, Font, Row, C> extends CPComponent<Component> {
    /** Maps the axes' values to pixels of the view. */
    interface ScreenTransform {
        double xWorldToScreen(double x);

        double yWorldToScreen(double y);
    }

    ScatterPlotModel<Color, Row, C> getModel();

    void setModel(ScatterPlotModel<Color, Row, C> model);

    MutableProperty<CPCanvas.Rendering> getRendering();

    MutableProperty<ColorTheme<Color>> getColorTheme();

    ScreenTransform getScreenTransform();
}
