// Stand-in for the com.daltevex.high_d library (table).
package com.daltevex.high_d.table;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A JTable (in a JScrollPane) of the rows that the visual leaves visible, in frame order, and the
 * chosen columns; it follows the filters. Selecting rows in it makes them the visual's selection.
 */
public class Table<Component, Color, Format, Row, C, V> implements CPComponent<Component> {
    private final JScrollPane scrollPane;
    private final List<Row> rows = new ArrayList<>();
    private boolean refreshing;

    public Table(DataFrame<Row, C, V> dataFrame, List<C> columns, Visual<Color, Row, C> visual) {
        visual.getVisible().forEach(rows::add);
        AbstractTableModel model = new AbstractTableModel() {
            public int getRowCount() {
                return rows.size();
            }

            public int getColumnCount() {
                return columns.size();
            }

            public String getColumnName(int column) {
                return String.valueOf(columns.get(column));
            }

            public Object getValueAt(int row, int column) {
                return dataFrame.getValue(rows.get(row), columns.get(column));
            }
        };
        JTable table = new JTable(model);
        // A filter change empties the table's selection; that leaves the visual's selection alone.
        visual.getVisible().addVisualListener(() -> {
            rows.clear();
            visual.getVisible().forEach(rows::add);
            refreshing = true;
            model.fireTableDataChanged();
            refreshing = false;
        });
        table.getSelectionModel().addListSelectionListener(event -> {
            if (refreshing) {
                return;
            }
            List<Row> selected = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                selected.add(rows.get(row));
            }
            visual.getSelection().setSelectedElements(selected);
        });
        scrollPane = new JScrollPane(table);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getNativeComponent() {
        return (Component) scrollPane;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass((CPComponent) this, styleClasses);
    }
}
