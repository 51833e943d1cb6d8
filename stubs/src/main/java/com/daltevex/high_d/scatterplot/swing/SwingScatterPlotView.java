// Stand-in for the com.daltevex.high_d library (scatter plot, Swing).
package com.daltevex.high_d.scatterplot.swing;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.high_d.scatterplot.AbstractScatterPlotView;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

public class SwingScatterPlotView<Row, C> extends AbstractScatterPlotView<JComponent, Color, Font, Row, C> {
    public SwingScatterPlotView() {
        super(SwingFactory.getInstance().createCanvas(), SwingFactory.getInstance());
    }
}
