// Stand-in for the com.daltevex.molap library (networks).
package com.daltevex.molap.network;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.molap.aggregates.cube.DistributiveStatistics;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A network over a nodes frame and a links frame whose from and to columns hold node row keys. */
public class DefaultNetwork<Node, Link, Column, Value> implements Network<Node, Link, Column, Value> {
    private final DataFrame<Node, Column, Value> nodes;
    private final DataFrame<Link, Column, Value> links;
    private final Map<Link, Node> from = new HashMap<>();
    private final Map<Link, Node> to = new HashMap<>();
    private final Map<Node, List<Link>> edgesFrom = new HashMap<>();
    private final Map<Node, List<Link>> edges = new HashMap<>();
    private final Map<List<Node>, Link> byEnds = new HashMap<>();
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private final MutableSingleSelection<Column> weightSelection = new SimpleSingleSelection<>();
    private final MutableSingleSelection<Boolean> directedSelection = new SimpleSingleSelection<Boolean>(false) {
        @Override
        public void setSelected(Boolean directed) {
            super.setSelected(directed != null && directed);
        }
    };
    private final Index<Node> index = new Index<Node>() {
        @Override
        public int getAddress(Node key) {
            return nodes.getRowAddress(key);
        }

        @Override
        public Node getKey(int address) {
            return nodes.getRowKey(address);
        }

        @Override
        public int getSize() {
            return nodes.getRowCount();
        }
    };

    @SuppressWarnings("unchecked")
    public DefaultNetwork(DataFrame<Node, Column, Value> nodes, DataFrame<Link, Column, Value> links, Column fromColumn, Column toColumn) {
        this.nodes = nodes;
        this.links = links;
        for (Link link : links.rows()) {
            // The ends are the nodes frame's own row keys, the same objects as the vertices.
            Node f = nodes.getRowKey(nodes.getRowAddress((Node) links.getValue(link, fromColumn)));
            Node t = nodes.getRowKey(nodes.getRowAddress((Node) links.getValue(link, toColumn)));
            from.put(link, f);
            to.put(link, t);
            byEnds.put(List.of(f, t), link);
            edgesFrom.computeIfAbsent(f, k -> new ArrayList<>()).add(link);
            edges.computeIfAbsent(f, k -> new ArrayList<>()).add(link);
            if (!t.equals(f)) {
                edges.computeIfAbsent(t, k -> new ArrayList<>()).add(link);
            }
        }
        directedSelection.addSingleSelectionListener(event -> {
            for (NetworkListener listener : listeners) {
                listener.networkChanged();
            }
        });
    }

    @Override
    public DataFrame<Node, Column, Value> getNodesDataFrame() {
        return nodes;
    }

    @Override
    public DataFrame<Link, Column, Value> getLinksDataFrame() {
        return links;
    }

    @Override
    public Iterable<Node> getVertices() {
        return nodes.rows();
    }

    @Override
    public Index<Node> getVerticesIndex() {
        return index;
    }

    @Override
    public Iterable<Link> getEdges() {
        return links.rows();
    }

    @Override
    public Iterable<Link> getEdges(Node node) {
        return edges.getOrDefault(node, List.of());
    }

    @Override
    public Iterable<Link> getEdgesFrom(Node node) {
        return edgesFrom.getOrDefault(node, List.of());
    }

    @Override
    public int getEdgesFromCount(Node node) {
        return edgesFrom.getOrDefault(node, List.of()).size();
    }

    @Override
    public int getMaxEdgesCount() {
        int max = 0;
        for (List<Link> list : edgesFrom.values()) {
            max = Math.max(max, list.size());
        }
        return max;
    }

    @Override
    public Node getFrom(Link link) {
        return from.get(link);
    }

    @Override
    public Node getTo(Link link) {
        return to.get(link);
    }

    @Override
    public Link getReverse(Link link) {
        return byEnds.get(List.of(to.get(link), from.get(link)));
    }

    @Override
    public Value getWeight(Link link) {
        Column column = weightSelection.getSelected();
        return link == null || column == null ? null : links.getValue(link, column);
    }

    @Override
    public MutableSingleSelection<Column> getWeightSelection() {
        return weightSelection;
    }

    @Override
    public DistributiveStatistics getWeightDistributiveStatistics() {
        List<Value> weights = new ArrayList<>();
        for (Link link : links.rows()) {
            weights.add(getWeight(link));
        }
        return new DistributiveStatistics(weights);
    }

    @Override
    public MutableSingleSelection<Boolean> getDirectedSelection() {
        return directedSelection;
    }

    @Override
    public void addNetworkListener(NetworkListener listener) {
        listeners.add(listener);
    }
}
