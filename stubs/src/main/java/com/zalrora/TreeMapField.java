// Stand-in for the com.zalrora tree map library.
package com.zalrora;

public final class TreeMapField<Column> {
    private final Column column;

    TreeMapField(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
