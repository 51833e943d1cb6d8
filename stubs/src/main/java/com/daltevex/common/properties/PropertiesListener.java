// Stand-in for the com.daltevex.common library (properties).
package com.daltevex.common.properties;

public interface PropertiesListener<K> {
    void propertyChanged(K name, PropertyEvent<Object> event);
}
