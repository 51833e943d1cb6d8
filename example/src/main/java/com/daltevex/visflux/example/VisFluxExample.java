/*
 * Sets up a seven-city node table and an eleven-flow link table, joins them into one network, and
 * hands that network to a single view factory. Every tab is then filled from that one factory,
 * which holds that one network and its weight choice. The data and the factory are built on the
 * main thread, and all Swing work runs later on the event thread.
 */
package com.daltevex.visflux.example;

import com.daltevex.molap.dataframe.DefaultDataFrame;
import com.daltevex.molap.network.DefaultNetwork;
import com.daltevex.visflux.SwingVisFluxFactory;
import com.daltevex.visflux.VisFluxSettings;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Builds a small network of cities and the flows between them, and shows every view that
 * SwingVisFluxFactory makes of it, one tab each.
 */
public class VisFluxExample {
    public static void main(String[] args) {
        // Each row key repeats its Name value, and the flows below name their ends by these same
        // keys.
        DefaultDataFrame<String, String, Object> nodes = new DefaultDataFrame<String, String, Object>()
                .addColumn("Name", String.class).addColumn("Latitude", Double.class).addColumn("Longitude", Double.class)
                .addRow("Paris", "Paris", 48.86, 2.35)
                .addRow("Lyon", "Lyon", 45.76, 4.84)
                .addRow("Marseille", "Marseille", 43.30, 5.37)
                .addRow("Bordeaux", "Bordeaux", 44.84, -0.58)
                .addRow("Lille", "Lille", 50.63, 3.06)
                .addRow("Nantes", "Nantes", 47.22, -1.55)
                .addRow("Strasbourg", "Strasbourg", 48.57, 7.75);
        DefaultDataFrame<String, String, Object> links = new DefaultDataFrame<String, String, Object>()
                .addColumn("From", String.class).addColumn("To", String.class).addColumn("Weight", Double.class);
        // Each entry holds From, To and Weight in the column order set above; Paris and Lyon, and
        // Lyon and Marseille, have flows both ways.
        Object[][] flows = {
                {"Paris", "Lyon", 40.0}, {"Lyon", "Paris", 35.0}, {"Paris", "Lille", 25.0}, {"Paris", "Bordeaux", 20.0},
                {"Lyon", "Marseille", 30.0}, {"Marseille", "Lyon", 15.0}, {"Bordeaux", "Nantes", 10.0},
                {"Nantes", "Paris", 18.0}, {"Strasbourg", "Paris", 22.0}, {"Lille", "Strasbourg", 8.0}, {"Marseille", "Bordeaux", 12.0}};
        for (Object[] flow : flows) {
            // A flow such as Paris to Lyon gets the key Paris-Lyon; each pair appears only once,
            // so the keys don't collide.
            links.addRow(flow[0] + "-" + flow[1], flow);
        }
        DefaultNetwork<String, String, String, Object> network = new DefaultNetwork<>(nodes, links, "From", "To");
        // Names the Weight column as the weight before the factory and its views are made.
        network.getWeightSelection().setSelected("Weight");

        SwingVisFluxFactory<String, String, String, Object> factory = new SwingVisFluxFactory<>(network, new VisFluxSettings());
        // Swing components are made and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(() -> {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("Chord", factory.createChord().getNativeComponent());
            tabs.addTab("Network layout", factory.createNetworkLayoutPanel().getNativeComponent());
            tabs.addTab("Nodes table", factory.createNodesTable().getNativeComponent());
            tabs.addTab("Links table", factory.createLinksTable().getNativeComponent());
            tabs.addTab("Nodes filter", factory.createNodesFilter().getNativeComponent());
            tabs.addTab("Links filter", factory.createLinksFilter().getNativeComponent());
            tabs.addTab("Tree map", factory.createTreeMap().getNativeComponent());
            tabs.addTab("Carto plot", factory.createCartoPlot().getNativeComponent());

            JFrame frame = new JFrame("VisFlux");
            // Closing the window ends the whole program.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(tabs);
            frame.setSize(800, 700);
            frame.setVisible(true);
        });
    }
}
