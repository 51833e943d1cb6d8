// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractIDrawing implements IDrawing {
    private final List<IDrawingListener> listeners = new CopyOnWriteArrayList<>();

    public boolean isActive() {
        return true;
    }

    public void addIDrawingListener(IDrawingListener listener) {
        listeners.add(listener);
    }

    public void notifyIDrawingChanged() {
        for (IDrawingListener listener : listeners) {
            listener.drawingChanged();
        }
    }
}
