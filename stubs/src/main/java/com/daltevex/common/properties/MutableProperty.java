// Stand-in for the com.daltevex.common library (properties).
package com.daltevex.common.properties;

public interface MutableProperty<T> {
    T getValue();

    void setValue(T value);
}
