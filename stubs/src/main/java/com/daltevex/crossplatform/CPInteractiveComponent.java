// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

public interface CPInteractiveComponent<Component> extends CPComponent<Component> {
    void addMouseListener(CPCanvas.MouseListener listener);

    void addMouseMotionListener(CPCanvas.MouseMotionListener listener);
}
