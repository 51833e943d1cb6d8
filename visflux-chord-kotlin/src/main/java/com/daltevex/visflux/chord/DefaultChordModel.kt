/*
 * Lays out a chord diagram from a weighted network. Each node gets an arc proportional to the
 * summed weights of its links, with equal padding between arcs around 360 degrees; each node arc
 * is then split into sub-arcs, one per link, keyed by the link's other end. Both maps are rebuilt,
 * and listeners notified, whenever the network or a model property changes. Sizes follow the
 * network's directed switch: undirected sizing also adds the reverse link's weight.
 */
package com.daltevex.visflux.chord

import com.daltevex.common.properties.PropertiesListener
import com.daltevex.common.properties.PropertyEvent
import org.locationtech.jts.legacy.Math
import org.mkui.visual.Visual
import org.molap.network.NetworkListener
import org.molap.network.WeightedNetwork

class DefaultChordModel<Node, Link, Column>(
        var network: WeightedNetwork<Node, Link, Any>,
        override val nodesVisual: Visual<Node, Column>?,
        override val linksVisual: Visual<Link, Column>?) : AbstractChordModel<Node, Link, Column>() {
    /**
     * Overwritten by buildArcs with 72 divided by the node count, so padding always totals 72
     * degrees when there is at least one node.
     */
    override var arcPadding = 0.5
    private var nodeChord: MutableMap<Node, Arc>? = null
    /**
     * From-node to a map of other-end node to that link's sub-arc.
     */
    private var linkChord: MutableMap<Node?, MutableMap<Node, Arc>?>? = null

    init {
        network.addNetworkListener(object : NetworkListener {
            override fun networkChanged() {
                buildArcs()
                buildLinksArcs()
                notifyChordChanged()
            }
        })
        properties.addPropertiesListener(object : PropertiesListener<ChordModel.PropertyType> {
            override fun propertyChanged(name: ChordModel.PropertyType, event: PropertyEvent<Any>) {
                buildArcs()
                buildLinksArcs()
                notifyChordChanged()
            }
        })
        // Order matters: buildLinksArcs reads each node arc from nodeChord with !!, so buildArcs
        // must run first.
        buildArcs()
        buildLinksArcs()
    }

    private fun buildArcs() {
        nodeChord = HashMap()
        var nodeCount = 0
        for (node in nodes) {
            nodeCount++
        }
        // Example: 4 nodes give 18 degrees of padding each, leaving 288 degrees shared by size; no
        // nodes give padding 0.
        arcPadding = if (nodeCount > 0) 72 / nodeCount.toDouble() else 0.0
        val usableAngle = 360 - nodeCount * arcPadding
        val totalSize = totalNodesSize
        var currentAngle = 0.0
        for (node in nodes) {
            val nodeSize = getNodeSize(node)
            // Example: 2 nodes of sizes 1 and 3 give padding 36 and usable 288, so arcs are start
            // 0 extent 72, then start 108 extent 216, ending at 324. A node of size zero or less
            // gets an empty arc but still takes padding.
            val angle: Double = if (nodeSize > 0) {
                nodeSize * usableAngle / totalSize
            } else {
                0.0
            }
            println("Creating arc $node, $currentAngle, $angle")
            val chord = Arc(currentAngle, angle)
            nodeChord!![node] = chord
            currentAngle += angle + arcPadding
        }
    }

    private fun buildLinksArcs() {
        linkChord = HashMap()
        for (from in nodes) {
            val nodeSize = getNodeSize(from)
            // Every node needs an arc from buildArcs, or the !! throws.
            val fromArc = nodeChord!![from]!!
            var currentAngle = fromArc.startAngle
            val usableAngle = fromArc.extent
            // Uses the same link set as getNodeSize, so the link extents sum to the node's arc
            // when its size is positive.
            var links: Iterable<Link>? = if (network.directedSelection.selected!!) {
                network.getDirectedLinks(from)
            } else {
                network.getLinks(from)
            }
            if (links != null) {
                if (minimizedCrossing.value) {
                    // Midpoint of this node's arc, the reference for sorting.
                    val angle = fromArc.startAngle + fromArc.extent / 2
                    val sortedLinks = links.toMutableList()
                    sortedLinks.sortWith(object : Comparator<Link> {
                        override fun compare(linkA: Link, linkB: Link): Int {
                            // Each link is placed by its far end, its From when it comes in to this node.
                            val arc1 = getArc(if (getTo(linkA) === from) getFrom(linkA) else getTo(linkA))
                            val arc2 = getArc(if (getTo(linkB) === from) getFrom(linkB) else getTo(linkB))
                            // Links whose far end has no arc sort first.
                            if (arc1 == null) {
                                return if (arc2 == null) {
                                    0
                                } else {
                                    -1
                                }
                            }
                            if (arc2 == null) {
                                return 1
                            }
                            val mid1 = arc1.startAngle + arc1.extent / 2
                            val mid2 = arc2.startAngle + arc2.extent / 2
                            // Offsets are wrapped into -180 to 180 around this node's midpoint.
                            var rel1 = mid1 - angle
                            var rel2 = mid2 - angle
                            if (rel1 > 180) {
                                rel1 -= 360.0
                            } else if (rel1 < -180) {
                                rel1 += 360.0
                            }
                            if (rel2 > 180) {
                                rel2 -= 360.0
                            } else if (rel2 < -180) {
                                rel2 += 360.0
                            }
                            // Folding orders links from just behind this node round the far side
                            // to just ahead: rel -10 gives -170, rel -170 gives -10, rel 170 gives
                            // 10, rel 10 gives 170.
                            rel1 = if (rel1 >= 0) 180 - rel1 else -180 - rel1
                            rel2 = if (rel2 >= 0) 180 - rel2 else -180 - rel2
                            return rel1.compareTo(rel2)
                        }
                    })
                    links = sortedLinks
                }
                for (link in links) {
                    val extent = if (nodeSize > 0) {
                        getLinkSize(link) * usableAngle / nodeSize
                    } else {
                        0.0
                    }
                    val chord = Arc(currentAngle, extent)
                    // The inner map is created on the first link, so a node with no links has no
                    // entry and getArc(from, to) returns null for it.
                    var nodeChordMap = linkChord!![from]
                    if (nodeChordMap == null) {
                        nodeChordMap = HashMap()
                        linkChord!![from] = nodeChordMap
                    }
                    var to: Node = network.getTo(link)
                    // When this node is the link's To, the key becomes its From, so sub-arcs are
                    // keyed by the other end; a self-loop keeps this node as key. Two links to the
                    // same other node share a key, so the later sub-arc replaces the earlier one
                    // while both still advance the angle.
                    if (from === to) {
                        if (network.getFrom(link) !== to) {
                            to = network.getFrom(link)
                        }
                    }
                    nodeChordMap[to] = chord
                    currentAngle += extent
                }
            }
        }
    }

    /**
     * Recomputed on every read by walking each node's links.
     */
    val totalNodesSize: Double
        get() {
            var size = 0.0
            for (node in nodes) {
                size += getNodeSize(node)
            }
            return size
        }

    override fun getNodeSize(node: Node): Double {
        var size = 0.0
        // Throws if the network's directed switch has no value.
        val links = if (network.directedSelection.selected!!) {
            network.getDirectedLinks(node)
        } else {
            network.getLinks(node)
        }
        if (links != null) {
            for (link in links) {
                size += getLinkSize(link)
            }
        }
        return size
    }

    override fun getLinkSize(link: Link): Double {
        var size = 0.0
        // Non-numeric and NaN weights count as zero. Example: weight 2 with reverse weight 3 gives
        // 5 when undirected and 2 when directed.
        var v = network.getWeight(link)
        if (v is Number) {
            val value = v.toDouble()
            if (!Math.isNaN(value)) {
                size += value
            }
        }
        // Reverse link does not count when directed chords
        if (!network.directedSelection.selected!!) {
            v = network.getWeight(network.getReverse(link))
            if (v is Number) {
                val value = v.toDouble()
                if (!Math.isNaN(value)) {
                    size += value
                }
            }
        }
        return size
    }

    override val nodes: Iterable<Node> get() = network.nodes

    /**
     * Always returns network.getLinks, whatever the directed switch, unlike the sizing and layout
     * code.
     */
    override fun getLinks(node: Node): Iterable<Link> = network.getLinks(node)

    /**
     * Null for a node absent from the last built layout.
     */
    override fun getArc(node: Node): Arc? {
        return nodeChord!![node]
    }

    override fun getArc(from: Node, to: Node): Arc? {
        val nodeChordMap = linkChord!![from]
        return nodeChordMap?.get(to)
    }

    override fun getFrom(link: Link): Node {
        return network.getFrom(link)
    }

    override fun getTo(link: Link): Node {
        return network.getTo(link)
    }
}
