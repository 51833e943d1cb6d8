/*
 * Wires mouse input on a chord view to the nodes visual of its model. Pressing selects the node
 * nearest the pointer, moving probes it, dragging both selects and probes it, and leaving the view
 * clears the probing. All wiring happens in the constructor, and the instance keeps no state of
 * its own.
 */
package com.daltevex.visflux.chord;

import com.daltevex.crossplatform.CPCanvas;

public class DefaultChordController<Node, Link> {

    public DefaultChordController(final ChordView<?, ?, Node, Link> view) {

        view.addMouseListener(new CPCanvas.MouseListener() {
            @Override
            public void mouseClicked(CPCanvas.MouseEvent event) {
            }

            @Override
            public void mousePressed(CPCanvas.MouseEvent event) {
                // The closest node is looked up again on each event, and it replaces the current
                // selection.
                Node node = view.getClosestNode(event.getX(), event.getY());
                view.getModel().getNodesVisual().getSelection().setSelected(node);
            }

            @Override
            public void mouseReleased(CPCanvas.MouseEvent event) {
            }

            @Override
            public void mouseEntered(CPCanvas.MouseEvent event) {
            }

            @Override
            public void mouseExited(CPCanvas.MouseEvent event) {
                // Only the probe is cleared on exit; the selection stays as it is.
                view.getModel().getNodesVisual().getProbing().clearSelection();
            }
        });
        view.addMouseMotionListener(new CPCanvas.MouseMotionListener() {
            @Override
            public void mouseDragged(CPCanvas.MouseEvent event) {
                // Dragging updates the selection and the probe to the same node, so the outline
                // and the selection fill follow the pointer together.
                Node node = view.getClosestNode(event.getX(), event.getY());
                view.getModel().getNodesVisual().getSelection().setSelected(node);
                view.getModel().getNodesVisual().getProbing().setSelected(node);
            }

            @Override
            public void mouseMoved(CPCanvas.MouseEvent event) {
                Node node = view.getClosestNode(event.getX(), event.getY());
                view.getModel().getNodesVisual().getProbing().setSelected(node);
            }
        });
    }
}
