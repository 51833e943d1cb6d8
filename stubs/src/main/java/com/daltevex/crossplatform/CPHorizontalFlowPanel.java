// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

public interface CPHorizontalFlowPanel<Component> extends CPComponent<Component> {
    void add(CPComponent<Component> component);
}
