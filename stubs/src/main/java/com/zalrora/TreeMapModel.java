// Stand-in for the com.zalrora tree map library.
package com.zalrora;

public interface TreeMapModel<N, Row, Column, Color, Font> {
    TreeMapSettings<Column, Color, Font> getSettings();

    /** The field of a column of the frame, given as the column or its name; null for null. */
    TreeMapField<Column> getTreeMapField(Object columnOrName);
}
