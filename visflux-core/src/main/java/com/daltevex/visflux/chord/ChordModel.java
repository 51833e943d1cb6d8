/*
 * Describes what a chord view draws: the nodes, each node's links and their endpoints, node and
 * link sizes, arcs per node or per node pair, the padding between arcs, and listeners told of
 * changes.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.visual.Visual;

public interface ChordModel<Color, Node, Link, Column> {

    double getArcPadding();

    MutableProperty<Boolean> getMinimizedCrossing();

    Visual<Color, Node, Column> getNodesVisual();

    Visual<Color, Link, Column> getLinksVisual();

    Iterable<Node> getNodes();

    Iterable<Link> getLinks(Node node);

    Arc getArc(Node node);

    Arc getArc(Node node1, Node node2);

    Node getFrom(Link link);

    Node getTo(Link link);

    double getNodeSize(Node node);

    double getLinkSize(Link link);

    void addChordListener(ChordListener listener);

    void removeChordListener(ChordListener listener);

    public static enum PropertyType {
        MinimizedCrossing
    }

}
