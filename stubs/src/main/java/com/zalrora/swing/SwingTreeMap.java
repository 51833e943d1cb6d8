// Stand-in for the com.zalrora tree map library (Swing).
package com.zalrora.swing;

import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.zalrora.TreeMap;
import com.zalrora.TreeMapModel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Licensed: no valid key exists, so it shows a notice in place of the tree map. */
public class SwingTreeMap<N, Row, Column> extends AbstractSwingComponent implements TreeMap<JComponent, N, Row, Column, Color, Font> {
    private final TreeMapModel<N, Row, Column, Color, Font> model;

    public SwingTreeMap(TreeMapModel<N, Row, Column, Color, Font> model) {
        super(new JLabel("No valid licence key is set: the tree map is not shown.", SwingConstants.CENTER));
        this.model = model;
    }

    /** The licence check: there is no valid key, so every key is refused. */
    public static boolean setLicenseKey(String licensee, String key) {
        return false;
    }

    public TreeMapModel<N, Row, Column, Color, Font> getModel() {
        return model;
    }
}
