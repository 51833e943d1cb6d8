// Stand-in for the com.daltevex.common library (selection).
package com.daltevex.common.selection;

public class SelectionEvent<T> {
    private final Selection<T> selection;

    public SelectionEvent(Selection<T> selection) {
        this.selection = selection;
    }

    public Selection<T> getSelection() {
        return selection;
    }
}
