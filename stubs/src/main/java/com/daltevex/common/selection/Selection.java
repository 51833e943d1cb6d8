// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public interface Selection<T> {
    boolean isSelected(T element);

    void addSelectionListener(SelectionListener<T> listener);
}
