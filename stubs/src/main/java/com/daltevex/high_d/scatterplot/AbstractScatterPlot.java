// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.molap.dataframe.DataFrame;

/** A view with its controller; the model set here goes to the current view and to every later one. */
public abstract class AbstractScatterPlot<Component, Color, Font, Row, C> implements ScatterPlot<Component, Color, Font, Row, C> {
    protected ScatterPlotView<Component, Color, Font, Row, C> view;
    protected ScatterPlotController controller;
    private ScatterPlotModel<Color, Row, C> model;

    protected abstract ScatterPlotView<Component, Color, Font, Row, C> createView();

    protected abstract ScatterPlotModel<Color, Row, C> createModel(DataFrame<Row, C, ?> dataFrame);

    public void setView(ScatterPlotView<Component, Color, Font, Row, C> view) {
        this.view = view;
        if (view != null) {
            view.setModel(model);
        }
    }

    public ScatterPlotView<Component, Color, Font, Row, C> getView() {
        return view;
    }

    public void setModel(ScatterPlotModel<Color, Row, C> model) {
        this.model = model;
        if (view != null) {
            view.setModel(model);
        }
    }

    @Override
    public ScatterPlotModel<Color, Row, C> getModel() {
        return model;
    }

    /** Shows the data frame through the model that createModel makes for it. */
    public void load(DataFrame<Row, C, ?> dataFrame) {
        setModel(createModel(dataFrame));
    }
}
