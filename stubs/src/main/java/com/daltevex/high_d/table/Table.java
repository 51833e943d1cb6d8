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
 * A JTable (in a JScrollPane) of the data frame's rows, in frame order, and the chosen columns.
 * Selecting rows in it makes them the visual's selection.
 */
public class Table<Component, Color, Format, Row, C, V> implements CPComponent<Component> {
    private final JScrollPane scrollPane;

    public Table(DataFrame<Row, C, V> dataFrame, List<C> columns, Visual<Color, Row, C> visual) {
        JTable table = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return dataFrame.getRowCount();
            }

            public int getColumnCount() {
                return columns.size();
            }

            public String getColumnName(int column) {
                return String.valueOf(columns.get(column));
            }

            public Object getValueAt(int row, int column) {
                return dataFrame.getValue(dataFrame.getRowKey(row), columns.get(column));
            }
        });
        table.getSelectionModel().addListSelectionListener(event -> {
            List<Row> rows = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                rows.add(dataFrame.getRowKey(row));
            }
            visual.getSelection().setSelectedElements(rows);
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
