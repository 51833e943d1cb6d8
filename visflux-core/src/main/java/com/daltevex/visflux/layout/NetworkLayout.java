/*
 * Scatter plot type for networks; its extra Link type parameter is not passed to ScatterPlot.
 */
package com.daltevex.visflux.layout;

import com.daltevex.high_d.scatterplot.ScatterPlot;

public interface NetworkLayout<
        Component,
        Color,
        Font,
        Node,
        Link,
        Column
        > extends ScatterPlot<Component, Color, Font, Node, Column> {
}
