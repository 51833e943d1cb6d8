// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleSelection<T> implements MutableSelection<T> {
    private final List<SelectionListener<T>> listeners = new CopyOnWriteArrayList<>();
    private Set<T> selected = Collections.emptySet();

    @Override
    public boolean isSelected(T element) {
        return selected.contains(element);
    }

    @Override
    public void setSelected(T element) {
        setSelectedElements(element == null ? Collections.emptySet() : Collections.singleton(element));
    }

    @Override
    public void setSelectedElements(Collection<? extends T> elements) {
        Set<T> set = Collections.unmodifiableSet(new LinkedHashSet<>(elements));
        if (!set.equals(selected)) {
            selected = set;
            SelectionEvent<T> event = new SelectionEvent<>(this);
            for (SelectionListener<T> listener : listeners) {
                listener.selectionChanged(event);
            }
        }
    }

    @Override
    public void addSelectionListener(SelectionListener<T> listener) {
        listeners.add(listener);
    }
}
