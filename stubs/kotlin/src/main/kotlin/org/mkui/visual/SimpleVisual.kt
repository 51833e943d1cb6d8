// Stand-in for the org.mkui library (visual).
package org.mkui.visual

class SimpleVisual<N, C> : Visual<N, C> {
    override val selection = SingleSelection<N>()
    override val probing = SingleSelection<N>()
}
