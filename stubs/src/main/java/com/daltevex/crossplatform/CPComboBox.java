// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

public interface CPComboBox<Component> extends CPComponent<Component> {
    void setEnabled(boolean enabled);
}
