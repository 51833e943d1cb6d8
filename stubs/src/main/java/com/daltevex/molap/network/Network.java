// Stand-in for the com.daltevex.molap library (networks).
package com.daltevex.molap.network;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.molap.aggregates.cube.DistributiveStatistics;
import com.daltevex.molap.dataframe.DataFrame;

/** A directed network: the nodes frame's row keys are the nodes, the links frame's rows the links. */
public interface Network<Node, Link, Column, Value> {
    DataFrame<Node, Column, Value> getNodesDataFrame();

    DataFrame<Link, Column, Value> getLinksDataFrame();

    Iterable<Node> getVertices();

    /** Vertex addresses equal the nodes frame's row addresses. */
    Index<Node> getVerticesIndex();

    Iterable<Link> getEdges();

    /** Every link at node, in and out. */
    Iterable<Link> getEdges(Node node);

    Iterable<Link> getEdgesFrom(Node node);

    int getEdgesFromCount(Node node);

    /** The largest number of links leaving one node. */
    int getMaxEdgesCount();

    Node getFrom(Link link);

    Node getTo(Link link);

    /** The link from getTo(link) to getFrom(link), or null. */
    Link getReverse(Link link);

    /** The value of the selected weight column; null for a null link or while none is selected. */
    Value getWeight(Link link);

    MutableSingleSelection<Column> getWeightSelection();

    DistributiveStatistics getWeightDistributiveStatistics();

    /** Starts false and is never null. */
    MutableSingleSelection<Boolean> getDirectedSelection();

    void addNetworkListener(NetworkListener listener);

    interface Index<K> {
        /** -1 for an unknown key. */
        int getAddress(K key);

        K getKey(int address);

        int getSize();
    }
}
