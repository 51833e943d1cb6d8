// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.filter.MutableFilter;
import com.daltevex.igraphics.CPColor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class SimpleVisual<Color, Row, Column> implements Visual<Color, Row, Column> {
    private final VisualObjects<Row> objects;
    private final MutableColorMapping<Color, Row, Column> colorMapping;
    private final MutableSingleSelection<Row> probing = new SimpleSingleSelection<>();
    private final MutableSelection<Row> selection = new SimpleSelection<>();
    private final Map<Row, CPColor<Color>> colors = new HashMap<>();
    private volatile Set<Row> filteredRows = new HashSet<>();

    private final Layer visible = new Layer(true, row -> !filteredRows.contains(row));
    private final Layer filtered = new Layer(false, row -> filteredRows.contains(row));
    private final Layer colorMapped = new Layer(false, row -> getColorMapping().isActive() && !filteredRows.contains(row));
    private final Layer colored = new Layer(false, row -> colors.containsKey(row) && !filteredRows.contains(row));
    private final Layer probed = new Layer(false, row -> probing.isSelected(row));
    private final Layer selected = new Layer(false, row -> selection.isSelected(row));

    private final MutableFilter<Row> filter = new MutableFilter<Row>() {
        @Override
        public boolean isFiltered(Row row) {
            return filteredRows.contains(row);
        }

        @Override
        public void setFiltered(Collection<? extends Row> rows) {
            Set<Row> set = new HashSet<>(rows);
            if (!set.equals(filteredRows)) {
                filteredRows = set;
                visible.fire();
                filtered.fire();
                colorMapped.fire();
                colored.fire();
            }
        }
    };

    private final MutableColoring<Color, Row> coloring = new MutableColoring<Color, Row>() {
        @Override
        public CPColor<Color> getColor(Row row) {
            return colors.get(row);
        }

        @Override
        public void setColor(Row row, CPColor<Color> color) {
            if (color == null ? colors.remove(row) != null : !color.equals(colors.put(row, color))) {
                colored.fire();
            }
        }
    };

    public SimpleVisual(VisualObjects<Row> objects, MutableColorMapping<Color, Row, Column> colorMapping) {
        this.objects = objects;
        this.colorMapping = colorMapping;
        probing.addSingleSelectionListener(event -> probed.fire());
        selection.addSelectionListener(event -> selected.fire());
        colorMapping.getColumn().addSingleSelectionListener(event -> colorMapped.fire());
    }

    @Override
    public MutableSingleSelection<Row> getProbing() {
        return probing;
    }

    @Override
    public MutableSelection<Row> getSelection() {
        return selection;
    }

    @Override
    public MutableFilter<Row> getFilter() {
        return filter;
    }

    @Override
    public MutableColorMapping<Color, Row, Column> getColorMapping() {
        return colorMapping;
    }

    @Override
    public MutableColoring<Color, Row> getColoring() {
        return coloring;
    }

    @Override
    public VisualLayer<Row> getVisible() {
        return visible;
    }

    @Override
    public VisualLayer<Row> getFiltered() {
        return filtered;
    }

    @Override
    public VisualLayer<Row> getColorMapped() {
        return colorMapped;
    }

    @Override
    public VisualLayer<Row> getColored() {
        return colored;
    }

    @Override
    public VisualLayer<Row> getProbed() {
        return probed;
    }

    @Override
    public VisualLayer<Row> getSelected() {
        return selected;
    }

    /** The objects that pass a test, taken afresh on each call; active always or while not empty. */
    private class Layer implements VisualLayer<Row> {
        private final boolean alwaysActive;
        private final Predicate<Row> test;
        private final List<VisualListener> listeners = new CopyOnWriteArrayList<>();

        Layer(boolean alwaysActive, Predicate<Row> test) {
            this.alwaysActive = alwaysActive;
            this.test = test;
        }

        private List<Row> rows() {
            List<Row> rows = new ArrayList<>();
            for (int i = 0; i < objects.getObjectCount(); i++) {
                Row row = objects.getObject(i);
                if (test.test(row)) {
                    rows.add(row);
                }
            }
            return rows;
        }

        @Override
        public Iterator<Row> iterator() {
            return rows().iterator();
        }

        @Override
        public int getObjectCount() {
            return rows().size();
        }

        @Override
        public Iterable<Row> iterable(int from, int toInclusive) {
            return rows().subList(from, toInclusive + 1);
        }

        @Override
        public boolean isActive() {
            return alwaysActive || !rows().isEmpty();
        }

        @Override
        public void addVisualListener(VisualListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeVisualListener(VisualListener listener) {
            listeners.remove(listener);
        }

        void fire() {
            for (VisualListener listener : listeners) {
                listener.visualChanged();
            }
        }
    }
}
