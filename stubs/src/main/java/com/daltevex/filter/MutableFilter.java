// Stand-in for the com.daltevex.filter library.
package com.daltevex.filter;

import java.util.Collection;

public interface MutableFilter<Row> extends Filter<Row> {
    /** Makes these rows the whole set of rows filtered out. */
    void setFiltered(Collection<? extends Row> rows);
}
