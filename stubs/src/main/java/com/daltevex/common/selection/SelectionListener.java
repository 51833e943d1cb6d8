// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public interface SelectionListener<T> {
    void selectionChanged(SelectionEvent<T> event);
}
