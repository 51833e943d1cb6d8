// Stand-in for the com.daltevex.crossplatform library (Swing).
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;

import javax.swing.JComponent;

/**
 * A component over a Swing one. Style classes are kept as the client property "styleClass".
 */
public abstract class AbstractSwingComponent implements CPComponent<JComponent> {
    protected final JComponent component;

    protected AbstractSwingComponent(JComponent component) {
        this.component = component;
    }

    public JComponent getNativeComponent() {
        return component;
    }

    public void setStyleClass(String... styleClasses) {
        setStyleClass(this, styleClasses);
    }

    public static void setStyleClass(CPComponent<? extends JComponent> component, String... styleClasses) {
        component.getNativeComponent().putClientProperty("styleClass", String.join(" ", styleClasses));
    }
}
