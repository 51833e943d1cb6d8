package com.daltevex.visflux.chord

import org.mkui.canvas.MouseEvent
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener

class DefaultChordController<Node, Link> constructor(view: ChordView<Node, Link>) {

    init {
        view.addMouseListener(object : MouseListener {
            override fun mouseClicked(event: org.mkui.canvas.MouseEvent) {
            }

            override fun mousePressed(event: org.mkui.canvas.MouseEvent) {
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.selection?.selectedElement = node
            }

            override fun mouseReleased(event: org.mkui.canvas.MouseEvent) {
            }

            override fun mouseEntered(event: org.mkui.canvas.MouseEvent) {
            }

            override fun mouseExited(event: org.mkui.canvas.MouseEvent) {
                view.model?.nodesVisual?.probing?.clearSelection()
            }
        })
        view.addMouseMotionListener(object : MouseMotionListener {
            override fun mouseDragged(event: MouseEvent) {
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.selection?.selectedElement = node
                view.model?.nodesVisual?.probing?.selectedElement = node
            }

            override fun mouseMoved(event: MouseEvent) {
                val node = view.getClosestNode(event.getX(), event.getY())
                view.model?.nodesVisual?.probing?.selected = node
            }
        })
    }
}
