/*
 * Checks that the factory's tables and filter fields share one visual per kind: filter text splits
 * items into visible and filtered and trims the table, and table row selection sets the links
 * visual's selection. The same tables are reused after each step, so every assertion sees the
 * state the previous step left.
 */
package com.daltevex.visflux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TablesAndFiltersJobTest {
    /** Tables list the visible rows and every column in frame order; the filters and a links table selection reach the shared visuals. */
    @Test
    void tablesAndFiltersShareTheFactoryVisuals() {
        SwingVisFluxFactory<String, String, String, Object> factory = new SwingVisFluxFactory<>(TestNetworks.network("A B C D E",
                "A", "B", 2.0, "B", "C", 3.0, "C", "D", 1.0, "D", "E", 4.0), null);
        // The native component may wrap the table, so find searches its children for the JTable.
        JTable nodes = find(factory.createNodesTable().getNativeComponent(), JTable.class);
        assertEquals("Name Latitude Longitude|A 40.0 2.0|B 41.0 3.0|C 42.0 4.0|D 43.0 5.0|E 44.0 6.0", text(nodes));
        JTable links = find(factory.createLinksTable().getNativeComponent(), JTable.class);
        assertEquals("From To Weight|A B 2.0|B C 3.0|C D 1.0|D E 4.0", text(links));

        JTextField name = find(factory.createNodesFilter().getNativeComponent(), JTextField.class);
        var visual = factory.getNodesVisual();
        name.setText("C");
        // Filter text "C" leaves only C visible; the other four stay in frame order as filtered.
        assertEquals("C/A B D E", String.join(" ", visual.getVisible()) + "/" + String.join(" ", visual.getFiltered()));
        assertEquals("Name Latitude Longitude|C 42.0 4.0", text(nodes));
        name.setText("none");
        assertEquals("/A B C D E", String.join(" ", visual.getVisible()) + "/" + String.join(" ", visual.getFiltered()));
        name.setText("");
        assertEquals("A B C D E/", String.join(" ", visual.getVisible()) + "/" + String.join(" ", visual.getFiltered()));
        assertEquals(5, nodes.getRowCount());

        // Rows 1 and 3 are links B-C and D-E, and the selection reports them by link id.
        links.getSelectionModel().setSelectionInterval(1, 1);
        links.getSelectionModel().addSelectionInterval(3, 3);
        assertEquals("B-C D-E", String.join(" ", factory.getLinksVisual().getSelected()));

        JTextField from = find(factory.createLinksFilter().getNativeComponent(), JTextField.class);
        from.setText("D");
        assertEquals("From To Weight|D E 4.0", text(links));
        // Under filter "D" the only row is D-E, so view row 0 has to map back to that link, not to
        // A-B.
        links.getSelectionModel().setSelectionInterval(0, 0);
        assertEquals("D-E", String.join(" ", factory.getLinksVisual().getSelected()));
        from.setText("");
        // Clearing the filter keeps D-E as the sole selection.
        assertEquals("From To Weight|A B 2.0|B C 3.0|C D 1.0|D E 4.0/D-E", text(links) + "/" + String.join(" ", factory.getLinksVisual().getSelected()));
    }

    static String text(JTable table) {
        StringBuilder text = new StringBuilder();
        // Row -1 writes the header of column names before the data rows.
        for (int row = -1; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                // The first cell gets "|" on data rows and nothing in the header, and later cells
                // get a space, giving "From To Weight|A B 2.0".
                text.append(column == 0 ? (row < 0 ? "" : "|") : " ").append(row < 0 ? table.getColumnName(column) : table.getValueAt(row, column));
            }
        }
        return text.toString();
    }

    /**
     * Depth-first; the component itself is checked first, and null means no match anywhere below.
     */
    static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        for (Component child : component instanceof Container container ? container.getComponents() : new Component[0]) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
