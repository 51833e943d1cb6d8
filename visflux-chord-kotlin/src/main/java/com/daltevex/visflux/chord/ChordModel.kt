/*
 * Contract between a chord layout and its view: node and link lookups and sizes, arcs per node and
 * per node pair, optional visuals, and listeners told when the layout changes.
 */
package com.daltevex.visflux.chord

import com.daltevex.common.properties.MutableProperty
import org.mkui.visual.Visual

interface ChordModel<Node, Link, Column> {

    val arcPadding: Double

    val minimizedCrossing: MutableProperty<Boolean>

    val nodesVisual: Visual<Node, Column>?

    val linksVisual: Visual<Link, Column>?

    val nodes: Iterable<Node>

    fun getLinks(node: Node): Iterable<Link>?

    fun getArc(node: Node): Arc?

    fun getArc(from: Node, to: Node): Arc?

    fun getFrom(link: Link): Node

    fun getTo(link: Link): Node

    fun getNodeSize(node: Node): Double

    fun getLinkSize(link: Link): Double

    fun addChordListener(listener: ChordListener)

    fun removeChordListener(listener: ChordListener)

    /**
     * Keys for the model's property store; AbstractChordModel creates MinimizedCrossing.
     */
    enum class PropertyType {
        MinimizedCrossing
    }
}
