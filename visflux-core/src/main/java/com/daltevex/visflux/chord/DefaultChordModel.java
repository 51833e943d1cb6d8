/*
 * Lays out a chord diagram: each node gets an arc of a 360-degree circle sized by the summed
 * weight of its links, and each node's arc is then split into consecutive sub-arcs, one per link,
 * sized by that link's weight. Arcs are held in two maps, nodeChord and linkChord, which are
 * replaced wholesale on every rebuild. A weight-selection change, a network change or a property
 * change each rebuild node arcs first and link arcs second, then notify chord listeners. The order
 * matters because link arcs are carved out of the node arcs.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.collection.Iterables;
import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.molap.network.Network;
import com.daltevex.molap.network.NetworkListener;
import com.daltevex.visual.Visual;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultChordModel<Color, Node, Link, Column> extends AbstractChordModel<Color, Node, Link, Column> {
    /**
     * Overwritten by every node-arc rebuild, including the one in the constructor, so the initial
     * 0.5 is replaced before the constructor returns.
     */
    public double arcPadding = 0.5;
    Network<Node, Link, Column, ?> network;
    /**
     * Maps each node to its arc on the circle; buildArcs replaces it with a new map.
     */
    private Map<Node, Arc> nodeChord;
    /**
     * Keyed by a node, then by the node at the far end of one of its links, giving that link's
     * sub-arc within the first node's arc.
     */
    private Map<Node, Map<Node, Arc>> linkChord;

    private Visual<Color, Node, Column> nodesVisual;
    private Visual<Color, Link, Column> linksVisual;

    public DefaultChordModel(final Network<Node, Link, Column, ?> network, Visual<Color, Node, Column> nodesVisual, Visual<Color, Link, Column> linksVisual) {
        this.network = network;
        this.nodesVisual = nodesVisual;
        this.linksVisual = linksVisual;

        network.getWeightSelection().addSingleSelectionListener(new SingleSelectionListener<Column>() {
            @Override
            public void selectionChanged(SingleSelectionEvent<Column> event) {
                buildArcs();
                buildLinksArcs();
                notifyChordChanged();
            }
        });

        network.addNetworkListener(new NetworkListener() {
            @Override
            public void networkChanged() {
                buildArcs();
                buildLinksArcs();
                notifyChordChanged();
            }
        });

        properties.addPropertiesListener(new PropertiesListener() {
            @Override
            public void propertyChanged(Object name, PropertyEvent event) {
                buildArcs();
                buildLinksArcs();
                notifyChordChanged();
            }
        });


        // Initial build, with no notification; buildArcs must come before buildLinksArcs, which
        // reads nodeChord.
        buildArcs();
        buildLinksArcs();
    }

    private void buildArcs() {
        nodeChord = new HashMap<Node, Arc>();

        int nodeCount = 0;
        for (Node node : getNodes()) {
            nodeCount++; // todo no nodes with size zero
        }
        // A fixed 72 degrees of gap is shared equally between nodes, so with 4 nodes each gap is
        // 18 degrees and 360 - 4 * 18 = 288 degrees remain for arcs. With no nodes the padding is
        // 0, which avoids a division by zero. Nodes of size zero are still counted and still get a
        // gap.
        arcPadding = nodeCount > 0 ? 72.0 / nodeCount : 0;
        double usableAngle = 360 - nodeCount * arcPadding;
        double totalNodesSize = getTotalNodesSize();

        // create chord for each node; keep track of updated angle
        double startAngle = 0.0;
        for (Node node : getNodes()) {
            final double nodeSize = getNodeSize(node);
            final double angle;
            if (nodeSize > 0) {
                // Gives the node a share of the usable angle in proportion to its size: size 3 out
                // of a total of 12, with 288 usable degrees, gives 72 degrees. Sizes of zero or
                // below give an empty arc.
                angle = nodeSize * usableAngle / totalNodesSize;
            } else {
                angle = 0.0;
            }
            // Prints every arc to standard error on each rebuild.
            System.err.println("Creating arc " + node + ", " + startAngle + ", " + angle);
            final Arc chord = new Arc(startAngle, angle);
            nodeChord.put(node, chord);
            // Each gap follows its arc, so when the total size is positive the arcs and gaps add
            // up to exactly 360 degrees and the last gap closes the circle.
            startAngle = startAngle + angle + arcPadding;
        }
    }

    /**
     * Splits each node's arc, read from nodeChord, among that node's links in order, so buildArcs
     * must already have run on the same node set. The links chosen here match those summed in
     * getNodeSize, so for a node of positive size the sub-arc extents add up to the node's full
     * extent.
     */
    private void buildLinksArcs() {
        linkChord = new HashMap<Node, Map<Node, Arc>>();
        for (final Node from : getNodes()) {
            final double nodeSize = getNodeSize(from);

            final Arc nodeChord = this.nodeChord.get(from);
            double currentAngle = nodeChord.getStartAngle();
            final double usableAngle = nodeChord.getExtent();

            Iterable<Link> links;
            // Uses outgoing edges only when the network is directed, and all edges of the node
            // otherwise.
            if (network.getDirectedSelection().getSelected()) {
                links = network.getEdgesFrom(from);
            } else {
                links = network.getEdges(from);
            }
            // A node without a link list gets no entry in linkChord, so getArc(from, to) returns
            // null for it.
            if (links == null) {
                continue;
            }
            // Orders links by where their far end's arc sits relative to this node's midpoint.
            // Targets at offsets -10, -170, 170 and 10 degrees get keys -170, -10, 10 and 170.
            // Targets with no arc sort first.
            if (getMinimizedCrossing().getValue()) {
                double angle = nodeChord.getStartAngle() + nodeChord.getExtent() / 2;
                List<Link> sortedLinks = Iterables.makeList(links);
                Collections.sort(sortedLinks, new Comparator<Link>() {
                    @Override
                    public int compare(Link o1, Link o2) {
                        // The far end is whichever endpoint is not this node, compared by
                        // reference, so a link stored in either direction sorts by its other node.
                        Arc chord1 = getArc(getTo(o1) == from ? getFrom(o1) : getTo(o1));
                        Arc chord2 = getArc(getTo(o2) == from ? getFrom(o2) : getTo(o2));
                        if (chord1 == null) {
                            return chord2 == null ? 0 : -1;
                        }
                        if (chord2 == null) {
                            return 1;
                        }
                        double a1 = chord1.getStartAngle() + chord1.getExtent() / 2;
                        double a2 = chord2.getStartAngle() + chord2.getExtent() / 2;
                        double c1 = a1 - angle;
                        double c2 = a2 - angle;
                        // Wraps the offset into the range -180 to 180: a far midpoint at 350 with
                        // this node's midpoint at 10 gives 340, which becomes -20.
                        if (c1 > 180) {
                            c1 -= 360;
                        } else if (c1 < -180) {
                            c1 += 360;
                        }
                        if (c2 > 180) {
                            c2 -= 360;
                        } else if (c2 < -180) {
                            c2 += 360;
                        }
                        assert c1 < 180 && c1 > -180 : c1 + ": " + a1 + ", " + angle;
                        assert c2 < 180 && c2 > -180 : c2 + ": " + a2 + ", " + angle;
                        if(c1 >= 0) {
                            c1 = 180 - c1;
                        } else {
                            c1 = -180 - c1;
                        }
                        if(c2 >= 0) {
                            c2 = 180- c2;
                        } else {
                            c2 = -180 - c2;
                        }
                        return Double.compare(c1, c2);
                    }
                });
                // The loop below then follows the sorted order; without minimized crossing the
                // network's own edge order is kept.
                links = sortedLinks;
            }

            for (final Link link : links) {
                final double extent;
                if (nodeSize > 0) {
                    // The sub-arc extent is the link's share of the node size: link size 2 on a
                    // node of size 8 with a 72-degree arc gives 18 degrees. A node of size zero
                    // gives every link an empty sub-arc.
                    extent = getLinkSize(link) * usableAngle / nodeSize;
                } else {
                    extent = 0.0;
                }

                // Sub-arcs are laid end to end from the start of the node's arc, advancing by each
                // extent.
                final Arc chord = new Arc(currentAngle, extent);

                Map<Node, Arc> nodeChordMap = linkChord.get(from);
                if (nodeChordMap == null) {
                    nodeChordMap = new HashMap<Node, Arc>();
                    linkChord.put(from, nodeChordMap);
                }
                Node to = network.getTo(link);
                if (from == to && network.getFrom(link) != to) {
                    // Sometimes the link gets inverted, lets make sure we are
                    // still fine here
                    to = network.getFrom(link);
                }
                // A second link to the same far node replaces the earlier entry, while
                // currentAngle still advances past both.
                nodeChordMap.put(to, chord);
                currentAngle += extent;
            }
        }
    }

    @Override
    public Visual<Color, Node, Column> getNodesVisual() {
        return nodesVisual;
    }

    @Override
    public Visual<Color, Link, Column> getLinksVisual() {
        return linksVisual;
    }

    /**
     * Sums getNodeSize over all nodes; this is the divisor for node arc angles.
     */
    public double getTotalNodesSize() {
        double size = 0;
        for (final Node node : getNodes()) {
            size += getNodeSize(node);
        }
        return size;
    }

    @Override
    public double getNodeSize(final Node node) {
        double size = 0;
        final Iterable<Link> links;
        if (network.getDirectedSelection().getSelected()) {
            links = network.getEdgesFrom(node);
        } else {
            links = network.getEdges(node);
        }
        if (links == null) {
            return 0;
        }
        for (final Link link : links) {
            size += getLinkSize(link);
        }
        return size;
    }

    @Override
    public double getLinkSize(final Link link) {
        double size = 0;
        final Object value = network.getWeight(link);
        if (value instanceof Number) {
            final Number number = (Number) value;
            final double v = number.doubleValue();
            if (!Double.isNaN(v)) {
                size += v;
            }
        }
        if (!network.getDirectedSelection().getSelected()) {
            // todo This can cause unexpected results if there is a link in the other direction with a different category
            final Object value1 = network.getWeight(network.getReverse(link));
            if (value1 instanceof Number) {
                final Number number = (Number) value1;
                final double v = number.doubleValue();
                if (!Double.isNaN(v)) {
                    size += v;
                }
            }
        }
        return size;
    }

    @Override
    public Iterable<Node> getNodes() {
        return network.getVertices();
    }

    @Override
    public Iterable<Link> getLinks(Node node) {
        return network.getEdgesFrom(node);
    }

    @Override
    public Arc getArc(final Node node) {
        return nodeChord.get(node);
    }

    @Override
    public Arc getArc(final Node from, final Node to) {
        final Map<Node, Arc> nodeChordMap = linkChord.get(from);
        if (nodeChordMap != null) {
            return nodeChordMap.get(to);
        }
        return null;
    }

    @Override
    public Node getFrom(Link link) {
        return network.getFrom(link);
    }

    @Override
    public Node getTo(Link link) {
        return network.getTo(link);
    }

    @Override
    public double getArcPadding() {
        return arcPadding;
    }

}
