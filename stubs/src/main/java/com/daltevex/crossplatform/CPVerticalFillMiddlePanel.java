// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

/**
 * The centre takes the height the top and bottom leave.
 */
public interface CPVerticalFillMiddlePanel<Component> extends CPComponent<Component> {
    void setSouth(CPComponent<Component> component);

    void setCenter(CPComponent<Component> component);
}
