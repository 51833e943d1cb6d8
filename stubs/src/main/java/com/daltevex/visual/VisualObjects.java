// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

public interface VisualObjects<Row> {
    int getObjectCount();

    Row getObject(int index);
}
