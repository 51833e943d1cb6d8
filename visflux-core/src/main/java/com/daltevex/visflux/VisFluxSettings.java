/*
 * Holds a factory's settings as enum-keyed mutable properties. The only one, Directed, is created
 * as false in the constructor and is read or changed through getDirected.
 */
package com.daltevex.visflux;

import com.daltevex.common.properties.EnumProperties;
import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;

public class VisFluxSettings {

    public static enum PropertyType {
        Directed
    }

    protected MutableProperties<PropertyType> properties = new EnumProperties<>(PropertyType.class);

    public VisFluxSettings() {
        properties.createProperty(PropertyType.Directed, false);
    }

    public MutableProperties<PropertyType> getProperties() {
        return properties;
    }

    public MutableProperty<Boolean> getDirected() {
        return getProperties().getProperty(PropertyType.Directed);
    }

}
