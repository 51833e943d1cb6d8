/*
 * Base scatter-plot view for network layouts: the factory reaches the superclass through a raw
 * cast, and getModel casts the superclass's model to NetworkLayoutScatterPlotModel, so the view
 * must be given a model of that type.
 */
package com.daltevex.visflux.layout;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.high_d.scatterplot.AbstractScatterPlotView;

public abstract class AbstractNetworkLayoutView<Component, Color, Font, Node, Link, Column> extends AbstractScatterPlotView<Component, Color, Font, Node, Column> implements NetworkLayoutView<Component, Color, Font, Node, Link, Column> {

    public AbstractNetworkLayoutView(CPCanvas canvas, CPFactory<?, ?, ?, Color> factory) {
        super(canvas, (CPFactory) factory);
    }

    @Override
    public NetworkLayoutScatterPlotModel getModel() {
        return (NetworkLayoutScatterPlotModel) super.getModel();
    }

}
