// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.filter.MutableFilter;

/** The shared view state of a frame's rows: probing, selection, filter and colours. */
public interface Visual<Color, Row, Column> {
    MutableSingleSelection<Row> getProbing();

    MutableSelection<Row> getSelection();

    MutableFilter<Row> getFilter();

    MutableColorMapping<Color, Row, Column> getColorMapping();

    MutableColoring<Color, Row> getColoring();

    /** Rows not filtered out; always active. */
    VisualLayer<Row> getVisible();

    VisualLayer<Row> getFiltered();

    /** Visible rows while the colour mapping is active. */
    VisualLayer<Row> getColorMapped();

    /** Visible rows that have a colour. */
    VisualLayer<Row> getColored();

    VisualLayer<Row> getProbed();

    VisualLayer<Row> getSelected();
}
