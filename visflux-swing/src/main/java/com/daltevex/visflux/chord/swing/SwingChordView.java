/*
 * Swing chord diagram view: a new canvas and the shared Swing factory go to the base view, and the
 * model is set only after that.
 */
package com.daltevex.visflux.chord.swing;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.visflux.chord.AbstractChordView;
import com.daltevex.visflux.chord.ChordModel;

import java.awt.Color;

import javax.swing.JComponent;

public class SwingChordView<Node, Link> extends AbstractChordView<JComponent, Color, Node, Link> {
    public SwingChordView(ChordModel<Color, Node, Link, ?> model) {
        super(SwingFactory.getInstance().createCanvas(), SwingFactory.getInstance());

        setModel(model);
    }
}
