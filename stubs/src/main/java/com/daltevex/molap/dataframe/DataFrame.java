// Stand-in for the com.daltevex.molap library (data frames).
package com.daltevex.molap.dataframe;

public interface DataFrame<Row, Column, Value> {
    int getRowCount();

    Row getRowKey(int address);

    /** The address of row, -1 for an unknown key. */
    int getRowAddress(Row row);

    Iterable<Row> rows();

    Iterable<Column> columns();

    Value getValue(Row row, Column column);

    Class<?> getColumnType(Column column);
}
