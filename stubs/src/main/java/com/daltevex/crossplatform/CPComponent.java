// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

public interface CPComponent<Component> {
    Component getNativeComponent();

    void setStyleClass(String... styleClasses);
}
