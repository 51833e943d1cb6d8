// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

/**
 * The centre takes the room the sides leave.
 */
public interface CPFillMiddlePanel<Component> extends CPComponent<Component> {
    void setWest(CPComponent<Component> component);

    void setSouth(CPComponent<Component> component);

    void setCenter(CPComponent<Component> component);
}
