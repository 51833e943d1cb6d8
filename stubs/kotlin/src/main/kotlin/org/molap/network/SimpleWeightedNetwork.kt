// Stand-in for the org.molap library (network).
package org.molap.network

class SimpleWeightedNetwork<N, L, W> : WeightedNetwork<N, L, W> {
    private class Ends<N, W>(val from: N, val to: N, val weight: W)

    private val nodeList = mutableListOf<N>()
    private val ends = LinkedHashMap<L, Ends<N, W>>()
    private val listeners = mutableListOf<NetworkListener>()
    override val nodes: Iterable<N> get() = nodeList
    override val directedSelection = DirectedSelection { listeners.forEach { it.networkChanged() } }

    fun addNode(node: N) {
        nodeList.add(node)
    }

    fun addLink(link: L, from: N, to: N, weight: W) {
        ends[link] = Ends(from, to, weight)
    }

    override fun addNetworkListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    override fun getDirectedLinks(node: N) = ends.keys.filter { getFrom(it) == node }

    override fun getLinks(node: N) = ends.keys.filter { getFrom(it) == node || getTo(it) == node }

    override fun getFrom(link: L) = ends.getValue(link).from

    override fun getTo(link: L) = ends.getValue(link).to

    override fun getWeight(link: L?) = ends[link]?.weight

    override fun getReverse(link: L) = ends.keys.firstOrNull { getFrom(it) == getTo(link) && getTo(it) == getFrom(link) }
}
