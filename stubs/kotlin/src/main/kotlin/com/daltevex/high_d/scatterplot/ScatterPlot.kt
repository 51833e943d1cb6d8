// Stand-in for the com.daltevex.high_d library (scatter plot, Kotlin generation).
package com.daltevex.high_d.scatterplot

interface ScatterPlot<Node, Column>
