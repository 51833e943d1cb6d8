package com.daltevex.visflux.chord

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.mkui.visual.SimpleVisual
import org.molap.network.SimpleWeightedNetwork

class DefaultChordModelTest {
    private fun assertArc(start: Double, extent: Double, arc: Arc?) {
        assertEquals(start, arc!!.startAngle, 1e-9)
        assertEquals(extent, arc.extent, 1e-9)
    }

    @Test
    fun arcs() {
        val network = SimpleWeightedNetwork<String, String, Any>()
        listOf("A", "B", "C", "D").forEach { network.addNode(it) }
        network.addLink("ab", "A", "B", 1.0)
        network.addLink("ba", "B", "A", 2.0)
        network.addLink("ac", "A", "C", 3.0)
        network.addLink("cd", "C", "D", 4.0)
        network.addLink("da", "D", "A", 5.0)
        val model = DefaultChordModel(network, SimpleVisual<String, String>(), SimpleVisual<String, String>())

        // Undirected link sizes: ab = ba = 1 + 2, ac = 3, cd = 4, da = 5.
        // Node sizes A 14, B 6, C 7, D 9 share 360 - 4 gaps of 18 degrees: 8 degrees per unit.
        assertEquals(18.0, model.arcPadding, 1e-9)
        assertEquals(14.0, model.getNodeSize("A"), 1e-9)
        assertArc(0.0, 112.0, model.getArc("A"))
        assertArc(130.0, 48.0, model.getArc("B"))
        assertArc(196.0, 56.0, model.getArc("C"))
        assertArc(270.0, 72.0, model.getArc("D"))

        // A's links in order ab, ba, ac, da take 24, 24, 24, 40 degrees from A's start.
        assertArc(24.0, 24.0, model.getArc("A", "B"))
        assertArc(48.0, 24.0, model.getArc("A", "C"))
        assertArc(72.0, 40.0, model.getArc("A", "D"))

        var changes = 0
        model.addChordListener(object : ChordListener {
            override fun chordChanged() {
                changes++
            }
        })
        model.minimizedCrossing.value = true
        assertEquals(1, changes)
        // Sorted by the other end's position seen from A's middle: da, ac, ab, ba.
        assertArc(0.0, 40.0, model.getArc("A", "D"))
        assertArc(40.0, 24.0, model.getArc("A", "C"))
        assertArc(88.0, 24.0, model.getArc("A", "B"))
    }
}
