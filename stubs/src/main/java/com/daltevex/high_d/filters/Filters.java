// Stand-in for the com.daltevex.high_d library (filters).
package com.daltevex.high_d.filters;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A JPanel, at the top of another, with a JLabel and a JTextField per column, in column order. A
 * row whose value (as text) does not contain the text typed for its column is filtered out in the
 * visual; an empty field filters nothing.
 */
public class Filters<Component, Color, Row, C, V> implements CPComponent<Component> {
    private final JPanel panel = new JPanel(new GridLayout(0, 2));
    private final JPanel top = new JPanel(new BorderLayout());

    public Filters(DataFrame<Row, C, V> dataFrame, List<C> columns, Visual<Color, Row, C> visual) {
        List<JTextField> fields = new ArrayList<>();
        DocumentListener listener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void changedUpdate(DocumentEvent e) {
                List<Row> filtered = new ArrayList<>();
                for (Row row : dataFrame.rows()) {
                    for (int i = 0; i < columns.size(); i++) {
                        if (!String.valueOf(dataFrame.getValue(row, columns.get(i))).contains(fields.get(i).getText())) {
                            filtered.add(row);
                            break;
                        }
                    }
                }
                visual.getFilter().setFiltered(filtered);
            }
        };
        for (C column : columns) {
            JTextField field = new JTextField();
            field.getDocument().addDocumentListener(listener);
            fields.add(field);
            panel.add(new JLabel(String.valueOf(column)));
            panel.add(field);
        }
        top.add(panel, BorderLayout.NORTH);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getNativeComponent() {
        return (Component) top;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass((CPComponent) this, styleClasses);
    }
}
