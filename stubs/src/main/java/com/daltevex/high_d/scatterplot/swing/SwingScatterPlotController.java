// Stand-in for the com.daltevex.high_d library (scatter plot, Swing).
package com.daltevex.high_d.scatterplot.swing;

import com.daltevex.high_d.scatterplot.ScatterPlotController;
import com.daltevex.high_d.scatterplot.ScatterPlotView;

/** Plain: it holds the view it controls and adds no interaction. */
public class SwingScatterPlotController implements ScatterPlotController {
    private final ScatterPlotView<?, ?, ?, ?, ?> view;

    public SwingScatterPlotController(ScatterPlotView<?, ?, ?, ?, ?> view) {
        this.view = view;
    }
}
