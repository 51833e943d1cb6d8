/*
 * Interactive chord diagram component that exposes its display settings as nullable mutable
 * properties, a hit test from pixel coordinates to the nearest node, and the model it draws.
 */
package com.daltevex.visflux.chord

import com.daltevex.common.properties.MutableProperty
import org.mkui.component.CPInteractiveComponent

interface ChordView<Node, Link> : CPInteractiveComponent {

    val showFiltered: MutableProperty<Boolean>?

    val antialiasing: MutableProperty<Boolean>?

    val rendering: MutableProperty<Any>?

    val colorTheme: MutableProperty<Any>?

    val geometry: MutableProperty<Geometry>?

    val twisted: MutableProperty<Boolean>?

    val outerRadius: MutableProperty<Double>?

    val innerRadius: MutableProperty<Double>?

    fun getClosestNode(x: Int, y: Int): Node

    val model: ChordModel<Node, Link, *>?

    enum class Geometry {
        Straight, Curved
    }

    /**
     * Names matching the eight setting properties above.
     */
    enum class PropertyType {
        ShowFiltered, Antialiasing, Rendering, ColorTheme, Twisted, Geometry, OuterRadius, InnerRadius
    }
}
