/*
 * Base for network layouts built on a scatter plot; it narrows the scatter plot's view factory so
 * every subclass must create a network layout view.
 */
package com.daltevex.visflux.layout;

import com.daltevex.high_d.scatterplot.AbstractScatterPlot;

public abstract class AbstractNetworkLayout<Component, Color, Font, Node, Link, Column>
        extends AbstractScatterPlot<Component, Color, Font, Node, Column> implements NetworkLayout<Component, Color, Font, Node, Link, Column> {


    @Override
    protected abstract NetworkLayoutView<Component, Color, Font, Node, Link, Column> createView();

}
