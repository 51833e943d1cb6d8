// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

import java.util.Collection;

public interface MutableSelection<T> extends Selection<T> {
    /** Makes element the whole selection; null clears it. */
    void setSelected(T element);

    /** Makes these elements the whole selection. */
    void setSelectedElements(Collection<? extends T> elements);
}
