// Stand-in for the com.daltevex.cartoplot library (Swing).
package com.daltevex.cartoplot.swing;

import com.daltevex.cartoplot.CartoPlot;
import com.daltevex.cartoplot.CartoPlotModel;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Licensed: no valid key exists, so it shows a notice in place of the map. */
public class SwingCartoPlot<Row, Column> extends AbstractSwingComponent implements CartoPlot<JComponent, Color, Row, Column> {
    private final CartoPlotModel<Color, Row, Column> model;

    public SwingCartoPlot(CartoPlotModel<Color, Row, Column> model) {
        super(new JLabel("No valid licence key is set: the map is not shown.", SwingConstants.CENTER));
        this.model = model;
    }

    /** The licence check: there is no valid key, so every key is refused. */
    public static boolean setLicenseKey(String licensee, String key) {
        return false;
    }

    public CartoPlotModel<Color, Row, Column> getModel() {
        return model;
    }
}
