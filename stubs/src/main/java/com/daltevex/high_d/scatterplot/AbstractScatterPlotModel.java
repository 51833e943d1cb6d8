// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.filter.Filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners, and the probing, selection, filter and colours of the model's visual. */
public abstract class AbstractScatterPlotModel<Color, Row, C> implements ScatterPlotModel<Color, Row, C> {
    private final List<ScatterPlotListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public MutableSingleSelection<Row> getProbing() {
        return getVisual().getProbing();
    }

    @Override
    public MutableSelection<Row> getSelection() {
        return getVisual().getSelection();
    }

    @Override
    public Filter<Row> getFilter() {
        return getVisual().getFilter();
    }

    @Override
    public MutableColorMapping<Color, Row, C> getColorMapping() {
        return getVisual().getColorMapping();
    }

    @Override
    public MutableColoring<Color, Row> getColoring() {
        return getVisual().getColoring();
    }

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
