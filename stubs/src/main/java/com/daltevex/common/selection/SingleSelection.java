// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public interface SingleSelection<T> {
    T getSelected();

    boolean isSelected(T element);

    boolean isActive();

    void addSingleSelectionListener(SingleSelectionListener<T> listener);
}
