// Stand-in for the org.molap library (network).
package org.molap.network

interface WeightedNetwork<N, L, W> {
    val nodes: Iterable<N>
    val directedSelection: DirectedSelection

    fun addNetworkListener(listener: NetworkListener)

    fun getDirectedLinks(node: N): Iterable<L>

    fun getLinks(node: N): Iterable<L>

    fun getFrom(link: L): N

    fun getTo(link: L): N

    fun getWeight(link: L?): W?

    fun getReverse(link: L): L?
}

interface NetworkListener {
    fun networkChanged()
}

class DirectedSelection(private val changed: () -> Unit) {
    var selected: Boolean? = false
        set(value) {
            if (field != value) {
                field = value
                changed()
            }
        }
}
