// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public interface MutableSingleSelection<T> extends SingleSelection<T> {
    void setSelected(T element);

    void clearSelection();
}
