/*
 * Turns mouse input on a chord view into selection and probing on the model's node visual.
 * Pressing or dragging selects the node nearest the pointer, moving probes it, and leaving the
 * view clears probing. Each step uses safe calls, so it does nothing when the model, the visual or
 * its selection or probing is null.
 */
package com.daltevex.visflux.chord

import org.mkui.canvas.MouseEvent
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener

class DefaultChordController<Node, Link>(view: ChordView<Node, Link>) {

    init {
        view.addMouseListener(object : MouseListener {
            override fun mouseClicked(event: MouseEvent) {
            }

            override fun mousePressed(event: MouseEvent) {
                // The nearest node is always chosen, so a press on empty space still selects
                // whatever node the view reports as closest.
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.selection?.selectedElement = node
            }

            override fun mouseReleased(event: MouseEvent) {
            }

            override fun mouseEntered(event: MouseEvent) {
            }

            override fun mouseExited(event: MouseEvent) {
                view.model?.nodesVisual?.probing?.clearSelection()
            }
        })
        view.addMouseMotionListener(object : MouseMotionListener {
            override fun mouseDragged(event: MouseEvent) {
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.selection?.selectedElement = node
                // Dragging sets both, so the probe follows the pointer along with the selection.
                view.model?.nodesVisual?.probing?.selectedElement = node
            }

            override fun mouseMoved(event: MouseEvent) {
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.probing?.selected = node
            }
        })
    }
}
