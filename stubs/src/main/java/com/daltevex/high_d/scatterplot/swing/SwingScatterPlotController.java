// Stand-in for the com.daltevex.high_d library (scatter plot, Swing).
package com.daltevex.high_d.scatterplot.swing;

import com.daltevex.high_d.scatterplot.ScatterPlotController;
import com.daltevex.high_d.scatterplot.ScatterPlotModel;
import com.daltevex.high_d.scatterplot.ScatterPlotView;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** Probes the visible row under the mouse and selects it on a click; nothing there clears. */
public class SwingScatterPlotController<Row, C> implements ScatterPlotController {
    private static final double REACH = 5;

    private final ScatterPlotView<JComponent, ?, ?, Row, C> view;

    public SwingScatterPlotController(ScatterPlotView<JComponent, ?, ?, Row, C> view) {
        this.view = view;
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                pick(e, false);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                pick(e, true);
            }
        };
        view.getNativeComponent().addMouseListener(mouse);
        view.getNativeComponent().addMouseMotionListener(mouse);
    }

    private void pick(MouseEvent e, boolean select) {
        ScatterPlotModel<?, Row, C> model = view.getModel();
        if (model == null || model.getXAxisModel() == null || model.getYAxisModel() == null) {
            return;
        }
        Row nearest = null;
        double best = REACH;
        for (Row row : model.getVisual().getVisible()) {
            Number x = model.getXAxisModel().getValue(row);
            Number y = model.getYAxisModel().getValue(row);
            if (x != null && y != null) {
                double d = Math.hypot(view.getScreenTransform().xWorldToScreen(x.doubleValue()) - e.getX(),
                        view.getScreenTransform().yWorldToScreen(y.doubleValue()) - e.getY());
                if (d <= best) {
                    best = d;
                    nearest = row;
                }
            }
        }
        if (select) {
            model.getSelection().setSelected(nearest);
        } else {
            model.getProbing().setSelected(nearest);
        }
    }
}
