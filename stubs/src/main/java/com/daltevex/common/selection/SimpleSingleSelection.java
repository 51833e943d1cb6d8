// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleSingleSelection<T> implements MutableSingleSelection<T> {
    private final List<SingleSelectionListener<T>> listeners = new CopyOnWriteArrayList<>();
    private T selected;

    public SimpleSingleSelection() {
    }

    public SimpleSingleSelection(T selected) {
        this.selected = selected;
    }

    @Override
    public T getSelected() {
        return selected;
    }

    @Override
    public boolean isSelected(T element) {
        return selected != null && selected.equals(element);
    }

    @Override
    public boolean isActive() {
        return selected != null;
    }

    @Override
    public void setSelected(T element) {
        if (!Objects.equals(selected, element)) {
            selected = element;
            SingleSelectionEvent<T> event = new SingleSelectionEvent<>(this);
            for (SingleSelectionListener<T> listener : listeners) {
                listener.selectionChanged(event);
            }
        }
    }

    @Override
    public void clearSelection() {
        setSelected(null);
    }

    @Override
    public void addSingleSelectionListener(SingleSelectionListener<T> listener) {
        listeners.add(listener);
    }
}
