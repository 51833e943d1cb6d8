// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public class SingleSelectionEvent<T> {
    private final SingleSelection<T> selection;

    public SingleSelectionEvent(SingleSelection<T> selection) {
        this.selection = selection;
    }

    public SingleSelection<T> getSelection() {
        return selection;
    }
}
