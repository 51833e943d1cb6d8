/*
 * Turns any change of the node probing into a repaint request on its chord drawing, without
 * looking at which node the event names.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;

class ChordProbingListener implements SingleSelectionListener {
    final ChordDrawing drawing;

    ChordProbingListener(final ChordDrawing drawing) {
        this.drawing = drawing;
    }

    @Override
    public void selectionChanged(SingleSelectionEvent event) {
        drawing.notifyIDrawingChanged();
    }
}
