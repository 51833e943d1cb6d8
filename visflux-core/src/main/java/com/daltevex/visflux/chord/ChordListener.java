/*
 * Callback that chord models invoke after the chord they describe has changed.
 */
package com.daltevex.visflux.chord;

public interface ChordListener {
    void chordChanged();
}
