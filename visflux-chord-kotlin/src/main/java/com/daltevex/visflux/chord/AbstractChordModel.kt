/*
 * Base for chord models: keeps a property store seeded with a MinimizedCrossing flag set to false,
 * and a listener list. Subclasses rebuild their layout and then call notifyChordChanged so views
 * can redraw.
 */
package com.daltevex.visflux.chord

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty

abstract class AbstractChordModel<Node, Link, Column> : ChordModel<Node, Link, Column> {

    protected val properties: MutableProperties<ChordModel.PropertyType> = EnumProperties(ChordModel.PropertyType.values())
    private val listeners = mutableListOf<ChordListener>()

    init {
        properties.createProperty(ChordModel.PropertyType.MinimizedCrossing, false)
    }

    override val minimizedCrossing: MutableProperty<Boolean>
        get() = properties.getProperty(ChordModel.PropertyType.MinimizedCrossing) as MutableProperty<Boolean>

    override fun addChordListener(listener: ChordListener) {
        listeners.add(listener)
    }

    override fun removeChordListener(listener: ChordListener) {
        listeners.remove(listener)
    }

    /**
     * Calls chordChanged on each listener in the order added; a listener added twice is called
     * twice, since add does not check for duplicates.
     */
    protected fun notifyChordChanged() {
        listeners.forEach {
            it.chordChanged()
        }
    }
}
