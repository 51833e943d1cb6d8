// Stand-in for the com.daltevex.molap library (data frames).
package com.daltevex.molap.dataframe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An in-memory table: add the columns first, then one row per key with a value per column. */
public class DefaultDataFrame<Row, Column, Value> implements DataFrame<Row, Column, Value> {
    private final Map<Column, Class<?>> columns = new LinkedHashMap<>();
    private final Map<Column, Integer> columnIndex = new HashMap<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<Row, Integer> rowIndex = new HashMap<>();
    private final List<Value[]> values = new ArrayList<>();

    public DefaultDataFrame<Row, Column, Value> addColumn(Column column, Class<?> type) {
        columnIndex.put(column, columns.size());
        columns.put(column, type);
        return this;
    }

    @SafeVarargs
    public final DefaultDataFrame<Row, Column, Value> addRow(Row row, Value... rowValues) {
        rowIndex.put(row, rows.size());
        rows.add(row);
        values.add(rowValues.clone());
        return this;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Row getRowKey(int address) {
        return rows.get(address);
    }

    @Override
    public int getRowAddress(Row row) {
        return rowIndex.getOrDefault(row, -1);
    }

    @Override
    public Iterable<Row> rows() {
        return rows;
    }

    @Override
    public Iterable<Column> columns() {
        return columns.keySet();
    }

    @Override
    public Value getValue(Row row, Column column) {
        return values.get(rowIndex.get(row))[columnIndex.get(column)];
    }

    @Override
    public Class<?> getColumnType(Column column) {
        return columns.get(column);
    }
}
