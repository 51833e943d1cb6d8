/*
 * Defines a network layout as a scatter plot of nodes over columns.
 */
package com.daltevex.visflux.layout

import com.daltevex.high_d.scatterplot.ScatterPlot

interface NetworkLayout<Node, Link, Column> : ScatterPlot<Node, Column>
