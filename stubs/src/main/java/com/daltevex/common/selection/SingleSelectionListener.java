// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public interface SingleSelectionListener<T> {
    void selectionChanged(SingleSelectionEvent<T> event);
}
