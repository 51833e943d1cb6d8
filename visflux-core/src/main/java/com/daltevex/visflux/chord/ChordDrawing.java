/*
 * Paints one node of the chord view as a ring segment between the inner and outer radii, spanning
 * the node's arc from the model, then writes the node's name along it. Registering a drawing
 * listener also hooks probing and selection listeners on the nodes visual. Each of these asks for
 * a repaint whenever the probing or selection changes.
 */
package com.daltevex.visflux.chord;

import com.daltevex.geom.Arc2D;
import com.daltevex.geom.GeneralPath;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.visual.VisualLayer;

class ChordDrawing extends AbstractChordView.AbstractVisualLayerIDrawing {

    final AbstractChordView chordView;

    ChordDrawing(final AbstractChordView chordView, VisualLayer visualLayer) {
        chordView.super(visualLayer);
        this.chordView = chordView;
    }

    @Override
    public void addIDrawingListener(IDrawingListener listener) {
        super.addIDrawingListener(listener);
        // Each call adds one probing listener and one selection listener, and both call
        // notifyIDrawingChanged on this drawing.
        chordView.model.getNodesVisual().getProbing().addSingleSelectionListener(new ChordProbingListener(this));
        chordView.model.getNodesVisual().getSelection().addSelectionListener(new ChordSelectionListener(this));
    }

    @Override
    public void draw(IGraphics g, Object node, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
        // Nodes the model gives no arc are skipped entirely.
        Arc chord = chordView.model.getArc(node);
        if (chord != null) {
            // The model angle is subtracted from 90 and the extent negated for the outer arc; the
            // inner arc starts at the far end and runs back. Example: start 30, extent 60 gives an
            // outer arc from 60 with extent -60, ending at 0, and an inner arc from 0 with extent
            // 60, ending at 60.
            Arc2D outerArc = Arc2D.Double.getArcByCenter(centerX, centerY, screenOuterRadius, 90 - chord.getStartAngle(), -chord.getExtent(), 0);
            Arc2D innerArc = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - (chord.getStartAngle() + chord.getExtent()), chord.getExtent(), 0);

            // background Shape
            if (chordView.model.getNodesVisual().getSelection().isSelected(node)) {
                // Fill priority is selection, then probing, then active color mapping, then the
                // theme foreground, so a node that is both selected and probed gets the selection
                // fill.
                g.setColor(((ColorTheme) chordView.getColorTheme().getValue()).getSelection());
            } else if (chordView.model.getNodesVisual().getProbing().isSelected(node)) {
                g.setColor(((ColorTheme) chordView.getColorTheme().getValue()).getProbing());
            } else if (chordView.model.getNodesVisual().getColorMapping().isActive()) {
                g.setColor(chordView.model.getNodesVisual().getColorMapping().getColor(node));
            } else {
                g.setColor(((ColorTheme) chordView.getColorTheme().getValue()).getForeground());
            }
            // Because the inner arc starts where the outer one ends, appending it with connect set
            // to true and closing the path gives the segment's full outline.
            GeneralPath path = new GeneralPath();
            path.append(outerArc.getPathIterator(), false);
            path.append(innerArc.getPathIterator(), true);
            path.closePath();
            g.fillShape(path);

            // Stroked after the fill so the probing outline stays visible, including when
            // selection chose the fill color.
            if (chordView.model.getNodesVisual().getProbing().isSelected(node)) {
                g.setColor(((ColorTheme) chordView.getColorTheme().getValue()).getProbing());
                g.drawShape(path);
            }

            // Label
            CPColor textColor = ((ColorTheme) chordView.getColorTheme().getValue()).getText();
            g.setColor(textColor);

            chordView.computeOuterPoint(chord.getStartAngle() + (chord.getExtent() / 2));
            // The name follows the circle halfway between the radii (radii 80 and 100 give 90),
            // over the same start angle and extent as the segment.
            g.drawCircularString(node.toString(), (float) centerX, (float) centerY, (float) (screenInnerRadius + screenOuterRadius) / 2.0f, (float) chord.getStartAngle(), (float) chord.getExtent());
        }
    }
}
