/*
 * Turns any change of the node selection into a repaint request on its chord drawing, without
 * looking at the event's contents.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.selection.SelectionEvent;
import com.daltevex.common.selection.SelectionListener;

class ChordSelectionListener implements SelectionListener {
    final ChordDrawing drawing;

    ChordSelectionListener(final ChordDrawing drawing) {
        this.drawing = drawing;
    }

    @Override
    public void selectionChanged(SelectionEvent event) {
        drawing.notifyIDrawingChanged();
    }
}
