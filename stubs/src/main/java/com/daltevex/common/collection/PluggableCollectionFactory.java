// Stand-in for the com.daltevex.common library (collections).
package com.daltevex.common.collection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluggableCollectionFactory {
    private static final PluggableCollectionFactory INSTANCE = new PluggableCollectionFactory();

    public static PluggableCollectionFactory getInstance() {
        return INSTANCE;
    }

    public <T> List<T> copyOnWriteArrayList() {
        return new CopyOnWriteArrayList<>();
    }
}
