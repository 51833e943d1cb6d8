// Stand-in for the com.daltevex.colormapping library.
package com.daltevex.colormapping;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.igraphics.CPColor;

/** Colours each row by its value in the chosen column; inactive while no column is chosen. */
public interface MutableColorMapping<Color, Row, Column> {
    MutableSingleSelection<Column> getColumn();

    boolean isActive();

    /** Null while inactive or for a null value. */
    CPColor<Color> getColor(Row row);
}
