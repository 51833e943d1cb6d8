// Stand-in for the com.daltevex.filter library.
package com.daltevex.filter;

public interface Filter<Row> {
    /** True when row is filtered out. */
    boolean isFiltered(Row row);
}
