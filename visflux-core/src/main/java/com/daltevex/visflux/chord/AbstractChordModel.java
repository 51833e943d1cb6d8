/*
 * Supplies the part of a chord model shared by implementations: the MinimizedCrossing property,
 * created as false, and a listener list. Subclasses fire the listeners through notifyChordChanged
 * after changing the chord.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.properties.EnumProperties;
import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChordModel<Color, Node, Link, Column> implements ChordModel<Color, Node, Link, Column> {

    protected final MutableProperties<PropertyType> properties = new EnumProperties<>(PropertyType.class);

    /**
     * Plain list: adding one listener twice makes it notified twice, and remove drops only one
     * occurrence.
     */
    private final List<ChordListener> listeners = new ArrayList<ChordListener>();

    public AbstractChordModel() {
        properties.createProperty(PropertyType.MinimizedCrossing, false);
    }

    @Override
    public MutableProperty<Boolean> getMinimizedCrossing() {
        return properties.getProperty(PropertyType.MinimizedCrossing);
    }

    @Override
    public void addChordListener(ChordListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChordListener(ChordListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates the live list, so adding or removing listeners from inside chordChanged may throw
     * ConcurrentModificationException.
     */
    protected void notifyChordChanged() {
        for (ChordListener listener : listeners) {
            listener.chordChanged();
        }
    }

}
