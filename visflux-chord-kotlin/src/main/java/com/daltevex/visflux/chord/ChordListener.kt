/*
 * Callback that DefaultChordModel listeners implement to hear of chord changes.
 */
package com.daltevex.visflux.chord

interface ChordListener {
    /**
     * Setting minimizedCrossing to true triggers exactly one call.
     */
    fun chordChanged()
}
