/*
 * Swing scatter plot view for network layouts: it narrows the model type and adds a network layer
 * to the canvas after the inherited overplots.
 */
package com.daltevex.visflux.layout.swing;

import com.daltevex.high_d.scatterplot.swing.SwingScatterPlotView;
import com.daltevex.visflux.layout.NetworkLayoutScatterPlotModel;
import com.daltevex.visflux.layout.NetworkLayoutView;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

public class SwingNetworkLayoutView<Node, Link, C> extends SwingScatterPlotView<Node, C> implements NetworkLayoutView<JComponent, Color, Font, Node, Link, C> {
    @Override
    public NetworkLayoutScatterPlotModel getModel() {
        // Throws ClassCastException if the model set on this view is not a
        // NetworkLayoutScatterPlotModel.
        return (NetworkLayoutScatterPlotModel) super.getModel();
    }

    @Override
    protected void populateOverplots() {
        super.populateOverplots();

        // Called after the base overplots, so the network layer is added last.
        addNetworkLayer(canvas);
    }
}
