// Stand-in for the com.daltevex.common library (properties).
package com.daltevex.common.properties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** One property per constant of the enum K; each value is null until createProperty. */
public class EnumProperties<K extends Enum<K>> implements MutableProperties<K> {
    private final Map<K, Property> properties = new HashMap<>();
    private final List<PropertiesListener<K>> listeners = new CopyOnWriteArrayList<>();

    public EnumProperties(Class<K> type) {
        this(type.getEnumConstants());
    }

    public EnumProperties(K[] keys) {
        for (K key : keys) {
            properties.put(key, new Property(key));
        }
    }

    @Override
    public void createProperty(K key, Object value) {
        properties.get(key).setValue(value);
    }

    @Override
    public MutableProperty<Object> getProperty(K key) {
        return properties.get(key);
    }

    @Override
    public void addPropertiesListener(PropertiesListener<K> listener) {
        listeners.add(listener);
    }

    private class Property implements MutableProperty<Object> {
        private final K key;
        private Object value;

        Property(K key) {
            this.key = key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object newValue) {
            if (!Objects.equals(value, newValue)) {
                PropertyEvent<Object> event = new PropertyEvent<>(value, newValue);
                value = newValue;
                for (PropertiesListener<K> listener : listeners) {
                    listener.propertyChanged(key, event);
                }
            }
        }
    }
}
