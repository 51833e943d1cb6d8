// Stand-in for the org.mkui library (canvas mouse events).
package org.mkui.canvas

class MouseEvent(private val x: Int, private val y: Int) {
    fun getX() = x

    fun getY() = y
}

interface MouseListener {
    fun mouseClicked(event: MouseEvent)

    fun mousePressed(event: MouseEvent)

    fun mouseReleased(event: MouseEvent)

    fun mouseEntered(event: MouseEvent)

    fun mouseExited(event: MouseEvent)
}

interface MouseMotionListener {
    fun mouseDragged(event: MouseEvent)

    fun mouseMoved(event: MouseEvent)
}
