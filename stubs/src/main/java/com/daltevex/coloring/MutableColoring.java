// Stand-in for the com.daltevex.coloring library.
package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

/** A colour given to single rows; none by default. */
public interface MutableColoring<Color, Row> {
    CPColor<Color> getColor(Row row);

    /** A null colour removes the row's colour. */
    void setColor(Row row, CPColor<Color> color);
}
