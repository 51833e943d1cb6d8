// Stand-in for the org.mkui library (component).
package org.mkui.component

import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener

interface CPInteractiveComponent {
    fun addMouseListener(listener: MouseListener)

    fun addMouseMotionListener(listener: MouseMotionListener)
}
