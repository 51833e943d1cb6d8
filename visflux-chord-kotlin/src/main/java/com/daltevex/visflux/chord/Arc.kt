/*
 * One angular span, start angle plus extent, in degrees as DefaultChordModel builds them.
 */
package com.daltevex.visflux.chord

class Arc(val startAngle: Double, val extent: Double) {
    override fun toString(): String {
        return "Chord{" +
                "startAngle=" + startAngle +
                ", extent=" + extent +
                '}'
    }
}
