// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

import java.awt.geom.PathIterator;

public interface Shape extends java.awt.Shape {
    default PathIterator getPathIterator() {
        return getPathIterator(null);
    }
}
