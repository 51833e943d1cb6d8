// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

/** The rows of a visual in one state; its listeners hear when that state changes. */
public interface VisualLayer<Row> extends Iterable<Row> {
    int getObjectCount();

    /** The rows of this layer from index from to index toInclusive. */
    Iterable<Row> iterable(int from, int toInclusive);

    boolean isActive();

    void addVisualListener(VisualListener listener);

    void removeVisualListener(VisualListener listener);
}
