/*
 * Checks how DefaultChordController turns mouse events on a chord view into node selection and
 * probing: a press selects the node the view reports as closest, a move probes it, and leaving the
 * view clears the probe while the selection stays. The view is a hand-built object whose display
 * settings are all null. It keeps each listener the controller registers in a list, so the test
 * can call the listeners directly without any real component.
 */
package com.daltevex.visflux.chord

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.mkui.canvas.MouseEvent
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener
import org.mkui.visual.SimpleVisual
import org.molap.network.SimpleWeightedNetwork

class DefaultChordControllerTest {
    @Test
    fun pressSelectsMoveProbesExitClears() {
        val network = SimpleWeightedNetwork<String, String, Any>()
        network.addNode("A")
        network.addNode("B")
        network.addLink("ab", "A", "B", 1.0)
        val nodesVisual = SimpleVisual<String, String>()
        val chordModel = DefaultChordModel(network, nodesVisual, SimpleVisual<String, String>())
        val mouse = mutableListOf<MouseListener>()
        val motion = mutableListOf<MouseMotionListener>()
        val view = object : ChordView<String, String> {
            override val showFiltered = null
            override val antialiasing = null
            override val rendering = null
            override val colorTheme = null
            override val geometry = null
            override val twisted = null
            override val outerRadius = null
            override val innerRadius = null
            override val model = chordModel
            // The coordinates are ignored, so every event resolves to "B" and the test checks only
            // how the controller routes events, not hit testing.
            override fun getClosestNode(x: Int, y: Int) = "B"
            override fun addMouseListener(listener: MouseListener) {
                mouse.add(listener)
            }
            override fun addMouseMotionListener(listener: MouseMotionListener) {
                motion.add(listener)
            }
        }
        // Only the constructor's side effect matters here: it must register exactly one listener
        // of each kind, or the single() calls below fail.
        DefaultChordController(view)
        val event = MouseEvent(10, 20)

        mouse.single().mousePressed(event)
        assertEquals("B", nodesVisual.selection.selectedElement)
        motion.single().mouseMoved(event)
        assertEquals("B", nodesVisual.probing.selectedElement)
        // Exiting clears only the probe; the selection made by the press must still be "B"
        // afterwards.
        mouse.single().mouseExited(event)
        assertNull(nodesVisual.probing.selectedElement)
        assertEquals("B", nodesVisual.selection.selectedElement)
    }
}
