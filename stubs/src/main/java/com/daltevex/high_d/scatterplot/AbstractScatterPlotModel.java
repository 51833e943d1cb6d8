// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractScatterPlotModel<Color, Row, C> implements ScatterPlotModel<Color, Row, C> {
    private final List<ScatterPlotListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addScatterPlotListener(ScatterPlotListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeScatterPlotListener(ScatterPlotListener listener) {
        listeners.remove(listener);
    }

    protected void fireScatterPlotChanged() {
        for (ScatterPlotListener listener : listeners) {
            listener.scatterPlotChanged();
        }
    }
}
