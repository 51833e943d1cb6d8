package com.daltevex.visflux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.molap.dataframe.DefaultDataFrame;
import com.daltevex.molap.network.DefaultNetwork;

import java.awt.geom.Point2D;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class TreeMapAndCartoPlotJobTest {
    private final SwingVisFluxFactory<String, String, String, Object> factory = new SwingVisFluxFactory<>(
            TestNetworks.network("A B C", "A", "B", 2.0, "B", "C", 3.0), null);

    /** The tree map groups links by From, sizes by Weight, labels by To (shrunk, aligned 0) and colours by From; it shows the licence notice. */
    @Test
    void treeMapJob() {
        var treeMap = factory.createTreeMap();
        var settings = treeMap.getModel().getSettings();
        assertEquals("[From] Weight [To] From", settings.getGroupBy().stream().map(f -> f.getColumn()).toList() + " "
                + settings.getSizeTreeMapField().getColumn() + " " + settings.getLabels().stream().map(f -> f.getColumn()).toList()
                + " " + settings.getColorTreeMapField().getColumn());
        var label = settings.getFieldSettings(treeMap.getModel().getTreeMapField("To"));
        assertEquals(List.of(true, 0, 0), List.of(label.getLabelingShrinkTextToFitShape(), label.getLabelingHorizontalAlignment(), label.getLabelingVerticalAlignment()));
        assertTrue(((JLabel) treeMap.getNativeComponent()).getText().contains("No valid licence key is set"));
    }

    /** The carto plot places the nodes at their latitude and longitude over the nodes visual; it shows the licence notice. */
    @Test
    void cartoPlotJob() {
        var plot = factory.createCartoPlot();
        assertSame(factory.getNodesVisual(), plot.getModel().getVisual());
        assertEquals(new Point2D.Double(3.0, 41.0), plot.getModel().getGeoReferencingService().getPoint("B"));
        assertTrue(((JLabel) plot.getNativeComponent()).getText().contains("No valid licence key is set"));
    }

    /** Links without From make createTreeMap fail naming From; nodes without latitude and longitude give no point geometry. */
    @Test
    void withoutFromOrCoordinates() {
        var nodes = new DefaultDataFrame<String, String, Object>().addColumn("Name", String.class).addRow("A", "A").addRow("B", "B");
        var links = new DefaultDataFrame<String, String, Object>().addColumn("Source", String.class).addColumn("Target", String.class)
                .addRow("A-B", "A", "B");
        var other = new SwingVisFluxFactory<>(new DefaultNetwork<>(nodes, links, "Source", "Target"), null);
        assertTrue(assertThrows(Exception.class, other::createTreeMap).getMessage().contains("From"));
        assertFalse(other.createCartoPlot().getModel().isPointGeometry());
    }
}
