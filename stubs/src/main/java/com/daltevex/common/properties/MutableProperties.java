// Stand-in for the com.daltevex.common library (properties).
package com.daltevex.common.properties;

public interface MutableProperties<K> {
    /** Gives the property of key its first value. */
    void createProperty(K key, Object value);

    /** Raw on purpose: callers on both the Java and the Kotlin side pick the value type. */
    @SuppressWarnings("rawtypes")
    MutableProperty getProperty(K key);

    void addPropertiesListener(PropertiesListener<K> listener);
}
