// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

public interface VisualListener {
    void visualChanged();
}
