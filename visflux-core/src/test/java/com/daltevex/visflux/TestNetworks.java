package com.daltevex.visflux;

import com.daltevex.molap.dataframe.DefaultDataFrame;
import com.daltevex.molap.network.DefaultNetwork;

/**
 * Builds the tests' networks: nodes with Name, Latitude and Longitude columns, links keyed
 * "From-To" with From, To and Weight columns, and Weight selected as the weight column.
 */
public class TestNetworks {
    /**
     * @param names the node names, separated by spaces
     * @param links from, to and weight of each link, in turn
     */
    public static DefaultNetwork<String, String, String, Object> network(String names, Object... links) {
        DefaultDataFrame<String, String, Object> nodes = new DefaultDataFrame<String, String, Object>()
                .addColumn("Name", String.class).addColumn("Latitude", Double.class).addColumn("Longitude", Double.class);
        int i = 0;
        for (String name : names.split(" ")) {
            nodes.addRow(name, name, 40.0 + i, 2.0 + i++);
        }
        DefaultDataFrame<String, String, Object> linksFrame = new DefaultDataFrame<String, String, Object>()
                .addColumn("From", String.class).addColumn("To", String.class).addColumn("Weight", Double.class);
        for (int l = 0; l < links.length; l += 3) {
            linksFrame.addRow(links[l] + "-" + links[l + 1], links[l], links[l + 1], links[l + 2]);
        }
        DefaultNetwork<String, String, String, Object> network = new DefaultNetwork<>(nodes, linksFrame, "From", "To");
        network.getWeightSelection().setSelected("Weight");
        return network;
    }
}
