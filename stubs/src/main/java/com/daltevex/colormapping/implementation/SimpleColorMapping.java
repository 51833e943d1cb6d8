// Stand-in for the com.daltevex.colormapping library.
package com.daltevex.colormapping.implementation;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Numbers map linearly from the column's minimum to its maximum; other values by their rank. */
public class SimpleColorMapping<Color, Row, Column> implements MutableColorMapping<Color, Row, Column> {
    private final ColorMapFactory<Color> colorMapFactory;
    private final DataFrame<Row, Column, ?> frame;
    private final MutableSingleSelection<Column> column = new SimpleSingleSelection<>();
    private Map<Object, Double> fractions;

    public SimpleColorMapping(ColorMapFactory<Color> colorMapFactory, DataFrame<Row, Column, ?> frame) {
        this.colorMapFactory = colorMapFactory;
        this.frame = frame;
        column.addSingleSelectionListener(event -> fractions = null);
    }

    @Override
    public MutableSingleSelection<Column> getColumn() {
        return column;
    }

    @Override
    public boolean isActive() {
        return column.isActive();
    }

    @Override
    public CPColor<Color> getColor(Row row) {
        Column c = column.getSelected();
        Object value = c == null ? null : frame.getValue(row, c);
        return value == null ? null : colorMapFactory.getColor(fractions(c).get(value));
    }

    private synchronized Map<Object, Double> fractions(Column c) {
        if (fractions == null) {
            List<Object> values = new ArrayList<>();
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            boolean numeric = true;
            for (Row row : frame.rows()) {
                Object value = frame.getValue(row, c);
                if (value != null) {
                    values.add(value);
                    numeric &= value instanceof Number;
                    if (value instanceof Number) {
                        min = Math.min(min, ((Number) value).doubleValue());
                        max = Math.max(max, ((Number) value).doubleValue());
                    }
                }
            }
            Map<Object, Double> map = new HashMap<>();
            if (numeric) {
                for (Object value : values) {
                    map.put(value, max > min ? (((Number) value).doubleValue() - min) / (max - min) : 0.5);
                }
            } else {
                TreeSet<String> ranks = new TreeSet<>();
                values.forEach(value -> ranks.add(value.toString()));
                for (Object value : values) {
                    int rank = ranks.headSet(value.toString()).size();
                    map.put(value, ranks.size() > 1 ? rank / (ranks.size() - 1.0) : 0.5);
                }
            }
            fractions = map;
        }
        return fractions;
    }
}
