// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

public interface CPFactory<Component, Font, Format, Color> {
    CPCanvas<Component> createCanvas();

    CPTimer createTimer(String name, int delay, boolean coalesce, CPTimerListener listener);

    CPButton<Component> createButton(String text);

    /**
     * A choice among the values, bound both ways to the selection.
     */
    <T> CPComboBox<Component> createComboBox(MutableSingleSelection<T> selection, Iterable<T> values);

    CPFillMiddlePanel<Component> createFillMiddlePanel();

    CPVerticalFillMiddlePanel<Component> createVerticalFillMiddlePanel();

    CPHorizontalFlowPanel<Component> createHorizontalFlowPanel();

    CPComponent<Component> createComponent(Component nativeComponent);
}
