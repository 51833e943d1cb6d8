// Stand-in for the org.mkui library (visual).
package org.mkui.visual

interface Visual<N, C> {
    val selection: SingleSelection<N>
    val probing: SingleSelection<N>
}

class SingleSelection<T> {
    var selectedElement: T? = null
    var selected: T?
        get() = selectedElement
        set(value) {
            selectedElement = value
        }

    fun clearSelection() {
        selectedElement = null
    }
}
