// Stand-in for the com.daltevex.common library (collections).
package com.daltevex.common.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Iterables {
    private Iterables() {
    }

    public static <T> List<T> makeList(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        iterable.forEach(list::add);
        return list;
    }

    public static <T> Iterable<T> forArray(T[] array) {
        return Arrays.asList(array);
    }
}
